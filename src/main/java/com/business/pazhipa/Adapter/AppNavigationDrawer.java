/*
 * Fragment that fills the app's side drawer: on creating its view it reads the stored employee
 * rows from SQLite, shows a welcome line with the name, and lists five menu entries in a
 * RecyclerView. The host activity must call setUp with its DrawerLayout and Toolbar before
 * openDrawer, because setUp is where the drawer layout and toggle are stored. itemClicked acts by
 * row position. The profile row picks the profile screen from the stored designation, and the
 * logout row asks for confirmation, deletes the stored employee data and restarts at Login in a
 * new task.
 */
package com.business.pazhipa.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.pazhipa.ChanelPartnerProfile;
import com.business.pazhipa.ContactUs;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.Feed_Back_Activity;
import com.business.pazhipa.Login;
import com.business.pazhipa.MyProfile;
import com.business.pazhipa.R;
import com.business.pazhipa.VendorProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class AppNavigationDrawer extends Fragment
        implements RecyclerViewAdapter.ClickListener {

    String islogin = "0";
    private RecyclerView drawerListView;
    private View containerView;
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    RecyclerViewAdapter adapter;
    TextView Txt_Package, Txt_Id;
    /**
     * Kept as a field because the logout handler reopens the same adapter after onCreateView has
     * closed it.
     */
    SQLiteAdapter dbhandle;
    /**
     * Filled from the employee table in onCreateView; they stay null when the table has no rows.
     */
    String Uname, Designation;
    private ProgressDialog pDialog;
    TextView textDrawerView;
    CircleImageView cimageview;
    String image1;
    String strname;

    public AppNavigationDrawer() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_app_navigation_drawer, container, false);

        drawerListView = (RecyclerView) layout.findViewById(R.id.drawerListView);
        Txt_Id = (TextView) layout.findViewById(R.id.Txt_Id);
        Txt_Package = (TextView) layout.findViewById(R.id.Txt_Package);
        textDrawerView = (TextView) layout.findViewById(R.id.textDrawerView);
        cimageview = (CircleImageView) layout.findViewById(R.id.imageDrawerView);

          dbhandle = new SQLiteAdapter(getActivity());
          dbhandle.openToRead();
          dbhandle.Get_Total_EmployeeData();
          ArrayList<EmployeeData> userdata = dbhandle.retrieveAllEmployeeData();
          dbhandle.close();
          // Each pass overwrites Uname and Designation, so only the last row's values remain; for
          // rows A then B, B's name and designation are used.
          for (int i = 0; i < userdata.size(); i++) {


              Uname = userdata.get(i).getNAME();
              System.out.println("Status==" + Uname);

              Designation = userdata.get(i).getDESIGNATION();
              System.out.println("Status==" + Designation);

          }

        // With no stored rows Uname is null, and string concatenation then shows "Welcome: null".
        textDrawerView.setText("Welcome: " + Uname);

        adapter = new RecyclerViewAdapter(getActivity(), getData());
        // This fragment receives the row clicks through itemClicked.
        adapter.setClickListener(this);
        drawerListView.setAdapter(adapter);
        drawerListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return layout;

    }


    /**
     * The order of nameList is the position contract for itemClicked: 0 profile, 1 contact, 2
     * share, 3 FAQ, 4 logout. A new name needs a matching icon, or it is dropped.
     */
    public List<DrawerListItem> getData() {
        List<DrawerListItem> dataList = new ArrayList<>();

        int[] icon = {R.drawable.menu, R.drawable.menu, R.drawable.menu, R.drawable.menu, R.drawable.menu};

        String[] nameList = {"My Profile", "Contact Us", "Share", "FAQ", "Logout"};

        for (int i = 0; i < icon.length && i < nameList.length; i++) {
            DrawerListItem drawerListItem = new DrawerListItem();
            drawerListItem.iconId = icon[i];
            drawerListItem.name = nameList[i];
            dataList.add(drawerListItem);
        }
        return dataList;
    }

    /**
     * The argument is not read; the left-edge drawer of mDrawerLayout is opened, so setUp must
     * have run first or mDrawerLayout is null.
     */
    public void openDrawer(int drawerLayoutId) {

        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // Looked up in the host activity's views, so the activity's content must already be set
        // when this is called.
        containerView = getActivity().findViewById(fragmentId);

        mDrawerLayout = drawerLayout;
        // The toggle links the toolbar's drawer icon to the drawer, with the two strings as
        // accessibility descriptions for the open and closed states.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // syncState is posted so it runs after the drawer's layout and restored open or closed
        // state are settled; this makes the toolbar icon match the drawer.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    @Override
    public void itemClicked(View v, int position) {

        switch (position) {
            case 0:
                // The literal-first equals copes with a null Designation, which reaches the final
                // else and opens MyProfile, the same screen as for "Customer".
                if ("Customer".equals(Designation)) {
                    Intent i = new Intent(getActivity(), MyProfile.class);
                    startActivity(i);
                } else if ("Vendor".equals(Designation)) {
                    Intent i = new Intent(getActivity(), VendorProfile.class);
                    startActivity(i);
                } else if ("Channel Partner".equals(Designation)) {

                    Intent i = new Intent(getActivity(), ChanelPartnerProfile.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), MyProfile.class);
                    startActivity(i);
                }


                break;

            case 1:
                Intent k = new Intent(getActivity(), ContactUs.class);
                startActivity(k);
                break;

            case 2: {

                // Sends a plain-text subject and store link through a chooser, so the user picks
                // which app shares it.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                String sAux = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
                break;
            }
            case 3: {


                // The row labelled FAQ opens Feed_Back_Activity.
                Intent k1 = new Intent(getActivity(), Feed_Back_Activity.class);
                startActivity(k1);
                break;
            }
            case 4: {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("WePunekar");


                builder.setMessage("Do You Want To Logout?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                        // Removes the stored employee data, so a later onCreateView finds no rows
                        // and no designation.
                        dbhandle.openToRead();
                        dbhandle.deleteEmployeeData();
                        dbhandle.close();

                        Intent i = new Intent(getActivity(), Login.class);
                        i.setAction(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);

                        // Each setFlags call replaces the flags set before it, so only the last
                        // call counts: Login starts as a new task and the existing task's
                        // activities are cleared.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


                        startActivity(i);
                        // Finishes the host activity as well.
                        getActivity().finish();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Choosing No only closes the dialog and leaves the stored data as it is.
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            }
            default:
                break;
        }
    }
}

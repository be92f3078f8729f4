/*
 * Builds the side navigation drawer. onCreateView reads the stored employee rows through
 * SQLiteAdapter to greet the user and keep their designation, then fills a RecyclerView with the
 * menu entries from getData and registers itself as the click listener. The host activity must
 * call setUp to attach the DrawerLayout and the toolbar toggle before openDrawer is used.
 * itemClicked maps each row position to a screen and picks the profile screen by the saved
 * designation. The logout entry clears the employee data and restarts at Login in a new task.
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

public class AppNavigationDrawer1 extends Fragment implements RecyclerViewAdapter.ClickListener {
    String islogin="0";
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    private RecyclerView drawerListView;
    private View containerView;

    RecyclerViewAdapter adapter;
    TextView Txt_Id,textDrawerView,Txt_Package;
    /**
     * Name and designation of the last employee row read in onCreateView; itemClicked uses
     * Designation to choose which profile screen to open.
     */
    String Uname,Designation;
    CircleImageView cimageview;
    /**
     * Created and first opened in onCreateView; the logout handler reopens this same handle, so it
     * relies on onCreateView having run first.
     */
    SQLiteAdapter dbhandle;
    private ProgressDialog pDialog;
    String strname,image1;

    public AppNavigationDrawer1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_app_navigation_drawer, container, false);

        drawerListView = (RecyclerView) layout.findViewById(R.id.drawerListView);
        Txt_Id= (TextView) layout.findViewById(R.id.Txt_Id);
        Txt_Package= (TextView) layout.findViewById(R.id.Txt_Package);
        textDrawerView= (TextView) layout.findViewById(R.id.textDrawerView);
        cimageview = (CircleImageView) layout.findViewById(R.id.imageDrawerView);

        dbhandle=new SQLiteAdapter(getActivity());
        // The handle is opened for reading before the queries below and closed once the loop has
        // copied out the values it needs.
        dbhandle.openToRead();

        dbhandle.Get_Total_EmployeeData();

        ArrayList<EmployeeData> userdata=dbhandle.retrieveAllEmployeeData();
        // Each pass overwrites Uname and Designation, so with several rows the last one wins; with
        // no rows both stay null and the greeting shows "Welcome: null".
        for (int i = 0; i < userdata.size(); i++) {
            Uname = userdata.get(i).getNAME();
            System.out.println("Status=="+Uname);
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status=="+Designation);
        }
        dbhandle.close();

        textDrawerView.setText("Welcome: " +Uname );

        // The adapter reports taps back through itemClicked, whose positions follow the order of
        // the list built by getData.
        adapter = new RecyclerViewAdapter(getActivity(), getData());
        adapter.setClickListener(this);
        drawerListView.setAdapter(adapter);
        drawerListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return layout;
    }

    /**
     * Pairs icons and names by index. The loop stops at the shorter array, so six icons and five
     * names give five items at positions 0 to 4, and itemClicked relies on that numbering.
     */
    public List<DrawerListItem> getData() {
        List<DrawerListItem> dataList = new ArrayList<>();
        int[] icon = {
                R.drawable.menu,
                R.drawable.menu,
                R.drawable.menu,R.drawable.menu,R.drawable.menu,
                R.drawable.menu};

        String[] nameList = {
                "My Profile",
                "Contact Us",
                "Share",
                "FAQ",
                "Logout"
        };
        for (int i = 0; i < icon.length && i < nameList.length; i++) {
            DrawerListItem drawerListItem = new DrawerListItem();
            drawerListItem.iconId = icon[i];
            drawerListItem.name = nameList[i];
            dataList.add(drawerListItem);
        }
        return dataList;
    }


    /**
     * Needs setUp to have run first, since mDrawerLayout is only assigned there; the drawer opens
     * from the left edge.
     */
    public void openDrawer(int left) {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Called by the host activity once the fragment's view exists. It links the toolbar's drawer
     * toggle to the DrawerLayout so that opening and closing the drawer update the toolbar icon.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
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
        // Registering the toggle as the drawer listener is what lets it follow slides and open and
        // close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted to the layout's queue so it runs after the current setup, and the
        // toggle icon then matches the drawer's actual state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    @Override
    public void itemClicked(View view, int position) {
        // Positions match the getData order: 0 profile, 1 contact, 2 share, 3 the FAQ entry, which
        // opens Feed_Back_Activity, and 4 logout.
        switch (position) {
            case 0:
                // Each comparison calls equals on the constant, so a null Designation, as when no
                // employee row was found, falls through to the default MyProfile screen.
                if ("Customer".equals(Designation))
                {
                    Intent i=new Intent(getActivity(),MyProfile.class);
                    startActivity(i);
                }
                else if ("Vendor".equals(Designation))
                {
                    Intent i=new Intent(getActivity(),VendorProfile.class);
                    startActivity(i);
                }
                else if ("Channel Partner".equals(Designation))
                {
                    Intent i=new Intent(getActivity(),ChanelPartnerProfile.class);
                    startActivity(i);
                }
                else
                {
                    Intent i=new Intent(getActivity(),MyProfile.class);//default
                    startActivity(i);
                }
                break;

            case 1:
                Intent k=new Intent(getActivity(),ContactUs.class);
                startActivity(k);
                break;

            case 2:
                // A plain-text share is sent through a system chooser so the user picks the
                // receiving app.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
                String sAux = "https://play.google.com/store/apps/details?id=com.example.app&hl=en";
                i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));

                break;
                case 3:
                Intent k1=new Intent(getActivity(),Feed_Back_Activity.class);
                startActivity(k1);
                break;

            case 4:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("WePunekar");
                builder.setMessage("Do You Want To Logout?");
                // Only Yes deletes the stored employee data and sends the user to Login; No just
                // closes the dialog.
                builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dbhandle.openToRead();
                        dbhandle.deleteEmployeeData();
                        dbhandle.close();
                        Intent i = new Intent(getActivity(), Login.class);
                        i.setAction(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        // Each setFlags call replaces the earlier flags, so only NEW_TASK with
                        // CLEAR_TASK remains, and that clears the existing task so Back cannot
                        // return to the signed-in screens.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        // Finishing the host activity as well takes it off the back stack.
                        getActivity().finish();
                    }
                });

                builder.setNegativeButton("No",new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();

                alert.show();

                break;

        }
    }
}

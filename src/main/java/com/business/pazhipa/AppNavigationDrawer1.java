/*
 * A navigation drawer fragment. When its view is created, it reads the stored employee rows to
 * fill the welcome text and builds seven menu rows from two parallel arrays. The host activity
 * must call setUp with its DrawerLayout and Toolbar before the drawer is used, because itemClicked
 * and openDrawer rely on the DrawerLayout that setUp stores. A tap on a row reaches itemClicked,
 * which opens a screen by row position. The "Add New Property" row reads progress flags from the
 * Main table to choose which step to open. The "Logout" row shows a confirmation dialog that
 * deletes the stored employee data and restarts at Login.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.business.pazhipa.Adapter.DrawerListItem;
import com.business.pazhipa.Adapter.RecyclerViewAdapter;
import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.Main;
import com.business.pazhipa.Database.SQLiteAdapter;
import com.business.pazhipa.config.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's ClickListener so that taps on drawer rows arrive in itemClicked with
 * the row's position.
 */
public class AppNavigationDrawer1 extends Fragment implements RecyclerViewAdapter.ClickListener {
    private RecyclerView drawerListView;
    RecyclerViewAdapter adapter;
    private ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    private View containerView;
    String userid, strname = "";
    TextView textDrawerView;
    NetworkUtils networkUtils;
    /**
     * dbhelper is used only by the logout confirmation to delete employee data. dbhandle serves
     * all reads and the Main-table insert, and is opened and closed around each use.
     */
    SQLiteAdapter dbhelper, dbhandle;
    int total1, total2;
    /**
     * After each read loop, these hold the values of the last row read. Uname and Designation come
     * from the employee rows, and the six progress fields come from the Main rows.
     */
    String Uname, USerTYPE, Designation, Status, Setting_Id, Property_Details, Property_Features, Property_Upload_Photo, Builder_Address, Builder_Details, Layout;
    private ProgressDialog pDialog;
    private Context activity;

    /**
     * A Fragment needs a public no-argument constructor so the framework can re-create it after a
     * configuration change.
     */
    public AppNavigationDrawer1() {


    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.fragment_app_navigation_drawer, container, false);
        drawerListView = (RecyclerView) layout.findViewById(R.id.drawerListView);
        textDrawerView = (TextView) layout.findViewById(R.id.textDrawerView);

        dbhelper = new SQLiteAdapter(getActivity());
        dbhandle = new SQLiteAdapter(getActivity());

        // dbhandle is closed after the read. getData() opens it again and closes it itself.
        dbhandle.openToRead();
        dbhandle.Get_Total_EmployeeData();
        ArrayList<EmployeeData> userdata = dbhandle.retrieveAllEmployeeData();
        // Each pass overwrites Uname and Designation, so the last employee row wins. With no rows,
        // Uname stays null and the concatenation below shows "Welcome: null".
        for (int i = 0; i < userdata.size(); i++) {
            Uname = userdata.get(i).getNAME();
            System.out.println("Status==" + Uname);
            Designation = userdata.get(i).getDESIGNATION();
            System.out.println("Status==" + Designation);


        }
        dbhandle.close();
        textDrawerView.setText("Welcome: " + Uname);


        adapter = new RecyclerViewAdapter(getActivity(), getData());
        // Taps on the rows are routed back to itemClicked on this fragment.
        adapter.setClickListener(this);
        drawerListView.setAdapter(adapter);
        drawerListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return layout;

    }

    /**
     * Pairs icon[i] with nameList[i] into one DrawerListItem per index. The order of the list is
     * the position numbering that the switch in itemClicked depends on.
     */
    public List<DrawerListItem> getData() {

        List<DrawerListItem> dataList = new ArrayList<>();
        dbhandle.openToRead();

        // preparing navigation drawer items
         int[] icon = {R.drawable.userrr, R.drawable.home, R.drawable.upload, R.drawable.buy2, R.drawable.packa, R.drawable.interest, R.drawable.logggout};

        String[] nameList = {"My Profile", "Add New Property", "Uploaded Property List","Prospect Buyer", "Membership Packages", "My Interested Properties", "Logout"};

        // Both arrays have seven entries, so seven rows are built. If one array is longer, its
        // extra entries are dropped.
        for (int i = 0; i < icon.length && i < nameList.length; i++) {
            DrawerListItem drawerListItem = new DrawerListItem();
            drawerListItem.iconId = icon[i];
            drawerListItem.name = nameList[i];
            dataList.add(drawerListItem);
        }
        dbhandle.close();
        return dataList;


    }

    /**
     * Must run before any drawer row is tapped, because mDrawerLayout is null until this
     * assignment.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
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

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Posting defers syncState until the drawer layout has been attached and laid out, so the
        // toolbar indicator matches the drawer's actual open or closed state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    @Override
    public void itemClicked(View view, int position) {
        // Each case number matches the index of the same entry in getData's nameList.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), Dashbord_Forth.class));
                mDrawerLayout.closeDrawers();
                break;
            case 1:

                dbhandle.openToRead();
                // A count of zero means that no progress row exists yet for the new-property flow.
                int user = dbhandle.Get_Total_Main();
                dbhandle.close();
                if (user == 0) {
                    dbhandle.openToRead();
                    // Creates the progress row with all six flags at "0" (no step done) before
                    // starting the first step.
                    dbhandle.insertMain("0", "0", "0", "0", "0", "0");
                    dbhandle.close();
                    Intent intent = new Intent(getActivity(), Property_Address.class);
                    startActivity(intent);
                } else {
                    dbhandle.openToRead();
                    ArrayList<Main> userdata = dbhandle.retrieveAllMain();
                    // As with the employee rows, the last Main row's flags are the ones kept.
                    for (int i = 0; i < userdata.size(); i++) {
                        Layout = userdata.get(i).getLayout();
                        Builder_Details = userdata.get(i).getBuilder_Details();
                        Builder_Address = userdata.get(i).getBuilder_Address();
                        Property_Details = userdata.get(i).getProperty_Details();
                        Property_Features = userdata.get(i).getProperty_Features();
                        Property_Upload_Photo = userdata.get(i).getProperty_Upload_Photo();

                    }
                    dbhandle.close();

                    // resume the new-property flow at the first step not yet completed
                    if (Builder_Details.equals("0") && Builder_Address.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), Property_Address.class);
                        startActivity(intent);
                    } else if (Builder_Address.equals("1") && Builder_Details.equals("0") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), New_Property.class);
                        startActivity(intent);
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("0") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), Property_Details.class);
                        startActivity(intent);
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("0") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), Layout.class);
                        startActivity(intent);
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("0") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), Property_Features.class);
                        startActivity(intent);
                    } else if (Builder_Details.equals("1") && Builder_Address.equals("1") && Property_Details.equals("1") && Layout.equals("1") && Property_Features.equals("1") && Property_Upload_Photo.equals("0")) {
                        Intent intent = new Intent(getActivity(), Property_Upload_Photo.class);
                        startActivity(intent);
                    }


                }

                // Runs for both the new-row path and the existing-row path.
                mDrawerLayout.closeDrawers();
                break;
            case 2:
                startActivity(new Intent(getActivity(), View_Property.class));
                mDrawerLayout.closeDrawers();
                break;
            case 3:
                startActivity(new Intent(getActivity(), Property_Lead.class));
                mDrawerLayout.closeDrawers();
                break;

            case 4:startActivity(new Intent(getActivity(), Property_Package.class));
                mDrawerLayout.closeDrawers();break;

            case 5:startActivity(new Intent(getActivity(), Property_Interest_List.class));
                mDrawerLayout.closeDrawers();break;

            // Logout does not navigate here; only the dialog's confirm button clears the data and
            // leaves.
            case 6:alertMessage("Do You Want To Logout?");//logout
                mDrawerLayout.closeDrawers();break;

        }

    }

    /**
     * Always opens the left-edge drawer whatever value is passed. Requires setUp to have stored
     * mDrawerLayout.
     */
    public void openDrawer(int left) {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Builds an untitled custom dialog from popup_window. Because it is not cancelable, only its
     * two buttons can dismiss it.
     */
    void alertMessage(String msg) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        // A transparent window background lets the popup layout's own background define the
        // visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_window);
        TextView text = (TextView) dialog.findViewById(R.id.tv_popup);
        text.setText("" + msg);

        Button dialogButton = (Button) dialog.findViewById(R.id.close);
        Button dialogButton1 = (Button) dialog.findViewById(R.id.cancel);
        // The second button is made visible and acts as Cancel, dismissing without any side
        // effect.
        dialogButton1.setVisibility(View.VISIBLE);
        dialogButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // on confirm, clear the stored user and go back to the login screen
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbhelper.openToRead();
                // Removes the stored employee rows that onCreateView reads for the welcome name.
                dbhelper.deleteEmployeeData();
                dbhelper.close();
                dialog.dismiss();
                Intent loginIntent = new Intent(getActivity(), Login.class);
                loginIntent.setAction(Intent.ACTION_MAIN);
                loginIntent.addCategory(Intent.CATEGORY_HOME);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Each setFlags call replaces the previous flags, so only NEW_TASK | CLEAR_TASK
                // takes effect. The current task is cleared and Login becomes the root of a new
                // one.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getActivity().startActivity(loginIntent);
                // Finishes the host activity that holds this fragment.
                getActivity().finish();
            }
        });
        dialog.show();
    }
}

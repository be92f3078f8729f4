/*
 * Robolectric tests that drive the builder's portal screens end to end: each test signs in through
 * BuilderWizardTest.portal, taps drawer rows or buttons, follows each started intent with next,
 * and checks both what the screens show and the rows they wrote to the in-process backend. State
 * is shared through the backend started before every test, the static Billing.service that is
 * reset after every test, the local SQLite draft table whose insertMain flags decide which wizard
 * step opens, and the MoviePref preference Property_Id naming the property being added. Navigation
 * must be followed in order, because each next call consumes the oldest started intent.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import payment.Billing;

import static com.business.pazhipa.BuilderPropertiesTest.filled;
import static com.business.pazhipa.BuilderPropertiesTest.text;
import static com.business.pazhipa.BuilderWizardTest.alert;
import static com.business.pazhipa.BuilderWizardTest.drawer;
import static com.business.pazhipa.BuilderWizardTest.next;
import static com.business.pazhipa.BuilderWizardTest.ok;
import static com.business.pazhipa.BuilderWizardTest.portal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The builder's drawer, company profile, reset, packages and payment, leads and sent interests. */
@RunWith(RobolectricTestRunner.class)
public class BuilderToolsTest {
    /**
     * A fresh backend for each test; tests read its tables through where and table to confirm what
     * the screens sent.
     */
    Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void unpaid() {
        // Billing.service is static, so the paying Billing installed by the package test would
        // otherwise stay in place for every later test in the run.
        Billing.service = new Billing();
    }

    @Test
    public void drawerOpensEachToolAndLogsOut() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        assertEquals("Welcome: Rohan Bhosale", ((TextView) home.findViewById(R.id.textDrawerView)).getText().toString());
        // Drawer rows 0 to 5 are expected to start these screens in this order; row 6 is logout
        // and is handled separately below.
        Class<?>[] tools = {Dashbord_Forth.class, Property_Address.class, View_Property.class, Property_Lead.class,
                Property_Package.class, Property_Interest_List.class};
        for (int i = 0; i < tools.length; i++) {
            drawer(home, i);
            // Idling the main looper runs any start that the tap posted, so the started intent is
            // there to read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each row's intent is read
            // before the next row is tapped.
            assertEquals(tools[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // The first logout is cancelled to show that the confirm dialog alone does not end the
        // session.
        drawer(home, 6);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Do You Want To Logout?", ((TextView) confirm.findViewById(R.id.tv_popup)).getText().toString());
        confirm.findViewById(R.id.cancel).performClick();
        assertTrue(!home.isFinishing());
        drawer(home, 6);
        // The second logout is confirmed with the close button, which is expected to start Login
        // and finish the portal.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // After logout the local employee table is expected to hold no rows.
        SQLiteAdapter db = new SQLiteAdapter(home);
        db.openToRead();
        assertEquals(0, db.retrieveAllEmployeeData().size());
        db.close();
    }

    @Test
    public void theWizardResumesAtTheFirstUnfinishedStep() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        SQLiteAdapter db = new SQLiteAdapter(home);
        db.openToRead();
        // Flags for steps 1 to 3 are set to "1" and the rest to "0", so the add-property row
        // resumes at step 4 (Layout) rather than at the address screen.
        db.insertMain("1", "1", "1", "0", "0", "0");
        db.close();
        drawer(home, 1);
        next(home, Layout.class);
    }

    @Test
    public void pinsTheLocationOnTheMapScreenForTheNewProperty() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 1);
        Property_Address address = next(home, Property_Address.class);
        address.findViewById(R.id.Btn_Set_Location).performClick();
        Intent pin = shadowOf(address).getNextStartedActivityForResult().intent;
        // The map screen is opened from the intent the address screen started for a result.
        Set_Property_Location map = Screens.open(pin);
        Screens.until("the map", () -> map.map != null);
        // The screen registers its tap listener on the map, and the map keeps it in the onClick
        // field; reading that field lets the test call the listener directly, as a tap at 18.52,
        // 73.85 would.
        java.lang.reflect.Field tap = com.google.android.gms.maps.GoogleMap.class.getDeclaredField("onClick");
        tap.setAccessible(true);
        ((com.google.android.gms.maps.GoogleMap.OnMapClickListener) tap.get(map.map))
                .onMapClick(new com.google.android.gms.maps.model.LatLng(18.52, 73.85));
        // Confirming the location is expected to finish the map screen with a result intent.
        map.findViewById(R.id.Btn_Set_Location).performClick();
        assertTrue(map.isFinishing());
        // The map's result is delivered back to the address screen in the way the system does when
        // the map closes.
        shadowOf(address).receiveResult(pin, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // The area list must be loaded before the picker is opened, or the dialog would have no
        // rows to tick.
        Screens.until("areas", () -> address.Area_Id_List.size() > 0);
        ((EditText) address.findViewById(R.id.Edt_Project_Name)).setText("Camp Corner");
        address.findViewById(R.id.Edt_Select_Area).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        ListView areaRows = (ListView) areas.findViewById(R.id.bloodlist);
        // A row view is built from the adapter and its checkbox clicked, which ticks the first
        // area.
        areaRows.getAdapter().getView(0, null, areaRows).findViewById(R.id.checkBox).performClick();
        areas.findViewById(R.id.positive).performClick();
        ((EditText) address.findViewById(R.id.Edt_Address_Details)).setText("MG Road, Camp, Pune");
        address.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Saved Sucessfully");
        // The saved row is found by its project name; its coordinates are stored as text and must
        // match the tapped point.
        Map<String, String> saved = backend.where("properties", "w4_pp_name", "Camp Corner").get(0);
        assertEquals("18.52", saved.get("w4_lat"));
        assertEquals("73.85", saved.get("w4_lang"));
    }

    @Test
    public void editsTheCompanyProfileAfterItsChecks() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 0);
        Dashbord_Forth profile = next(home, Dashbord_Forth.class);
        // The profile label depends on the account's role; this builder account gets the builder
        // label, while the owner test below gets the owner label.
        assertEquals("Builder  Name", text(profile.findViewById(android.R.id.content), R.id.Txt_C_Name));
        EditText name = (EditText) profile.findViewById(R.id.Edt_Company_Name);
        // Once the company name has loaded from the backend, the URL field is expected to be
        // filled as well.
        filled(name, "Bhosale Developers");
        assertEquals("http://bhosale.example", ((EditText) profile.findViewById(R.id.Edt_Company_Url)).getText().toString());
        // Each required field is emptied in turn: the name is checked before the URL, so each
        // empty field produces its own toast.
        name.setText("");
        profile.findViewById(R.id.Btn_Update).performClick();
        assertEquals("Enter Company Name...!!!", ShadowToast.getTextOfLatestToast());
        name.setText("Bhosale Homes");
        ((EditText) profile.findViewById(R.id.Edt_Company_Url)).setText("");
        profile.findViewById(R.id.Btn_Update).performClick();
        assertEquals("Enter Company Url...!!!", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.Edt_Company_Url)).setText("http://bhosalehomes.example");
        // A camera photo is attached through the second image button before saving.
        BuilderWizardTest.camera(profile, R.id.Btn_Add_Image2);
        profile.findViewById(R.id.Btn_Update).performClick();
        ok("Property Details Added Successfully");
        // A successful update clears the form.
        assertEquals("", name.getText().toString());
        Map<String, String> saved = backend.where("builder_profiles", "au_id", "6").get(0);
        assertEquals("Bhosale Homes", saved.get("w4_au_comp_name"));
        assertEquals("http://bhosalehomes.example", saved.get("w4_au_comp_url"));
        // The new camera photo's stored name contains the IMG_ prefix, while the PAN image that
        // was not touched keeps its earlier stored value.
        assertTrue(saved.get("w4_adhar_card").contains("IMG_"));
        assertEquals("http://backend.example/pazhipa/images/rohan_pan.png", saved.get("w4_pan_card"));
    }

    @Test
    public void anOwnersProfileHasNoCompanyWebsite() throws Exception {
        Activity home = portal("9000000007", "meera123");
        drawer(home, 0);
        Dashbord_Forth profile = next(home, Dashbord_Forth.class);
        assertEquals("Owner  Name", text(profile.findViewById(android.R.id.content), R.id.Txt_C_Name));
        // For an owner account the layout holding the company website is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.Linear12).getVisibility());
    }

    @Test
    public void resetDropsThePropertyBeingAdded() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        // Property_Id names the draft property the reset must delete from the backend.
        home.getSharedPreferences("MoviePref", 0).edit().putString("Property_Id", "2").commit();
        SQLiteAdapter db = new SQLiteAdapter(home);
        db.openToRead();
        // Four steps are flagged as done, so the add-property row opens step 5, the features
        // screen.
        db.insertMain("1", "1", "1", "1", "0", "0");
        db.close();
        drawer(home, 1);
        Property_Features features = next(home, Property_Features.class);
        features.findViewById(R.id.Txt_Reset).performClick();
        ok("Reset Successfully");
        // The reset is expected to delete the backend property, empty the local draft table and
        // send the user back to step 1.
        assertTrue(backend.where("properties", "w4_pp_id", "2").isEmpty());
        db.openToRead();
        assertEquals(0, db.Get_Total_Main());
        db.close();
        next(features, Property_Address.class);
    }

    @Test
    public void buysAPackageOnlyWhenTheBillingServiceSaysPaid() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 4);
        Property_Package packages = next(home, Property_Package.class);
        ListView list = (ListView) packages.findViewById(R.id.list);
        // The package list is ready once its row count equals the number of Builder packages in
        // the backend.
        Screens.until("the packages", () -> list.getAdapter() != null && list.getAdapter().getCount() == backend.where("property_packages", "package_type", "Builder").size());
        // Position 1 is the second Builder package.
        View silver = list.getAdapter().getView(1, null, list);
        assertEquals("Builder Silver", text(silver, R.id.pck_name));
        silver.findViewById(R.id.subscribe).performClick();
        Dialog payBy = ShadowDialog.getLatestDialog();
        // Cancelling the payment-choice dialog closes it without starting anything.
        payBy.findViewById(R.id.Btn_Cancel).performClick();
        assertTrue(!payBy.isShowing());
        silver.findViewById(R.id.subscribe).performClick();
        // The close button in this dialog goes on to the payment screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Intent pay = shadowOf(packages).getNextStartedActivity();
        assertEquals(Paymeny.class.getName(), pay.getComponent().getClassName());
        // The purchase count before paying is kept so that the row at this index is the one the
        // payment adds.
        int bought = backend.table("package_purchases").size();

        // With the default Billing the payment screen reports that the payment did not complete
        // and records no purchase.
        Paymeny unpaid = Screens.open(pay);
        assertEquals("Payment of Rs. 9999 was not completed. The package was not bought.",
                text(unpaid.findViewById(android.R.id.content), R.id.Txt_Payment));
        assertEquals(bought, backend.table("package_purchases").size());

        // A Billing whose pay always reports success, used for the second attempt.
        Billing.service = new Billing() {
            @Override
            public boolean pay(String amount, String name, String email, String mobile) {
                return true;
            }
        };
        // The same payment intent is opened again, now with the paying Billing in place.
        Screens.open(pay);
        alert("Your membership package is active.");
        Map<String, String> purchase = backend.table("package_purchases").get(bought);
        assertEquals("6", purchase.get("au_id"));
        // The purchase records the user, the package id of the chosen package (2) and the amount
        // shown on the payment screen.
        assertEquals("2", purchase.get("package_id"));
        assertEquals("9999", purchase.get("amount"));
    }

    /**
     * Switches the pager to a tab without animation and waits until a fragment of the given type
     * has a view, then returns that view; ViewPager creates tab fragments lazily, so the view may
     * not exist straight after the switch.
     */
    static <T extends Fragment> View tab(Teammember_Activity screen, int position, Class<T> type) throws Exception {
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position, false);
        Screens.until("the tab", () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        return null;
    }

    @Test
    public void prospectBuyersHubLeadsToProfileWizardAndLeads() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 3);
        Property_Lead hub = next(home, Property_Lead.class);
        // The hub is opened again before each tile so that every tile is tapped on a fresh screen
        // and its own started intent is read.
        hub.findViewById(R.id.Linear_Myprofile).performClick();
        next(hub, Dashbord_Forth.class);
        hub = Screens.open(new Intent(home, Property_Lead.class));
        hub.findViewById(R.id.Linear_Property).performClick();
        next(hub, Property_Address.class);
        hub = Screens.open(new Intent(home, Property_Lead.class));
        hub.findViewById(R.id.Linear_Property_Lead).performClick();
        next(hub, Teammember_Activity.class);
    }

    @Test
    public void acceptsAnOpenLeadWhichThenShowsInMyLeads() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        Teammember_Activity leads = Screens.open(new Intent(home, Teammember_Activity.class));
        View tab0 = tab(leads, 0, Open_Lead.class);
        ListView rows = (ListView) tab0.findViewById(R.id.Open_Lead_List);
        // The open tab is expected to list every lead for this user whose status is not Accept.
        int open = 0;
        for (Map<String, String> lead : backend.where("property_leads", "au_id", "6"))
            if (!lead.get("lead_status").equals("Accept"))
                open++;
        // The count is copied to a final local so the waiting lambda can capture it.
        int opened = open;
        Screens.until("open leads", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == opened);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("Lead Id: PL-1001", text(first, R.id.Txt_Title));
        assertEquals("Project Name: Bhosale Skyline", text(first, R.id.Txt_Pname));
        assertEquals("Asha Patil", text(first, R.id.Txt_Auname));
        first.findViewById(R.id.Btn_Mobileno).performClick();
        // The call button starts a dial intent carrying the lead's mobile number as a tel: URI.
        assertEquals("tel:9000000001", shadowOf(leads).getNextStartedActivity().getDataString());
        ((EditText) tab0.findViewById(R.id.Edt_Search)).setText("bhosale t");
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Lead Id: PL-1002", text(rows.getAdapter().getView(0, null, rows), R.id.Txt_Title));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.Btn_details).performClick();
        // Accepting sets the lead's status to Accept and finishes the screen, which then starts
        // itself again.
        ok("Lead Accepted Successfully");
        assertEquals("Accept", backend.where("property_leads", "team_lead_id", "2").get(0).get("lead_status"));
        assertTrue(leads.isFinishing());

        // The restarted screen is the next started activity, so next opens it fresh.
        Teammember_Activity again = next(leads, Teammember_Activity.class);
        View mine = tab(again, 1, My_Lead.class);
        ListView accepted = (ListView) mine.findViewById(R.id.Open_Lead_List);
        // The My_Lead tab is ready once it lists as many rows as the backend has accepted leads
        // for this user.
        Screens.until("my leads", () -> accepted.getAdapter() != null && accepted.getAdapter().getCount() == backend.where("property_leads", "au_id", "6", "lead_status", "Accept").size());
        View row = accepted.getAdapter().getView(0, null, accepted);
        // Accepted leads no longer show the accept button.
        assertEquals(View.GONE, row.findViewById(R.id.Btn_details).getVisibility());
    }

    @Test
    public void listsThePropertiesISentInterestIn() throws Exception {
        Activity home = portal("9000000001", "asha123");
        drawer(home, 5);
        Property_Interest_List sent = next(home, Property_Interest_List.class);
        RecyclerView rows = (RecyclerView) sent.findViewById(R.id.recyclerView);
        Screens.until("the interests", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // RecyclerView rows are not laid out here, so a holder is created and bound directly for
        // position 0.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 0);
        assertEquals("Bhosale Skyline", text(row.itemView, R.id.Txt_Pname));
        row.itemView.findViewById(R.id.Linear_Back).performClick();
        Intent details = shadowOf(sent).getNextStartedActivity();
        assertEquals(View_Short_List.class.getName(), details.getComponent().getClassName());
        // Tapping the row opens the short-list details for property 1.
        assertEquals("1", details.getStringExtra("Property_Id"));
    }

    @Test
    public void noInterestsSentOffersTheNearbyListingsOrTheWayBack() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 5);
        Property_Interest_List sent = next(home, Property_Interest_List.class);
        // With no interests sent, a dialog offers two ways on: the positive button opens advanced
        // search with its six listings, and the negative button goes back to the property view.
        alert("We are currently adding properties").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(6, PropertySearchTest.rows(next(sent, Advanced_Search.class).recyclerView).size());
        drawer(home, 5);
        sent = next(home, Property_Interest_List.class);
        alert("We are currently adding properties").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(sent, Property_View.class);
    }

    @Test
    public void aGalleryPhotoWithoutAFilePathLeavesTheProfileToSave() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 0);
        Dashbord_Forth profile = next(home, Dashbord_Forth.class);
        filled(profile.findViewById(R.id.Edt_Company_Name), "Bhosale Developers");
        // A content provider is registered whose query returns one photo row with a display name
        // but no _data file path.
        ShadowContentResolver.registerProviderInternal("cloud.photos", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
                MatrixCursor photo = new MatrixCursor(new String[]{"_display_name", "_data"});
                photo.addRow(new Object[]{"beach.jpg", null});
                return photo;
            }
            public String getType(Uri uri) { return "image/jpeg"; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        // A gallery result with request code 2 is delivered straight to the profile, pointing at
        // that provider's photo.
        profile.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://cloud.photos/photos/7")));
        profile.findViewById(R.id.Btn_Update).performClick();
        ok("Property Details Added Successfully");
        Map<String, String> saved = backend.where("builder_profiles", "au_id", "6").get(0);
        // The profile still saves, and the stored PAN image keeps its earlier value.
        assertEquals("http://backend.example/pazhipa/images/rohan_pan.png", saved.get("w4_pan_card"));
    }
}

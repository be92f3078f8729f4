/*
 * Robolectric tests walk a channel partner through the app: the dashboard of leads with status
 * colours and earnings, a lead's details, category search and services, raising a lead for a
 * picked customer, registering a customer, and editing the profile and business details. Each test
 * signs in, opens a screen directly or through the screen before it, waits with Screens.until for
 * lists and dialogs that fill later, and then checks both the views and the Backend tables. stored
 * reads the account copy in the app's local SQLite store; a profile edit must leave that store
 * empty, and a business-form save must update it.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A channel partner's leads: my leads and earnings, one lead, services, a new lead, a new customer, profile, business form. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPartnerLeadsTest {
    /**
     * Tests read and check the app's writes through where and table on this.
     */
    Backend backend;

    @Before
    public void backend() throws Exception {
        // Called before every test, so each test's counts, such as the leads in new_leads, start
        // from the Backend that start returns.
        backend = Backend.start();
    }

    static String text(View view, int id) {
        // A missing id gives NullPointerException at getText, and a view that is not a TextView
        // gives ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent screen(Class<?> screen) {
        // Tests add extras such as catid, or id and name, to this Intent before opening it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T next(Activity from) throws Exception {
        // The started screen's class is not compared here; the caller's variable type alone
        // decides T. With nothing started, the intent passed on is null.
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    /** Signs in and takes Login's own next screen off the started screens. */
    static void signIn(String mobile, String pass) throws Exception {
        // The Intent Login started is discarded unused, so later reads of started screens see the
        // starts the test itself causes.
        shadowOf(Screens.signIn(mobile, pass)).getNextStartedActivity();
    }

    /** The rows of a list once its answer has come. */
    static ListView rows(Activity screen, int id) throws Exception {
        ListView list = (ListView) screen.findViewById(id);
        // Waits only for an adapter to be set, not for a row count, so callers check counts
        // themselves.
        Screens.until("the rows", () -> list.getAdapter() != null);
        return list;
    }

    /** The text of the popup_window dialog that is showing, once it shows. */
    static Dialog popup(String message) throws Exception {
        // The text must also equal the message, so an older popup still showing does not end the
        // wait. The dialog is left open and returned, so the caller can tap close or only inspect
        // it.
        Screens.until("the popup " + message, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup)));
        return ShadowDialog.getLatestDialog();
    }

    static EmployeeData stored() {
        // Opens the app's SQLiteAdapter for reading, copies every EmployeeData row and closes it
        // again before returning.
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        ArrayList<EmployeeData> rows = db.retrieveAllEmployeeData();
        db.close();
        // Returns the last stored row, or null when there are none, as after the profile edit
        // signs out.
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Picks the customer in the request screen's dialog, once the customer list has come. */
    static void pickCustomer(Activity request, String shown) throws Exception {
        Screens.until("the customers", () -> {
            // Each try opens the customer dialog again; an empty list means the customers have not
            // arrived yet.
            request.findViewById(R.id.Edt_select_cust).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            boolean loaded = picker.getListView().getAdapter().getCount() > 0;
            if (!loaded)
                picker.dismiss();
            return loaded;
        });
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Items pair a name with a mobile number in parentheses, with a space before the closing
        // one, so shown must match that form exactly. Every equal item is clicked.
        for (int i = 0; i < picker.getListView().getAdapter().getCount(); i++)
            if (shown.equals(picker.getListView().getAdapter().getItem(i)))
                shadowOf(picker).clickOnItem(i);
        // The picked item must now be the text of the customer field.
        assertEquals(shown, ((EditText) request.findViewById(R.id.Edt_select_cust)).getText().toString());
    }

    @Test
    public void theHubOpensMyLeadsWithTheCustomerStatusDateAndEarning() throws Exception {
        Activity hub = Screens.home("9000000003", "ravi123");
        hub.findViewById(R.id.channelpartner).performClick();
        ChannelPartnerDashboard dashboard = next(hub);
        ListView leads = rows(dashboard, R.id.myleadlist);

        // The signed-in partner has three leads.
        assertEquals(3, leads.getAdapter().getCount());
        View first = leads.getAdapter().getView(0, null, leads);
        assertEquals("Cockroach control", text(first, R.id.Txt_Name));
        assertEquals("Rohan Bhosale", text(first, R.id.Txt_Custname));
        assertEquals("Pending", text(first, R.id.Btn_status1));
        // The status text colour depends on the status: the first lead's pending colour differs
        // from the third lead's.
        assertEquals(Color.parseColor("#d90202"), ((TextView) first.findViewById(R.id.Btn_status1)).getCurrentTextColor());
        assertEquals("Date: 06-03-2026", text(first, R.id.Txt_date));
        // The earning is shown as a bare amount with no label.
        assertEquals("150", text(first, R.id.earn_amt));
        View third = leads.getAdapter().getView(2, null, leads);
        assertEquals("Sachin Pawar", text(third, R.id.Txt_Custname));
        assertEquals(Color.parseColor("#70cc00"), ((TextView) third.findViewById(R.id.Btn_status1)).getCurrentTextColor());
    }

    @Test
    public void aLeadShowsItsCustomerRemarkStatusAndTheTeamsRemark() throws Exception {
        signIn("9000000003", "ravi123");
        ChannelPartnerDashboard dashboard = Screens.open(screen(ChannelPartnerDashboard.class));
        ListView leads = rows(dashboard, R.id.myleadlist);
        leads.getAdapter().getView(1, null, leads).findViewById(R.id.Btn_detail).performClick();

        ChannelPartnerMyleadDetails lead = next(dashboard);
        // Txtname is read through the window's decor view because, unlike the other fields read
        // here, it is not used as a public field.
        assertEquals("Modular wardrobe", text(lead.getWindow().getDecorView(), R.id.Txtname));
        assertEquals("Meera Kulkarni", lead.Txtdesc.getText().toString());
        assertEquals("A sliding wardrobe for the master bedroom.", lead.Txtdesc1.getText().toString());
        assertEquals("Accepted", lead.Txtstatuss.getText().toString());
        // An accepted status gets its own colour, different from both dashboard colours checked
        // earlier.
        assertEquals(Color.parseColor("#f9ab04"), lead.Txtstatuss.getCurrentTextColor());
        assertEquals("Measurements taken, quote shared.", lead.TxtRemark.getText().toString());
        assertEquals("2026-03-07", lead.Txtdate.getText().toString());
    }

    @Test
    public void theSearchNarrowsTheCategoriesAndACategoryListsItsServices() throws Exception {
        signIn("9000000003", "ravi123");
        ChannelPartnerDashboard dashboard = Screens.open(screen(ChannelPartnerDashboard.class));
        dashboard.findViewById(R.id.newlead).performClick();
        CPNewLead categories = next(dashboard);
        GridView grid = (GridView) categories.findViewById(R.id.gridview);
        Screens.until("the categories", () -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());

        ((EditText) categories.findViewById(R.id.Edt_Search)).setText("pe");
        // "pe" narrows the six categories to one, and the count is read right after setText with
        // no wait.
        assertEquals(1, grid.getAdapter().getCount());
        View pests = grid.getAdapter().getView(0, null, grid);
        assertEquals("Pest Control", text(pests, R.id.textView));
        // The cell's Linear_Logchart layout carries the click that opens the category's services.
        pests.findViewById(R.id.Linear_Logchart).performClick();

        CPLeadSubcategories services = next(categories);
        ListView list = rows(services, R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Termite control", text(list.getAdapter().getView(1, null, list), R.id.name));
    }

    @Test
    public void aServiceShowsItsDetails() throws Exception {
        signIn("9000000003", "ravi123");
        // The catid extra picks which category's services are listed; row 1 of category 4 is the
        // service checked.
        CPLeadSubcategories services = Screens.open(screen(CPLeadSubcategories.class).putExtra("catid", "4"));
        ListView list = rows(services, R.id.list);
        list.getAdapter().getView(1, null, list).findViewById(R.id.Btn_detail).performClick();

        CpServiceDetails service = next(services);
        assertEquals("Waterproofing", service.Txtname.getText().toString());
        assertEquals("Terrace and bathroom waterproofing before the monsoon.", service.Txtdesc.getText().toString());
    }

    @Test
    public void aLeadRaisedForAPickedCustomerShowsInMyLeads() throws Exception {
        signIn("9000000003", "ravi123");
        CPLeadSubcategories services = Screens.open(screen(CPLeadSubcategories.class).putExtra("catid", "4"));
        ListView list = rows(services, R.id.list);
        // The request button on the same row opens the lead form already titled with that service.
        list.getAdapter().getView(1, null, list).findViewById(R.id.Btn_request).performClick();
        CPGenerateRequest request = next(services);
        assertEquals("Waterproofing", request.Txt_servicename.getText().toString());

        pickCustomer(request, "Meera Kulkarni (9000000007 )");
        request.Edt_remark.setText("Terrace leaks every monsoon.");
        request.Btn_submit.performClick();
        popup("Request Generated").findViewById(R.id.close).performClick();
        // A successful request clears the remark field.
        assertEquals("", request.Edt_remark.getText().toString());

        Map<String, String> lead = backend.where("new_leads", "nl_remark", "Terrace leaks every monsoon.").get(0);
        // The lead links customer 7, service 8 and partner 3 as the one who raised it, and starts
        // as Pending.
        assertEquals("7", lead.get("fk_au_id"));
        assertEquals("8", lead.get("fk_servicess_id"));
        assertEquals("3", lead.get("fk_lead_generate_by_au"));
        assertEquals("Pending", lead.get("nl_status"));
        ChannelPartnerDashboard dashboard = Screens.open(screen(ChannelPartnerDashboard.class));
        ListView leads = rows(dashboard, R.id.myleadlist);
        // The dashboard now lists four leads, with the new one last at position 3.
        assertEquals(4, leads.getAdapter().getCount());
        assertEquals("Waterproofing", text(leads.getAdapter().getView(3, null, leads), R.id.Txt_Name));
    }

    @Test
    public void aLeadNeedsARemarkAndACustomer() throws Exception {
        signIn("9000000003", "ravi123");
        CPGenerateRequest request = Screens.open(screen(CPGenerateRequest.class).putExtra("id", "8").putExtra("name", "Waterproofing"));
        // The lead count is taken before the two attempts so the final check proves neither was
        // stored.
        int leads = backend.table("new_leads").size();
        request.Btn_submit.performClick();
        // The empty remark is checked before the customer, so the first message concerns the
        // remark.
        assertEquals("Please Enter Details", ShadowToast.getTextOfLatestToast());

        request.Edt_remark.setText("No customer picked.");
        request.Btn_submit.performClick();
        assertEquals("Please Select Customer", ShadowToast.getTextOfLatestToast());
        assertEquals(leads, backend.table("new_leads").size());
    }

    @Test
    public void aNewCustomerIsCheckedRegisteredOnceAndThenPickable() throws Exception {
        signIn("9000000003", "ravi123");
        ChannelPartnerDashboard dashboard = Screens.open(screen(ChannelPartnerDashboard.class));
        dashboard.findViewById(R.id.newcust).performClick();
        CPNewCustomer form = next(dashboard);
        // Each submit with one more field filled shows the message for the next field, in the
        // order name, mobile, email, location; checking stops at the first empty field.
        form.btn_submit.performClick();
        popup("Please Enter Customer Name").findViewById(R.id.close).performClick();
        form.edt_name.setText("Kiran More");
        form.btn_submit.performClick();
        popup("Please Enter Customer Mobile Number").findViewById(R.id.close).performClick();
        form.edt_mobile.setText("9000000021");
        form.btn_submit.performClick();
        popup("Please Enter Email Id").findViewById(R.id.close).performClick();
        form.edt_email.setText("kiran@mail.example");
        form.btn_submit.performClick();
        popup("Please Enter Location").findViewById(R.id.close).performClick();
        form.edt_location.setText("Pimpri, Pune");

        form.btn_submit.performClick();
        popup("Registration Succesfull").findViewById(R.id.close).performClick();
        // A successful registration clears the form.
        assertEquals("", form.edt_name.getText().toString());
        // The new user is stored with type Customer.
        Map<String, String> user = backend.where("users", "au_mobile_no", "9000000021").get(0);
        assertEquals("Kiran More", user.get("au_name"));
        assertEquals("Customer", user.get("au_type"));

        form.edt_name.setText("Kiran More");
        form.edt_mobile.setText("9000000021");
        form.edt_email.setText("kiran@mail.example");
        form.edt_location.setText("Pimpri, Pune");
        form.btn_submit.performClick();
        // The same mobile number is refused on a second submit, and the users table keeps a single
        // row for it.
        popup("Mobile Number Already Registered..!!!");
        assertEquals(1, backend.where("users", "au_mobile_no", "9000000021").size());

        CPGenerateRequest request = Screens.open(screen(CPGenerateRequest.class).putExtra("id", "8").putExtra("name", "Waterproofing"));
        // The registered customer then shows in the lead form's customer picker.
        pickCustomer(request, "Kiran More (9000000021 )");
    }

    @Test
    public void theProfileShowsTheAccountAndItsEditSavesItAndSignsOut() throws Exception {
        signIn("9000000003", "ravi123");
        ChanelPartnerProfile profile = Screens.open(screen(ChanelPartnerProfile.class));
        assertEquals("Ravi Kulkarni", profile.Txt_name.getText().toString());
        assertEquals("Aundh, Pune", profile.Txt_add.getText().toString());
        assertEquals("ravi@mail.example", profile.Txt_email.getText().toString());
        assertEquals("9000000003", profile.Txt_mobile.getText().toString());
        // The password is shown as asterisks instead of its text.
        assertEquals("******", profile.Txt_pass.getText().toString());

        profile.edtprofile.performClick();
        CahnelpartnerEditProfile edit = next(profile);
        // Edt_add1 is filled with the business location, which differs from the profile's address;
        // the check below shows that Edt_add saves au_location while business_location is
        // unchanged.
        assertEquals("Baner, Pune", edit.Edt_add1.getText().toString());
        assertEquals("ravi123", edit.Edt_pass.getText().toString());
        edit.Edt_name.setText("");
        edit.btn_submit.performClick();
        // An empty name is refused with a toast before anything is saved.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());

        edit.Edt_name.setText("Ravi K. Kulkarni");
        edit.Edt_add.setText("Pashan, Pune");
        edit.btn_submit.performClick();
        popup("Profile Updated..Please login again.").findViewById(R.id.close).performClick();
        Map<String, String> user = backend.where("users", "au_id", "3").get(0);
        assertEquals("Ravi K. Kulkarni", user.get("au_name"));
        assertEquals("Pashan, Pune", user.get("au_location"));
        assertEquals("Baner, Pune", user.get("business_location"));
        // After saving, the local store holds no account, so the user must sign in again.
        assertEquals(null, stored());
        assertEquals(Login.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Login is the only screen started after the save.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void theBusinessFormShowsTheStoredDetailsAndSavesThem() throws Exception {
        signIn("9000000003", "ravi123");
        ChannelPartnerDashboard dashboard = Screens.open(screen(ChannelPartnerDashboard.class));
        dashboard.findViewById(R.id.form).performClick();
        ChannelPartnerBusinessForm form = next(dashboard);
        EditText name = (EditText) form.findViewById(R.id.Edt_business_name);
        EditText bank = (EditText) form.findViewById(R.id.Edt_bank_name);
        List<Map<String, String>> ravi = backend.where("users", "au_id", "3");
        // The business name field starts from the value in the users row.
        assertEquals(ravi.get(0).get("business_name"), name.getText().toString());

        name.setText("Kulkarni Home Services");
        bank.setText("Bank of Maharashtra");
        form.Btn_submit.performClick();
        popup("Business Details Updated");
        // The same map fetched before the save is read again after it, and it shows the new
        // values.
        assertEquals("Kulkarni Home Services", ravi.get(0).get("business_name"));
        assertEquals("Bank of Maharashtra", ravi.get(0).get("au_bank_name"));
        // The local account copy takes the new business name while keeping the Channel Partner
        // designation.
        assertEquals("Kulkarni Home Services", stored().getBUSINESSNAME());
        assertEquals("Channel Partner", stored().getDESIGNATION());
    }
}

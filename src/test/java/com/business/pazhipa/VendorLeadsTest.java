/*
 * Runs the vendor screens under Robolectric against the in-memory Backend, then checks both what
 * the screens show and the rows that the taps wrote to its tables. Each test starts from freshly
 * seeded tables and signs in as the same seeded vendor account. Screens are reached and read
 * through helpers shared with ChannelPartnerLeadsTest and Screens, and alerts are answered with
 * ok() or popup(). Billing.service is a static hook: one test swaps in a Billing whose payment
 * succeeds, and unpaid() puts a plain Billing back after every test so that the swap cannot reach
 * the next test.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import payment.Billing;

import static com.business.pazhipa.ChannelPartnerLeadsTest.next;
import static com.business.pazhipa.ChannelPartnerLeadsTest.pickCustomer;
import static com.business.pazhipa.ChannelPartnerLeadsTest.popup;
import static com.business.pazhipa.ChannelPartnerLeadsTest.rows;
import static com.business.pazhipa.ChannelPartnerLeadsTest.screen;
import static com.business.pazhipa.ChannelPartnerLeadsTest.signIn;
import static com.business.pazhipa.ChannelPartnerLeadsTest.stored;
import static com.business.pazhipa.ChannelPartnerLeadsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A vendor's leads: open leads, one open lead, bids, my bids and paying for a won one, new leads and customers, profile, business form. */
@RunWith(RobolectricTestRunner.class)
public class VendorLeadsTest {
    /**
     * Lets tests query the tables that the app's requests wrote, such as lead_bids, new_leads and
     * users.
     */
    Backend backend;

    /**
     * Backend.start() resets the tables on every call, so each test sees only the seed rows.
     * Counts such as the three seeded bids or the three open leads hold whatever test ran before.
     */
    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Billing.service is static, so without this the paying Billing installed by
     * aPaidWonBidShowsTheCustomersContact would stay for every later test in the JVM. A plain
     * Billing is the one under which the pay-now test expects the payment to stay incomplete.
     */
    @After
    public void unpaid() {
        Billing.service = new Billing();
    }

    /** Taps Ok on the AlertDialog with the message, once it shows. */
    static void ok(String message) throws Exception {
        // The condition reads the latest AlertDialog each time it is checked, so an older dialog
        // with another message does not satisfy it. The message must match exactly; a difference
        // in spacing or punctuation never matches.
        Screens.until("the message " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets whatever the click posted to the main thread run before the caller checks isShowing
        // or looks for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the adapter for row i with no view to recycle, so the row need not be laid out or
     * visible on screen.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void theHubOpensTheOpenLeadsWithTheCustomersArea() throws Exception {
        Activity hub = Screens.home("9000000002", "vikram123");
        // Entering through the home hub, rather than opening the dashboard directly, also checks
        // the vendor button's navigation. In each row, the Txt_date field carries the lead's area,
        // not a date.
        hub.findViewById(R.id.vendor).performClick();
        VendorDashboard dashboard = next(hub);
        ListView leads = rows(dashboard, R.id.list);

        // The three open leads come from the seed data, in the order asserted below.
        assertEquals(3, leads.getAdapter().getCount());
        View first = row(leads, 0);
        assertEquals("Tap and leakage repair", text(first, R.id.Txt_Name));
        assertEquals("Kothrud, Pune", text(first, R.id.Txt_date));
        assertEquals("Cockroach control", text(row(leads, 1), R.id.Txt_Name));
        assertEquals("House wiring", text(row(leads, 2), R.id.Txt_Name));
    }

    @Test
    public void anOpenLeadShowsWhoRaisedItItsRemarkAndDate() throws Exception {
        signIn("9000000002", "vikram123");
        VendorDashboard dashboard = Screens.open(screen(VendorDashboard.class));
        ListView leads = rows(dashboard, R.id.list);
        // Index 1 is the cockroach control lead. Its detail button opens VendorOpenLeadDetails,
        // which shows the service, who raised the lead, the remark, and the date with a "Date: "
        // prefix.
        row(leads, 1).findViewById(R.id.Btn_detail).performClick();

        VendorOpenLeadDetails lead = next(dashboard);
        assertEquals("Cockroach control", lead.Txtservicename.getText().toString());
        assertEquals("Ravi Kulkarni", lead.Txtleadby.getText().toString());
        assertEquals("Cockroaches in the kitchen of a 1 BHK in Baner.", lead.Txtdesc1.getText().toString());
        assertEquals("Date: 06-03-2026", lead.Txtdate.getText().toString());
    }

    @Test
    public void aBidNeedsAnAmountIsStoredAndOpensMyLeads() throws Exception {
        signIn("9000000002", "vikram123");
        VendorDashboard dashboard = Screens.open(screen(VendorDashboard.class));
        ListView leads = rows(dashboard, R.id.list);
        View wiring = row(leads, 2);
        // The release button on a lead row opens the bid dialog. In that dialog, btn11 submits and
        // editTextotp holds the amount.
        wiring.findViewById(R.id.release).performClick();
        Dialog bid = ShadowDialog.getLatestDialog();
        bid.findViewById(R.id.btn11).performClick();
        ok("Please Enter Amount.");
        // With no amount entered, the three seeded bids stay three and the dialog stays open for a
        // retry.
        assertEquals(3, backend.table("lead_bids").size());
        assertEquals(true, bid.isShowing());

        ((EditText) bid.findViewById(R.id.editTextotp)).setText("9500");
        bid.findViewById(R.id.btn11).performClick();
        ok("Bid Amount Stored Successfully.....!!!!");
        assertEquals(false, bid.isShowing());
        // The new bid is the one on lead 8, the House wiring row tapped above. bid_au_id 2 is the
        // signed-in vendor's au_id, the same id that the profile tests update.
        Map<String, String> stored = backend.where("lead_bids", "fk_nl_id", "8").get(0);
        assertEquals("2", stored.get("bid_au_id"));
        assertEquals("9500", stored.get("bid_amount"));
        // A stored bid closes the dashboard and starts My Leads.
        assertEquals(true, dashboard.isFinishing());

        VendorMyLead mine = next(dashboard);
        ListView bids = rows(mine, R.id.list);
        // Three seeded bids plus this one make four. The new bid is last, at index 3, with " Rs"
        // after the amount.
        assertEquals(4, bids.getAdapter().getCount());
        assertEquals("9500 Rs", text(row(bids, 3), R.id.Txt_status1));
        VendorDashboard open = Screens.open(screen(VendorDashboard.class));
        // Opening the dashboard again lists 3 - 1 = 2 leads, because the lead just bid on drops
        // out of the open list.
        assertEquals(2, rows(open, R.id.list).getAdapter().getCount());
    }

    @Test
    public void myLeadsOfferPayNowForAWonBidOnlyWhichTheUnpaidBillingLeavesUnpaid() throws Exception {
        signIn("9000000002", "vikram123");
        VendorMyLead mine = Screens.open(screen(VendorMyLead.class));
        ListView bids = rows(mine, R.id.list);
        assertEquals(3, bids.getAdapter().getCount());
        // Of the three seeded bids only index 2 is won, so only that row's Lay_paynow section is
        // visible.
        assertEquals(View.GONE, row(bids, 0).findViewById(R.id.Lay_paynow).getVisibility());
        assertEquals(View.GONE, row(bids, 1).findViewById(R.id.Lay_paynow).getVisibility());
        View won = row(bids, 2);
        assertEquals("Modular wardrobe", text(won, R.id.Txt_SName));
        assertEquals("12000 Rs", text(won, R.id.Txt_status1));
        assertEquals("Date: 07-03-2026", text(won, R.id.Txt_date));
        assertEquals(View.VISIBLE, won.findViewById(R.id.Lay_paynow).getVisibility());

        // With the plain Billing the payment is not completed. Make_Payment keeps the bid amount
        // as the string "12000" and says the contact stays hidden. lb_id 3, the won bid, keeps
        // payment_status "0".
        won.findViewById(R.id.Btn_paynow).performClick();
        Make_Payment payment = next(mine);
        assertEquals("12000", payment.Amount);
        assertEquals("Payment of Rs. 12000 was not completed. The customer's contact stays hidden.", payment.Txt_Payment.getText().toString());
        assertEquals("0", backend.where("lead_bids", "lb_id", "3").get(0).get("payment_status"));
    }

    @Test
    public void aPaidWonBidShowsTheCustomersContact() throws Exception {
        // A Billing whose pay reports success for any amount and buyer, so Make_Payment takes its
        // paid path.
        Billing.service = new Billing() {
            @Override
            public boolean pay(String amount, String name, String email, String mobile) {
                return true;
            }
        };
        signIn("9000000002", "vikram123");
        VendorMyLead mine = Screens.open(screen(VendorMyLead.class));
        ListView bids = rows(mine, R.id.list);
        row(bids, 2).findViewById(R.id.Btn_detail).performClick();
        VendorMyLeadDetail before = next(mine);
        // Before payment, the details screen keeps the customer-contact section Linear hidden.
        assertEquals(View.GONE, before.Linear.getVisibility());

        // The pay-now click reuses the list built earlier. The payment confirms with an alert that
        // ok() dismisses.
        row(bids, 2).findViewById(R.id.Btn_paynow).performClick();
        Make_Payment payment = next(mine);
        ok("Payment done. The customer's contact is in My Leads.");
        // Payment changes lb_id 3's payment_status from "0" to "1". Dismissing the alert leads
        // from Make_Payment to a new My Leads screen.
        assertEquals("1", backend.where("lead_bids", "lb_id", "3").get(0).get("payment_status"));
        VendorMyLead after = next(payment);
        bids = rows(after, R.id.list);
        View paid = row(bids, 2);
        // Once the bid is paid, its row no longer offers pay-now.
        assertEquals(View.GONE, paid.findViewById(R.id.Lay_paynow).getVisibility());
        paid.findViewById(R.id.Btn_detail).performClick();

        VendorMyLeadDetail lead = next(after);
        assertEquals(View.VISIBLE, lead.Linear.getVisibility());
        assertEquals("Meera Kulkarni", lead.Txtcustomername1.getText().toString());
        assertEquals("9000000007", lead.Txtmobileno1.getText().toString());
        assertEquals("Modular wardrobe", lead.Txtservicename.getText().toString());
        // The detail screen writes the amount as "12000Rs" with no space, unlike the list's "12000
        // Rs". Txtstatus1 shows the raw payment_status value.
        assertEquals("12000Rs", lead.Txtbidammount.getText().toString());
        assertEquals("1", lead.Txtstatus1.getText().toString());
        assertEquals("Measurements taken, quote shared.", lead.Txtempremark.getText().toString());
    }

    @Test
    public void aVendorRaisesALeadForACustomerThatOpensForBids() throws Exception {
        signIn("9000000002", "vikram123");
        VendorDashboard dashboard = Screens.open(screen(VendorDashboard.class));
        dashboard.findViewById(R.id.newlead).performClick();
        VendorNewLead categories = next(dashboard);
        GridView grid = (GridView) categories.findViewById(R.id.gridview);
        // The grid may not have an adapter yet, so the test waits for one before typing the search
        // and counting the results.
        Screens.until("the categories", () -> grid.getAdapter() != null);
        ((EditText) categories.findViewById(R.id.Edt_Search)).setText("home");
        // Typing "home" filters the grid down to one category. That category's Linear_Logchart
        // tile opens its list of services.
        assertEquals(1, grid.getAdapter().getCount());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.Linear_Logchart).performClick();

        Vendornewleadcategory services = next(categories);
        ListView list = rows(services, R.id.list);
        // Index 1 of that category's services is Sofa shampooing. Btn_detail opens its
        // description, and Btn_request opens the request form for the same service.
        assertEquals("Sofa shampooing", text(row(list, 1), R.id.name));
        row(list, 1).findViewById(R.id.Btn_detail).performClick();
        VendorServiceDetails details = next(services);
        assertEquals("Fabric sofas and chairs shampooed and dried on site.", details.Txtdesc.getText().toString());
        row(list, 1).findViewById(R.id.Btn_request).performClick();

        VendorGenerateRequest request = next(services);
        assertEquals("Sofa shampooing", request.Txt_servicename.getText().toString());
        // Picks the customer by the label the form displays for them.
        pickCustomer(request, "Sachin Pawar (9000000008 )");
        request.Edt_remark.setText("Three-seater sofa with tea stains.");
        request.Btn_submit.performClick();
        popup("Request Generated");
        // The remark is unique in new_leads, so this finds only the row that this request wrote.
        // fk_lead_generate_by_au 2 records the signed-in vendor as the one who raised the lead.
        Map<String, String> lead = backend.where("new_leads", "nl_remark", "Three-seater sofa with tea stains.").get(0);
        assertEquals("8", lead.get("fk_au_id"));
        assertEquals("12", lead.get("fk_servicess_id"));
        assertEquals("2", lead.get("fk_lead_generate_by_au"));

        // The openlead button goes to the dashboard, which now lists 3 seeded + 1 = 4 open leads,
        // with the new one last.
        request.findViewById(R.id.openlead).performClick();
        VendorDashboard open = next(request);
        ListView leads = rows(open, R.id.list);
        assertEquals(4, leads.getAdapter().getCount());
        assertEquals("Wakad, Pune", text(row(leads, 3), R.id.Txt_date));
    }

    @Test
    public void aVendorRegistersANewCustomerOnce() throws Exception {
        signIn("9000000002", "vikram123");
        VendorDashboard dashboard = Screens.open(screen(VendorDashboard.class));
        dashboard.findViewById(R.id.newcust).performClick();
        VendorNewCustomer form = next(dashboard);
        form.edt_name.setText("Pooja Jadhav");
        form.edt_mobile.setText("9000000031");
        form.edt_email.setText("pooja@mail.example");
        form.btn_submit.performClick();
        // A missing location is reported in a popup. The name, mobile and email keep what was
        // typed, so only the location is added before submitting again.
        popup("Please Enter Location").findViewById(R.id.close).performClick();
        form.edt_location.setText("Kharadi, Pune");
        form.btn_submit.performClick();
        popup("Registration Succesfull").findViewById(R.id.close).performClick();
        // A successful registration clears the form, so the second attempt below types every field
        // again.
        assertEquals("", form.edt_mobile.getText().toString());
        assertEquals("Pooja Jadhav", backend.where("users", "au_mobile_no", "9000000031").get(0).get("au_name"));

        form.edt_name.setText("Pooja J.");
        form.edt_mobile.setText("9000000031");
        form.edt_email.setText("pooja@mail.example");
        form.edt_location.setText("Kharadi, Pune");
        form.btn_submit.performClick();
        // The same mobile is refused even under a different name, and users still holds only one
        // row for that number.
        popup("Mobile Number Already Registered..!!!");
        assertEquals(1, backend.where("users", "au_mobile_no", "9000000031").size());
    }

    @Test
    public void theProfileShowsTheBusinessAndItsEditSavesTheAccountAndSignsOut() throws Exception {
        signIn("9000000002", "vikram123");
        VendorProfile profile = Screens.open(screen(VendorProfile.class));
        assertEquals("Vikram Joshi", profile.Txt_name.getText().toString());
        assertEquals("Hadapsar, Pune", profile.Txt_add.getText().toString());
        assertEquals("Joshi Services", profile.Txt_Businessname.getText().toString());
        assertEquals("Magarpatta, Pune", profile.Txt_Businesslocation.getText().toString());
        assertEquals("Plumbing, Repairs", profile.Txt_Servicename.getText().toString());
        assertEquals("6", profile.Txt_Teammembersize.getText().toString());
        assertEquals("Shop", profile.Txt_Officetype.getText().toString());

        profile.edtprofile.performClick();
        // The edit screen opens already filled with the current business values.
        VendorEditprofile edit = next(profile);
        assertEquals("Joshi Services", edit.Txt_Businessname.getText().toString());
        // An empty password is refused with a toast, not a popup.
        edit.Edt_pass.setText("");
        edit.btn_submit.performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());

        edit.Edt_pass.setText("vikram456");
        edit.Edt_email.setText("vikram.joshi@mail.example");
        edit.btn_submit.performClick();
        popup("Profile Updated..Please login again.").findViewById(R.id.close).performClick();
        // The new email and password land in the user's row. The column name au_pasword is used as
        // the table spells it.
        Map<String, String> user = backend.where("users", "au_id", "2").get(0);
        assertEquals("vikram.joshi@mail.example", user.get("au_email"));
        assertEquals("vikram456", user.get("au_pasword"));
        // Saving the profile signs the vendor out: stored() gives null afterwards and Login is
        // started.
        assertEquals(null, stored());
        assertEquals(Login.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off Robolectric's queue, so the second call
        // returning null proves that Login was the only screen started.
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void theBusinessFormSavesWhatTheProfileThenShows() throws Exception {
        signIn("9000000002", "vikram123");
        VendorDashboard dashboard = Screens.open(screen(VendorDashboard.class));
        dashboard.findViewById(R.id.form).performClick();
        VendorBusinessForm form = next(dashboard);
        // Edt_team_member_size opens with the seeded value 6.
        EditText team = (EditText) form.findViewById(R.id.Edt_team_member_size);
        assertEquals("6", team.getText().toString());
        team.setText("9");
        ((EditText) form.findViewById(R.id.Edt_office_type)).setText("Office");
        form.Btn_submit.performClick();
        popup("Business Details Updated");
        // Only the two edited fields change. business_name keeps its seed value after the submit.
        Map<String, String> user = backend.where("users", "au_id", "2").get(0);
        assertEquals("9", user.get("team_member_size"));
        assertEquals("Office", user.get("office_type"));
        assertEquals("Joshi Services", user.get("business_name"));

        // A freshly opened profile reads the updated row, so the change shows without signing in
        // again.
        VendorProfile profile = Screens.open(screen(VendorProfile.class));
        assertEquals("9", profile.Txt_Teammembersize.getText().toString());
        assertEquals("Office", profile.Txt_Officetype.getText().toString());
    }

}

/*
 * Walks the service-request flows through real screens under Robolectric and checks both what they
 * show and the new_leads rows the backend holds afterwards. Customer tests sign in as 9000000001
 * and employee tests as 9000000005. Some tests reach a screen through the hub that Screens.home
 * opens; others call signIn and then open the screen directly, which relies on the state that
 * signIn leaves behind. The grid helpers here wait for adapters that load asynchronously, and
 * PortalTest's helpers supply the list, screen and popup steps. The payment test swaps the static
 * Billing.service and restores it in finally.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import payment.Billing;

import static com.business.pazhipa.PortalTest.closePopup;
import static com.business.pazhipa.PortalTest.next;
import static com.business.pazhipa.PortalTest.open;
import static com.business.pazhipa.PortalTest.popup;
import static com.business.pazhipa.PortalTest.row;
import static com.business.pazhipa.PortalTest.rows;
import static com.business.pazhipa.PortalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Service requests and their leads: the customer's categories and services, a request, my bookings
 * and paying a bill; the employee's pool of leads, accepting, seeing and releasing one.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLeadsTest {
    Backend b;

    @Before
    public void backend() throws Exception {
        // Runs before every test, so lead() and each where check read the backend started for that
        // test.
        b = Backend.start();
    }

    private static void cells(final GridView grid, final int count) throws Exception {
        // The adapter is null or holds an older count until the request's answer is handled on the
        // main looper, so the wait checks both. It serves first loads, such as 6 categories, and
        // filtering, such as 1 cell after typing.
        Screens.until(count + " cells", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
    }

    private static View cell(GridView grid, int i) {
        // A null convertView makes the adapter inflate and bind a new view for position i, whether
        // or not the grid has laid out children; listeners the adapter sets on it still fire on
        // performClick.
        return grid.getAdapter().getView(i, null, grid);
    }

    private Map<String, String> lead(String nl_id) {
        // get(0) throws when no lead has this nl_id, so callers must pass an ID of a seeded or
        // created lead.
        return b.where("new_leads", "nl_id", nl_id).get(0);
    }

    /** Opens the services of the category in the given cell of a category grid. */
    private static CategoryDetails services(Activity host, GridView grid, int i) throws Exception {
        cell(grid, i).findViewById(R.id.Linear_Logchart).performClick();
        CategoryDetails details = next(host, CategoryDetails.class);
        // Every category opened through this helper is expected to list exactly two services; a
        // category with another count would time out here.
        rows(details.list, 2);
        return details;
    }

    @Test
    public void theCustomerSearchesTheCategoriesAndSeesAServiceInDetail() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.requests).performClick();
        Requests requests = next(hub, Requests.class);
        cells(requests.gridview, 6);
        // Typing into the search box re-filters the grid, narrowing it from 6 cells to 1, and the
        // remaining cell is Painting.
        requests.Edt_Search.setText("pa");
        cells(requests.gridview, 1);
        assertEquals("Painting", text(cell(requests.gridview, 0), R.id.textView));

        CategoryDetails painting = services(requests, requests.gridview, 0);
        // The customer header shows for a customer; the employee test checks that the same screen
        // hides it and shows the employee header instead.
        assertEquals(View.VISIBLE, painting.findViewById(R.id.cust_header).getVisibility());
        View waterproofing = row(painting.list, 1);
        assertEquals("Waterproofing", text(waterproofing, R.id.name));
        waterproofing.findViewById(R.id.Btn_detail).performClick();
        ServiceDetails details = next(painting, ServiceDetails.class);
        assertEquals("Waterproofing", details.Txtname.getText().toString());
        assertEquals("Terrace and bathroom waterproofing before the monsoon.", details.Txtdesc.getText().toString());
    }

    @Test
    public void aCustomerRequestsAServiceForHimself() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Requests requests = open(Requests.class);
        cells(requests.gridview, 6);
        CategoryDetails painting = services(requests, requests.gridview, 3);
        row(painting.list, 0).findViewById(R.id.Btn_request).performClick();
        GenerateRequest request = next(painting, GenerateRequest.class);
        assertEquals("Full flat painting", request.Txt_servicename.getText().toString());
        // A customer requests for himself, so the customer picker is hidden and both the customer
        // and creator columns get his ID, 1.
        assertEquals(View.GONE, request.Edt_select_cust.getVisibility());

        request.Btn_submit.performClick();
        // Submitting with no remark only shows a toast; the lead is checked for once, after the
        // valid submit.
        assertEquals("Please Enter Details", ShadowToast.getTextOfLatestToast());
        request.Edt_remark.setText("Paint the balcony grills too.");
        request.Btn_submit.performClick();
        assertEquals("Request Generated", popup());
        // One row must match all five columns: service 7, customer 1, creator 1, the typed remark
        // and status Pending.
        assertEquals(1, b.where("new_leads", "fk_au_id", "1", "fk_servicess_id", "7", "fk_lead_generate_by_au", "1",
                "nl_remark", "Paint the balcony grills too.", "nl_status", "Pending").size());
    }

    @Test
    public void anEmployeePicksAServiceAndTheCustomerItIsFor() throws Exception {
        Activity hub = Screens.home("9000000005", "amit123");
        hub.findViewById(R.id.empnewlead).performClick();
        NewLead newLead = next(hub, NewLead.class);
        cells(newLead.gridview, 6);
        CategoryDetails pests = services(newLead, newLead.gridview, 4);
        assertEquals(View.VISIBLE, pests.findViewById(R.id.empheader).getVisibility());
        assertEquals(View.GONE, pests.findViewById(R.id.cust_header).getVisibility());
        row(pests.list, 1).findViewById(R.id.Btn_request).performClick();
        final GenerateRequest request = next(pests, GenerateRequest.class);
        // The employee's customer list loads asynchronously; submitting before its four names
        // arrive would leave nothing to pick.
        Screens.until("the customers", () -> request.Cust_Name.size() == 4);

        request.Edt_remark.setText("Termites in the door frames.");
        request.Btn_submit.performClick();
        // A remark alone is not enough for an employee; a customer must also be chosen.
        assertEquals("Please Enter Details", ShadowToast.getTextOfLatestToast());

        request.Edt_select_cust.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Picking item 1 fills the field as the customer's name followed by the mobile in
        // parentheses, with a space before the closing parenthesis.
        assertEquals("Rohan Bhosale (9000000006 )", request.Edt_select_cust.getText().toString());
        request.Btn_submit.performClick();
        assertEquals("Request Generated", popup());
        // Here the lead is for customer 6 but created by employee 5, so the two columns differ,
        // unlike the customer's own request.
        assertEquals(1, b.where("new_leads", "fk_au_id", "6", "fk_servicess_id", "10", "fk_lead_generate_by_au", "5").size());
    }

    @Test
    public void theEmployeeSeesThePoolAndAcceptsALead() throws Exception {
        Activity hub = Screens.home("9000000005", "amit123");
        hub.findViewById(R.id.empmylead).performClick();
        EmpMyLead mine = next(hub, EmpMyLead.class);
        mine.findViewById(R.id.leads).performClick();
        final CustomerGenerateRequest pool = next(mine, CustomerGenerateRequest.class);
        rows(pool.listview, 3);
        View wiring = row(pool.listview, 2);
        assertEquals("House wiring", text(wiring, R.id.Txt_Name));
        assertEquals("Rohan Bhosale", text(wiring, R.id.Txt_CustName));
        // The pool prints this lead's date year first, while the detail screen below prints it day
        // first, so each screen formats the date on its own.
        assertEquals("Date: 2026-03-09", text(wiring, R.id.Txt_date));

        wiring.findViewById(R.id.Btn_detail).performClick();
        GeneratedLeadDetail detail = next(pool, GeneratedLeadDetail.class);
        assertEquals("Old aluminium wiring in a Baner bungalow.", detail.Txtdesc1.getText().toString());
        assertEquals("Date: 09-03-2026", detail.Txtdate.getText().toString());
        assertEquals(Color.parseColor("#d90202"), detail.Txtstatuss.getCurrentTextColor());

        // Assigning lead 1 to account user 3 just before row 0's button is tapped makes the
        // backend refuse the accept. The screen then shows Please try Again and stays open.
        lead("1").put("assign_account_user", "3");
        row(pool.listview, 0).findViewById(R.id.release).performClick();
        assertEquals("Please try Again", popup());
        closePopup();

        // On this screen the release button accepts the lead: it assigns it to employee 5 and sets
        // it Accepted.
        wiring.findViewById(R.id.release).performClick();
        assertEquals("Lead Is Accepted", popup());
        assertEquals("5", lead("8").get("assign_account_user"));
        assertEquals("Accepted", lead("8").get("nl_status"));
        closePopup();
        // Only after the success popup is closed does the pool finish and start EmpMyLead.
        assertTrue(pool.isFinishing());
        assertEquals(EmpMyLead.class.getName(), shadowOf(pool).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theEmployeeSeesHisLeadsWithTheCustomerAndReleasesOne() throws Exception {
        Screens.signIn("9000000005", "amit123");
        final EmpMyLead mine = open(EmpMyLead.class);
        rows(mine.myleadlist, 5);
        assertTrue(((android.support.v7.widget.Toolbar) mine.findViewById(R.id.toolbar)).getNavigationIcon() != null);
        View fans = row(mine.myleadlist, 0);
        assertEquals("Fan and light installation", text(fans, R.id.Txt_Name));
        assertEquals("Name: Asha Patil", text(fans, R.id.Txt_CustName));
        assertEquals("Date: 04-03-2026", text(fans, R.id.Txt_date));
        // Within one list, the release button is shown on some rows and hidden on others.
        assertEquals(View.VISIBLE, fans.findViewById(R.id.release).getVisibility());
        assertEquals(View.GONE, row(mine.myleadlist, 1).findViewById(R.id.release).getVisibility());

        fans.findViewById(R.id.Btn_detail).performClick();
        EmpLeadDetails details = next(mine, EmpLeadDetails.class);
        assertEquals("asha@mail.example", details.Txtemail.getText().toString());
        assertEquals("9000000001", details.Txtmobile.getText().toString());
        assertEquals("Electrician visit fixed for Saturday morning.", details.Txtempremark.getText().toString());

        // Releasing empties assign_account_user and puts the lead back to Pending; closing the
        // popup then opens the pool.
        fans.findViewById(R.id.release).performClick();
        assertEquals("Lead Is Released", popup());
        assertEquals("", lead("2").get("assign_account_user"));
        assertEquals("Pending", lead("2").get("nl_status"));
        closePopup();
        assertEquals(CustomerGenerateRequest.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myBookingsOfferToPayOnlyAClosedUnpaidBill() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.mybooking).performClick();
        MyBooking bookings = next(hub, MyBooking.class);
        rows(bookings.mybookinglist, 4);
        View pending = row(bookings.mybookinglist, 0), unpaid = row(bookings.mybookinglist, 2);
        // Of the four bookings, only row 2, a closed bill with nl_pay_bill_status 0, shows the pay
        // area; pending row 0 and row 3 keep it hidden.
        assertEquals(View.GONE, pending.findViewById(R.id.Linear).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.Linear).getVisibility());
        assertEquals(View.GONE, row(bookings.mybookinglist, 3).findViewById(R.id.Linear).getVisibility());
        assertEquals(Color.parseColor("#70cc00"), ((TextView) unpaid.findViewById(R.id.Btn_status1)).getCurrentTextColor());
        // A recycled row of a closed unpaid bill does not keep its pay area for a pending one.
        View recycled = bookings.mybookinglist.getAdapter().getView(0, unpaid, bookings.mybookinglist);
        // The adapter must reset the pay area to GONE on every bind; otherwise a reused view would
        // offer payment for a pending lead.
        assertEquals(View.GONE, recycled.findViewById(R.id.Linear).getVisibility());

        // The earlier view for row 2 was just rebound to position 0, so a fresh one is fetched
        // before its detail button is tapped.
        unpaid = row(bookings.mybookinglist, 2);
        unpaid.findViewById(R.id.Btn_detail).performClick();
        MyBookingDetail detail = next(bookings, MyBookingDetail.class);
        assertEquals("Full flat painting", detail.Txtname.getText().toString());
        assertEquals("Work completed on 10 February.", detail.Txtremark.getText().toString());
        assertEquals("Date: 01-02-2026", detail.Txtdate.getText().toString());
        assertEquals(Color.parseColor("#70cc00"), detail.Txtdesc.getCurrentTextColor());
    }

    @Test
    public void theBillStaysOpenWhenUnpaidAndIsMarkedPaidWhenTheServicePays() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyBooking bookings = open(MyBooking.class);
        rows(bookings.mybookinglist, 4);
        row(bookings.mybookinglist, 2).findViewById(R.id.Btn_Pay).performClick();
        // Tapping pay finishes the bookings list and passes the amount and lead ID as string
        // extras, for example Amount "8500" and Nl_Id "3".
        assertTrue(bookings.isFinishing());
        android.content.Intent pay = shadowOf(bookings).getNextStartedActivity();
        assertEquals("8500", pay.getStringExtra("Amount"));
        assertEquals("3", pay.getStringExtra("Nl_Id"));

        Payment unpaid = Screens.open(pay);
        // With the Billing.service in place at the start of the test, pay does not complete. The
        // screen reports the bill unpaid, and nl_pay_bill_status stays "0".
        assertEquals("Payment of Rs. 8500 was not completed. The bill is not paid.", unpaid.Txt_Payment.getText().toString());
        assertEquals("0", lead("3").get("nl_pay_bill_status"));

        Billing standIn = Billing.service;
        // This replacement makes every pay call succeed, so reopening the same intent takes the
        // path that marks the bill paid.
        Billing.service = new Billing() {
            @Override
            public boolean pay(String amount, String name, String email, String mobile) {
                return true;
            }
        };
        try {
            Payment paid = Screens.open(pay);
            // ProgressDialog is an AlertDialog too, so the wait skips it and stops only at the
            // result dialog that follows the backend's answer.
            Screens.until("the bill's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
            assertEquals("Your bill is paid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertEquals("1", lead("3").get("nl_pay_bill_status"));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the work behind the positive button run before the next started screen
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MyBooking.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restoring in finally keeps a failed assertion from leaving later tests with a
            // billing service that always succeeds.
            Billing.service = standIn;
        }
    }
}

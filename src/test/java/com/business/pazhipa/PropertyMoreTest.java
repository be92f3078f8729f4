/*
 * Runs the customer's real-estate tools under Robolectric against a backend restarted before every
 * test. Most tests sign in, pick the real-estate portal from the chooser, tap a section-bar tile
 * and open the screen that tile started. They then read seeded rows from list adapters and verify
 * writes by querying the backend. Helpers poll asynchronous loads with Screens.until, confirm
 * alerts and popup dialogs, and idle the main looper so click handlers and finishes take effect
 * before assertions. Screens that need no portal state are opened directly with the extras their
 * callers send.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's real-estate tools: shortlist, details and sharing, interests,
 * compare, EMI, feedback and contact cards, complaints, FAQ, news, articles, offers and the section bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyMoreTest {
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /** Signs in and opens the real-estate portal (Img2 of the portal chooser that Login opens). */
    static Property_View portal(String mobile, String pass) throws Exception {
        // Sign-in starts the portal chooser, and its Img2 tile starts the portal; each started
        // intent is opened as an activity in turn.
        Activity chooser = Screens.open(shadowOf(Screens.signIn(mobile, pass)).getNextStartedActivity());
        chooser.findViewById(R.id.Img2).performClick();
        return Screens.open(shadowOf(chooser).getNextStartedActivity());
    }

    /**
     * Takes the intent the screen started last, checks that it targets the expected class and
     * opens it. If nothing was started the intent is null and reading its component throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Taps a section-bar tile of the portal and opens the screen it starts. */
    static <T extends Activity> T tile(String mobile, String pass, int tile, Class<T> screen) throws Exception {
        Property_View portal = portal(mobile, pass);
        portal.findViewById(tile).performClick();
        return next(portal, screen);
    }

    /**
     * Reads a child TextView's text by id; the cast throws if the id names another kind of view.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds row i straight from the adapter with no convertView, bypassing the ListView's own
     * layout.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Polls until the adapter exists and holds exactly count rows; a list that settles at another
     * count times out.
     */
    static void rows(ListView list, int count) throws Exception {
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /**
     * Waits until the newest AlertDialog carries exactly this message, so an older alert still
     * held by the shadow is not mistaken for it.
     */
    static AlertDialog alert(String message) throws Exception {
        Screens.until("the message " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Confirms the alert, then idles the main looper so work the OK button posts, such as
     * finishing or starting a screen, runs before the caller checks.
     */
    static void ok(String message) throws Exception {
        alert(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the popup_window dialog with the message and taps its Ok. */
    static void popup(String message) throws Exception {
        // Matches only when the latest dialog is showing, has a tv_popup view and holds exactly
        // this message; a dialog with another layout lacks tv_popup and is passed over.
        Screens.until("the popup " + message, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup)));
        // The close view serves as the popup's Ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // My shortlist, and the empty-shortlist message that leads back to the portal.
    @Test
    public void theShortlistTileListsMyShortlistedProperties() throws Exception {
        // User 1 starts with two shortlisted listings in the seed data.
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        View trade = row(list.List_View, 0);
        assertEquals("Bhosale Trade Centre", text(trade, R.id.Txt_Pname));
        assertEquals("Hinjewadi", text(trade, R.id.Txt_Projectname));
        assertEquals("7380000", text(trade, R.id.Txt_Amount));
        assertEquals("Builder : Rohan Bhosale", text(trade, R.id.Txt_Property_title));
        // The first row shows the call button and the second hides it, following each listing's
        // seeded data.
        assertEquals(View.VISIBLE, trade.findViewById(R.id.Linear_Callallow).getVisibility());
        assertEquals(View.GONE, row(list.List_View, 1).findViewById(R.id.Linear_Callallow).getVisibility());

        // After the shortlist is emptied, tapping the tile again loads an empty list. That list
        // alerts, then returns to the portal and finishes itself.
        backend.delete("property_shortlists", "au_id", "1");
        list.findViewById(R.id.Linear_Shortlisted).performClick();
        Short_List none = next(list, Short_List.class);
        ok("We do not have Properties Currently in your Requested Area..!!!");
        next(none, Property_View.class);
        assertTrue(none.isFinishing());
    }

    // Removing a shortlisted property, and the failure message for a row already removed.
    @Test
    public void theCloseMarkRemovesAPropertyFromMyShortlist() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        View first = row(list.List_View, 0);
        // Removing row 0 shows a success alert and leaves one shortlist row for user 1 in the
        // backend.
        first.findViewById(R.id.Image_Close).performClick();
        alert("Remove List Successfully...!!!");
        assertEquals(1, backend.where("property_shortlists", "au_id", "1").size());
        // Tapping the same, now stale, row again finds nothing to remove, so it reports failure
        // without closing the screen.
        first.findViewById(R.id.Image_Close).performClick();
        ok("Failed Please Try Again...!!!");
        assertTrue(!list.isFinishing());

        // Removing the last remaining row finishes the list and restarts it, and the restarted
        // list shows the empty message.
        row(list.List_View, 1).findViewById(R.id.Image_Close).performClick();
        ok("Remove List Successfully...!!!");
        assertTrue(list.isFinishing());
        next(list, Short_List.class);
        ok("We do not have Properties Currently in your Requested Area..!!!");
    }

    // The shortlist row's Delete Property button deletes the property itself.
    @Test
    public void deletePropertyFromAShortlistRowDeletesTheListing() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        // The second row's button deletes listing 4 itself, not just its shortlist entry, so the
        // reopened list holds one row.
        row(list.List_View, 1).findViewById(R.id.Btn_Delete_Property).performClick();
        ok("Property Delete Successfully....!!!!");
        assertTrue(backend.where("properties", "w4_pp_id", "4").isEmpty());
        rows(next(list, Short_List.class).List_View, 1);
    }

    // A shortlisted property's details, its document pictures, and the Openland variant.
    @Test
    public void aShortlistRowOpensThePropertysDetails() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        row(list.List_View, 0).performClick();
        View_Short_List details = next(list, View_Short_List.class);
        // Details load asynchronously, so the helper waits for the expected name before the rest
        // is read.
        Screens.until("the details", () -> text(details.getWindow().getDecorView(), R.id.Txt_Pname).equals("Bhosale Trade Centre"));
        View screen = details.getWindow().getDecorView();
        assertEquals("Office spaces in Hinjewadi Phase 1", text(screen, R.id.Txt_Ptitle));
        assertEquals("7380000", text(screen, R.id.Txt_Name));
        assertEquals("Commercial", text(screen, R.id.Txt_Property_Type));
        assertEquals("Phase 1, Hinjewadi, Pune 411057", text(screen, R.id.Txt_Address));
        // Three feature items and one photo page. L1 shows and L9 hides for this office listing,
        // the reverse of the plot below.
        assertEquals(3, details.mGallery.getChildCount());
        assertEquals(1, details.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, details.L1.getVisibility());
        assertEquals(View.GONE, details.L9.getVisibility());
        details.Img_Reracertificate.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Layout 8 with listing 5 opens the plot variant directly; the wait keys on the plot's
        // length text being filled.
        Intent plot = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        plot.putExtra("Layout_Id", "8");
        plot.putExtra("Property_Id", "5");
        View_Short_List land = Screens.open(plot);
        Screens.until("the plot", () -> "60".equals(text(land.getWindow().getDecorView(), R.id.Txt_Length)));
        assertEquals(View.GONE, land.L1.getVisibility());
        assertEquals(View.VISIBLE, land.L9.getVisibility());
        assertEquals("2400", text(land.getWindow().getDecorView(), R.id.Txt_Total_Area));
    }

    // Sharing a property's first photo with its text, and the message when it has no photo.
    @Test
    public void shareSendsThePhotoAndTheListingText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        intent.putExtra("Layout_Id", "6");
        intent.putExtra("Property_Id", "3");
        intent.putExtra("Property_Amount", "28000");
        intent.putExtra("Property_Title", "Furnished flat for rent in Aundh");
        View_Short_List details = Screens.open(intent);
        // Image_Path is set once the photos have loaded, and the share needs them.
        Screens.until("the details", () -> details.Image_Path != null);
        details.findViewById(R.id.Txt_Share).performClick();
        // A one-element array lets the polling lambda pass the started intent out, since a lambda
        // cannot assign a local variable.
        Intent[] chooser = new Intent[1];
        // Picasso delivers its batch after a delay on its own thread: the clock has to move. It holds
        // the screen's Target weakly: a collection on the way must not lose the share.
        Screens.until("the share chooser", () -> {
            System.gc();
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return (chooser[0] = shadowOf(details).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Property Name: Green Meadows"));
        // Only the stream's presence is checked here, not its form.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // Once the photos are gone, reopening the same intent and sharing only shows a toast.
        backend.delete("property_photos", "w4_pp_id", "3");
        View_Short_List bare = Screens.open(intent);
        Screens.until("the details", () -> "Green Meadows".equals(text(bare.getWindow().getDecorView(), R.id.Txt_Pname)));
        bare.findViewById(R.id.Txt_Share).performClick();
        assertEquals("Image not avaliable...!!!", ShadowToast.getTextOfLatestToast());
    }

    // Who is interested in a property, searched by the start of the name.
    @Test
    public void theInterestLinkListsWhoIsInterestedAndSearchesByName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        intent.putExtra("Layout_Id", "1");
        intent.putExtra("Property_Id", "1");
        View_Short_List details = Screens.open(intent);
        // The details' interest link opens the list of users interested in listing 1.
        details.findViewById(R.id.Txt_Sent_Inrest).performClick();
        Interest_Property_List interested = next(details, Interest_Property_List.class);
        rows(interested.listview, 2);
        View asha = row(interested.listview, 0);
        assertEquals("Asha Patil", text(asha, R.id.Txt_name));
        assertEquals("9000000001", text(asha, R.id.Txt_Mobileno));
        assertEquals("Date:  2026-03-02", text(asha, R.id.Txt_Date));
        // The search applies as the text changes. "RA" still finds the one name beginning "Ra", so
        // it matches the start of the name regardless of case, and clearing the text restores both
        // rows.
        interested.Edt_Search.setText("RA");
        assertEquals(1, interested.listview.getAdapter().getCount());
        assertEquals("Ravi Kulkarni", text(row(interested.listview, 0), R.id.Txt_name));
        interested.Edt_Search.setText("");
        assertEquals(2, interested.listview.getAdapter().getCount());
    }

    // My interested properties (drawer item 5): call a lister, open a row, tick 2-4 to compare.
    @Test
    public void myInterestedPropertiesCallOpenAndCompare() throws Exception {
        // Six rows: the five seeded interests plus listing 2, which myInterests adds.
        Property_Interest_List mine = myInterests();
        RecyclerView list = mine.recyclerView;
        View[] rows = new View[6];
        // Every position is created and bound straight through the adapter, so each has a view to
        // click whether on screen or not.
        for (int i = 0; i < 6; i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            rows[i] = holder.itemView;
        }
        // Only the last row shows the compare button, and it reads the ticks of all rows.
        View meadows = rows[3], compare = rows[5].findViewById(R.id.Txt_Sent_Inrest);
        assertEquals("Green Meadows", text(meadows, R.id.Txt_Pname));
        assertEquals(View.VISIBLE, compare.getVisibility());
        assertEquals(View.GONE, meadows.findViewById(R.id.Txt_Sent_Inrest).getVisibility());

        // The call button dials the listing's contact directly with ACTION_CALL.
        meadows.findViewById(R.id.Linear_Callallow).performClick();
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000007", call.getDataString());

        // Tapping the row opens the shortlist details with that row's layout and listing ids.
        meadows.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(View_Short_List.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("Layout_Id"));
        assertEquals("3", open.getStringExtra("Property_Id"));

        ((CheckBox) meadows.findViewById(R.id.Chk)).setChecked(true);
        // One tick is too few: a toast appears and no screen starts.
        compare.performClick();
        assertEquals("Please Select atleast 2 option...!!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
        ((CheckBox) rows[0].findViewById(R.id.Chk)).setChecked(true);
        // Two ticks start the comparison; the extra lists the ticked rows' values in row order,
        // each preceded by a comma.
        compare.performClick();
        Intent pair = shadowOf(mine).getNextStartedActivity();
        assertEquals(Show_Compare_Property.class.getName(), pair.getComponent().getClassName());
        assertEquals(",1,6", pair.getStringExtra("s"));

        // Ticking three more makes five, above the limit of four, so again a toast appears and no
        // screen starts.
        for (int i : new int[]{1, 2, 4})
            ((CheckBox) rows[i].findViewById(R.id.Chk)).setChecked(true);
        compare.performClick();
        assertEquals("You not select more than 4 options...!!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    // Two properties side by side under the labels; the unused columns are gone.
    @Test
    public void compareShowsEachPropertyInItsColumn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Compare_Property.class);
        intent.putExtra("s", ",1,6");
        Show_Compare_Property compare = Screens.open(intent);
        // Each column has eleven rows: List_View holds the labels, List_View1 and List_View2 the
        // two properties.
        rows(compare.List_View, 11);
        rows(compare.List_View1, 11);
        rows(compare.List_View2, 11);
        assertEquals("Project Name", text(row(compare.List_View, 0), R.id.Txt_Heading));
        assertEquals("Bhosale Skyline", text(row(compare.List_View1, 0), R.id.Txt_Heading));
        // In each property column, row 2 holds the price and row 6 the furnishing.
        assertEquals("10450000", text(row(compare.List_View1, 2), R.id.Txt_Heading));
        assertEquals("Green Meadows", text(row(compare.List_View2, 0), R.id.Txt_Heading));
        assertEquals("Fully furnished", text(row(compare.List_View2, 6), R.id.Txt_Heading));
        // The third and fourth property columns are hidden when only two are compared.
        assertEquals(View.GONE, compare.List_View3.getVisibility());
        assertEquals(View.GONE, compare.List_View4.getVisibility());
    }

    // The EMI of a loan, logged to the stand-in; Clear hides the result.
    @Test
    public void theCalculatorShowsTheEmiAndLogsIt() throws Exception {
        Emi_Calculator emi = tile("9000000001", "asha123", R.id.Linear_Calculator, Emi_Calculator.class);
        emi.Edt_Loan_Amount.setText("1000000");
        emi.Edt_Interest_Rate.setText("12");
        emi.Edt_Loan_Tenure.setText("12");
        emi.Btn_Calculate_Emi.performClick();
        assertEquals(View.VISIBLE, emi.Calculator.getVisibility());
        // 12% a year is 1% a month, and (1.01)^12 ≈ 1.126825. So EMI = 1,000,000 × 0.01 × 1.126825
        // / 0.126825 ≈ 88,848.79, and 12 payments total 1,066,185.5, of which 66,185.5 is
        // interest. The tolerance of 2 absorbs float rounding.
        assertEquals(88848.79, Float.parseFloat(emi.Txt_Emi.getText().toString()), 2);
        assertEquals(66185.5, Float.parseFloat(emi.Txt_Interest.getText().toString()), 2);
        assertEquals(1066185.5, Float.parseFloat(emi.Txt_Totalpayment.getText().toString()), 2);
        // The log write completes after the result shows, so the test polls for the record of user
        // 1 with this loan amount.
        Screens.until("the EMI log", () -> backend.where("emi_records", "fk_au_id", "1", "w4_emi_loan_amt", "1000000").size() == 1);
        // Clear hides the result and empties the fields.
        emi.Btn_Clear_Emi.performClick();
        assertEquals(View.GONE, emi.Calculator.getVisibility());
        assertEquals("", emi.Edt_Loan_Amount.getText().toString());
    }

    // Each empty field in turn is named, and nothing is calculated or logged.
    @Test
    public void anEmptyFieldIsNamedAndNothingIsCalculated() throws Exception {
        Emi_Calculator emi = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Emi_Calculator.class));
        emi.Btn_Calculate_Emi.performClick();
        // Each tap names the first empty field, in the order loan amount, interest rate, tenure.
        assertEquals("Enter Prncipal Amount", emi.Edt_Loan_Amount.getError().toString());
        emi.Edt_Loan_Amount.setText("500000");
        emi.Btn_Calculate_Emi.performClick();
        assertEquals("Enter Interest Rate", emi.Edt_Interest_Rate.getError().toString());
        emi.Edt_Interest_Rate.setText("9");
        emi.Btn_Calculate_Emi.performClick();
        assertEquals("Enter Monts", emi.Edt_Loan_Tenure.getError().toString());
        assertEquals(View.GONE, emi.Calculator.getVisibility());
        // emi_records still holds its single starting row, so no calculation was logged.
        assertEquals(1, backend.table("emi_records").size());
    }

    // Feedback is stored and the field cleared; an empty one is refused.
    @Test
    public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
        Property_Feedback feedback = tile("9000000001", "asha123", R.id.Linear_Feedback, Property_Feedback.class);
        // Submitting an empty remark is refused with a popup.
        feedback.Btn_submit.performClick();
        popup("Please Insert Review");
        feedback.Edt_remark.setText("The EMI calculator is handy.");
        feedback.Btn_submit.performClick();
        popup("Thank you for sharing your feedback...!!");
        assertEquals("", feedback.Edt_remark.getText().toString());
        // The stored row links user 1 to exactly the submitted text.
        assertEquals(1, backend.where("realestate_feedback", "au_id", "1", "cf_feedback", "The EMI calculator is handy.").size());
    }

    // The contact cards under the feedback form; Read more opens one.
    @Test
    public void aContactCardOpensInFull() throws Exception {
        // Opened directly, without sign-in, to read the three contact cards.
        Property_Feedback feedback = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Property_Feedback.class));
        rows(feedback.listview, 3);
        View desk = row(feedback.listview, 1);
        assertEquals("Property Desk", text(desk, R.id.Txt_Heading));
        desk.findViewById(R.id.Txt_readmore).performClick();
        ContactUsInfo card = next(feedback, ContactUsInfo.class);
        assertEquals("Property Desk", text(card.getWindow().getDecorView(), R.id.Txt_Heading));
        assertEquals("Call 020-5550100 for help with listings, site visits and documents.",
                text(card.getWindow().getDecorView(), R.id.Txt_Descerption));
    }

    /**
     * Polls the activity's fragments until one of the requested type has created its view, then
     * returns it cast to that type.
     */
    static <T extends Fragment> T tab(Property_Complaints complaints, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        Screens.until("the tab " + type.getSimpleName(), () -> {
            for (Fragment f : complaints.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    // A complaint is filed (the Ok reopens the complaints); an empty one is refused.
    @Test
    public void aComplaintIsFiledAndAnEmptyOneIsRefused() throws Exception {
        Property_Complaints complaints = tile("9000000001", "asha123", R.id.Linear_Complaints, Property_Complaints.class);
        Add_Property_Complaints add = tab(complaints, Add_Property_Complaints.class);
        add.Btn_submit.performClick();
        popup("Please Enter Your Complaint");
        // An empty complaint adds nothing: user 1 still has the two seeded complaints, and no
        // screen is started.
        assertEquals(2, backend.where("property_complaints", "au_id", "1").size());
        assertNull(shadowOf(complaints).getNextStartedActivity());

        add.Edt_suggestion.setText("The map of Wakad Heights is wrong.");
        add.Btn_submit.performClick();
        popup("Your Requirement is Submitted");
        // The new complaint is stored with an empty reply.
        assertEquals(1, backend.where("property_complaints", "au_id", "1", "cc_complaint", "The map of Wakad Heights is wrong.", "cc_reply", "").size());
        assertTrue(complaints.isFinishing());
        // Confirming finishes the screen and starts Property_Complaints again, and its list tab
        // now shows three complaints.
        View_Property_Complaint mine = tab(next(complaints, Property_Complaints.class), View_Property_Complaint.class);
        rows(mine.ListSuggest, 3);
    }

    // My complaints with the replies, dated.
    @Test
    public void myComplaintsShowTheReplies() throws Exception {
        // The complaints screen is opened directly, so only a signed-in session is needed, not the
        // portal.
        signInOnly();
        Property_Complaints complaints = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Property_Complaints.class));
        View_Property_Complaint mine = tab(complaints, View_Property_Complaint.class);
        rows(mine.ListSuggest, 2);
        View first = row(mine.ListSuggest, 0);
        assertEquals("The Wakad Heights listing shows the wrong floor.", text(first, R.id.complainttext));
        assertEquals("Thank you, the lister has corrected it.", text(first, R.id.reply));
        assertEquals("2026-03-03, 09:40 AM", text(first, R.id.date));
    }

    /**
     * Signs in as user 1 and discards the chooser intent that sign-in starts.
     */
    static void signInOnly() throws Exception {
        shadowOf(Screens.signIn("9000000001", "asha123")).getNextStartedActivity();
    }

    // The real-estate FAQ, numbered.
    @Test
    public void theFaqListsTheRealEstateQuestions() throws Exception {
        Faq_Property faq = tile("9000000001", "asha123", R.id.Linear_Faq, Faq_Property.class);
        rows(faq.listview, 3);
        View first = row(faq.listview, 0);
        // Each question is numbered from 1 with a "Q n." prefix.
        assertEquals("Q 1.  Who can list a property?", text(first, R.id.Txt_Heading));
        assertEquals("Any signed-in user who picks Builder, Owner or Agent on the Sell tab.", text(first, R.id.Txt_Descerption));
    }

    // News searched by heading; Read more opens the item.
    @Test
    public void newsAreSearchedAndOneOpens() throws Exception {
        News news = tile("9000000001", "asha123", R.id.Linear_News, News.class);
        rows(news.Listview, 3);
        // Uppercase "RENT" still finds one heading, so the news search ignores case.
        news.Edt_Search.setText("RENT");
        assertEquals(1, news.Listview.getAdapter().getCount());
        View rents = row(news.Listview, 0);
        assertEquals("Rents rise in Kharadi", text(rents, R.id.Txt_Heading));
        rents.findViewById(R.id.Txt_readmore).performClick();
        News_Details item = next(news, News_Details.class);
        // Read more on a news item finishes the list screen.
        assertTrue(news.isFinishing());
        assertEquals("Rents rise in Kharadi", text(item.getWindow().getDecorView(), R.id.Txt_name));
        assertEquals("Date: 2026-04-10", text(item.getWindow().getDecorView(), R.id.Txt_date));
    }

    // Articles searched by heading; Read more opens one.
    @Test
    public void articlesAreSearchedAndOneOpens() throws Exception {
        Articles articles = tile("9000000001", "asha123", R.id.Linear_Articles, Articles.class);
        rows(articles.Listview, 3);
        // The lowercase search "area" leaves one article, whose Read more opens its details.
        articles.Edt_Search.setText("area");
        assertEquals(1, articles.Listview.getAdapter().getCount());
        row(articles.Listview, 0).findViewById(R.id.Txt_readmore).performClick();
        Articles_Details item = next(articles, Articles_Details.class);
        assertEquals("Carpet area or built-up area", text(item.getWindow().getDecorView(), R.id.Txt_name));
        assertEquals("What each area means and which one your price is based on.", text(item.getWindow().getDecorView(), R.id.Txt_descr));
    }

    // The real-estate offers; Read more opens one.
    @Test
    public void specialOffersListTheRealEstateOffers() throws Exception {
        Property_Offer offers = tile("9000000001", "asha123", R.id.Linear_Special_Offer, Property_Offer.class);
        // Two offers load, and the second row's Read more opens that offer in full.
        rows(offers.offerlist, 2);
        View cab = row(offers.offerlist, 1);
        assertEquals("Free site visit cab", text(cab, R.id.Txt_name));
        cab.findViewById(R.id.Txt_readmore).performClick();
        Property_SpecialOfferDetails offer = next(offers, Property_SpecialOfferDetails.class);
        assertEquals("Free site visit cab", text(offer.getWindow().getDecorView(), R.id.Txt_name));
        assertEquals("A free cab for site visits to Hinjewadi and Wakad projects on weekends.",
                text(offer.getWindow().getDecorView(), R.id.ofrTxt));
    }

    // Every tile of the section bar on each screen that has it.
    @Test
    public void theSectionBarOpensEachSection() throws Exception {
        // tiles and targets are parallel arrays: tile t is expected to start targets[t].
        int[] tiles = {R.id.Linear_Shortlisted, R.id.Linear_News, R.id.Linear_Articles, R.id.Linear_Calculator,
                R.id.Linear_Faq, R.id.Linear_Feedback, R.id.Linear_Complaints, R.id.Linear_Special_Offer};
        Class<?>[] targets = {Short_List.class, News.class, Articles.class, Emi_Calculator.class, Faq_Property.class,
                Property_Feedback.class, Property_Complaints.class, Property_Offer.class};
        // The screens that carry the section bar. The two details screens are tried with only
        // their first five tiles.
        Class<?>[] screens = {Short_List.class, Emi_Calculator.class, Property_Feedback.class, Faq_Property.class,
                News.class, Articles.class, News_Details.class, Articles_Details.class};
        for (Class<?> screen : screens) {
            boolean details = screen.getSimpleName().endsWith("_Details");
            for (int t = 0; t < (details ? 5 : 8); t++) {
                // Each tap gets a freshly opened screen, since most taps finish the screen they
                // are made on.
                Activity on = Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen));
                on.findViewById(tiles[t]).performClick();
                Intent started = shadowOf(on).getNextStartedActivity();
                // On a details screen, tile 0 returns to the portal instead of opening the
                // shortlist.
                String expected = (details && t == 0 ? Property_View.class : targets[t]).getName();
                assertEquals(screen.getSimpleName() + " tile " + t, expected, started.getComponent().getClassName());
                // Every tile except index 7, the offers, finishes its screen; details screens stop
                // at index 4, so every tile tried there finishes them.
                assertEquals(screen.getSimpleName() + " tile " + t, t != 7, on.isFinishing());
            }
        }
    }

    @Test
    public void aReusedRowShowsItsOwnTick() throws Exception {
        Property_Interest_List mine = myInterests();
        RecyclerView list = mine.recyclerView;
        // One holder is rebound from position 0 to position 3, so the tick set at position 0 must
        // not follow the recycled view.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        CheckBox tick = holder.itemView.findViewById(R.id.Chk);
        tick.setChecked(true);
        list.getAdapter().bindViewHolder(holder, 3);
        assertEquals("Green Meadows", text(holder.itemView, R.id.Txt_Pname));
        // Ticks are kept per position, so after rebinding the box shows position 3's own unticked
        // state.
        assertEquals(false, tick.isChecked());

        // This tick marks position 3, and position 0's earlier tick is still kept, so the compare
        // button on row 5 sends the same two values as the compare test.
        tick.setChecked(true);
        RecyclerView.ViewHolder last = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(last, 5);
        last.itemView.findViewById(R.id.Txt_Sent_Inrest).performClick();
        assertEquals(",1,6", shadowOf(mine).getNextStartedActivity().getStringExtra("s"));
    }

    @Test
    public void anInterestFreeLoanIsSplitOverTheMonthsAndALonePointIsNamed() throws Exception {
        Emi_Calculator emi = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Emi_Calculator.class));
        emi.Edt_Loan_Amount.setText("120000");
        emi.Edt_Interest_Rate.setText(".");
        // A lone decimal point is not a number, so it gets its own error and no result is shown.
        emi.Edt_Loan_Tenure.setText("12");
        emi.Btn_Calculate_Emi.performClick();
        assertEquals("Enter a valid number", emi.Edt_Interest_Rate.getError().toString());
        assertEquals(View.GONE, emi.Calculator.getVisibility());

        // Zero interest splits the loan evenly: 120,000 over 12 months is 10,000 a month, with no
        // interest.
        emi.Edt_Interest_Rate.setText("0");
        emi.Btn_Calculate_Emi.performClick();
        assertEquals(View.VISIBLE, emi.Calculator.getVisibility());
        assertEquals(10000, Float.parseFloat(emi.Txt_Emi.getText().toString()), 0.01);
        assertEquals(0, Float.parseFloat(emi.Txt_Interest.getText().toString()), 0.01);
        assertEquals(120000, Float.parseFloat(emi.Txt_Totalpayment.getText().toString()), 0.01);
    }

    /** My interested properties, with property 2 added to the seeded five. */
    private Property_Interest_List myInterests() throws Exception {
        // Adds an interest of user 1 in listing 2 before sign-in, which brings the list to six
        // rows.
        Map<String, String> interest = new HashMap<>();
        interest.put("w4_pp_id", "2");
        interest.put("au_id", "1");
        backend.insert("property_interests", interest);
        signInOnly();
        Property_Interest_List mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Property_Interest_List.class));
        // The adapter arrives asynchronously, so this polls for exactly six items.
        Screens.until("6 rows", () -> mine.recyclerView.getAdapter() != null && mine.recyclerView.getAdapter().getItemCount() == 6);
        return mine;
    }
}

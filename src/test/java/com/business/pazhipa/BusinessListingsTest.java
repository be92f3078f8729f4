/*
 * Robolectric tests drive the business-listing screens the way a user would. Each test signs in
 * through Screens, opens an activity, waits for its lists, tabs and dialogs to fill, taps views,
 * and then checks both the text on screen and the rows the Backend holds. The static helpers are
 * shared by all the tests. open and next turn an Intent into a running screen, tab and find locate
 * a fragment through the activity's support fragment manager, and loaded and pick wait on adapters
 * that fill later. popup answers the app's message dialog.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Fragment.BusinessBrandList;
import com.business.pazhipa.Fragment.BusinessNewEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on RobolectricTestRunner, so activities, dialogs and their shadows work on the JVM without
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessListingsTest {

    /**
     * Tests query this with where(table, column, value, ...) and table(name) to check what the app
     * wrote.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // JUnit's @Before calls this before every test, so each test reads the tables of the
        // Backend that start returns; counts such as the four franchisee rows are measured against
        // it.
        backend = Backend.start();
    }

    static String text(View view, int id) {
        // A missing id gives null, which the cast lets through, so getText then throws
        // NullPointerException; a view of another type throws ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int i) {
        // Passing null as convertView makes the adapter build a fresh row rather than returning
        // one the ListView has already laid out.
        return list.getAdapter().getView(i, null, list);
    }

    static ListView loaded(final ListView list, final int rows) throws Exception {
        // The adapter is checked for null first because getAdapter returns null until one is set.
        // The count must match exactly: asking for 4 rows on a list showing 5 does not satisfy the
        // condition.
        Screens.until(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Builds an explicit Intent for the activity class in the Robolectric application and
        // hands it to Screens.open.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Each call takes one recorded start off the shadow, so two calls need two starts; with
        // nothing started the intent is null and getComponent throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class name is compared before the screen is built, so a start of the wrong screen
        // fails here with both names shown.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Waits for the popup_window message, checks its text and taps its OK. */
    static void popup(final String message) throws Exception {
        // All three checks are needed: a dialog can exist but not be showing, or be a dialog
        // without a tv_popup view.
        Screens.until("the message " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read through the window's decor view, which holds the popup layout.
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_popup));
        // Tapping the close view answers the popup as a user would before the test goes on.
        dialog.findViewById(R.id.close).performClick();
    }

    /** Taps a picker EditText and picks the named entry of its dialog once it has loaded. */
    static void pick(View picker, final String entry) throws Exception {
        Screens.until("the choices for " + entry, () -> {
            // Every try clicks the picker again, so each try opens a new dialog whose choices
            // reflect what has loaded so far.
            picker.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The entry is compared with equals against each adapter item, so it must match case
            // and spacing exactly, and a non-String item never matches.
            for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++)
                if (entry.equals(dialog.getListView().getAdapter().getItem(i))) {
                    // clickOnItem fires the dialog's item listener as a real tap would, and
                    // returning true ends the wait.
                    shadowOf(dialog).clickOnItem(i);
                    return true;
                }
            // If the entry is missing, the dialog is dismissed so the next try does not stack a
            // new dialog on top of the old one. Example: before a category is chosen, the
            // subcategory list has no match and this try returns false.
            dialog.dismiss();
            return false;
        });
    }

    static <T extends Fragment> T tab(AppCompatActivity host, final Class<T> type) throws Exception {
        // The fragment can be attached before its view exists, so the wait also requires getView
        // to be non-null; callers can then search the layout at once.
        Screens.until("the tab " + type.getSimpleName(), () -> find(host, type) != null && find(host, type).getView() != null);
        return find(host, type);
    }

    static <T extends Fragment> T find(AppCompatActivity host, Class<T> type) {
        // Returns the first fragment the manager holds whose class is the type or a subclass of
        // it, or null if there is none.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return type.cast(fragment);
        return null;
    }

    private ListView browse(BusinessBrand brand) throws Exception {
        // A signed-in user's browse tab must show exactly four listings, the same count as the
        // franchisee rows checked after a rejected submit.
        return loaded((ListView) tab(brand, BusinessBrandList.class).getView().findViewById(R.id.BusinessList), 4);
    }

    @Test
    public void theHubOpensTheThreeModules() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");

        // Each tap's start is taken off by next before the following tap, so the three checks see
        // the franchise, club-event and social screens in that order.
        hub.findViewById(R.id.franchise).performClick();
        next(hub, BusinessBrand.class);
        hub.findViewById(R.id.clubevents).performClick();
        next(hub, ClubUpcomingEvents.class);
        hub.findViewById(R.id.socialactivity).performClick();
        next(hub, SocialActivity.class);
    }

    @Test
    public void browseSearchesByBrandAndFiltersBySubcategory() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        View page = tab(brand, BusinessBrandList.class).getView();
        ListView list = browse(brand);
        assertEquals("Chai Corner", text(row(list, 0), R.id.Txt_name));
        assertEquals("Kothrud, Pune", text(row(list, 0), R.id.Txt_area));
        assertEquals("8 Lakh", text(row(list, 0), R.id.Txt_budget));

        ((EditText) page.findViewById(R.id.Edt_Search)).setText("mi");
        // The count is read right after setText with no wait, so filtering must happen at once on
        // the text change; "mi" matches a single listing name.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Misal House", text(row(list, 0), R.id.Txt_name));
        ((EditText) page.findViewById(R.id.Edt_Search)).setText("");
        // Clearing the search brings back all four listings.
        assertEquals(4, list.getAdapter().getCount());

        pick(page.findViewById(R.id.Edt_category), "Education");
        // The subcategory is picked after the category, and the pair narrows the four listings to
        // one.
        pick(page.findViewById(R.id.Edt_subcategory), "Tuition Classes");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bright Minds Classes", text(row(list, 0), R.id.Txt_name));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnBadge() throws Exception {
        Screens.signIn("9000000001", "asha123");
        ListView list = browse(open(BusinessBrand.class));

        View premium = row(list, 0);
        // Row 0 is built fresh and carries a highlight drawable.
        assertNotNull(((ImageView) premium.findViewById(R.id.ImgHighlight)).getDrawable());
        // Row 0's view is passed back as convertView for position 2. The null drawable checked
        // below shows that the adapter clears the badge for a listing without one, instead of
        // leaving the recycled image.
        View plain = list.getAdapter().getView(2, premium, list);
        assertEquals("Fresh Basket", text(plain, R.id.Txt_name));
        assertNull(((ImageView) plain.findViewById(R.id.ImgHighlight)).getDrawable());
    }

    @Test
    public void detailsShowTheListing() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        // The details button on row 1 starts BusinessDetails for that listing; the fields read
        // below are public views of that activity.
        row(browse(brand), 1).findViewById(R.id.Btn_details).performClick();

        BusinessDetails details = next(brand, BusinessDetails.class);
        assertEquals("Bright Minds Classes", details.txtName.getText().toString());
        assertEquals("5 Lakh", details.txtbudget.getText().toString());
        assertEquals("Aundh, Pune", details.txtarea.getText().toString());
        assertEquals("800", details.txtsqftarea.getText().toString());
        assertEquals("Coaching for school students from class 5 to 10.", details.txtabout.getText().toString());
        assertEquals("Two-year agreement; the brand trains the teachers.", details.txtterms.getText().toString());
    }

    @Test
    public void showingInterestStoresItAndOpensMyInterests() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        row(browse(brand), 3).findViewById(R.id.Btn_interest).performClick();

        popup("Interest Generated");
        // The browse screen finishes once the popup is answered, while it also starts the
        // interests list read below.
        assertTrue(brand.isFinishing());
        // where takes column-value pairs. Exactly one row must link listing 4 to user 1, so a
        // second insert for the same pair would fail this check.
        assertEquals(1, backend.where("business_interest", "fb_id", "4", "au_id", "1").size());
        // The interests list then has two rows: the interest the user already had, and the new one
        // at position 1.
        ListView mine = loaded(next(brand, BusinessRequested.class).Busineslist, 2);
        assertEquals("Misal House", text(row(mine, 1), R.id.Txt_name));
    }

    @Test
    public void myInterestsNameTheInterestedPersonAndOpenOne() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessRequested requested = open(BusinessRequested.class);
        // The signed-in user starts with a single interest on record.
        View first = row(loaded(requested.Busineslist, 1), 0);
        assertEquals("Chai Corner", text(first, R.id.Txt_name));
        assertEquals("Interested Person=Asha Patil", text(first, R.id.Txt_interested));

        first.findViewById(R.id.Btn_details).performClick();
        BusinessRequestedDetails details = next(requested, BusinessRequestedDetails.class);
        assertEquals("Chai Corner", details.txtName.getText().toString());
        assertEquals("300", details.txtsqftarea.getText().toString());
        assertEquals("Interested Person=Asha Patil", details.txtInterested.getText().toString());
    }

    @Test
    public void addingABusinessUploadsItsLogoAndListsItAsMine() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        // The new-entry form is another tab of the same BusinessBrand screen, reached with the tab
        // helper like the list tab.
        View form = tab(brand, BusinessNewEntry.class).getView();
        ((EditText) form.findViewById(R.id.Edt_brand_name)).setText("Vada Pav Junction");
        pick(form.findViewById(R.id.Edt_category), "Food and Beverages");
        pick(form.findViewById(R.id.Edt_subcategory), "Cafe");
        ((EditText) form.findViewById(R.id.Edt_area)).setText("Baner, Pune");
        ((EditText) form.findViewById(R.id.Edt_sqft)).setText("250");
        ((EditText) form.findViewById(R.id.Edt_budget)).setText("6 Lakh");
        ((EditText) form.findViewById(R.id.Edt_about)).setText("Street food kiosks.");
        ((EditText) form.findViewById(R.id.Edt_terms)).setText("3% royalty.");
        // Tapping the logo button starts an activity for result; the lines below answer that
        // request instead of a real image chooser.
        form.findViewById(R.id.Btn_logo).performClick();
        // Writes a few bytes to a temporary .png file, whose file URI is returned as the picked
        // image.
        File logo = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // receiveResult delivers RESULT_OK and the file URI for the request the screen recorded,
        // so the form's result handling runs as it would after a real pick.
        shadowOf(brand).receiveResult(shadowOf(brand).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(logo)));
        form.findViewById(R.id.Btn_submit).performClick();

        popup("Your Business is Added");
        // get(0) throws IndexOutOfBoundsException if no listing with that brand name was stored.
        Map<String, String> added = backend.where("franchisee", "fb_brand_name", "Vada Pav Junction").get(0);
        assertEquals("1", added.get("au_id"));
        // The subcategory is stored by its id, 411, not by the picked name.
        assertEquals("411", added.get("fk_sub_id"));
        assertEquals("Baner, Pune", added.get("fb_expected_area"));
        // The stored logo path ends in a fixed file name rather than the temporary file's random
        // name.
        assertTrue(added.get("fb_brand_logo").endsWith("business_logo.png"));
        // Submitting also opens MyBusinessBrand, where the new listing follows the user's existing
        // one at position 1.
        ListView mine = loaded(next(brand, MyBusinessBrand.class).mybusinesslist, 2);
        assertEquals("Vada Pav Junction", text(row(mine, 1), R.id.Txt_name));
    }

    @Test
    public void aBusinessWithoutBrandNameIsNotSent() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        tab(brand, BusinessNewEntry.class).getView().findViewById(R.id.Btn_submit).performClick();

        popup("Please Enter Brand Name");
        // The franchisee table still holds four rows, so the empty brand name stopped the form
        // before anything was stored.
        assertEquals(4, backend.table("franchisee").size());
    }

    @Test
    public void myListingShowsWhoIsInterested() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyBusinessBrand mine = open(MyBusinessBrand.class);
        View first = row(loaded(mine.mybusinesslist, 1), 0);
        assertEquals("Fresh Basket", text(first, R.id.Txt_name));
        assertEquals("Hadapsar, Pune", text(first, R.id.Txt_area));

        first.findViewById(R.id.Btn_details).performClick();
        MyBusinessKistDetails details = next(mine, MyBusinessKistDetails.class);
        assertEquals("Fresh Basket", details.txtName.getText().toString());
        // details.list holds the people interested in this listing: two here, each row showing
        // name, date and mobile.
        ListView persons = loaded(details.list, 2);
        assertEquals("Vikram Joshi", text(row(persons, 0), R.id.Txt_name));
        assertEquals("2024-05-02", text(row(persons, 0), R.id.Txt_date));
        assertEquals("9000000002", text(row(persons, 0), R.id.Txt_mobile));
        assertEquals("Sneha Deshmukh", text(row(persons, 1), R.id.Txt_name));
    }

    @Test
    public void deletingMyListingRemovesItAndItsInterests() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyBusinessBrand mine = open(MyBusinessBrand.class);
        // ImgDelete on the user's only listing asks for confirmation in the popup dialog first.
        row(loaded(mine.mybusinesslist, 1), 0).findViewById(R.id.ImgDelete).performClick();

        // popup taps that dialog's close view, which here confirms the deletion.
        popup("Do You Want To Delete this Business Entry?");
        // ProgressDialog extends AlertDialog, so a progress dialog would otherwise satisfy this
        // wait before the answer dialog appears.
        Screens.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Your Business is Deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The list screen finishes and starts itself again, which next reads below.
        Screens.until("the list to reopen", mine::isFinishing);
        List<Map<String, String>> gone = backend.where("franchisee", "fb_id", "3");
        assertTrue(gone.isEmpty());
        // The interests tied to the deleted listing are removed with it.
        assertTrue(backend.where("business_interest", "fb_id", "3").isEmpty());
        // Passing 0 still requires an adapter, so this waits for the reopened list to load and
        // show no rows.
        loaded(next(mine, MyBusinessBrand.class).mybusinesslist, 0);
    }

    @Test
    public void theBarOpensTheBusinessFaq() throws Exception {
        Screens.signIn("9000000001", "asha123");
        BusinessBrand brand = open(BusinessBrand.class);
        brand.findViewById(R.id.Layfaq).performClick();

        BusinessFAQ faq = next(brand, BusinessFAQ.class);
        // Waits for at least one FAQ rather than a fixed count, then checks the count against the
        // business FAQ rows in the backend, so the list shows that type's rows in full.
        Screens.until("the FAQs", () -> faq.faqlist.getAdapter() != null && faq.faqlist.getAdapter().getCount() > 0);
        assertTrue(text(row(faq.faqlist, 0), R.id.Txt_Heading).length() > 0);
        assertEquals(backend.where("faqs", "faq_type", "business").size(), faq.faqlist.getAdapter().getCount());
    }
}

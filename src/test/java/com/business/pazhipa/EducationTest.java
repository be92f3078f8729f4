/*
 * Robolectric tests of the education screens: the category grid with banners and prefix search,
 * course lists per category, course details with their centres, course requests and the server's
 * answer, my requested courses, the education drawer, offers and FAQ. Each test first signs in, or
 * reaches the hub through Screens. It then either opens a screen directly with open and string
 * extras, or follows the intent the previous screen started with next. Rows are built through each
 * list's adapter so their views can be read and clicked. The backend field lets a test read stored
 * rows after a request or remove a row to force a refusal.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Education: categories, courses, centres, course requests, offers and FAQ. */
@RunWith(RobolectricTestRunner.class)
public class EducationTest {
    /**
     * Backend handle set before each test; where takes a table and then column/value pairs and
     * returns the matching rows as maps, and delete removes rows the same way.
     */
    private Backend backend;

    /**
     * JUnit runs this before every test, so the backend is started before any screen is opened or
     * signed into.
     */
    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Casts the view found under id to TextView and returns its text; an id missing from view
     * gives a NullPointerException, and one that is not a TextView a ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Passing null as the convert view makes the adapter inflate a fresh row bound to item i
     * rather than reuse one, so the row exists even if the list was never laid out.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The null check comes first because the list may have no adapter yet; the label reads, for
     * example, "2 rows" when count is 2.
     */
    private static void rows(final ListView list, final int count) throws Exception {
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /**
     * getNextStartedActivity takes the oldest intent the screen started that has not been read
     * yet, so each call moves on to the next one; if nothing was started it returns null and
     * getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /**
     * Extras are read as key/value pairs, so open(Institude_Course_List.class, "catid", "2") puts
     * catid=2; an odd number of strings indexes past the end on the last key.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        return Screens.open(intent);
    }

    /**
     * Asserts that the newest dialog's tv_popup shows exactly text, trailing space included, and
     * returns the dialog so the caller can press its buttons.
     */
    private static Dialog dialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) dialog.findViewById(R.id.tv_popup)).getText().toString());
        return dialog;
    }

    @Test
    public void coursesShowTheEducationBannersAndCategoriesSearchedByPrefix() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.courses).performClick();
        final Institude_Request courses = next(hub, Institude_Request.class);
        // Both adapters are in the condition because the grid count and the banner count are each
        // asserted straight after the wait.
        Screens.until("the categories and banners", () -> courses.gridview.getAdapter() != null
                && courses.gridview.getAdapter().getCount() == 5 && courses.viewPager.getAdapter() != null);
        assertEquals(2, courses.viewPager.getAdapter().getCount());

        ((EditText) courses.findViewById(R.id.Edt_Search)).setText("ma");
        assertEquals(1, courses.gridview.getAdapter().getCount());
        View maths = courses.gridview.getAdapter().getView(0, null, courses.gridview);
        assertEquals("Maths", text(maths, R.id.textView));
        ((EditText) courses.findViewById(R.id.Edt_Search)).setText("");
        assertEquals(5, courses.gridview.getAdapter().getCount());

        // The maths row was built before the search was cleared, and clicking it still passes
        // catid 2 to the next screen.
        maths.findViewById(R.id.Linear_Logchart).performClick();
        assertEquals("2", shadowOf(courses).getNextStartedActivity().getStringExtra("catid"));
    }

    @Test
    public void aCategoryListsItsCoursesAndDetailsOpenOne() throws Exception {
        Screens.signIn("9000000001", "asha123");
        // Category 2 holds two courses; row 1, the second, is the one whose name, fees and
        // duration are checked.
        Institude_Course_List list = open(Institude_Course_List.class, "catid", "2");
        rows(list.list, 2);
        View jee = row(list.list, 1);
        assertEquals("JEE maths foundation", text(jee, R.id.name));
        assertEquals("Rs. 18,000", text(jee, R.id.fees));
        assertEquals("1 year", text(jee, R.id.duration));

        // The details screen gets the course id and name as extras; the next test supplies the
        // same keys by hand when it opens details directly.
        jee.findViewById(R.id.Btn_detail).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(Institude_Course_Details.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("Id"));
        assertEquals("JEE maths foundation", details.getStringExtra("name"));
    }

    @Test
    public void aCourseShowsItsCentresAndEnlargesTheirPhotos() throws Exception {
        Screens.signIn("9000000001", "asha123");
        // Name and duration come straight from the extras, while the centre list fills only later,
        // hence the wait for two rows.
        Institude_Course_Details details = open(Institude_Course_Details.class,
                "Id", "1", "name", "Guitar for beginners", "fees", "Rs. 6,000", "duration", "3 months");
        assertEquals("Guitar for beginners", details.Txtname.getText().toString());
        assertEquals("3 months", details.Txt_Duration.getText().toString());
        rows(details.List_View, 2);
        View studio = row(details.List_View, 1);
        assertEquals("Deccan Guitar Studio", text(studio, R.id.name));
        assertEquals("9822000102", text(studio, R.id.Mobileno));
        assertEquals("FC Road, Deccan Gymkhana, Pune", text(studio, R.id.address));

        // Tapping the centre's photo shows a dialog, and its btn11 dismisses it.
        studio.findViewById(R.id.img2).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        photo.findViewById(R.id.btn11).performClick();
        assertFalse(photo.isShowing());
    }

    @Test
    public void aRequestedCourseShowsInMyCourses() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Institude_Course_List list = open(Institude_Course_List.class, "catid", "1");
        rows(list.list, 2);
        // The first course of category 1 is requested; in the confirm popup the close button is
        // what sends the request.
        row(list.list, 0).findViewById(R.id.Btn_request).performClick();
        dialog("Do you Want this Place Request for Course Information? ").findViewById(R.id.close).performClick();
        // The condition reads the latest dialog afresh each time because the answer arrives in a
        // newer dialog than the confirm one, and it checks tv_popup is present before reading it.
        Screens.until("the request's answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null
                && "Request Generated".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup)).getText().toString()));
        // The request leaves exactly one lead for user 1 and service 1, with status Pending.
        List<Map<String, String>> held = backend.where("course_leads", "fk_au_id", "1", "fk_servicess_id", "1");
        assertEquals(1, held.size());
        assertEquals("Pending", held.get(0).get("nl_status"));

        // Closing the answer popup finishes the list and starts MyRequestedCourses, which lists
        // the earlier request first and the new guitar course second.
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(list.isFinishing());
        MyRequestedCourses mine = next(list, MyRequestedCourses.class);
        rows(mine.list, 2);
        assertEquals("Vedic maths", text(row(mine.list, 0), R.id.name));
        View guitar = row(mine.list, 1);
        assertEquals("Guitar for beginners", text(guitar, R.id.name));
        assertEquals("Rs. 6,000", text(guitar, R.id.fees));
        assertEquals("3 months", text(guitar, R.id.duration));
    }

    @Test
    public void aRefusedRequestAsksToTryAgain() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Institude_Course_List list = open(Institude_Course_List.class, "catid", "3");
        rows(list.list, 1);
        // Course 5 is deleted only after the list has shown it, so the row can still be tapped;
        // the request is then refused, the popup asks to try again and no lead is stored.
        backend.delete("courses", "servicess_id", "5");
        row(list.list, 0).findViewById(R.id.Btn_request).performClick();
        dialog("Do you Want this Place Request for Course Information? ").findViewById(R.id.close).performClick();
        Screens.until("the request's answer", () -> "Please Try Again..!!!".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup)).getText().toString()));
        assertTrue(backend.where("course_leads", "fk_servicess_id", "5").isEmpty());
    }

    @Test
    public void aRequestedCourseShowsItsCentres() throws Exception {
        Screens.signIn("9000000001", "asha123");
        // My requested courses needs no extras; the signed-in user decides which rows it lists.
        MyRequestedCourses mine = open(MyRequestedCourses.class);
        rows(mine.list, 1);
        row(mine.list, 0).findViewById(R.id.Btn_detail).performClick();
        // The details screen shows fees as well as name and duration, then fills its one centre.
        RequestedCourseDetails details = next(mine, RequestedCourseDetails.class);
        assertEquals("Vedic maths", details.Txtname.getText().toString());
        assertEquals("Rs. 4,500", details.Txt_Fees.getText().toString());
        assertEquals("2 months", details.Txt_Duration.getText().toString());
        rows(details.List_View, 1);
        assertEquals("Ganit Classes", text(row(details.List_View, 0), R.id.name));
    }

    @Test
    public void theEducationPageShowsBannersAndOpensItsDrawer() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.education).performClick();
        final Education education = next(hub, Education.class);
        Screens.until("the banners", () -> education.viewPager.getAdapter() != null);
        assertEquals(2, education.viewPager.getAdapter().getCount());

        // DrawerLayout moves its drawer during draw passes, so each check draws the window into an
        // offscreen bitmap and advances the main looper by 50 ms until the left drawer reports
        // open.
        education.menu1.performClick();
        final View screen = education.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out; a zero
        // width or height would make createBitmap throw.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        Screens.until("the drawer", () -> {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((DrawerLayout) education.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT);
        });
    }

    @Test
    public void theEducationDrawerNamesEachOfItsFiveItemsAndItsLastLogsOut() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Education education = open(Education.class);
        // Drawer rows 0 and 1 start MyProfile and ContactUs; row 4 asks for confirmation before
        // logging out.
        PortalTest.tapDrawer(education, 0);
        assertEquals(MyProfile.class.getName(), shadowOf(education).getNextStartedActivity().getComponent().getClassName());
        PortalTest.tapDrawer(education, 1);
        assertEquals(ContactUs.class.getName(), shadowOf(education).getNextStartedActivity().getComponent().getClassName());
        PortalTest.tapDrawer(education, 4);
        // After the positive button, the main looper is idled so the posted logout runs before
        // Login is checked and the stored users are counted.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Login.class.getName(), shadowOf(education).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PortalTest.storedUsers());
    }

    @Test
    public void theEducationOffersOpenOne() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Institude_Request courses = open(Institude_Request.class);
        // Offers are reached from the course screen's offers button.
        courses.findViewById(R.id.offers).performClick();
        SpecialoffersEducation offers = next(courses, SpecialoffersEducation.class);
        rows(offers.offerlist, 2);
        // Read more on the second offer opens its details, whose name is searched for across the
        // whole window.
        row(offers.offerlist, 1).findViewById(R.id.Txt_readmore).performClick();
        SpecialOfferDetails offer = next(offers, SpecialOfferDetails.class);
        assertEquals("Free German trial class", text(offer.getWindow().getDecorView(), R.id.Txt_name));
    }

    @Test
    public void theEducationFaq() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyRequestedCourses mine = open(MyRequestedCourses.class);
        // FAQ is reached from my requested courses; its first answer is checked once both rows are
        // present.
        mine.findViewById(R.id.faq).performClick();
        FAQEducation faq = next(mine, FAQEducation.class);
        rows(faq.faqlist, 2);
        assertEquals("Open the course and tap Request.", text(row(faq.faqlist, 0), R.id.Txt_Descerption));
    }
}

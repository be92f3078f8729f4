/*
 * Drives the classified-ads screens through Robolectric against a Backend started before each
 * test, checking both what the screens show and the rows the backend holds afterwards. Most tests
 * enter through classified(), which signs in, taps the home tile and waits for the ad list, or
 * through fromBar(), which goes one step further into a screen of the classified bar. Navigation
 * is followed with shared helpers from AwardsTest: a tap that leaves a screen is checked with
 * isFinishing(), and the started screen is then opened with next(). Expected titles, counts and
 * ids come from the data the backend holds when it starts.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.business.pazhipa.Fragment.ClassifiedNewEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.business.pazhipa.AwardsTest.answer;
import static com.business.pazhipa.AwardsTest.loaded;
import static com.business.pazhipa.AwardsTest.next;
import static com.business.pazhipa.AwardsTest.ok;
import static com.business.pazhipa.AwardsTest.pick;
import static com.business.pazhipa.AwardsTest.popup;
import static com.business.pazhipa.AwardsTest.row;
import static com.business.pazhipa.AwardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifiedTest {

    /**
     * Handle to the test backend; tests query it with where() using column and value pairs, and
     * change it with delete() to make a later request fail.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Runs before every test; the tests read and alter the backend only through this handle.
        backend = Backend.start();
    }

    private Classified classified() throws Exception {
        // Signs in as the user whose ads and requests the tests check; backend rows written for
        // this user carry au_id 1.
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.classified).performClick();
        Classified classified = next(hub);
        // Polls until the list view exists and its adapter is set, so callers can read rows
        // straight away.
        Screens.until("the ads", () -> classified.findViewById(R.id.classifiedList) != null
                && ((ListView) classified.findViewById(R.id.classifiedList)).getAdapter() != null);
        return classified;
    }

    private static ListView ads(Activity screen) {
        return (ListView) screen.findViewById(R.id.classifiedList);
    }

    /** A screen of the classified bar, opened from the Classified host. */
    private <T extends Activity> T fromBar(int item) throws Exception {
        Classified classified = classified();
        classified.findViewById(item).performClick();
        // Tapping a bar item closes the Classified host before its screen starts, so finishing is
        // asserted before next() reads the started activity.
        assertTrue(classified.isFinishing());
        return next(classified);
    }

    @Test
    public void theHubOpensTheAdsWhichATitleSearchAndASubcategoryFilter() throws Exception {
        Classified classified = classified();
        ListView list = ads(classified);
        // Five ads in the starting data; the first is the flat, with its area in Txt_Dec, its
        // budget in Txt_budget and a highlight badge.
        assertEquals(5, list.getAdapter().getCount());
        View flat = row(list, 0);
        assertEquals("2 BHK Flat for Rent", text(flat, R.id.Txt_title));
        assertEquals("Kothrud", text(flat, R.id.Txt_Dec));
        assertEquals("18000", text(flat, R.id.Txt_budget));
        assertNotNull(((ImageView) flat.findViewById(R.id.ImgHighlight)).getDrawable());

        EditText search = (EditText) classified.findViewById(R.id.Edt_Search);
        // Mixed-case "hON" still matches "Honda City 2019", so the title search ignores case and
        // narrows five ads to one.
        search.setText("hON");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Honda City 2019", text(row(list, 0), R.id.Txt_title));
        // Clearing the search brings back all five ads before the category filter is tried.
        search.setText("");
        assertEquals(5, list.getAdapter().getCount());

        // A category and then one of its subcategories are picked; together they leave only the
        // scooter ad.
        pick(classified.findViewById(R.id.Edt_category), 3, 1);
        pick(classified.findViewById(R.id.Edt_subcategory), 2, 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Activa Scooter", text(row(list, 0), R.id.Txt_title));
    }

    @Test
    public void aRecycledRowShowsNoBadgeForAnAdWithoutStatus() throws Exception {
        ListView list = ads(classified());
        // Row 1 is built first so that its view, made for another ad, can be handed to getView()
        // as the recycled view for position 3.
        View verified = row(list, 1);
        View phone = list.getAdapter().getView(3, verified, list);
        assertEquals("Used Smartphone", text(phone, R.id.Txt_title));
        // The phone ad has no status, so the adapter must clear the image instead of keeping what
        // the recycled view showed.
        assertNull(((ImageView) phone.findViewById(R.id.ImgHighlight)).getDrawable());
    }

    @Test
    public void detailsShowTheAdWithItsSquareFeet() throws Exception {
        Classified classified = classified();
        // Btn_details on the first row opens ClassifiedDetails; its fields are read straight off
        // the activity, and TxtSqarea holds the square feet.
        row(ads(classified), 0).findViewById(R.id.Btn_details).performClick();
        ClassifiedDetails details = next(classified);
        assertEquals("2 BHK Flat for Rent", details.txtname.getText().toString());
        assertEquals("Paud Road, Kothrud, Pune 411038", details.Txtaddress.getText().toString());
        assertEquals("Furnished flat near the park, second floor.", details.txtdesc.getText().toString());
        assertEquals("950", details.TxtSqarea.getText().toString());
    }

    @Test
    public void aCallbackRequestIsStoredAndListedAmongMyRequests() throws Exception {
        Classified classified = classified();
        // Requests a callback for the ad in row 1, which the backend stores as cl_id 2.
        row(ads(classified), 1).findViewById(R.id.Btn_request).performClick();
        popup("Request Callback Sent Sucessfully").findViewById(R.id.close).performClick();

        // After the popup closes, the host finishes and opens the user's request list.
        assertTrue(classified.isFinishing());
        assertEquals(1, backend.where("classified_requests", "cl_id", "2", "au_id", "1").size());
        ClassifiedOwnRequestedList mine = next(classified);
        ListView list = loaded(mine, R.id.classifiedList);
        // Two requests: the one the user already had, plus this new one, which is listed second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Honda City 2019", text(row(list, 1), R.id.Txt_title));
    }

    @Test
    public void aRequestForAnAdThatIsGoneAsksToTryAgain() throws Exception {
        Classified classified = classified();
        // The ad is deleted only after the list has loaded, so its row is still on screen while
        // the backend no longer has it.
        backend.delete("classifieds", "cl_id", "3");
        row(ads(classified), 2).findViewById(R.id.Btn_request).performClick();
        popup("Please try Again").findViewById(R.id.close).performClick();

        // On failure the screen stays open, starts nothing and stores no request.
        assertFalse(classified.isFinishing());
        assertNull(shadowOf(classified).getNextStartedActivity());
        assertTrue(backend.where("classified_requests", "cl_id", "3").isEmpty());
    }

    @Test
    public void myRequestsListTheAdsIAskedAbout() throws Exception {
        ClassifiedOwnRequestedList mine = fromBar(R.id.LayRequestd);
        ListView list = loaded(mine, R.id.classifiedList);
        assertEquals(1, list.getAdapter().getCount());
        View flat = row(list, 0);
        assertEquals("2 BHK Flat for Rent", text(flat, R.id.Txt_title));
        // In this list Txt_noofpersons names the requester instead of giving a count.
        assertEquals("Interested Person=Asha Patil", text(flat, R.id.Txt_noofpersons));

        flat.findViewById(R.id.Btn_details).performClick();
        // Details opened from this list also close the list screen before ClassifiedDetails
        // starts.
        assertTrue(mine.isFinishing());
        ClassifiedDetails details = next(mine);
        assertEquals("950", details.TxtSqarea.getText().toString());
    }

    @Test
    public void anAdPostedWithItsImageIsListedAmongMyAds() throws Exception {
        Classified classified = classified();
        // The post form is the view of the host's ClassifiedNewEntry tab, so it is looked up among
        // the support fragments.
        View form = null;
        for (Fragment tab : classified.getSupportFragmentManager().getFragments())
            if (tab instanceof ClassifiedNewEntry)
                form = tab.getView();
        // This category and subcategory choice is stored as subcategory id 13, checked below as
        // fk_sub_id.
        pick(form.findViewById(R.id.Edt_category), 3, 0);
        pick(form.findViewById(R.id.Edt_subcategory), 2, 1);
        ((EditText) form.findViewById(R.id.Edt_title)).setText("Office in Baner");
        ((EditText) form.findViewById(R.id.Edt_desc)).setText("Furnished, with parking.");
        ((EditText) form.findViewById(R.id.Edt_area)).setText("Baner");
        ((EditText) form.findViewById(R.id.Edt_budget)).setText("60000");
        ((EditText) form.findViewById(R.id.Edt_address)).setText("Baner Road, Pune 411045");
        ((EditText) form.findViewById(R.id.Edt_sqfeet)).setText("1200");
        // The image button starts an activity for a result; the test hands that same intent back
        // with RESULT_OK and an image named office.png, as if one had been picked.
        form.findViewById(R.id.Btn_image).performClick();
        shadowOf(classified).receiveResult(shadowOf(classified).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, AwardsTest.image("office.png"));
        form.findViewById(R.id.Btn_submit).performClick();

        AlertDialog done = answer();
        assertEquals("Your Classified is Added", shadowOf(done).getMessage().toString());
        ok(done);
        // Confirming the dialog closes the host, which then opens the user's own ads.
        assertTrue(classified.isFinishing());
        List<Map<String, String>> saved = backend.where("classifieds", "cl_title", "Office in Baner");
        assertEquals("1", saved.get(0).get("au_id"));
        assertEquals("13", saved.get(0).get("fk_sub_id"));
        assertEquals("1200", saved.get(0).get("cl_sq_feet"));
        // The stored image name ends with an underscore and the picked file name, after some
        // prefix.
        assertTrue(saved.get(0).get("cl_image").endsWith("_office.png"));

        MyClassifiedClist mine = next(classified);
        ListView list = loaded(mine, R.id.classifiedList);
        // Two ads: the one the user already had, and the new one in row 1, which starts with zero
        // interested persons.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Office in Baner", text(row(list, 1), R.id.Txt_title));
        assertEquals("Interested Persons=0", text(row(list, 1), R.id.Txt_noofpersons));
    }

    @Test
    public void myAdsShowHowManyAskedAndTheDetailsWhoAsked() throws Exception {
        MyClassifiedClist mine = fromBar(R.id.LayMyClassified);
        ListView list = loaded(mine, R.id.classifiedList);
        assertEquals(1, list.getAdapter().getCount());
        View phone = row(list, 0);
        assertEquals("Used Smartphone", text(phone, R.id.Txt_title));
        // In this list Txt_noofpersons gives the number of requesters, here two.
        assertEquals("Interested Persons=2", text(phone, R.id.Txt_noofpersons));

        phone.findViewById(R.id.Btn_details).performClick();
        assertTrue(mine.isFinishing());
        MyClassifiedDetails details = next(mine);
        assertEquals("Used Smartphone", details.txtname.getText().toString());
        assertEquals("2", details.Txt_noofpersons.getText().toString());
        // The details screen lists who asked, with each requester's name, request date and mobile
        // number.
        ListView askers = loaded(details, R.id.listInteresed);
        assertEquals(2, askers.getAdapter().getCount());
        View ravi = row(askers, 0);
        assertEquals("Ravi Kulkarni", text(ravi, R.id.Txt_name));
        assertEquals("2026-12-12", text(ravi, R.id.Txt_date));
        assertEquals("9000000003", text(ravi, R.id.Txt_mobile));
    }

    @Test
    public void deletingAnAdAsksFirstThenRemovesItAndItsRequests() throws Exception {
        MyClassifiedClist mine = fromBar(R.id.LayMyClassified);
        ListView list = loaded(mine, R.id.classifiedList);
        row(list, 0).findViewById(R.id.ImgDelete).performClick();
        // The first attempt is refused with cancel, which must leave ad 4 in place.
        popup("Do You Want To Delete this Classified?").findViewById(R.id.cancel).performClick();
        assertEquals(1, backend.where("classifieds", "cl_id", "4").size());

        row(list, 0).findViewById(R.id.ImgDelete).performClick();
        // In this confirmation popup, close is the button that goes ahead with the delete.
        popup("Do You Want To Delete this Classified?").findViewById(R.id.close).performClick();
        AlertDialog done = answer();
        assertEquals("Your Classified is Deleted", shadowOf(done).getMessage().toString());
        ok(done);
        assertTrue(mine.isFinishing());
        assertTrue(backend.where("classifieds", "cl_id", "4").isEmpty());
        // Deleting an ad also removes every request made for it.
        assertTrue(backend.where("classified_requests", "cl_id", "4").isEmpty());
        MyClassifiedClist again = next(mine);
        // The list is reopened after the delete and is now empty, since ad 4 was the user's only
        // ad.
        assertEquals(0, loaded(again, R.id.classifiedList).getAdapter().getCount());
    }

    @Test
    public void deletingAnAdThatIsGoneAsksToTryAgain() throws Exception {
        MyClassifiedClist mine = fromBar(R.id.LayMyClassified);
        ListView list = loaded(mine, R.id.classifiedList);
        // The ad is removed from the backend after its row was shown, so the confirmed delete
        // fails there.
        backend.delete("classifieds", "cl_id", "4");
        row(list, 0).findViewById(R.id.ImgDelete).performClick();
        popup("Do You Want To Delete this Classified?").findViewById(R.id.close).performClick();

        AlertDialog refused = answer();
        assertEquals("Please try again....!!!!", shadowOf(refused).getMessage().toString());
        ok(refused);
        // The refusal leaves the list screen open.
        assertFalse(mine.isFinishing());
    }

    @Test
    public void theClassifiedFaqListsItsQuestions() throws Exception {
        FAQClassified faq = fromBar(R.id.faq);
        ListView list = loaded(faq, R.id.faqlist);
        assertEquals(2, list.getAdapter().getCount());
        // Headings carry a "Q 1.  " style prefix in front of the stored question.
        assertEquals("Q 1.  How long does an ad stay?", text(row(list, 0), R.id.Txt_Heading));
    }
}

/*
 * Drives the listing-details screens under Robolectric against a backend restarted before each
 * test. A customer reaches View_Property_Details1 by signing in, searching by name and tapping the
 * first result, while a lister opens View_Property_Details directly with the extras their own rows
 * send. Assertions read the backend's seeded values straight from the screens' views, so they
 * depend on that seed data. Helpers shared with PropertyPortalTest and PropertySearchTest handle
 * sign-in, screen hand-off, alerts, dialogs and toasts. The last test covers the older
 * Show_Filter_Result list: its highlight images, its call-permission request and where a row and
 * the filter link lead.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static com.business.pazhipa.PropertyPortalTest.alert;
import static com.business.pazhipa.PropertyPortalTest.dialogWith;
import static com.business.pazhipa.PropertyPortalTest.started;
import static com.business.pazhipa.PropertyPortalTest.text;
import static com.business.pazhipa.PropertyPortalTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A listing's details: the customer's view with interest, the lister's own view, and the older results list. */
@RunWith(RobolectricTestRunner.class)
public class PropertyDetailsTest {
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Joins the gallery-item text of each child of the strip, in child order, with ", " between
     * them and nothing before the first. An empty strip gives "", and four feature tiles give a
     * line like "Lift, Gym, Swimming Pool, 24x7 Security".
     */
    static String names(ViewGroup strip) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++)
            names.append(i == 0 ? "" : ", ").append(text(strip.getChildAt(i), R.id.id_index_gallery_item_text));
        return names.toString();
    }

    /** A listing's details as its result row opens them for the signed-in customer. */
    static View_Property_Details1 fromResults(String name) throws Exception {
        // Signs in as the seeded customer and advances to the screen that sign-in starts, so the
        // search below runs in a signed-in session.
        PropertyPortalTest.next(Screens.signIn("9000000001", "asha123"));
        Builder_Panel results = PropertySearchTest.byName(name);
        // Waits for the result rows to exist before row 0, the first match for the name, is bound
        // and its card clicked.
        PropertySearchTest.rows(results.recyclerView);
        PropertySearchTest.row(results.recyclerView, 0).findViewById(R.id.Linear_Back).performClick();
        View_Property_Details1 details = PropertyPortalTest.next(results);
        // Details arrive asynchronously, and an empty project name means the reply has not been
        // applied yet, so the helper polls until it has.
        Screens.until("the details", () -> details.Txt_Pname.getText().length() > 0);
        return details;
    }

    @Test
    public void aResultOpensTheListingsDetailsWithItsFeaturesPhotosAndCompany() throws Exception {
        View_Property_Details1 details = fromResults("skyline");
        Intent opened = details.getIntent();
        // The row hands the listing id, layout id and status over as string extras; listing 1 is
        // the skyline listing in the seed data.
        assertEquals("1", opened.getStringExtra("Property_Id"));
        assertEquals("1", opened.getStringExtra("Layout_Id"));
        assertEquals("1", opened.getStringExtra("status"));
        // The price view has no field on the activity, so it is read through the window's view
        // tree.
        assertEquals("10450000", text(details.getWindow().getDecorView(), R.id.Txt_Name));
        assertEquals("Bhosale Skyline", details.Txt_Pname.getText().toString());
        assertEquals("2 BHK", details.Txt_Bhk.getText().toString());
        assertEquals("Semi furnished", details.Txt_Furnicing.getText().toString());
        assertEquals("1 covered, 1 open", details.Txt_Reserved_Parking.getText().toString());
        // The expected booking text keeps two spaces before the currency suffix, matching exactly
        // how the screen formats it.
        assertEquals("200000  Rs.", details.Txt_Booking_Amount.getText().toString());
        assertEquals("Bhosale Developers", details.Txt_Company_Name.getText().toString());
        assertEquals("P52100012345", details.Txt_Rero_no.getText().toString());
        assertEquals("Lift, Gym, Swimming Pool, 24x7 Security", names(details.mGallery));
        // Two photo pages come from the listing's two seeded photos.
        assertEquals(2, details.viewPager.getAdapter().getCount());

        details.Txt_All_Project.performClick();
        assertEquals(All_Project.class.getName(), started(details));

        // Registers a chat app's conversation activity, with a VIEW intent filter for https links,
        // in the shadow package manager. This lets the contact button's intent resolve to that
        // package.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter chat = new IntentFilter(Intent.ACTION_VIEW);
        chat.addCategory(Intent.CATEGORY_DEFAULT);
        chat.addDataScheme("https");
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(whatsapp, chat);
        details.Img_Edit.performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        // The lister's number travels as the phone query parameter of the https link, not as an
        // intent extra.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("9000000006", sent.getData().getQueryParameter("phone"));
    }

    @Test
    public void sendingInterestIsRecordedForTheListerUnlessTheListingIsGone() throws Exception {
        View_Property_Details1 details = fromResults("riverside");
        // Sending interest on listing 5 shows a success alert, and confirming it finishes the
        // screen.
        details.Txt_Sent_Inrest.performClick();
        alert("Interest Send Successfully...!!!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the OK click run before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(details.isFinishing());
        // Exactly one interest row links listing 5 to user 1 after the send.
        assertEquals(1, backend.where("property_interests", "w4_pp_id", "5", "au_id", "1").size());

        // Reopens the same intent so the second send starts from a freshly loaded screen. The
        // listing is then deleted from under it.
        View_Property_Details1 again = Screens.open(details.getIntent());
        Screens.until("the details", () -> again.Txt_Pname.getText().length() > 0);
        backend.delete("properties", "w4_pp_id", "5");
        again.Txt_Sent_Inrest.performClick();
        // With the listing gone the send fails. The failure alert's OK leaves the screen open
        // instead of finishing it.
        alert("Interest Not Send...!!!").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!again.isFinishing());
    }

    /** One of my listings, opened as my listings' rows open it. */
    static View_Property_Details mine(String id, String layout, String amount, String title) throws Exception {
        // Opens the lister's variant directly with the four extras a my-listings row sends; the
        // title assertions below compare against these extras.
        View_Property_Details details = Screens.open(new Intent(RuntimeEnvironment.getApplication(), View_Property_Details.class)
                .putExtra("Layout_Id", layout).putExtra("Property_Id", id).putExtra("Property_Amount", amount).putExtra("Property_Title", title));
        // Ready only when both the loaded project name and the map object are present, since a
        // test reads the coordinates after this returns.
        Screens.until("the details", () -> details.Txt_Pname.getText().length() > 0 && details.map != null);
        return details;
    }

    @Test
    public void myListingShowsItsDetailsMapAndDocumentsAndIsShared() throws Exception {
        // Signs in as the lister of listing 1, whose own view this test opens.
        PropertyPortalTest.next(Screens.signIn("9000000006", "rohan123"));
        View_Property_Details details = mine("1", "1", "10450000", "Spacious flats near Baner Road");
        assertEquals("Spacious flats near Baner Road", details.Txt_Ptitle.getText().toString());
        assertEquals("Bhosale Skyline", details.Txt_Pname.getText().toString());
        assertEquals("Residential", details.Txt_Property_Type.getText().toString());
        assertEquals("9500", details.Txt_Price_Unit_Area.getText().toString());
        assertEquals("Lift, Gym, Swimming Pool, 24x7 Security", names(details.mGallery));
        // One slider dot per photo: the two seeded photos give two dots.
        assertEquals(2, details.sliderDotspanel.getChildCount());
        // This residential sale shows L22 and hides L27, the reverse of the flat to let in the
        // next test.
        assertEquals(View.VISIBLE, details.L22.getVisibility());
        assertEquals(View.GONE, details.L27.getVisibility());
        // The coordinates are doubles, so they are compared within a 1e-9 tolerance.
        assertEquals(18.5590, details.Latitude, 1e-9);
        assertEquals(73.7868, details.Longitude, 1e-9);

        // Tapping the certificate opens a picture dialog, and its close view must dismiss it.
        details.Img_Reracertificate.performClick();
        Dialog picture = dialogWith(R.id.Img_Show_Picture);
        picture.findViewById(R.id.close).performClick();
        assertTrue(!picture.isShowing());

        // On the lister's own screen the interest button lists who is interested instead of
        // sending interest, passing the listing id along.
        details.Txt_Sent_Inrest.performClick();
        Intent interested = shadowOf(details).getNextStartedActivity();
        assertEquals(Interest_Property_List.class.getName(), interested.getComponent().getClassName());
        assertEquals("1", interested.getStringExtra("Property_Id"));

        details.Txt_Share.performClick();
        // Picasso hands the picture over after a short delay on its own looper: let the clock run. It
        // holds the screen's Target weakly: a collection on the way must not lose the share.
        Screens.until("the share", () -> {
            System.gc();
            // Each round runs the main looper 250 ms ahead and stops once an activity has been
            // started.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            return shadowOf(details).peekNextStartedActivity() != null;
        });
        // The started activity wraps the real send intent in its EXTRA_INTENT extra.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Property Name: Bhosale Skyline"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Construction Status:-Under Construction"));
        // The picture is shared through the app's file provider, so the stream is a content URI
        // under that authority.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.business.pazhipa.provider/"));
    }

    @Test
    public void aPlotAndAFlatToLetShowTheirOwnRowsAndAListingWithoutPhotosIsNotShared() throws Exception {
        // Signs in as the lister of listings 3 and 5.
        PropertyPortalTest.next(Screens.signIn("9000000007", "meera123"));
        // Layout 8 is a plot: L9 shows, while L1 and the rental row L27 stay hidden.
        View_Property_Details plot = mine("5", "8", "7200000", "NA plots near the Wagholi ring road");
        assertEquals(View.VISIBLE, plot.L9.getVisibility());
        assertEquals(View.GONE, plot.L1.getVisibility());
        assertEquals(View.GONE, plot.L27.getVisibility());
        assertEquals("2400", plot.Txt_Total_Area.getText().toString());

        // Deleting listing 3's photos before opening it leaves the share with no image.
        backend.delete("property_photos", "w4_pp_id", "3");
        View_Property_Details flat = mine("3", "6", "28000", "Furnished flat for rent in Aundh");
        assertEquals(View.VISIBLE, flat.L27.getVisibility());
        assertEquals(View.GONE, flat.L22.getVisibility());
        assertEquals("28000", flat.Txt_Rent.getText().toString());
        assertEquals("100000", flat.Txt_Deposit.getText().toString());
        flat.Txt_Share.performClick();
        toast("Image not avaliable...!!!");
        // The view-property link starts View_Property and finishes this screen.
        flat.findViewById(R.id.Linear_View_Property).performClick();
        assertEquals(View_Property.class.getName(), started(flat));
        assertTrue(flat.isFinishing());
    }

    @Test
    public void theOlderResultsListShowsWhatItsFilterSends() throws Exception {
        PropertyPortalTest.next(Screens.signIn("9000000001", "asha123"));
        // Only Area carries a non-zero value and every other filter extra is "0"; the list is
        // expected to show five rows for this combination.
        Show_Filter_Result results = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Show_Filter_Result.class)
                .putExtra("Area", "1000").putExtra("Price", "0").putExtra("Price1", "0").putExtra("construction_status", "0")
                .putExtra("locality", "0").putExtra("property_type", "0").putExtra("bedrooms", "0").putExtra("posted_by", "0")
                .putExtra("features", "0").putExtra("bathrooms", "0"));
        ListView list = results.List_View;
        Screens.until("the results", () -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        // Rows are built straight from the adapter with a null convertView, so no layout pass is
        // needed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Bhosale Trade Centre", text(row, R.id.Txt_Pname));
        assertNotNull(((ImageView) row.findViewById(R.id.ImgHighlight)).getDrawable());
        // Passing the first row as convertView checks that a recycled view is refilled, including
        // clearing the highlight image the first row had.
        View paud = list.getAdapter().getView(4, row, list);
        assertEquals("Paud Road Shop", text(paud, R.id.Txt_Pname));
        assertNull(((ImageView) paud.findViewById(R.id.ImgHighlight)).getDrawable());
        // With call permission denied, the call button asks for it instead of dialling.
        // Robolectric records the request as a started permission activity.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        paud.findViewById(R.id.Linear_Callallow).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(results).getNextStartedActivity().getAction());
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(results).getLastRequestedPermission().requestedPermissions[0]);
        // Tapping the row itself opens the customer details with that row's listing id, 6.
        paud.performClick();
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(View_Property_Details1.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("Property_Id"));
        results.findViewById(R.id.Linear_Filter).performClick();
        assertEquals(Filter.class.getName(), started(results));
    }
}

/*
 * Drives the screen that follows sign-in, the downloads list, and the real-estate home with its
 * one-time notice, tabs, tiles and Sell tab, all under Robolectric. Each test signs in through
 * Screens, then follows started intents with next and started. It reaches fragments, dialogs,
 * alerts and toasts through the static helpers here, which PropertySearchTest also imports. The
 * waiting helpers hand a label and a condition to Screens.until before reading their result.
 * Backend.start runs before every test, and the Sell tests read its users table and the app's
 * local employee table to check that a role change reached both.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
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

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portal chooser, downloads, and the real-estate home: its notice, tabs, tiles and the Sell tab. */
@RunWith(RobolectricTestRunner.class)
public class PropertyPortalTest {
    /**
     * Kept so the Sell tests can read rows the screens write, through where(table, column, value).
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /**
     * Works on any view that holds the id, such as a list row or a dialog's decor view; the id
     * must name a TextView or the cast throws.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started that no earlier call consumed, then opens it with
     * Screens.open; the caller chooses the type, so a wrong expectation fails only at the call
     * site's cast.
     */
    static <T extends Activity> T next(Activity from) throws Exception {
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Also consumes the next started intent, so two calls in a row check two different launches;
     * it returns only the target class name and opens nothing.
     */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signs in and opens the real-estate portal the way the chooser does. */
    static Property_View portal(String mobile, String pass) throws Exception {
        // Img2 on the screen that sign-in starts is what launches the real-estate home.
        Activity chooser = next(Screens.signIn(mobile, pass));
        chooser.findViewById(R.id.Img2).performClick();
        return next(chooser);
    }

    /** The portal's page (Buy, Commercial or Rent) once its view is made. */
    static <T extends Fragment> T tab(FragmentActivity portal, Class<T> tab) throws Exception {
        // The condition needs a made view and not just an attached fragment, because getView on a
        // fragment without one returns null and callers go on to find views in it.
        Screens.until("the page " + tab.getSimpleName(), () -> {
            for (Fragment f : portal.getSupportFragmentManager().getFragments())
                if (tab.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        // Returns the first fragment of the class; null only if none is present after the wait.
        for (Fragment f : portal.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f))
                return tab.cast(f);
        return null;
    }

    static View page(FragmentActivity portal, Class<? extends Fragment> page) throws Exception {
        return tab(portal, page).getView();
    }

    /** The shown dialog that holds the view. */
    static Dialog dialogWith(int id) throws Exception {
        // The dialog is looked up again after the wait, since the condition only answers yes or
        // no.
        Screens.until("a dialog", () -> shown(id) != null);
        return shown(id);
    }

    private static Dialog shown(int id) {
        // Scans every dialog shown so far, skips dismissed ones, and returns the first still
        // showing that holds the id.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null)
                return d;
        return null;
    }

    static AlertDialog alert(String message) throws Exception {
        // Only the latest alert is checked, so an older alert with the same message does not end
        // the wait.
        Screens.until("the message " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void toast(String message) throws Exception {
        // Compares only the latest toast's text, so a test must check a toast before anything
        // shows another.
        Screens.until("the toast " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    static EmployeeData user() {
        // The app's local database is opened for reading, and the first employee row is read
        // before the adapter is closed; the Sell test compares this row against the backend.
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        EmployeeData row = db.retrieveAllEmployeeData().get(0);
        db.close();
        return row;
    }

    @Test
    public void theChooserOpensOnceThePhoneStateIsAllowedAndLeadsToTheCityHubTheRealEstatePortalAndTheDownloads() throws Exception {
        // Login is built directly rather than through Screens.signIn, so the permission request
        // that follows the login click can be answered by hand.
        Login login = org.robolectric.Robolectric.buildActivity(Login.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.Edt_mobile)).setText("9000000001");
        ((android.widget.EditText) login.findViewById(R.id.Edt_pass)).setText("asha123");
        login.findViewById(R.id.btn_login).performClick();
        Screens.until("the permission asked", () -> shadowOf(login).getLastRequestedPermission() != null);
        // Robolectric records the permission request as a started activity with this action;
        // consuming it here lets next(login) reach the following screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(login).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Request code 1 and 0, PackageManager.PERMISSION_GRANTED, in each of the three result
        // entries report the request as granted, while the shadow application also grants the
        // permission so later checks agree.
        login.onRequestPermissionsResult(1, shadowOf(login).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});

        Activity portal = next(login);
        // Each click is followed by started(portal), which consumes that launch, so each of the
        // three checks sees its own intent.
        portal.findViewById(R.id.Img1).performClick();
        assertEquals(NewDashboard.class.getName(), started(portal));
        portal.findViewById(R.id.Img2).performClick();
        assertEquals(Property_View.class.getName(), started(portal));
        portal.findViewById(R.id.Txt_Download).performClick();
        assertEquals(Download_Page.class.getName(), started(portal));
    }

    @Test
    public void theDownloadsAreFilteredByTheStartOfTheirName() throws Exception {
        Activity chooser = next(Screens.signIn("9000000001", "asha123"));
        chooser.findViewById(R.id.Txt_Download).performClick();
        Download_Page downloads = next(chooser);
        Screens.until("the downloads", () -> downloads.listview.getAdapter() != null);
        ListView list = downloads.listview;
        // Three downloads are listed before any search text is typed.
        assertEquals(3, list.getAdapter().getCount());
        View form = list.getAdapter().getView(0, null, list);
        assertEquals("Property tax form", text(form, R.id.Txt_name));

        // The search keeps names that start with the text, ignoring case. "rENT" keeps only "Rent
        // agreement format", "agreement", which appears only inside that name, keeps none, and
        // empty text brings back all three.
        downloads.Edt_Search.setText("rENT");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Rent agreement format", text(list.getAdapter().getView(0, null, list), R.id.Txt_name));
        downloads.Edt_Search.setText("agreement");
        assertEquals(0, list.getAdapter().getCount());
        downloads.Edt_Search.setText("");
        assertEquals(3, list.getAdapter().getCount());
        // Row 2's read-more opens SpecialOfferDetails with the row's name in the Title extra.
        list.getAdapter().getView(2, null, list).findViewById(R.id.Txt_readmore).performClick();
        Intent item = shadowOf(downloads).getNextStartedActivity();
        assertEquals(SpecialOfferDetails.class.getName(), item.getComponent().getClassName());
        assertEquals("Home loan checklist", item.getStringExtra("Title"));
    }

    @Test
    public void thePortalShowsTheLatestNoticeOnceAndItsTabsAndTilesLeadOn() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        // The notice is found as the shown dialog holding the header view; its cancel button is
        // hidden and close dismisses it.
        Dialog notice = dialogWith(R.id.header);
        assertEquals("Property Expo 2026", text(notice.getWindow().getDecorView(), R.id.header));
        assertEquals(View.GONE, notice.findViewById(R.id.cancel).getVisibility());
        notice.findViewById(R.id.close).performClick();
        assertFalse(notice.isShowing());

        android.support.design.widget.TabLayout tabs = home.findViewById(R.id.tab_layout);
        android.support.v4.view.ViewPager pager = home.findViewById(R.id.pager);
        // Labels are read from each tab's custom view in order 0, 1, 2.
        assertEquals("Buy Sell Rent", text(tabs.getTabAt(0).getCustomView(), R.id.Txt_Tablabel) + " "
                + text(tabs.getTabAt(1).getCustomView(), R.id.Txt_Tablabel) + " " + text(tabs.getTabAt(2).getCustomView(), R.id.Txt_Tablabel));
        View buy = page(home, Buy.class);
        // Buy's slider has two pages and one dot for each page.
        assertEquals(2, ((android.support.v4.view.ViewPager) buy.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) buy.findViewById(R.id.SliderDots)).getChildCount());
        // Selecting tab 2 moves the main pager to page 2, whose fragment is Rent.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        page(home, Rent.class);

        home.findViewById(R.id.Linear_Special_Offer).performClick();
        assertEquals(Property_Offer.class.getName(), started(home));
        // Special offers open without finishing the home, while the calculator tile finishes it;
        // the dropped-notice test relies on that.
        assertFalse(home.isFinishing());
        home.findViewById(R.id.Linear_Calculator).performClick();
        assertEquals(Emi_Calculator.class.getName(), started(home));
        assertTrue(home.isFinishing());

        // A second visit shows no notice.
        int before = ShadowDialog.getShownDialogs().size();
        Property_View again = Screens.open(new Intent(home, Property_View.class));
        page(again, Buy.class);
        // Using subList from the count taken before this visit limits the check to dialogs the
        // second visit shows.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size()))
            assertNull(d.findViewById(R.id.header));

        // Back shows a leave confirmation. The negative button keeps the screen, and the positive
        // one finishes it once the main looper has run its posted work.
        again.onBackPressed();
        alert("Are you sure, You want to leave the application.?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(again.isFinishing());
        again.onBackPressed();
        alert("Are you sure, You want to leave the application.?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aNoticeThatArrivesAfterTheHomeIsLeftIsDropped() throws Exception {
        Screens.signIn("9000000001", "asha123");
        for (Class<? extends Activity> home : java.util.Arrays.asList(Property_View.class, Edit_Property.class)) {
            // Default shared preferences are cleared before each screen, so Property_View and
            // Edit_Property start from the same stored state.
            android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
            org.robolectric.android.controller.ActivityController<? extends Activity> first = org.robolectric.Robolectric.buildActivity(home).create();
            // The calculator tile finishes the screen, and destroy tears it down before any notice
            // can come back.
            first.get().findViewById(R.id.Linear_Calculator).performClick();
            first.destroy();
            // Fifty rounds of idling the main looper with 20 ms sleeps give background replies
            // about a second to arrive at a screen that is already gone.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        // No dialog shown at any point may hold the notice header.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertNull(d.findViewById(R.id.header));
    }

    @Test
    public void myRequirementGoesToTheCompanyOnWhatsAppWhenItIsInstalled() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        home.findViewById(R.id.Img_Edit).performClick();
        // With no app handling the chat link, the tap starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Registers an activity under the com.whatsapp package that accepts https VIEW intents in
        // the default category, so the next tap finds a handler.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter chat = new IntentFilter(Intent.ACTION_VIEW);
        chat.addCategory(Intent.CATEGORY_DEFAULT);
        chat.addDataScheme("https");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(whatsapp, chat);
        home.findViewById(R.id.Img_Edit).performClick();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri url = sent.getData();
        // The link carries the country code and number in phone and the message in text.
        assertEquals("91 5550100000", url.getQueryParameter("phone"));
        assertTrue(url.getQueryParameter("text").startsWith("Hello EXAMPLEHOMES TEAM"));
    }

    @Test
    public void aCustomerConfirmsARoleOnTheSellTabAndBecomesThatSeller() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        // The Sell tab is the Commercial fragment; a customer is offered the Owner choice.
        View sell = page(home, Commercial.class);
        assertEquals(View.VISIBLE, sell.findViewById(R.id.Radio_Owner).getVisibility());
        sell.findViewById(R.id.Radio_Owner).performClick();
        // Picking a role relabels the confirm checkbox with that role.
        assertEquals("Are you sure to confirm you as a Owner", text(sell, R.id.chk_box));
        sell.findViewById(R.id.Txt_Builder_Panel).performClick();
        // Without the tick, the panel button shows a toast and starts nothing.
        toast("Please confirm you as a Owner...?");
        assertNull(shadowOf(home).getNextStartedActivity());

        ((CheckBox) sell.findViewById(R.id.chk_box)).setChecked(true);
        // Once ticked, the button works, and the test first waits for the backend's users row with
        // au_id 1 to hold the role, then for the panel launch, and finally checks the local
        // employee row matches.
        sell.findViewById(R.id.Txt_Builder_Panel).performClick();
        Screens.until("the new role", () -> "Owner".equals(backend.where("users", "au_id", "1").get(0).get("builder_type")));
        Screens.until("the builder panel", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(Dashbord_Forth.class.getName(), started(home));
        assertEquals("Owner", user().getBUILDER_TYPE());
    }

    @Test
    public void aListerSeesOnlyItsRoleAndGoesStraightToItsPanelAsDoesPostYourProperty() throws Exception {
        Property_View home = portal("9000000006", "rohan123");
        View sell = page(home, Commercial.class);
        // An account already listed as a builder sees only the Builder choice, already ticked, and
        // the panel button starts Dashbord_Forth at once.
        assertEquals(View.VISIBLE, sell.findViewById(R.id.Radio_Builder).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.Radio_Owner).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.Radio_Agent).getVisibility());
        assertTrue(((CheckBox) sell.findViewById(R.id.chk_box)).isChecked());
        sell.findViewById(R.id.Txt_Builder_Panel).performClick();
        assertEquals(Dashbord_Forth.class.getName(), started(home));

        // Buy's own panel button starts the same Dashbord_Forth screen.
        page(home, Buy.class).findViewById(R.id.Txt_Builder_Panel).performClick();
        assertEquals(Dashbord_Forth.class.getName(), started(home));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

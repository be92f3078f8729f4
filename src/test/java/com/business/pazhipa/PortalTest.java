/*
 * Robolectric tests of the shared signed-in screens, plus package-private static helpers that
 * other test classes call, such as tapDrawer and storedUsers. A test signs in, then reaches each
 * screen through the hub or open, and follows started intents with next. Outcomes are checked in
 * three places: the text of the app's popup dialog through popup(), rows held by the backend b,
 * and the count of users in the local store. Calls to popup and closePopup alternate, so each wait
 * finds the popup the last action raised.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every signed-in role shares: the drawers, my profile and its edit, complaints, the About /
 * Contact / Career / Gallery tabs and my feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {

    /**
     * Backend set before each test; tests read rows with where, change one with update and remove
     * rows with delete.
     */
    Backend b;

    @Before
    public void backend() throws Exception {
        b = Backend.start();
    }

    /**
     * Returns the text of the TextView under id in view; a missing id throws NullPointerException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * A null convert view makes the adapter inflate a fresh row bound to item i, so it can be read
     * even if the list was never laid out.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * The adapter is checked for null first because a list may not have one yet; the label reads,
     * for example, "3 rows".
     */
    static void rows(final ListView list, final int count) throws Exception {
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    /**
     * Consumes the oldest unread intent the screen started, checks its target class and launches
     * it; if nothing was started the intent is null and getComponent throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    static <T extends Activity> T open(Class<T> screen) throws Exception {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The text of the app's popup_window dialog once it shows. */
    static String popup() throws Exception {
        // Only a showing dialog that has tv_popup counts, so other dialogs do not end the wait; a
        // popup left open would satisfy it at once, which is why tests call closePopup before
        // raising the next one.
        Screens.until("a popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup);
    }

    /**
     * Clicks close on the newest dialog right away, with no wait; what happens next is up to the
     * screen that owns the popup.
     */
    static void closePopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.close).performClick();
    }

    /**
     * Counts the users in the local store and closes it; 0 after a logout, 1 while signed in.
     */
    static int storedUsers() {
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        int n = db.retrieveAllEmployeeData().size();
        db.close();
        return n;
    }

    /**
     * Returns the first fragment of type the support manager currently holds; a pager tab not yet
     * created is absent and raises AssertionError, which is why tests change the pager page before
     * asking for later tabs.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity host, Class<T> type) throws Exception {
        for (Fragment f : ((AppCompatActivity) host).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps one row of a drawer's menu. */
    static void tapDrawer(Activity host, int position) {
        // Measuring and laying out the menu at 280 by 1000 px makes the RecyclerView bind its
        // rows, so findViewHolderForAdapterPosition finds the row; a position outside the laid-out
        // rows gives null and a NullPointerException.
        RecyclerView menu = (RecyclerView) host.findViewById(R.id.drawerListView);
        menu.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 280, 1000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theGeneralDrawerOpensProfileContactShareFeedbackAndLogsOut() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.requests).performClick();
        Requests requests = next(hub, Requests.class);
        assertEquals("Welcome: Asha Patil", ((TextView) requests.findViewById(R.id.textDrawerView)).getText().toString());
        RecyclerView menu = (RecyclerView) requests.findViewById(R.id.drawerListView);
        // The general drawer has five rows: profile, contact, share, feedback and logout.
        assertEquals(5, menu.getAdapter().getItemCount());

        tapDrawer(requests, 0);
        assertEquals(MyProfile.class.getName(), shadowOf(requests).getNextStartedActivity().getComponent().getClassName());
        tapDrawer(requests, 1);
        assertEquals(ContactUs.class.getName(), shadowOf(requests).getNextStartedActivity().getComponent().getClassName());
        tapDrawer(requests, 2);
        // Share starts a chooser, and the send intent is wrapped inside it under EXTRA_INTENT.
        Intent share = shadowOf(requests).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details"));
        tapDrawer(requests, 3);
        assertEquals(Feed_Back_Activity.class.getName(), shadowOf(requests).getNextStartedActivity().getComponent().getClassName());

        tapDrawer(requests, 4);
        // After the positive button, the main looper is idled so the posted logout runs before its
        // results are checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent login = shadowOf(requests).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Login starts with new-task and clear-task flags, so the earlier screens are gone and the
        // stored user is removed.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(requests.isFinishing());
        assertEquals(0, storedUsers());
    }

    @Test
    public void myProfileShowsTheAccountAsTheServerHasIt() throws Exception {
        Screens.signIn("9000000001", "asha123");
        // The location is changed on the server only after sign-in, so the new value can appear
        // only if the profile loads it from the server.
        b.update(b.where("users", "au_id", "1").get(0), map("au_location", "Karve Nagar, Pune"));

        final MyProfile profile = open(MyProfile.class);
        assertEquals("Asha Patil", profile.Txt_name.getText().toString());
        // The password is shown masked, not as stored.
        assertEquals("******", profile.Txt_pass.getText().toString());
        Screens.until("the server's profile", () -> profile.Txt_add.getText().toString().equals("Karve Nagar, Pune"));
        assertEquals("asha@mail.example", profile.Txt_email.getText().toString());
        assertEquals("9000000001", profile.Txt_mobile.getText().toString());
    }

    /**
     * Builds a map from key/value pairs, as in map("au_location", "Karve Nagar, Pune"); a repeated
     * key keeps its last value, and an odd count indexes past the end.
     */
    static Map<String, String> map(String... kv) {
        java.util.HashMap<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void editProfileChecksEachFieldThenSavesAndAsksToLoginAgain() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyProfile profile = open(MyProfile.class);
        profile.findViewById(R.id.edtprofile).performClick();
        EditProfile edit = next(profile, EditProfile.class);
        assertEquals("Asha Patil", edit.Edt_name.getText().toString());
        assertEquals("asha123", edit.Edt_pass.getText().toString());

        // Each field is blanked on its own while the others keep their values, so the toast shows
        // that field's warning; its text is put back before the next one is tried.
        EditText[] fields = {edit.Edt_name, edit.Edt_email, edit.Edt_add, edit.Edt_mobile, edit.Edt_pass};
        String[] warnings = {"Please Enter Name", "Please Enter email", "Please Enter Address",
                "Please Enter Mobile Number", "Please Enter Password"};
        for (int i = 0; i < fields.length; i++) {
            String kept = fields[i].getText().toString();
            fields[i].setText("");
            edit.btn_submit.performClick();
            assertEquals(warnings[i], ShadowToast.getTextOfLatestToast());
            fields[i].setText(kept);
        }

        edit.Edt_email.setText("asha.patil@mail.example");
        edit.Edt_add.setText("Erandwane, Pune");
        edit.Edt_add1.setText("Deccan, Pune");
        edit.btn_submit.performClick();
        // A valid submit stores the new email and both addresses on the server before the popup
        // asks the user to sign in again.
        assertEquals("Profile Updated..Please login again.", popup());
        Map<String, String> user = b.where("users", "au_id", "1").get(0);
        assertEquals("asha.patil@mail.example", user.get("au_email"));
        assertEquals("Erandwane, Pune", user.get("au_location"));
        assertEquals("Deccan, Pune", user.get("business_location"));

        // Closing that popup clears the local user and starts Login, so the old password is no
        // longer stored.
        closePopup();
        assertEquals(0, storedUsers());
        assertEquals(Login.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aRefusedUpdateAsksToTryAgain() throws Exception {
        Screens.signIn("9000000001", "asha123");
        MyProfile profile = open(MyProfile.class);
        profile.findViewById(R.id.edtprofile).performClick();
        final EditProfile edit = next(profile, EditProfile.class);
        // With the user row gone, the server refuses the update; toasts are reset first so the
        // wait needs a toast raised by this submit.
        b.delete("users", "au_id", "1");
        ShadowToast.reset();
        edit.btn_submit.performClick();
        Screens.until("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Please Try Again..!!", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the one stored user.
        assertEquals(1, storedUsers());
    }

    @Test
    public void anEmptyComplaintIsRefusedInPlaceAndAFiledOneIsStored() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.complaints).performClick();
        Complaints complaints = next(hub, Complaints.class);
        // The add form is a fragment inside Complaints, found by type.
        FragmentAddComplaint add = fragment(complaints, FragmentAddComplaint.class);

        // An empty complaint raises a popup, and closing it leaves the screen open without
        // starting anything.
        add.Btn_submit.performClick();
        assertEquals("Please Enter Your Complaint", popup());
        closePopup();
        assertFalse(complaints.isFinishing());
        assertEquals(null, shadowOf(complaints).getNextStartedActivity());

        add.Edt_suggestion.setText("The electrician did not bring a ladder.");
        // A filed complaint clears the text box and is stored with an empty reply; closing the
        // popup finishes Complaints and starts it again.
        add.Btn_submit.performClick();
        assertEquals("Your Complaint is Submitted", popup());
        assertEquals("", add.Edt_suggestion.getText().toString());
        assertEquals(1, b.where("customer_complaints", "au_id", "1",
                "cc_complaint", "The electrician did not bring a ladder.", "cc_reply", "").size());
        closePopup();
        assertEquals(Complaints.class.getName(), shadowOf(complaints).getNextStartedActivity().getComponent().getClassName());
        assertTrue(complaints.isFinishing());
    }

    @Test
    public void myComplaintsShowTheRepliesWithDateAndTime() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Complaints complaints = open(Complaints.class);
        final FragmentComplaintList list = fragment(complaints, FragmentComplaintList.class);
        // The list fragment shows two complaints; the first row has its reply and date and time
        // joined by a comma.
        rows(list.ListSuggest, 2);
        View first = row(list.ListSuggest, 0);
        assertEquals("The plumber came two hours late.", text(first, R.id.complainttext));
        assertEquals("Sorry, the vendor has been warned and the visit charge waived.", text(first, R.id.reply));
        assertEquals("2026-03-03, 11:20 AM", text(first, R.id.date));
    }

    @Test
    public void aboutContactCareerAndGalleryTabsWithAnAlbum() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.contactus).performClick();
        ContactUs contact = next(hub, ContactUs.class);

        FragmentAboutUs about = fragment(contact, FragmentAboutUs.class);
        rows(about.list, 3);
        View first = row(about.list, 0);
        assertEquals("Who we are", text(first, R.id.Txt_Heading));
        first.findViewById(R.id.Txt_readmore).performClick();
        // The read-more click in the fragment starts ContactUsInfo from the host activity, so the
        // intent is read from contact.
        ContactUsInfo info = next(contact, ContactUsInfo.class);
        assertEquals("Who we are", info.Txt_Heading.getText().toString());

        rows(fragment(contact, FragmentContactUS.class).list, 3);
        assertEquals("Head Office", text(row(fragment(contact, FragmentContactUS.class).list, 0), R.id.Txt_Heading));

        ViewPager pager = (ViewPager) contact.findViewById(R.id.pager);
        // Moving the pager to pages 2 and 3 creates the career and gallery fragments before
        // fragment looks them up.
        pager.setCurrentItem(2);
        FragmentCareer career = fragment(contact, FragmentCareer.class);
        rows(career.list, 3);
        assertEquals("Android developer", text(row(career.list, 2), R.id.Txt_Heading));

        pager.setCurrentItem(3);
        Gallary gallery = fragment(contact, Gallary.class);
        rows(gallery.list, 3);
        View album = row(gallery.list, 1);
        assertEquals("Ganesh festival drive", text(album, R.id.foldername));
        // Tapping the album image opens its viewer, which shows the album name and then two photos
        // once its pager gets an adapter.
        album.findViewById(R.id.Image).performClick();
        final WepunekarGallery photos = next(contact, WepunekarGallery.class);
        assertEquals("Ganesh festival drive", photos.Txt_Name.getText().toString());
        Screens.until("the album's photos", () -> photos.viewPager.getAdapter() != null);
        assertEquals(2, photos.viewPager.getAdapter().getCount());
    }

    @Test
    public void myFeedbackListsRepliesAndTakesANewOne() throws Exception {
        Screens.signIn("9000000001", "asha123");
        final Feed_Back_Activity feedback = open(Feed_Back_Activity.class);
        rows(feedback.listview, 2);
        assertEquals("Booking a painter was quick and the team was polite.", text(row(feedback.listview, 0), R.id.TxtFeeb));
        assertEquals("Thank you, Asha!", text(row(feedback.listview, 0), R.id.TxtReply));

        // An empty feedback raises a popup and is not added; the popup is closed before the next
        // submit so popup waits for the new one.
        feedback.Btn_submit.performClick();
        assertEquals("Please Enter Your Feedback", popup());
        closePopup();

        feedback.Edt_remark.setText("The app could show the vendor's name.");
        feedback.Btn_submit.performClick();
        assertEquals("Thank you for sharing your feedback...!!", popup());
        // The new feedback becomes the third row, after the two existing ones.
        rows(feedback.listview, 3);
        assertEquals("The app could show the vendor's name.", text(row(feedback.listview, 2), R.id.TxtFeeb));
    }
}

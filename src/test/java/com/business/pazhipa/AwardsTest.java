/*
 * Drives the award screens as the user signed in with mobile 9000000001: the award list and its
 * filters, details, registration with three picked images, my registrations, voting with its
 * countdown, winners, my votes, events and the FAQ. Each test starts the Backend and keeps its
 * handle, either to change a row first (votingCloses) or to check what a screen's request stored
 * (where). The static helpers open the next started screen, wait for a list's adapter, pick from a
 * list dialog, wait for the answer dialog and tap its Ok.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest {

    /**
     * Replaced in backend() before each test, then read by votingCloses and by the assertions on
     * stored rows.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Builds row i afresh from the adapter, with no recycled view, so the row reflects the
     * adapter's data even if the ListView never laid it out. Taps on it reach the listeners the
     * adapter set.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The screen the activity started last, opened with the extras it put. */
    static <T extends Activity> T next(Activity from) throws Exception {
        // The started intent is taken off the shadow's queue. A second call on the same activity
        // therefore sees the following start, not the same one.
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    static ListView loaded(Activity screen, int id) throws Exception {
        ListView list = (ListView) screen.findViewById(id);
        // The screen sets an adapter only once its data arrives, so a non-null adapter marks the
        // list as loaded.
        Screens.until("the list", () -> list.getAdapter() != null);
        return list;
    }

    /** Taps a picker field and, once its dialog holds count entries, picks one. */
    static void pick(View field, int count, int index) throws Exception {
        field.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pickers may fill their list after the dialog shows, so the wait is for exactly count
        // entries before clicking index.
        Screens.until("the picker's entries", () -> dialog.getListView().getAdapter().getCount() == count);
        shadowOf(dialog).clickOnItem(index);
    }

    /** The message dialog that ends a request (not its progress dialog). */
    static AlertDialog answer() throws Exception {
        // ProgressDialog is an AlertDialog, so the wait dialog from Posting.waiting would
        // otherwise be returned as the answer.
        Screens.until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the dialog's positive button; the dialog hands the tap on through the main looper. */
    static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click reaches its listener through a message on the main looper. Idling
        // that looper runs it, so whatever Ok does (finishing or starting a screen) has happened
        // when ok returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog popup(String message) throws Exception {
        // A dialog counts only if it is showing, has a tv_popup view and that view's text equals
        // message. Another popup shown at the same moment therefore does not end the wait.
        Screens.until(message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup)));
        return ShadowDialog.getLatestDialog();
    }

    /** A picked image as the gallery hands it back. */
    static Intent image(String name) throws Exception {
        // The file's name survives to the upload: Posting.image names the copy by the uri's last
        // path segment. This is why the saved columns end with the picked names.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    static void picks(Activity screen, int button, String name) throws Exception {
        screen.findViewById(button).performClick();
        // Checks that the button asked the gallery with ACTION_PICK before returning RESULT_OK
        // with the image, as onActivityResult expects.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, image(name));
    }

    private Awards awards() throws Exception {
        // Opens Awards from the hub's awards entry and returns only after its list is loaded.
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.awards).performClick();
        Awards awards = next(hub);
        loaded(awards, R.id.Awardlist);
        return awards;
    }

    private void votingCloses(LocalDate day) {
        // Edits award 2's row in place. LocalDate.toString gives yyyy-mm-dd, for example
        // 2026-03-05.
        backend.where("awards", "award_id", "2").get(0).put("voting_close_date", day.toString());
    }

    @Test
    public void theHubOpensTheAwardsEachWithItsActionAndASubcategoryFiltersThem() throws Exception {
        Awards awards = awards();
        ListView list = awards.list;
        // The three awards are each in a different phase: row 0 is open for registration, row 1 is
        // in voting, and row 2 is closed with winners. Each row shows only its phase's action.
        assertEquals(3, list.getAdapter().getCount());
        View open = row(list, 0), voting = row(list, 1), closed = row(list, 2);
        assertEquals("Pune Startup Award, 2027", text(open, R.id.Txt_title));
        assertEquals(View.VISIBLE, open.findViewById(R.id.TxtRegistration).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.TxtNominee).getVisibility());
        assertEquals(View.VISIBLE, voting.findViewById(R.id.TxtNominee).getVisibility());
        assertEquals(View.GONE, voting.findViewById(R.id.TxtWinner).getVisibility());
        assertEquals(View.VISIBLE, closed.findViewById(R.id.TxtWinner).getVisibility());

        // The category picker holds two entries. Picking the first fills the subcategory picker,
        // also with two, whose first narrows the list to one award.
        pick(awards.Edt_category, 2, 0);
        pick(awards.Edt_Subcategory, 2, 0);

        assertEquals("Best Restaurant", awards.Edt_Subcategory.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Best Restaurant of Pune, 2026", text(row(list, 0), R.id.Txt_title));
    }

    @Test
    public void detailsShowTheRegistrationAndVotingCloseDates() throws Exception {
        Awards awards = awards();
        row(awards.list, 0).findViewById(R.id.Btn_details).performClick();

        // The list finishes itself when it opens the details screen.
        assertTrue(awards.isFinishing());
        Awards_Details details = next(awards);
        assertEquals("Pune Startup Award", details.A_Name.getText().toString());
        assertEquals("2027-01-31", details.Txt_Reg_Closingdate.getText().toString());
        assertEquals("2027-02-28", details.Txt_Votedae.getText().toString());
        assertEquals("2027", details.Txt_Awardyear.getText().toString());
    }

    @Test
    public void registeringSendsTheFormAndItsImagesAndListsTheRegistration() throws Exception {
        Awards awards = awards();
        row(awards.list, 0).findViewById(R.id.TxtRegistration).performClick();
        AwardRegistration form = next(awards);
        assertEquals("Pune Startup Award", text(form.getWindow().getDecorView(), R.id.TxtAwardName));

        form.Edt_portfolio.setText("Asha Bakes, Kothrud");
        form.Edt_achievements.setText("Opened three outlets");
        form.Edt_birthdate.setText("30-05-1992");
        form.Edt_extraactivity.setText("Baking classes");
        // Each picker gets a different file name, so the saved columns below show which image went
        // to which field.
        picks(form, R.id.Btn_photo, "face.png");
        picks(form, R.id.Btn_idproof, "card.png");
        picks(form, R.id.Btn_attachment, "shop.png");
        form.findViewById(R.id.Btn_submit).performClick();

        AlertDialog done = answer();
        assertEquals("Your Registration is Submitted", shadowOf(done).getMessage().toString());
        ok(done);
        assertTrue(form.isFinishing());
        // Looking up by award 1 and user 1 shows exactly one registration row was stored.
        List<Map<String, String>> saved = backend.where("award_registrations", "fk_award_id", "1", "fk_au_id", "1");
        assertEquals(1, saved.size());
        assertEquals("Asha Bakes, Kothrud", saved.get(0).get("aru_portfolio"));
        assertEquals("30-05-1992", saved.get(0).get("aru_date_of_birth"));
        // Stored names end with "_" plus the picked name. Only that ending is checked, since the
        // part before it varies.
        assertTrue(saved.get(0).get("aru_photo").endsWith("_face.png"));
        assertTrue(saved.get(0).get("aru_id_proof").endsWith("_card.png"));
        assertTrue(saved.get(0).get("aru_attachment").endsWith("_shop.png"));

        // After Ok the form starts My_Registration. The new registration is the second row, after
        // the one the user already had.
        My_Registration mine = next(form);
        ListView list = loaded(mine, R.id.Awardlist);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Pune Startup Award", text(row(list, 1), R.id.Txt_Awdname));
    }

    @Test
    public void myRegistrationsListMineAndATapShowsOne() throws Exception {
        Awards awards = awards();
        awards.findViewById(R.id.Lay_Myreg).performClick();
        My_Registration mine = next(awards);
        ListView list = loaded(mine, R.id.Awardlist);
        // Before any registration in this test, the user has exactly one.
        assertEquals(1, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Green Pune Award", text(first, R.id.Txt_Awdname));
        assertEquals("2025-09-15", text(first, R.id.Txt_Date));

        first.performClick();

        assertTrue(mine.isFinishing());
        My_Registration_Details details = next(mine);
        assertEquals("Green Pune Award", details.txtawdname.getText().toString());
        assertEquals("Kothrud Clean Lanes", details.txtportpolio.getText().toString());
        assertEquals("Cleared 40 lanes of waste", details.txtacheivement.getText().toString());
        assertEquals("1992-05-30", details.txtbirthdate.getText().toString());
        assertEquals("Street plays", details.txtextraactivity.getText().toString());
    }

    @Test
    public void aVoteCountsOnceAndHidesVoteForThatAward() throws Exception {
        // Moving award 2's close date two days ahead keeps voting open and the countdown within
        // the range checked below.
        votingCloses(LocalDate.now().plusDays(2));
        Awards awards = awards();
        row(awards.list, 1).findViewById(R.id.TxtNominee).performClick();
        Intent nominees = shadowOf(awards).getNextStartedActivity();
        AwardNomineeList screen = Screens.open(nominees);
        ListView list = loaded(screen, R.id.NomineeList);
        assertEquals("Best Restaurant of Pune", text(screen.getWindow().getDecorView(), R.id.TxtAwardName));
        assertEquals(2, list.getAdapter().getCount());
        View sneha = row(list, 1);
        assertEquals("Sneha Deshmukh", text(sneha, R.id.Txt_title));
        assertEquals("No of Votes= 0", text(sneha, R.id.Txt_Dec));
        Screens.until("the countdown", () -> screen.tvTimeRemaining.getText().toString().startsWith("Remaining Time:  "));
        // "Remaining Time:  " is 17 characters long, so characters 17 and 18 are read as the
        // hours. The 48 to 72 range allows for the time of day the test runs.
        int hours = Integer.parseInt(screen.tvTimeRemaining.getText().toString().substring(17, 19));
        assertTrue(hours >= 48 && hours <= 72);

        sneha.findViewById(R.id.Img1).performClick();
        // The nominee's image opens a picture dialog. It is dismissed so the vote popup becomes
        // the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.Img_Show_Picture) != null);
        ShadowDialog.getLatestDialog().dismiss();
        sneha.findViewById(R.id.Btn_vote).performClick();
        // In this popup, the view with id close is the one that sends the vote.
        popup("Do You Want to Vote??").findViewById(R.id.close).performClick();
        AlertDialog done = answer();
        assertEquals("Your Vote Submitted", shadowOf(done).getMessage().toString());
        ok(done);
        assertEquals(Awards.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The vote is stored once, under nominee 2 and user 1.
        assertEquals(1, backend.where("award_votes", "an_id", "2", "au_id", "1").size());

        // Reopening with the same intent reloads the nominees. The vote shows as 1 on row 1, and
        // row 0's vote button is hidden because this award already has the user's vote.
        AwardNomineeList again = Screens.open(nominees);
        ListView after = loaded(again, R.id.NomineeList);
        assertEquals("No of Votes= 1", text(row(after, 1), R.id.Txt_Dec));
        assertEquals(View.GONE, row(after, 0).findViewById(R.id.Btn_vote).getVisibility());
        // Row 0's radio still brings up the confirm popup, but the backend refuses a second vote
        // on the same award and stores nothing.
        row(after, 0).findViewById(R.id.RadioVote).performClick();
        popup("Do You Want to Vote??").findViewById(R.id.close).performClick();
        // answer() is called inside the condition so each poll reads the newest dialog. The
        // earlier "Your Vote Submitted" dialog would otherwise be the one checked.
        Screens.until("the refusal", () -> "Please try Again".equals(String.valueOf(shadowOf(answer()).getMessage())));
        assertEquals(0, backend.where("award_votes", "an_id", "1", "au_id", "1").size());

        pick(again.Edt_category, 2, 0);
        pick(again.Edt_Subcategory, 2, 1);
        // The second subcategory holds none of these nominees, so the same list empties.
        assertEquals(0, after.getAdapter().getCount());
    }

    @Test
    public void closedVotingShowsExpired() throws Exception {
        // A close date of yesterday makes the countdown show Expired!!. The nominee screen is
        // opened directly with the extras that Awards would put.
        votingCloses(LocalDate.now().minusDays(1));
        AwardNomineeList screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AwardNomineeList.class)
                .putExtra("ID", "2").putExtra("NAME", "Best Restaurant of Pune"));
        Screens.until("the end of voting", () -> "Expired!!".equals(screen.tvTimeRemaining.getText().toString()));
    }

    @Test
    public void theWinnersOfAClosedAwardShowWithTheirRanks() throws Exception {
        Awards awards = awards();
        row(awards.list, 2).findViewById(R.id.TxtWinner).performClick();
        AwardWinners winners = next(awards);
        ListView list = loaded(winners, R.id.AwardList);
        // The closed award's two winners are listed in rank order, rank 1 first.
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Ravi Kulkarni", text(first, R.id.Txt_title));
        assertEquals("Green Pune Award", text(first, R.id.TxtAwardName));
        assertEquals("Social Work", text(first, R.id.TxtAwardCategory));
        assertEquals("1", text(first, R.id.TxtRank));
        assertEquals("Asha Patil", text(row(list, 1), R.id.Txt_title));
    }

    @Test
    public void myVotesListTheNomineesIVotedFor() throws Exception {
        Awards awards = awards();
        awards.findViewById(R.id.LayMyVote).performClick();
        MyVoteList votes = next(awards);
        ListView list = loaded(votes, R.id.MyVoteList);
        // Only the one seeded vote of this user is listed, shown with the award name and year.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ravi Kulkarni", text(row(list, 0), R.id.Txt_title));
        assertEquals("Green Pune Award, 2025", text(row(list, 0), R.id.Txt_awardname));
    }

    @Test
    public void awardEventsListAndATapShowsOne() throws Exception {
        Awards awards = awards();
        awards.findViewById(R.id.LayYanaEvents).performClick();
        AwardEvents events = next(awards);
        ListView list = loaded(events, R.id.eventlist);
        assertEquals(2, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Awards Night 2026", text(first, R.id.Txteventname));

        first.findViewById(R.id.BtnDetails).performClick();

        AwardEventDetails details = next(events);
        // The details screen receives the tapped event's id and shows that event's fields.
        assertEquals("1", details.Id);
        assertEquals("Awards Night 2026", details.Txteventname.getText().toString());
        assertEquals("2026-12-28", details.Txtdate.getText().toString());
        assertEquals("6:00 PM", details.Txttime.getText().toString());
        assertEquals("Balgandharva Rang Mandir, Pune", details.Txtaddress.getText().toString());
        assertEquals("The winners of the year take the stage.", details.TxtDetails.getText().toString());
    }

    @Test
    public void theAwardsFaqListsItsQuestions() throws Exception {
        Awards awards = awards();
        awards.findViewById(R.id.Layfaq).performClick();
        FAQAwards faq = next(awards);
        ListView list = loaded(faq, R.id.faqlist);
        assertEquals(2, list.getAdapter().getCount());
        // Each heading is prefixed with "Q", its number and a period before the question.
        assertEquals("Q 1.  How do I vote?", text(row(list, 0), R.id.Txt_Heading));
    }
}

/*
 * Drives the social screens end to end under Robolectric. Each test signs in as a seeded user,
 * opens the activity list or the suggestion tabs, and taps rows or buttons. It then checks both
 * what the views show and which rows the backend holds. The shared helpers come from
 * BusinessListingsTest. The local suggestions helper only locates the suggestion tab's list and
 * states how many rows it should reach. Tests that write data also check that the screen is
 * finishing and that it started a follow-up screen, which they open with next.
 */
package com.business.pazhipa;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;

import static com.business.pazhipa.BusinessListingsTest.loaded;
import static com.business.pazhipa.BusinessListingsTest.next;
import static com.business.pazhipa.BusinessListingsTest.open;
import static com.business.pazhipa.BusinessListingsTest.popup;
import static com.business.pazhipa.BusinessListingsTest.row;
import static com.business.pazhipa.BusinessListingsTest.tab;
import static com.business.pazhipa.BusinessListingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SocialActivitiesTest {

    /**
     * Set again before every test. Its where lookups take column and value pairs, and its table
     * lookups return whole tables as string maps.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // Every test counts on the seeded data it asserts before writing, such as three activity
        // rows, three suggestion rows and an empty requirement table.
        backend = Backend.start();
    }

    /**
     * The list is found inside the host's FragmentSuggestionList tab and passed to loaded with the
     * row count the caller expects. For example, user au_id 3 sees 2 rows before giving an opinion
     * and 1 after.
     */
    private static ListView suggestions(SocialSuggestion host, int rows) throws Exception {
        return loaded((ListView) tab(host, FragmentSuggestionList.class).getView().findViewById(R.id.ListSuggest), rows);
    }

    @Test
    public void anActivityOpensItsDetails() throws Exception {
        Screens.signIn("9000000001", "asha123");
        SocialActivity activities = open(SocialActivity.class);
        // Index 1 is the second of the three activity rows. Its name and place are the same values
        // the details screen must repeat.
        View second = row(loaded(activities.socailList, 3), 1);
        assertEquals("Blood Donation Camp", text(second, R.id.Txteventname));
        assertEquals("Sassoon Hospital, Pune", text(second, R.id.Txtloc));
        second.findViewById(R.id.Btn_Details).performClick();

        SocialActivityDetails details = next(activities, SocialActivityDetails.class);
        assertEquals("Blood Donation Camp", details.Txteventname.getText().toString());
        assertEquals("Sassoon Hospital, Pune", details.Txtaddress.getText().toString());
        assertEquals("2024-07-21", details.Txtdate.getText().toString());
        assertEquals("10:00 AM", details.Txttime.getText().toString());
        assertEquals("Donate blood; refreshments for every donor.", details.TxtDescr.getText().toString());
    }

    @Test
    public void registeringInterestStoresItForTheSignedInUser() throws Exception {
        Screens.signIn("9000000001", "asha123");
        SocialActivity activities = open(SocialActivity.class);
        // The interest button on row index 2 records an interest for sa_id 3 under the signed-in
        // user's au_id 1, as the backend check below confirms.
        row(loaded(activities.socailList, 3), 2).findViewById(R.id.Btnintrest).performClick();

        popup("Thank You.");
        assertEquals(1, backend.where("social_activity_interest", "sa_id", "3", "au_id", "1").size());
        // After the thank-you popup the activity list finishes and starts SocialSuggestion.
        assertTrue(activities.isFinishing());
        next(activities, SocialSuggestion.class);
    }

    @Test
    public void agreeingRecordsTheOpinionAndTakesTheSuggestionOffMyList() throws Exception {
        Screens.signIn("9000000003", "ravi123");
        SocialSuggestion social = open(SocialSuggestion.class);
        View page = tab(social, FragmentSuggestionList.class).getView();
        ListView list = suggestions(social, 2);
        // The heading fills separately from the list, so this waits for non-empty text before
        // comparing it.
        Screens.until("the heading", () -> ((TextView) page.findViewById(R.id.heading)).getText().length() > 0);
        assertEquals("Make Pune Better", text(page, R.id.heading));
        View first = row(list, 0);
        assertEquals("Ravi Kulkarni", text(first, R.id.Txtname));
        assertEquals("Date: 2024-06-12 18:40", text(first, R.id.Txtdate));
        assertEquals("A weekly farmers market in Kothrud.", text(first, R.id.Txtsugges));
        // Disagree on row index 1 stores "no" in csp_openion for cs_id 3. The first row stays
        // unanswered.
        row(list, 1).findViewById(R.id.BtnDisagree).performClick();

        popup("Thank You For Your Valuable Suggestion");
        assertEquals("no", backend.where("suggestion_opinion", "cs_id", "3", "au_id", "3").get(0).get("csp_openion"));
        // The follow-up SocialSuggestion shows only the one suggestion this user has not yet
        // answered.
        ListView next = suggestions(next(social, SocialSuggestion.class), 1);
        assertEquals("A weekly farmers market in Kothrud.", text(row(next, 0), R.id.Txtsugges));
    }

    @Test
    public void aPostedSuggestionShowsInTheList() throws Exception {
        Screens.signIn("9000000001", "asha123");
        SocialSuggestion social = open(SocialSuggestion.class);
        View form = tab(social, FragmentSuggestion.class).getView();
        // An empty submit only shows the prompt, and the suggestion table keeps its 3 seeded rows.
        form.findViewById(R.id.Btn_submit).performClick();
        popup("Please Enter Your Suggestion");
        assertEquals(3, backend.table("suggestion").size());

        ((EditText) form.findViewById(R.id.Edt_suggestion)).setText("Free Wi-Fi in city gardens.");
        form.findViewById(R.id.Btn_submit).performClick();

        popup("Your Suggestion is Submitted");
        // After posting, the list grows from 3 to 4 rows. The new suggestion is last, at index 3,
        // under the signed-in user's name.
        ListView list = suggestions(next(social, SocialSuggestion.class), 4);
        assertEquals("Asha Patil", text(row(list, 3), R.id.Txtname));
        assertEquals("Free Wi-Fi in city gardens.", text(row(list, 3), R.id.Txtsugges));
    }

    @Test
    public void theRequirementScreenPostsARequirement() throws Exception {
        Screens.signIn("9000000001", "asha123");
        SocialActivity activities = open(SocialActivity.class);
        activities.findViewById(R.id.requirement).performClick();
        WepunekarSocial requirement = next(activities, WepunekarSocial.class);
        requirement.Btn_submit.performClick();
        popup("Please Enter Your Requirement");
        // An empty requirement is refused before anything is written.
        assertTrue(backend.table("requirement").isEmpty());

        requirement.Edt_requirement.setText("Need a plumber in Kothrud this week.");
        requirement.Btn_submit.performClick();

        popup("Your Requirement is Submitted");
        Map<String, String> stored = backend.table("requirement").get(0);
        assertEquals("1", stored.get("au_id"));
        assertEquals("Need a plumber in Kothrud this week.", stored.get("cr_requirement"));
        // After a successful post the stored row carries au_id 1, and the field is emptied.
        assertEquals("", requirement.Edt_requirement.getText().toString());
    }
}

/*
 * Checks the club event screens against a Backend started before each test. A listed event opens
 * its details, marking interest stores a row and shows the event among the user's interested
 * events, and that list shows the signed-in user's own event. Helpers come from
 * BusinessListingsTest, and loaded() is given the number of rows each list is expected to hold.
 */
package com.business.pazhipa;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static com.business.pazhipa.BusinessListingsTest.loaded;
import static com.business.pazhipa.BusinessListingsTest.next;
import static com.business.pazhipa.BusinessListingsTest.open;
import static com.business.pazhipa.BusinessListingsTest.popup;
import static com.business.pazhipa.BusinessListingsTest.row;
import static com.business.pazhipa.BusinessListingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ClubEventsTest {

    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void anEventOpensItsDetails() throws Exception {
        // Signs in, then opens the events screen directly rather than from the home hub.
        Screens.signIn("9000000001", "asha123");
        ClubUpcomingEvents events = open(ClubUpcomingEvents.class);
        // Three upcoming events; the second one is used for its details.
        View second = row(loaded(events.listview, 3), 1);
        assertEquals("Business Networking Evening", text(second, R.id.Txteventname));
        second.findViewById(R.id.BtnDetails).performClick();

        // next() is given the expected screen class as well as the screen that started it.
        UpcomingEventDetails details = next(events, UpcomingEventDetails.class);
        assertEquals("Business Networking Evening", details.Txteventname.getText().toString());
        assertEquals("2024-07-20", details.Txtdate.getText().toString());
        assertEquals("06:30 PM", details.Txttime.getText().toString());
        assertEquals("Hotel Shreyas, Deccan, Pune", details.Txtaddress.getText().toString());
        assertEquals("Meet local business owners and franchise brands.", details.TxtDetails.getText().toString());
    }

    @Test
    public void markingInterestListsTheEventAmongMine() throws Exception {
        Screens.signIn("9000000001", "asha123");
        ClubUpcomingEvents events = open(ClubUpcomingEvents.class);
        row(loaded(events.listview, 3), 0).findViewById(R.id.Btnintrest).performClick();
        // The confirmation is taken as the latest Dialog, and its text is read from the window's
        // decor view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are You Interested In This Event", text(confirm.getWindow().getDecorView(), R.id.tv_popup));
        // Here the close button confirms the interest.
        confirm.findViewById(R.id.close).performClick();

        popup("Interest Generated");
        assertTrue(events.isFinishing());
        // One interest row ties event 1, the first listed, to user 1.
        assertEquals(1, backend.where("club_event_interest", "ce_id", "1", "au_id", "1").size());
        // The user's interested list then holds just this one event, showing its date, time and
        // address.
        ListView mine = loaded(next(events, InterestedEvents.class).listview, 1);
        assertEquals("Monsoon Trek to Sinhagad", text(row(mine, 0), R.id.Txteventname));
        assertEquals("2024-07-14", text(row(mine, 0), R.id.Txtdate));
        assertEquals("06:00 AM", text(row(mine, 0), R.id.Txttime));
        assertEquals("Sinhagad Fort base, Pune", text(row(mine, 0), R.id.Txtaddress));
    }

    @Test
    public void theEventsIAmInterestedInAreMineOnly() throws Exception {
        // Signs in as another user, whose list shows that user's single event.
        Screens.signIn("9000000002", "vikram123");
        InterestedEvents mine = open(InterestedEvents.class);

        assertEquals("Ganesh Festival Volunteers Meet", text(row(loaded(mine.listview, 1), 0), R.id.Txteventname));
    }

    @Test
    public void theBarOpensTheClubFaq() throws Exception {
        Screens.signIn("9000000001", "asha123");
        ClubUpcomingEvents events = open(ClubUpcomingEvents.class);
        events.findViewById(R.id.faq).performClick();

        FAQHub faq = next(events, FAQHub.class);
        // The count and the first question are read from the backend's club FAQs instead of being
        // fixed, so the check follows whatever club questions the backend holds.
        ListView list = loaded(faq.faqlist, backend.where("faqs", "faq_type", "club").size());
        assertEquals("Q 1.  " + backend.where("faqs", "faq_type", "club").get(0).get("faq_que"), text(row(list, 0), R.id.Txt_Heading));
    }
}

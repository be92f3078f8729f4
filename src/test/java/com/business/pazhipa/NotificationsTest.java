/*
 * Robolectric tests of notifications: the hub's button starts the notifications list, the list
 * shows three items, and tapping one opens its details, whose Home button finishes the screen and
 * starts NewDashboard. Each next screen is launched from the intent the previous one started, read
 * through Robolectric's shadow of that activity.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void backend() throws Exception {
        // Run before every test; the returned backend is not kept because no test reads server
        // rows.
        Backend.start();
    }

    /**
     * Reads the text of the TextView under id inside view; a missing id gives a
     * NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubOpensTheNotifications() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");

        hub.findViewById(R.id.notifications).performClick();

        assertEquals(Notifications.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListShowsEachNotificationAndATapOpensItsDetails() throws Exception {
        Screens.signIn("9000000001", "asha123");
        Notifications list = Screens.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Notifications.class));
        ListView rows = list.List_notifications;
        // The wait ends as soon as an adapter is set, so the count of three is asserted on the
        // list it was given.
        Screens.until("the notifications", () -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());

        // A null convert view makes the adapter inflate a fresh second row, which is then clicked
        // through its Lay1 layout.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("New store offers", text(second, R.id.TxtTitle));
        second.findViewById(R.id.Lay1).performClick();

        // The details screen gets the title, message and link of the tapped row.
        NotificationDetails details = Screens.open(shadowOf(list).getNextStartedActivity());
        assertEquals("New store offers", details.TxtTitle.getText().toString());
        assertEquals("Festive discounts on groceries this week.", details.TxtMsg.getText().toString());
        assertEquals("http://city.example/store", details.TxtLink.getText().toString());

        // Home finishes the details screen and starts NewDashboard.
        details.findViewById(R.id.Home).performClick();
        assertTrue(details.isFinishing());
        assertEquals(NewDashboard.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks, for each seeded role, that the About page shows that role's bar and that tapping an item
 * on it starts the expected screen and finishes AboutUs. Before each tap the locally stored
 * employee record is deleted, so the sign-in that follows is the only user the About page can
 * read.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.view.View;

import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The About page: each role's bar opens that role's screens. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * Runs before each test, so every test signs in against a freshly started Backend.
     */
    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    /** Signs the user in (after signing the last one out) and taps an item of the About page's bar. */
    private static void tap(String mobile, String pass, int bar, int item, Class<?> opens) throws Exception {
        // Deleting the stored employee data first keeps the previous tap's user from lingering,
        // since the same test signs in several times in a row.
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToWrite();
        db.deleteEmployeeData();
        db.close();
        Screens.signIn(mobile, pass);
        AboutUs about = Screens.open(new Intent(RuntimeEnvironment.getApplication(), AboutUs.class));
        View shown = about.findViewById(bar);
        // performClick fires a listener even on a hidden view, so this visibility check is what
        // ties the bar to the signed-in role.
        assertEquals(View.VISIBLE, shown.getVisibility());
        shown.findViewById(item).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap is checked
        // against the screen it started and no other.
        assertEquals(opens.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void eachRolesBarOpensItsScreens() throws Exception {
        // Mobiles ending 0003 and 0005 are tapped twice, once per item of their bar, each time
        // deleting the stored user and signing in again.
        tap("9000000001", "asha123", R.id.cust_header, R.id.myrequest, MyBooking.class);
        tap("9000000002", "vikram123", R.id.l3, R.id.mylead, VendorMyLead.class);
        tap("9000000003", "ravi123", R.id.l2, R.id.newcust, CPNewCustomer.class);
        tap("9000000003", "ravi123", R.id.l2, R.id.mylead, ChannelPartnerDashboard.class);
        tap("9000000005", "amit123", R.id.empheader, R.id.mylead, EmpMyLead.class);
        tap("9000000005", "amit123", R.id.empheader, R.id.leads, CustomerGenerateRequest.class);
    }
}

/*
 * Robolectric tests of the sign-in screen: a correct mobile and password stores the user locally
 * and opens Fourth_Version_Screen, a wrong password stores nothing, empty fields are caught before
 * any request, a stored user skips the form, and a denied phone permission closes the screen.
 * Outcomes are read from the local SQLite user store through stored(), from the latest toast and
 * from the next started intent.
 */
package com.business.pazhipa;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.business.pazhipa.Database.EmployeeData;
import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void backend() throws Exception {
        // The returned backend is not kept, since these tests check only the app's own store and
        // screens.
        Backend.start();
    }

    /**
     * Opens the local store for reading, copies every row into a new list and closes the store, so
     * callers keep the rows after the adapter is closed.
     */
    private static ArrayList<EmployeeData> stored() {
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        ArrayList<EmployeeData> rows = new ArrayList<>(db.retrieveAllEmployeeData());
        db.close();
        return rows;
    }

    @Test
    public void signInStoresTheUserAndOpensThePortalChooser() throws Exception {
        Login login = Screens.signIn("9000000002", "vikram123");

        assertEquals(Fourth_Version_Screen.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // get(0) expects at least one stored row; its fields are the server's values for user 2,
        // with the password kept as it was typed.
        EmployeeData user = stored().get(0);
        assertEquals("2", user.getEMPID());
        assertEquals("Vikram Joshi", user.getNAME());
        assertEquals("Vendor", user.getDESIGNATION());
        assertEquals("vikram123", user.getPASSWORD());
        assertEquals("Magarpatta, Pune", user.getBUSINESSLOCATION());
        assertEquals("Joshi Services", user.getBUSINESSNAME());
        assertEquals("Customer", user.getBUILDER_TYPE());
    }

    @Test
    public void aWrongPasswordIsRefusedAndStoresNothing() throws Exception {
        Login login = Screens.signIn("9000000002", "wrong");

        assertEquals("Invalid Mobile Number or Password", ShadowToast.getTextOfLatestToast());
        // A refused sign-in keeps the screen open and writes nothing locally.
        assertFalse(login.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void anEmptyFieldIsAskedForBeforeAnyCall() throws Exception {
        // Built directly with no user stored, so the form is shown and can be submitted empty.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Mobile Number", ShadowToast.getTextOfLatestToast());

        login.Edt_mobile.setText("9000000002");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        // pDialog is still null after both checks, so neither empty field got as far as a progress
        // dialog.
        assertNull(login.pDialog);
    }

    @Test
    public void openingTheAppAgainSkipsTheForm() throws Exception {
        Screens.signIn("9000000001", "asha123");

        // With a user already stored, a new Login finishes during setup and starts the portal
        // chooser without showing the form, so btn_login is absent.
        Login again = Robolectric.buildActivity(Login.class).setup().get();

        assertTrue(again.isFinishing());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(Fourth_Version_Screen.class.getName(), next.getComponent().getClassName());
        assertNull(again.findViewById(R.id.btn_login));
    }

    @Test
    public void aDeniedPhonePermissionWithAUserStoredSaysSoAndCloses() throws Exception {
        Screens.signIn("9000000001", "asha123");
        // The permission is denied before the screen is built, and the result callback is then
        // called directly with request code 1 and a denied result.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        again.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Phone permission is needed to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }
}

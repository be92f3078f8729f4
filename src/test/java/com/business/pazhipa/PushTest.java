/*
 * Drives the push path under Robolectric. A data message handed to MyFirebaseMessagingService must
 * post a notification, and tapping it must start the screen that the message's title selects. A
 * token delivered through onNewToken before sign-in must end up in the device_tokens row of the
 * signed-in customer once the portal chooser has finished registering. The tests check what the
 * app sent by reading rows from the backend through where.
 */
package com.business.pazhipa;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Push: the device's token reaches RegisterDevice.php; a message posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Backend backend;

    @Before
    public void backend() throws Exception {
        // JUnit runs this before each test, so backend always refers to the instance started for
        // the current test.
        backend = Backend.start();
    }

    private static RemoteMessage message(String title, String image) {
        Bundle data = new Bundle();
        // The JSON is built by plain concatenation, so titles and image values passed in must not
        // contain quotes or backslashes; the literal string "null" for image_file is what selects
        // the small notification below.
        data.putString("data", "{\"title\":\"" + title + "\",\"message\":\"Fresh this week\",\"image_file\":\"" + image + "\",\"link\":\"\"}");
        return new RemoteMessage(data);
    }

    /** Taps the notification and returns the screen it starts. */
    private static String tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        // getNextStartedActivity removes the start it returns, so each tap reads only the screen
        // its own send started; if the intent started nothing, the result is null and getComponent
        // throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aMessagePostsItsNotificationWhoseTapOpensTheScreenForItsTitle() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("LearnPunekar", "null"));
        // With image_file "null" the notification is looked up under the small ID, and its title
        // is the message title prefixed with "New ".
        Notification small = shadowOf(notifications).getNotification(MyNotificationManager.ID_SMALL_NOTIFICATION);
        assertEquals("New LearnPunekar", small.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh this week", small.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ChannelVideoActivity.class.getName(), tap(small));

        // A real image address makes the service post under the big ID instead, and the assertions
        // below require the picture extra to be set.
        service.onMessageReceived(message("Special Offer - Education", "http://backend.example/pazhipa/images/offer_codingcamp.png"));
        Notification big = shadowOf(notifications).getNotification(MyNotificationManager.ID_BIG_NOTIFICATION);
        assertEquals("New Special Offer - Education", big.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(big.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(SpecialoffersEducation.class.getName(), tap(big));
    }

    @Test
    public void aTokenThatArrivesIsRegisteredWhenThePortalOpens() throws Exception {
        // The token arrives before anyone is signed in, so it has to be kept until the portal
        // opens and can pair it with a customer.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-token-asha");
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The device ID set here is what lands in imei_no; signIn grants READ_PHONE_STATE so the
        // app may read it.
        shadowOf(phone).setDeviceId("490154203237518");

        final Fourth_Version_Screen portal = Screens.open(shadowOf(Screens.signIn("9000000001", "asha123")).getNextStartedActivity());

        // The portal's progress dialog closing is taken as the sign that the registration request
        // has been answered.
        Screens.until("the device's registration", () -> !portal.pDialog.isShowing());
        // cust_id 1 belongs to the user who signed in with 9000000001; get(0) throws if no row was
        // written.
        Map<String, String> device = backend.where("device_tokens", "cust_id", "1").get(0);
        assertEquals("fcm-token-asha", device.get("token"));
        assertEquals("490154203237518", device.get("imei_no"));
    }
}

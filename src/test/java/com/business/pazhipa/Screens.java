package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the screen tests: run the main looper until the stand-in's answer has arrived,
 * open the screen an Intent names, and sign a seeded user in through Login.
 */
public class Screens {

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** Creates, starts and shows the Activity that the Intent names, with its extras. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fills Login's form and taps it; returns Login, finished and holding its next Intent on success.
     * The phone-state and call permissions that Login asks for before the portal chooser are granted first.
     */
    public static Login signIn(String mobile, String pass) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE);
        final Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.Edt_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.Edt_pass)).setText(pass);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        until("the sign-in answer", () -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login;
    }

    /** Signs the seeded user in and opens the hub through the portal chooser that Login opens next. */
    public static Activity home(String mobile, String pass) throws Exception {
        Activity portal = open(shadowOf(signIn(mobile, pass)).getNextStartedActivity());
        portal.findViewById(R.id.Img1).performClick();
        return open(shadowOf(portal).getNextStartedActivity());
    }
}

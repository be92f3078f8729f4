/*
 * Walks the app from Login through sign-in, the portal chooser and the NewDashboard hub, then
 * clicks every child of the hub's entry container that has a click listener and opens the screen
 * that child starts. show() lays each screen out at 480x800, prints its visible texts (hints for
 * EditTexts), and writes a numbered PNG. The shown counter carries the order across calls, so file
 * names sort in the order the screens were visited.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the backend stand-in, then Login, a seeded sign-in, the portal
 * chooser, the hub and the first screen of each of its entries. Prints what each screen shows and saves a
 * screenshot of it under target/screens/. Run it with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Pre-incremented in show(), so the first screenshot is numbered 01.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Backend.start();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        show(login);
        // Passing -Dmobile and -Dpass signs in as another user. Without them, the defaults sign in
        // as 9000000001.
        Login signedIn = Screens.signIn(System.getProperty("mobile", "9000000001"), System.getProperty("pass", "asha123"));
        Activity portal = Screens.open(shadowOf(signedIn).getNextStartedActivity());
        show(portal);
        // Img1 is the portal entry that leads to NewDashboard, which the next lines assert.
        portal.findViewById(R.id.Img1).performClick();
        Activity hub = Screens.open(shadowOf(portal).getNextStartedActivity());
        assertEquals(NewDashboard.class, hub.getClass());
        show(hub);
        // The entries are taken as the siblings of the notifications view: every child of its
        // parent is tried, and those with no click listener are skipped.
        ViewGroup entries = (ViewGroup) ((ViewGroup) hub.findViewById(R.id.notifications).getParent());
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (!entries.getChildAt(i).hasOnClickListeners())
                continue;
            entries.getChildAt(i).performClick();
            Intent next = shadowOf(hub).getNextStartedActivity();
            Activity screen = Screens.open(next);
            // No condition marks a screen as loaded, so a fixed 1.5 s deadline is polled through
            // Screens.until to let background loads land before the capture.
            long settle = System.currentTimeMillis() + 1500;
            Screens.until("the screen to settle", () -> System.currentTimeMillis() > settle);
            show(screen);
        }
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480x800 because it is drawn
        // off-screen into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("\n== " + screen.getClass().getSimpleName() + ":" + texts);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File folder = new File("target/screens");
        folder.mkdirs();
        // For example, the third screen, NewDashboard, becomes 03-NewDashboard.png. %02d keeps
        // names sorting correctly up to 99 screens.
        String name = String.format("%02d-%s.png", ++shown, screen.getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so the printed
        // texts match what the screen shows.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            // For an EditText, the hint is printed rather than what was typed. Empty texts add
            // nothing.
            CharSequence text = view instanceof EditText ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0)
                texts.append(" [").append(text).append(']');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}

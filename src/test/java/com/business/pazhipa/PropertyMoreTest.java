package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer's real-estate tools (property_more J1-J18): shortlist, details and sharing, interests,
 * compare, EMI, feedback and contact cards, complaints, FAQ, news, articles, offers and the section bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyMoreTest {
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /** Signs in and opens the real-estate portal (Img2 of the portal chooser that Login opens). */
    static Property_View portal(String mobile, String pass) throws Exception {
        Activity chooser = Screens.open(shadowOf(Screens.signIn(mobile, pass)).getNextStartedActivity());
        chooser.findViewById(R.id.Img2).performClick();
        return Screens.open(shadowOf(chooser).getNextStartedActivity());
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Taps a section-bar tile of the portal and opens the screen it starts. */
    static <T extends Activity> T tile(String mobile, String pass, int tile, Class<T> screen) throws Exception {
        Property_View portal = portal(mobile, pass);
        portal.findViewById(tile).performClick();
        return next(portal, screen);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static void rows(ListView list, int count) throws Exception {
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    static AlertDialog alert(String message) throws Exception {
        Screens.until("the message " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok(String message) throws Exception {
        alert(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the popup_window dialog with the message and taps its Ok. */
    static void popup(String message) throws Exception {
        Screens.until("the popup " + message, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup) != null
                && message.equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_popup)));
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Map<String, String>> rowsOf(Backend b, String table, String col, String val) {
        return b.where(table, col, val);
    }

    // J1: my shortlist, and the empty-shortlist message that leads back to the portal.
    @Test
    public void j1_theShortlistTileListsMyShortlistedProperties() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        View trade = row(list.List_View, 0);
        assertEquals("Bhosale Trade Centre", text(trade, R.id.Txt_Pname));
        assertEquals("Hinjewadi", text(trade, R.id.Txt_Projectname));
        assertEquals("7380000", text(trade, R.id.Txt_Amount));
        assertEquals("Builder : Rohan Bhosale", text(trade, R.id.Txt_Property_title));
        assertEquals(View.VISIBLE, trade.findViewById(R.id.Linear_Callallow).getVisibility());
        assertEquals(View.GONE, row(list.List_View, 1).findViewById(R.id.Linear_Callallow).getVisibility());

        backend.delete("property_shortlists", "au_id", "1");
        list.findViewById(R.id.Linear_Shortlisted).performClick();
        Short_List none = next(list, Short_List.class);
        ok("We do not have Properties Currently in your Requested Area..!!!");
        next(none, Property_View.class);
        assertTrue(none.isFinishing());
    }

    // J2: removing a shortlisted property, and the failure message for a row already removed.
    @Test
    public void j2_theCloseMarkRemovesAPropertyFromMyShortlist() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        View first = row(list.List_View, 0);
        first.findViewById(R.id.Image_Close).performClick();
        alert("Remove List Successfully...!!!");
        assertEquals(1, backend.where("property_shortlists", "au_id", "1").size());
        first.findViewById(R.id.Image_Close).performClick();
        ok("Failed Please Try Again...!!!");
        assertTrue(!list.isFinishing());

        row(list.List_View, 1).findViewById(R.id.Image_Close).performClick();
        ok("Remove List Successfully...!!!");
        assertTrue(list.isFinishing());
        Short_List again = next(list, Short_List.class);
        ok("We do not have Properties Currently in your Requested Area..!!!");
    }

    // J3: the shortlist row's Delete Property button deletes the property itself.
    @Test
    public void j3_deletePropertyFromAShortlistRowDeletesTheListing() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        row(list.List_View, 1).findViewById(R.id.Btn_Delete_Property).performClick();
        ok("Property Delete Successfully....!!!!");
        assertTrue(backend.where("properties", "w4_pp_id", "4").isEmpty());
        rows(next(list, Short_List.class).List_View, 1);
    }

    // J4: a shortlisted property's details, its document pictures, and the Openland variant.
    @Test
    public void j4_aShortlistRowOpensThePropertysDetails() throws Exception {
        Short_List list = tile("9000000001", "asha123", R.id.Linear_Shortlisted, Short_List.class);
        rows(list.List_View, 2);
        row(list.List_View, 0).performClick();
        View_Short_List details = next(list, View_Short_List.class);
        Screens.until("the details", () -> text(details.getWindow().getDecorView(), R.id.Txt_Pname).equals("Bhosale Trade Centre"));
        View screen = details.getWindow().getDecorView();
        assertEquals("Office spaces in Hinjewadi Phase 1", text(screen, R.id.Txt_Ptitle));
        assertEquals("7380000", text(screen, R.id.Txt_Name));
        assertEquals("Commercial", text(screen, R.id.Txt_Property_Type));
        assertEquals("Phase 1, Hinjewadi, Pune 411057", text(screen, R.id.Txt_Address));
        assertEquals(3, details.mGallery.getChildCount());
        assertEquals(1, details.viewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, details.L1.getVisibility());
        assertEquals(View.GONE, details.L9.getVisibility());
        details.Img_Reracertificate.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        Intent plot = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        plot.putExtra("Layout_Id", "8");
        plot.putExtra("Property_Id", "5");
        View_Short_List land = Screens.open(plot);
        Screens.until("the plot", () -> "60".equals(text(land.getWindow().getDecorView(), R.id.Txt_Length)));
        assertEquals(View.GONE, land.L1.getVisibility());
        assertEquals(View.VISIBLE, land.L9.getVisibility());
        assertEquals("2400", text(land.getWindow().getDecorView(), R.id.Txt_Total_Area));
    }

    // J5: sharing a property's first photo with its text, and the message when it has no photo.
    @Test
    public void j5_shareSendsThePhotoAndTheListingText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        intent.putExtra("Layout_Id", "6");
        intent.putExtra("Property_Id", "3");
        intent.putExtra("Property_Amount", "28000");
        intent.putExtra("Property_Title", "Furnished flat for rent in Aundh");
        View_Short_List details = Screens.open(intent);
        Screens.until("the details", () -> details.Image_Path != null);
        details.findViewById(R.id.Txt_Share).performClick();
        Intent[] chooser = new Intent[1];
        // Picasso delivers its batch after a delay on its own thread: the clock has to move.
        Screens.until("the share chooser", () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return (chooser[0] = shadowOf(details).getNextStartedActivity()) != null;
        });
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Property Name: Green Meadows"));
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        backend.delete("property_photos", "w4_pp_id", "3");
        View_Short_List bare = Screens.open(intent);
        Screens.until("the details", () -> "Green Meadows".equals(text(bare.getWindow().getDecorView(), R.id.Txt_Pname)));
        bare.findViewById(R.id.Txt_Share).performClick();
        assertEquals("Image not avaliable...!!!", ShadowToast.getTextOfLatestToast());
    }

    // J6: who is interested in a property, searched by the start of the name.
    @Test
    public void j6_theInterestLinkListsWhoIsInterestedAndSearchesByName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Short_List.class);
        intent.putExtra("Layout_Id", "1");
        intent.putExtra("Property_Id", "1");
        View_Short_List details = Screens.open(intent);
        details.findViewById(R.id.Txt_Sent_Inrest).performClick();
        Interest_Property_List interested = next(details, Interest_Property_List.class);
        rows(interested.listview, 2);
        View asha = row(interested.listview, 0);
        assertEquals("Asha Patil", text(asha, R.id.Txt_name));
        assertEquals("9000000001", text(asha, R.id.Txt_Mobileno));
        assertEquals("Date:  2026-03-02", text(asha, R.id.Txt_Date));
        interested.Edt_Search.setText("RA");
        assertEquals(1, interested.listview.getAdapter().getCount());
        assertEquals("Ravi Kulkarni", text(row(interested.listview, 0), R.id.Txt_name));
        interested.Edt_Search.setText("");
        assertEquals(2, interested.listview.getAdapter().getCount());
    }

    // J7: my interested properties (drawer item 5): call a lister, open a row, tick 2-4 to compare.
    @Test
    public void j7_myInterestedPropertiesCallOpenAndCompare() throws Exception {
        portal("9000000001", "asha123");
        Property_Interest_List mine = Screens.open(new Intent(RuntimeEnvironment.getApplication(), Property_Interest_List.class));
        RecyclerView list = mine.recyclerView;
        Screens.until("4 rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        RecyclerView.ViewHolder[] rows = new RecyclerView.ViewHolder[4];
        for (int i = 0; i < 4; i++) {
            rows[i] = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(rows[i], i);
        }
        View meadows = rows[3].itemView;
        assertEquals("Green Meadows", text(meadows, R.id.Txt_Pname));
        assertEquals(View.VISIBLE, meadows.findViewById(R.id.Txt_Sent_Inrest).getVisibility());
        assertEquals(View.GONE, rows[0].itemView.findViewById(R.id.Txt_Sent_Inrest).getVisibility());

        meadows.findViewById(R.id.Linear_Callallow).performClick();
        Intent call = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000007", call.getDataString());

        meadows.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(View_Short_List.class.getName(), open.getComponent().getClassName());
        assertEquals("6", open.getStringExtra("Layout_Id"));
        assertEquals("3", open.getStringExtra("Property_Id"));

        ((CheckBox) meadows.findViewById(R.id.Chk)).setChecked(true);
        meadows.findViewById(R.id.Txt_Sent_Inrest).performClick();
        assertEquals("Please Select atleast 2 option...!!!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
        ((CheckBox) rows[0].itemView.findViewById(R.id.Chk)).setChecked(true);
        meadows.findViewById(R.id.Txt_Sent_Inrest).performClick();
        Intent compare = shadowOf(mine).getNextStartedActivity();
        assertEquals(Show_Compare_Property.class.getName(), compare.getComponent().getClassName());
        assertEquals(",1,6", compare.getStringExtra("s"));
    }

    // J8: two properties side by side under the labels; the unused columns are gone.
    @Test
    public void j8_compareShowsEachPropertyInItsColumn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Compare_Property.class);
        intent.putExtra("s", ",1,6");
        Show_Compare_Property compare = Screens.open(intent);
        rows(compare.List_View, 11);
        rows(compare.List_View1, 11);
        rows(compare.List_View2, 11);
        assertEquals("Project Name", text(row(compare.List_View, 0), R.id.Txt_Heading));
        assertEquals("Bhosale Skyline", text(row(compare.List_View1, 0), R.id.Txt_Heading));
        assertEquals("10450000", text(row(compare.List_View1, 2), R.id.Txt_Heading));
        assertEquals("Green Meadows", text(row(compare.List_View2, 0), R.id.Txt_Heading));
        assertEquals("Fully furnished", text(row(compare.List_View2, 6), R.id.Txt_Heading));
        assertEquals(View.GONE, compare.List_View3.getVisibility());
        assertEquals(View.GONE, compare.List_View4.getVisibility());
    }
}

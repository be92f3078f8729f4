/*
 * Robolectric tests of the builder's six-step add-property wizard, together with the helpers that
 * the other builder test classes import. The helpers sign in and open the portal, lay out the
 * drawer so a row can be tapped, open the next started screen after checking its class, wait for
 * alert dialogs and confirm them, pick from list dialogs, and stand in for the camera by writing
 * the file a screen stored in its cameraFile field. The main test walks every step in order,
 * checking the backend rows each step writes, and then finds the new property in the owner's list,
 * its details, its edit tabs and a buyer's search. midWizard seeds preferences and the local
 * property type so other tests can begin at step 3.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.SQLiteAdapter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The builder's add-property wizard, six steps from the drawer, its reset, and where the new property shows. */
@RunWith(RobolectricTestRunner.class)
public class BuilderWizardTest {
    /**
     * A fresh backend for each test, queried to confirm what each wizard step saved.
     */
    Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /** Signs Rohan (a builder) in and opens the real-estate portal, which hosts the builder drawer. */
    static Activity portal(String mobile, String pass) throws Exception {
        // The sign-in screen starts the chooser, and the chooser's second image tile starts the
        // portal.
        Activity chooser = Screens.open(shadowOf(Screens.signIn(mobile, pass)).getNextStartedActivity());
        chooser.findViewById(R.id.Img2).performClick();
        return Screens.open(shadowOf(chooser).getNextStartedActivity());
    }

    /** Taps the drawer's row (laid out first, as on a screen). */
    static void drawer(Activity host, int row) {
        RecyclerView rows = (RecyclerView) host.findViewById(R.id.drawerListView);
        // RecyclerView creates no child views until it is measured and laid out; a fixed 480 by
        // 2000 size lets every drawer row be created, so a row index maps to a child index.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(row).performClick();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        // Idling the main looper lets posted starts happen before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with the source screen's name when the tap started nothing.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Waits for the alert dialog whose message holds the text, and returns it. */
    static AlertDialog alert(String text) throws Exception {
        // The latest alert dialog matches once it is showing and its message contains the text, so
        // a part of the message is enough.
        Screens.until("the dialog \"" + text + "\"", () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void ok(String text) throws Exception {
        alert(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until("the dialog gone", () -> true);
    }

    /** Taps a picker field until its list holds the choice, then picks it. */
    static void pick(View field, int which) throws Exception {
        // Each attempt taps the field again, because its choices may still be loading; a dialog
        // with too few rows is dismissed so the next tap opens a fresh one.
        Screens.until("the choices", () -> {
            field.performClick();
            AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
            if (choices.getListView().getAdapter().getCount() > which)
                return true;
            choices.dismiss();
            return false;
        });
        // which is the zero-based row of the dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Takes a photo with the screen's camera: the camera writes the file it was handed. */
    static void camera(Activity a, int button) throws Exception {
        // For a plain activity the screen is both the host and the object that keeps cameraFile.
        cameraIn(a, a, a.findViewById(button));
    }

    /** The same for a screen part (the activity or one of its tabs) that keeps the camera's file in cameraFile. */
    static void cameraIn(Activity a, Object part, View button) throws Exception {
        shoot(part, button);
        // The camera result carries an empty intent, so the screen must find the photo through its
        // own cameraFile.
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, new Intent());
    }

    /** Takes the photo up to the camera's answer: the file the camera wrote, which part keeps in cameraFile. */
    static File shoot(Object part, View button) throws Exception {
        // The provider keeps the folders it found in the first test of the run; each test has its own.
        Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        button.performClick();
        // Item 0 of the source dialog is the camera choice; choosing it makes the screen set
        // cameraFile and start the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // getDeclaredField only looks on the object's own class, so the part must declare
        // cameraFile itself.
        Field f = part.getClass().getDeclaredField("cameraFile");
        f.setAccessible(true);
        File file = (File) f.get(part);
        // The parent folder is created first, so the file can be written wherever the screen
        // pointed.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes are written so the file exists and is not empty when the screen reads
            // it.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return file;
    }

    @Test
    public void addsAPropertyInSixStepsThatShowsInEveryList() throws Exception {
        Activity home = portal("9000000006", "rohan123");
        drawer(home, 1);
        Property_Address address = next(home, Property_Address.class);

        // Step 1: name, area, status, address and a tapped location.
        Screens.until("areas and statuses", () -> address.Area_Name_List.size() > 0 && address.Property_Status_Name_List.size() > 0);
        address.findViewById(R.id.Txt_Submit_Next).performClick();
        // An empty form is refused with a toast.
        assertEquals("This is my Toast message!", ShadowToast.getTextOfLatestToast());
        type(address, R.id.Edt_Project_Name, "Patil Greens");
        type(address, R.id.Edt_Title_Of_Property, "Garden flats in Baner");
        type(address, R.id.Edt_Address_Details, "Lane 4, Baner, Pune 411045");
        address.findViewById(R.id.Edt_Select_Area).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        ListView areaRows = (ListView) areas.findViewById(R.id.bloodlist);
        // Ticking the area at row 1 is saved as area id "2," with a trailing comma, as the check
        // below shows.
        areaRows.getAdapter().getView(1, null, areaRows).findViewById(R.id.checkBox).performClick();
        areas.findViewById(R.id.positive).performClick();
        pick(address.findViewById(R.id.Edt_Property_Status), 1);
        Screens.until("the map", () -> address.map != null);
        Field tap = GoogleMap.class.getDeclaredField("onClick");
        tap.setAccessible(true);
        ((GoogleMap.OnMapClickListener) tap.get(address.map)).onMapClick(new LatLng(18.56, 73.78));
        address.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Saved Sucessfully");
        Map<String, String> saved = backend.where("properties", "w4_pp_name", "Patil Greens").get(0);
        assertEquals("6", saved.get("au_id"));
        assertEquals("2,", saved.get("w4_pp_area_id"));
        assertEquals("18.56", saved.get("w4_lat"));
        // The property id links this row to the layout, feature and photo rows checked in later
        // steps.
        String id = saved.get("w4_pp_id");

        // Step 2: listed for Sell, a Residential Apartment.
        New_Property basic = next(address, New_Property.class);
        basic.findViewById(R.id.Txt_Submit_Next).performClick();
        // A missing property-for choice is refused before anything is saved.
        assertEquals("Select Property For...!!!", ShadowToast.getTextOfLatestToast());
        // The first choice in each picker gives Sell, Residential and Apartment.
        pick(basic.findViewById(R.id.Edt_Property_For), 0);
        pick(basic.findViewById(R.id.Edt_Property_Type), 0);
        pick(basic.findViewById(R.id.Edt_Property_Sub_Type), 0);
        basic.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Basic Details Saved");
        assertEquals("Residential", saved.get("property_type"));
        assertEquals("1", saved.get("w4_pt_id"));
        assertEquals("Sell", saved.get("w4_pp_property_for"));

        // Step 3: areas and floors.
        Property_Details details = next(basic, Property_Details.class);
        type(details, R.id.Edt_Built_Up_Area, "1200");
        pick(details.findViewById(R.id.Edt_Built_Up_Area_Unit), 0);
        type(details, R.id.Edt_Co_Operate_Area, "950");
        // The co-operate area and its unit are stored as the carpet area, so 950 reappears on the
        // layout step and the unit is saved as Sq.ft.
        pick(details.findViewById(R.id.Edt_Co_Operate_Area_Unit), 0);
        type(details, R.id.Edt_Floors, "12");
        details.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Property Details Saved");
        assertEquals("1200", saved.get("w4_pp_super_builtup_area"));
        assertEquals("Sq.ft", saved.get("w4_pp_carpet_area_unit"));

        // Step 4: a 2 BHK layout.
        Layout layout = next(details, Layout.class);
        // The layout step is prefilled with the carpet area typed in step 3.
        assertEquals("950", ((EditText) layout.findViewById(R.id.Edt_Carpet_Area_Price)).getText().toString());
        // Layout row 1 is saved as layout id 2 and later shown as 2 BHK.
        pick(layout.findViewById(R.id.Edt_Layout), 1);
        type(layout, R.id.Edt_Carpet_Area_Totalprice, "9800000");
        type(layout, R.id.Edt_Noof_Beadroom, "2");
        type(layout, R.id.Edt_Noof_Bathroom, "2");
        layout.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Layout Information Saved");
        Map<String, String> flat = backend.where("property_layouts", "fk_pp_id", id).get(0);
        assertEquals("2", flat.get("fk_layout_id"));
        assertEquals("9800000", flat.get("amount"));

        // Step 5: one feature ticked.
        Property_Features features = next(layout, Property_Features.class);
        ListView featureRows = (ListView) features.findViewById(R.id.List_View);
        Screens.until("the features", () -> featureRows.getAdapter() != null && featureRows.getAdapter().getCount() > 0);
        // Clicking the item at position 1 ticks its checkbox, and the feature is saved with id 2.
        featureRows.performItemClick(null, 1, 1);
        assertTrue(((CheckBox) featureRows.getAdapter().getView(1, null, featureRows).findViewById(R.id.Chk)).isChecked());
        features.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Property Features information Saved");
        assertEquals("2", backend.where("property_features", "w4_pp_id", id).get(0).get("w4_fe_id"));

        // Step 6: photo 1 is required; a camera photo is uploaded.
        Property_Upload_Photo photos = next(features, Property_Upload_Photo.class);
        // Photo 1 is required, so submitting without it gives a toast.
        photos.findViewById(R.id.Txt_Submit_Next).performClick();
        assertEquals("Please Upload Image....!!!", ShadowToast.getTextOfLatestToast());
        camera(photos, R.id.Btn_Add_Image1);
        photos.findViewById(R.id.Txt_Submit_Next).performClick();
        // Two dialogs follow in turn, and each must be confirmed before the next appears.
        ok("Completed and Saved");
        ok("Thank you");
        assertEquals(1, backend.where("property_photos", "w4_pp_id", id).size());
        SQLiteAdapter db = new SQLiteAdapter(photos);
        db.openToRead();
        // Finishing the wizard empties the local draft table, so the next add starts again at step
        // 1.
        assertEquals(0, db.Get_Total_Main());
        db.close();

        // My properties list it, with its layout.
        View_Property mine = next(photos, View_Property.class);
        ListView list = (ListView) mine.findViewById(R.id.List_View);
        // The list holds one row per layout of this user's properties, and the new layout is the
        // last row.
        int count = BuilderPropertiesTest.layouts(backend, "6");
        Screens.until("my properties", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        View row = list.getAdapter().getView(count - 1, null, list);
        assertEquals("Patil Greens", ((TextView) row.findViewById(R.id.Txt_Pname)).getText().toString());
        assertEquals("2 BHK", ((TextView) row.findViewById(R.id.Txt_Layoutname)).getText().toString());

        // Its details, as a buyer sees them.
        row.performClick();
        View_Property_Details seen = next(mine, View_Property_Details.class);
        BuilderPropertiesTest.filled(seen.findViewById(R.id.Txt_Pname), "Patil Greens");
        assertEquals("Residential", BuilderPropertiesTest.text(seen.findViewById(android.R.id.content), R.id.Txt_Property_Type));

        // Its edit tabs.
        row.findViewById(R.id.Btn_Edit_Property).performClick();
        Edit_Property edit = next(mine, Edit_Property.class);
        View tab = BuilderPropertiesTest.tab(edit, 1, Edit_Basic_Details.class);
        BuilderPropertiesTest.filled(tab.findViewById(R.id.Edt_Property_Sub_Type), "Apartment");
        tab = BuilderPropertiesTest.tab(edit, 2, Edit_Property_Details.class);
        BuilderPropertiesTest.filled(tab.findViewById(R.id.Edt_Built_Up_Area), "1200");
        tab = BuilderPropertiesTest.tab(edit, 3, Edit_Layout.class);
        BuilderPropertiesTest.filled(tab.findViewById(R.id.Edt_Layout), "2 BHK");

        // A buyer's search by name.
        Intent search = new Intent(mine, Builder_Panel.class);
        search.putExtra("prices", "0");
        search.putExtra("Property_Name", "Patil");
        search.putExtra("w4_pp_property_for", "Sell");
        Builder_Panel results = Screens.open(search);
        RecyclerView found = (RecyclerView) results.findViewById(R.id.recyclerView);
        Screens.until("the result", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aParkingCountHiddenByNoneIsNotSent() throws Exception {
        // The property is already saved as Residential, so the test starts at step 3.
        Context app = midWizard();
        Property_Details details = Screens.open(new Intent(app, Property_Details.class));
        type(details, R.id.Edt_Built_Up_Area, "1200");
        pick(details.findViewById(R.id.Edt_Built_Up_Area_Unit), 0);
        type(details, R.id.Edt_Co_Operate_Area, "950");
        pick(details.findViewById(R.id.Edt_Co_Operate_Area_Unit), 0);
        type(details, R.id.Edt_Floors, "12");
        // Covered parking is ticked and given 2, then None is ticked, which hides that count.
        details.findViewById(R.id.Chk_Cover).performClick();
        type(details, R.id.Edt_No_Of_Cover_Parking, "2");
        details.findViewById(R.id.Chk_Non).performClick();
        details.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Property Details Saved");
        // The stored cover-parking field does not take the 2 typed before None was ticked.
        assertEquals("", backend.where("properties", "w4_pp_id", "1").get(0).get("w4_pp_reserve_parking_cover"));
    }

    @Test
    public void aCameraPhotoIsKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        midWizard();
        // setup takes the screen through create, start and resume, as opening it would.
        ActivityController<Property_Upload_Photo> screen =
                Robolectric.buildActivity(Property_Upload_Photo.class).setup();
        // shoot stops once the camera file is written and does not deliver the result, so the
        // screen is recreated while the camera is still pending.
        File file = shoot(screen.get(), screen.get().findViewById(R.id.Btn_Add_Image1));
        // Recreation replaces the activity instance, so the new screen only knows the file if
        // cameraFile survived through saved state.
        Property_Upload_Photo again = screen.recreate().get();
        // The camera result, request code 100, is delivered to the new instance.
        again.onActivityResult(100, Activity.RESULT_OK, new Intent());
        assertEquals(1, again.fileurllist.size());
        // The kept entry must point at the file the camera wrote.
        assertTrue(again.fileurllist.get(0).endsWith(file.getName()));
    }

    /** Rohan signed in with his property 1 saved as Residential, as the wizard leaves it before step 3. */
    private static Context midWizard() throws Exception {
        // Only the signed-in session is needed, so the screen that signIn returns is not used.
        Screens.signIn("9000000006", "rohan123");
        Context app = RuntimeEnvironment.getApplication();
        // Property_Id 1 is the property the wizard steps update.
        app.getSharedPreferences("MoviePref", 0).edit().putString("Property_Id", "1").commit();
        SQLiteAdapter db = new SQLiteAdapter(app);
        db.openToWrite();
        // The local property type is recorded as Residential, as step 2 would leave it.
        db.insertProperty_Type("Residential", "", "");
        db.close();
        return app;
    }
}

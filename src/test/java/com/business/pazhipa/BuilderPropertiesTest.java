/*
 * Tests the builder-side property screens as the lister with au_id 6 (mobile 9000000006): the
 * uploaded list (one row per layout), the availability toggle and delete, each tab of
 * Edit_Property, the search results through All_Project, and the dialog an empty search shows.
 * Expected row counts are computed from the Backend's tables with layouts() instead of being
 * fixed, so they stay right after a test changes the data. Dialog, picker, drawer and camera steps
 * reuse BuilderWizardTest's helpers.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

import static com.business.pazhipa.BuilderWizardTest.alert;
import static com.business.pazhipa.BuilderWizardTest.camera;
import static com.business.pazhipa.BuilderWizardTest.next;
import static com.business.pazhipa.BuilderWizardTest.ok;
import static com.business.pazhipa.BuilderWizardTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The builder's properties: my list, availability, delete, the edit tabs, search results, all projects. */
@RunWith(RobolectricTestRunner.class)
public class BuilderPropertiesTest {
    /**
     * Replaced before each test. Tests both read it for expected counts and change rows through
     * the screens.
     */
    Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Rohan's uploaded properties, from the drawer's "Uploaded Property List". */
    /** How many layouts the lister's properties have in the stand-in: one row each. */
    static int layouts(Backend b, String au_id) {
        // Sums the layout rows of every property the lister owns. For example, properties with two
        // layouts and one layout give 3, the row count myProperties waits for.
        int n = 0;
        for (Map<String, String> p : b.where("properties", "au_id", au_id))
            n += b.where("property_layouts", "fk_pp_id", p.get("w4_pp_id")).size();
        return n;
    }

    ListView myProperties() throws Exception {
        // Counted before the screen opens, from the same data the screen will load.
        int count = layouts(backend, "6");
        Activity home = BuilderWizardTest.portal("9000000006", "rohan123");
        // Item 2 of the drawer is the uploaded-property list, which opens View_Property.
        BuilderWizardTest.drawer(home, 2);
        return listed(next(home, View_Property.class), count);
    }

    static ListView listed(Activity screen, int count) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.List_View);
        // Waits for the exact count, not just an adapter, so a list still filling or showing stale
        // rows does not pass.
        Screens.until(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void listsMyPropertiesOneRowALayoutWithStatusAndCall() throws Exception {
        ListView list = myProperties();
        View available = list.getAdapter().getView(0, null, list);
        assertEquals("Bhosale Skyline", text(available, R.id.Txt_Pname));
        assertEquals("2 BHK", text(available, R.id.Txt_Layoutname));
        assertEquals("10450000", text(available, R.id.Txt_Amount));
        assertEquals("Available", text(available, R.id.Txt_Property_Status));
        assertEquals("Unavailable", text(list.getAdapter().getView(2, null, list), R.id.Txt_Property_Status));
        // The call button dials the lister's mobile with ACTION_CALL.
        available.findViewById(R.id.Linear_Callallow).performClick();
        Intent call = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000006", call.getDataString());
        available.performClick();
        Intent details = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(View_Property_Details.class.getName(), details.getComponent().getClassName());
        // Tapping row 0 passes its layout id, 1, to the details screen.
        assertEquals("1", details.getStringExtra("Layout_Id"));
    }

    @Test
    public void togglesALayoutsAvailabilityAndDeletesAProperty() throws Exception {
        ListView list = myProperties();
        View_Property mine = (View_Property) list.getContext();
        // Row 2 is layout 3, shown as Unavailable. The toggle stores "0", which the reloaded list
        // then shows as Available.
        list.getAdapter().getView(2, null, list).findViewById(R.id.Btn_Change_Status).performClick();
        ok("Status Change Successfully");
        assertEquals("0", backend.where("property_layouts", "p_layout_id", "3").get(0).get("propert_sale_status"));
        // After the change the screen starts a fresh View_Property, which is awaited with the
        // recomputed count.
        list = listed(next(mine, View_Property.class), layouts(backend, "6"));
        assertEquals("Available", text(list.getAdapter().getView(2, null, list), R.id.Txt_Property_Status));

        mine = (View_Property) list.getContext();
        // Deleting row 3's property removes property 2 and all its layouts, so the reloaded list
        // shrinks by that many rows.
        list.getAdapter().getView(3, null, list).findViewById(R.id.Btn_Delete_Property).performClick();
        ok("Property Delete Successfully");
        assertTrue(backend.where("properties", "w4_pp_id", "2").isEmpty());
        assertTrue(backend.where("property_layouts", "fk_pp_id", "2").isEmpty());
        listed(next(mine, View_Property.class), layouts(backend, "6"));
    }

    /** Edit_Property as the Edit button of my list's row opens it. */
    Edit_Property edit(int row) throws Exception {
        ListView list = myProperties();
        // The row's Edit button opens Edit_Property for that row's property and layout.
        list.getAdapter().getView(row, null, list).findViewById(R.id.Btn_Edit_Property).performClick();
        return next((Activity) list.getContext(), Edit_Property.class);
    }

    static <T extends Fragment> View tab(Edit_Property screen, int position, Class<T> type) throws Exception {
        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(position, false);
        Screens.until("the tab " + type.getSimpleName(), () -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return f.getView();
        return null;
    }

    static void filled(View field, String text) throws Exception {
        // Tabs fill their fields from a request after they show. Waiting for the expected text
        // first keeps a later fill from overwriting the test's edit.
        Screens.until(text, () -> ((TextView) field).getText().toString().equals(text));
    }

    @Test
    public void editsProjectInformationAndBasicDetails() throws Exception {
        Edit_Property screen = edit(1);
        View info = tab(screen, 0, Edit_Project_Information.class);
        filled(info.findViewById(R.id.Edt_Project_Name), "Bhosale Skyline");
        ((EditText) info.findViewById(R.id.Edt_Project_Name)).setText("Bhosale Skyline II");
        info.findViewById(R.id.Txt_Submit).performClick();
        ok("Updated Sucessfully");
        Map<String, String> property = backend.where("properties", "w4_pp_id", "1").get(0);
        assertEquals("Bhosale Skyline II", property.get("w4_pp_name"));
        // Saving the name leaves the area ids as they were, still stored as "2,".
        assertEquals("2,", property.get("w4_pp_area_id"));

        View basic = tab(screen, 1, Edit_Basic_Details.class);
        filled(basic.findViewById(R.id.Edt_Property_Sub_Type), "Apartment");
        assertEquals("Residential", text(basic, R.id.Edt_Property_Type));
        // BuilderWizardTest.pick picks entry 1 of each picker. The asserts below show this gives
        // Rent and property type id 2.
        pick(basic.findViewById(R.id.Edt_Property_For), 1);
        pick(basic.findViewById(R.id.Edt_Property_Sub_Type), 1);
        basic.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Basic Details Updated");
        // property is the map fetched before this step, so these checks rely on the Backend
        // updating that row in place.
        assertEquals("Rent", property.get("w4_pp_property_for"));
        assertEquals("Residential", property.get("property_type"));
        assertEquals("2", property.get("w4_pt_id"));
    }

    @Test
    public void editsPropertyDetailsKeepingTheCarpetUnit() throws Exception {
        View details = tab(edit(0), 2, Edit_Property_Details.class);
        // Property 1's built-up area is 1100. Only the floors field is edited, so the carpet area
        // and its unit must come back unchanged.
        filled(details.findViewById(R.id.Edt_Built_Up_Area), "1100");
        assertEquals("Sq.ft", text(details, R.id.Edt_Co_Operate_Area_Unit));
        ((EditText) details.findViewById(R.id.Edt_Floors)).setText("15");
        details.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Update Successfully");
        Map<String, String> property = backend.where("properties", "w4_pp_id", "1").get(0);
        assertEquals("15", property.get("floor_no"));
        // Carpet area 850 and unit Sq.ft are still stored after a save that changed only the floor
        // count.
        assertEquals("850", property.get("carpet_area"));
        assertEquals("Sq.ft", property.get("w4_pp_carpet_area_unit"));
    }

    @Test
    public void editsTheLayoutThatWasTapped() throws Exception {
        Edit_Property screen = edit(0);
        View layout = tab(screen, 3, Edit_Layout.class);
        // edit(0) opens layout 1. Only its balcony count changes to 3, and layout 2 of the same
        // property keeps 2.
        filled(layout.findViewById(R.id.Edt_Layout), "2 BHK");
        assertEquals("2", text(layout, R.id.Edt_Noof_Beadroom));
        ((EditText) layout.findViewById(R.id.Edt_Noof_balcony)).setText("3");
        layout.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Layout information Updated");
        assertEquals("3", backend.where("property_layouts", "p_layout_id", "1").get(0).get("balcony"));
        assertEquals("2", backend.where("property_layouts", "p_layout_id", "2").get(0).get("balcony"));
        // Saving the layout tab finishes the edit screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editsFeaturesAndPhotos() throws Exception {
        Edit_Property screen = edit(0);
        View features = tab(screen, 4, Edit_Property_Features.class);
        ListView rows = (ListView) features.findViewById(R.id.List_View);
        // The feature list has one row per row of the features table.
        Screens.until("the features", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == backend.table("features").size());
        boolean[] before = new boolean[backend.table("features").size()];
        for (int i = 0; i < before.length; i++)
            before[i] = ((android.widget.CheckBox) rows.getAdapter().getView(i, null, rows).findViewById(R.id.Chk)).isChecked();
        assertTrue(before[0]);
        // Row 0 starts checked, so tapping it unchecks it. For example, if features 0, 2 and 5
        // were checked, 2 rows should remain.
        rows.performItemClick(null, 0, 0);
        features.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Features information Updated");
        int kept = 0;
        for (int i = 1; i < before.length; i++)
            if (before[i])
                kept++;
        assertEquals(kept, backend.where("property_features", "w4_pp_id", "1").size());
        // Feature 1's link to property 1 is gone after the save.
        assertTrue(backend.where("property_features", "w4_pp_id", "1", "w4_fe_id", "1").isEmpty());

        View photos = tab(screen, 5, Edit_Photos.class);
        Fragment tab = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof Edit_Photos)
                tab = f;
        int before2 = backend.where("property_photos", "w4_pp_id", "1").size();
        // The Edit_Photos fragment's picker is handed to cameraIn for slot 2. The row count stays
        // the same because photo_no 2 is replaced, and its stored name now contains "IMG_".
        BuilderWizardTest.cameraIn(screen, ((Edit_Photos) tab).picker, photos.findViewById(R.id.Btn_Add_Image2));
        photos.findViewById(R.id.Txt_Submit_Next).performClick();
        ok("Property Photos Updated");
        assertEquals(before2, backend.where("property_photos", "w4_pp_id", "1").size());
        assertTrue(backend.where("property_photos", "w4_pp_id", "1", "photo_no", "2").get(0).get("w4_pp_master_plan").contains("IMG_"));
    }

    @Test
    public void searchResultsThenAllProjectsAndOneProject() throws Exception {
        // Signs in and discards the intent the sign-in started, so the search screen can be opened
        // directly.
        shadowOf(Screens.signIn("9000000006", "rohan123")).getNextStartedActivity();
        // A name search for "Skyline" among properties for sale, with the other extras set to "0".
        Intent search = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Builder_Panel.class);
        search.putExtra("prices", "0");
        search.putExtra("Search_Type", "ByName");
        search.putExtra("Latitude", "0");
        search.putExtra("Longitude", "0");
        search.putExtra("locality", "0");
        search.putExtra("ptype", "0");
        search.putExtra("fk_layout_id", "0");
        search.putExtra("Property_Name", "Skyline");
        search.putExtra("w4_pp_property_for", "Sell");
        Builder_Panel results = Screens.open(search);
        RecyclerView rows = (RecyclerView) results.findViewById(R.id.recyclerView);
        Screens.until("the results", () -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is bound by hand into a view holder of view type 0, since nothing has laid out the
        // RecyclerView.
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(row, 1);
        assertEquals("Bhosale Skyline", text(row.itemView, R.id.Txt_Pname));
        assertEquals("13775000", text(row.itemView, R.id.Txt_Amount));
        assertEquals("Builder : Rohan Bhosale", text(row.itemView, R.id.Txt_Property_title));
        row.itemView.findViewById(R.id.Linear_Back).performClick();
        // Tapping the row opens View_Property_Details1. Its All Project link lists every layout of
        // the same builder.
        Activity details = next(results, View_Property_Details1.class);
        details.findViewById(R.id.Txt_All_Project).performClick();
        All_Project all = next(details, All_Project.class);
        assertEquals("Builder Name:- Rohan Bhosale", text(all.findViewById(android.R.id.content), R.id.Txt_Builder_Name));
        ListView projects = listed(all, layouts(backend, "6"));
        // Row 1 of All_Project opens View_Property1, whose fields fill after a load, hence the
        // wait on the furnishing text.
        projects.getAdapter().getView(1, null, projects).performClick();
        View_Property1 one = next(all, View_Property1.class);
        filled(one.findViewById(R.id.Txt_Furnicing), "Semi furnished");
        assertEquals("13775000", text(one.findViewById(android.R.id.content), R.id.Txt_Name));
        assertEquals("Bhosale Developers", text(one.findViewById(android.R.id.content), R.id.Txt_Company_Name));
    }

    @Test
    public void anEmptySearchOffersAllPropertiesForSaleOrGoesBack() throws Exception {
        shadowOf(Screens.signIn("9000000006", "rohan123")).getNextStartedActivity();
        Intent search = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Builder_Panel.class);
        search.putExtra("prices", "0");
        // The name matches nothing, so the screen asks through an alert whether to show other
        // properties.
        search.putExtra("Property_Name", "Nowhere");
        search.putExtra("w4_pp_property_for", "Rent");
        // The expected count is the layouts with status "0" across properties for rent. nearby is
        // a final copy so the lambda can read it.
        int rentable = 0;
        for (Map<String, String> p : backend.where("properties", "w4_pp_property_for", "Rent"))
            rentable += backend.where("property_layouts", "fk_pp_id", p.get("w4_pp_id"), "propert_sale_status", "0").size();
        int nearby = rentable;
        Builder_Panel results = Screens.open(search);
        // The positive button loads those rent layouts into the list.
        alert("We are currently adding properties").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView rows = (RecyclerView) results.findViewById(R.id.recyclerView);
        Screens.until("the nearby rent rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == nearby);

        Builder_Panel again = Screens.open(search);
        // The negative button opens Property_View and finishes the search screen.
        alert("We are currently adding properties").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(again, Property_View.class);
        assertTrue(again.isFinishing());
    }
}

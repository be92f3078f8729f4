/*
 * Drives property searches from the portal's Buy and Rent tabs, the Filter screen, and the result
 * screens Builder_Panel and Advanced_Search. Forms are filled through the same widgets a user
 * taps. Each started search intent is checked extra by extra, then opened with Screens.open so its
 * rows can be compared as "name, layout, amount" strings. Where a test needs results without
 * filling a form, helpers build the search intent directly with every extra set to "0". The
 * waiting, dialog, alert and toast helpers come from PropertyPortalTest, and Backend.start runs
 * before each test.
 */
package com.business.pazhipa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static com.business.pazhipa.PropertyPortalTest.alert;
import static com.business.pazhipa.PropertyPortalTest.dialogWith;
import static com.business.pazhipa.PropertyPortalTest.page;
import static com.business.pazhipa.PropertyPortalTest.portal;
import static com.business.pazhipa.PropertyPortalTest.text;
import static com.business.pazhipa.PropertyPortalTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching to buy and to rent, the filter, the advanced results with the nearby fallback, compare and call. */
@RunWith(RobolectricTestRunner.class)
public class PropertySearchTest {

    @Before
    public void backend() throws Exception {
        Backend.start();
    }

    /** Ticks the named areas in the page's area picker and confirms. */
    static void areas(View page, String... names) throws Exception {
        // Tapping the area field opens the picker, found as the dialog holding the bloodlist view.
        page.findViewById(R.id.Edt_Area).performClick();
        Dialog picker = dialogWith(R.id.bloodlist);
        ListView list = picker.findViewById(R.id.bloodlist);
        // Rows are checked only once the area list has entries.
        Screens.until("the areas", () -> list.getAdapter().getCount() > 0);
        // Each name is compared against every row's label, so a name with no row is skipped and
        // each matching row is clicked once.
        for (String name : names)
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (text(row, R.id.Txt_Value).equals(name))
                    row.findViewById(R.id.checkBox).performClick();
            }
        // The positive button writes the ticks into the page's area field, which reads "Baner,"
        // for one area.
        picker.findViewById(R.id.positive).performClick();
    }

    /** Picks a layout of the chosen type from the page's layout list. */
    static void layout(View page, String name) throws Exception {
        page.findViewById(R.id.Edt_Layout).performClick();
        // The layout list is taken from the latest alert, so this must run straight after the tap
        // that shows it.
        AlertDialog layouts = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = layouts.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (name.equals(list.getAdapter().getItem(i)))
                shadowOf(list).performItemClick(i);
        // After clicking each entry equal to the name, the layout field must show that name.
        assertEquals(name, ((EditText) page.findViewById(R.id.Edt_Layout)).getText().toString());
    }

    /** The result rows a results screen shows: "name, layout, amount" each. */
    static List<String> rows(RecyclerView results) throws Exception {
        Screens.until("the results", () -> results.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = results.getAdapter();
        // Every field is read from a freshly bound row, so each position is bound three times.
        for (int i = 0; i < adapter.getItemCount(); i++)
            rows.add(text(row(results, i), R.id.Txt_Pname) + ", " + text(row(results, i), R.id.Txt_Layoutname) + ", "
                    + text(row(results, i), R.id.Txt_Amount));
        return rows;
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView results, int i) {
        RecyclerView.Adapter adapter = results.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(results, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void buyingByAreaTypeLayoutAndPriceListsTheMatchingFlats() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        Buy tab = PropertyPortalTest.tab(home, Buy.class);
        View buy = tab.getView();
        // Submit checks area first, then price range, each with its own toast.
        buy.findViewById(R.id.Txt_Submit).performClick();
        toast("First Select Area...!!!");
        areas(buy, "Baner");
        assertEquals("Baner,", text(buy, R.id.Edt_Area));
        buy.findViewById(R.id.Txt_Submit).performClick();
        toast("Select Price Range...!!!");

        // Residential loads types and layouts. The wait needs "Apartment" as the shown type and "2
        // BHK" in Layout_Name_List before the layout list opens.
        buy.findViewById(R.id.Radio_Residential).performClick();
        Screens.until("the residential types and layouts", () -> buy.findViewById(R.id.id_index_gallery_item_text) != null
                && text(buy, R.id.id_index_gallery_item_text).equals("Apartment") && tab.Layout_Name_List.contains("2 BHK"));
        layout(buy, "2 BHK");
        ((SeekBar) buy.findViewById(R.id.SeekBarTestPlay)).setProgress(120);
        // On Buy, each step of progress is a hundred thousand: 120 gives "twelve million" here and
        // the prices extra "12000000".
        assertEquals("twelve million", text(buy, R.id.Txt_Count));
        buy.findViewById(R.id.Txt_Submit).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        // Extras carry ids, not labels: Baner is locality "2,", Residential ptype "1", 2 BHK
        // layout "2", and a buy search sends w4_pp_property_for "Sell".
        assertEquals("2,", search.getStringExtra("locality"));
        assertEquals("1", search.getStringExtra("ptype"));
        assertEquals("2", search.getStringExtra("fk_layout_id"));
        assertEquals("12000000", search.getStringExtra("prices"));
        assertEquals("Sell", search.getStringExtra("w4_pp_property_for"));
        Builder_Panel results = Screens.open(search);
        assertEquals(java.util.Arrays.asList("Bhosale Skyline, 2 BHK, 10450000"), rows(results.recyclerView));
    }

    @Test
    public void buyingByNameNeedsANameAndFindsItsProjectsLayouts() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        View buy = page(home, Buy.class);
        // The name option shows a second submit button, Txt_Submit1, which asks for a name first.
        buy.findViewById(R.id.Radio_pname).performClick();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.Txt_Submit1).getVisibility());
        buy.findViewById(R.id.Txt_Submit1).performClick();
        toast("Enter Property Name...!!!");
        ((EditText) buy.findViewById(R.id.Edt_Propertyname)).setText("trade");
        // The lowercase "trade" matches part of a project's name and lists one row for each of its
        // layouts.
        buy.findViewById(R.id.Txt_Submit1).performClick();
        Builder_Panel results = Screens.open(shadowOf(home).getNextStartedActivity());
        assertEquals(java.util.Arrays.asList("Bhosale Trade Centre, Office Space, 7380000", "Bhosale Trade Centre, Shop, 3280000"),
                rows(results.recyclerView));
    }

    @Test
    public void buyingNearMeSendsTheDevicesPositionAndListsWhatLiesWithinReach() throws Exception {
        // Location permission and a simulated GPS fix are set up before the portal opens.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location wakad = new Location(LocationManager.GPS_PROVIDER);
        wakad.setLatitude(18.5987);
        wakad.setLongitude(73.7650);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(wakad);

        Property_View home = portal("9000000001", "asha123");
        View buy = page(home, Buy.class);
        buy.findViewById(R.id.Radio_Bycurrentlocation).performClick();
        // With near-me chosen the area field is hidden, so submit skips the area check and asks
        // for a price range.
        assertEquals(View.GONE, buy.findViewById(R.id.Edt_Area).getVisibility());
        buy.findViewById(R.id.Txt_Submit).performClick();
        toast("Select Price Range...!!!");
        buy.findViewById(R.id.Radio_Residential).performClick();
        ((SeekBar) buy.findViewById(R.id.SeekBarTestPlay)).setProgress(110);
        // By the Buy scale, progress 110 stands for 11,000,000.
        buy.findViewById(R.id.Txt_Submit).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("ByLocation", search.getStringExtra("Search_Type"));
        // Coordinates travel as strings of the double values, so 73.7650 arrives as "73.765".
        assertEquals("18.5987", search.getStringExtra("Latitude"));
        assertEquals("73.765", search.getStringExtra("Longitude"));
        // The near-me search also finishes the portal.
        assertTrue(home.isFinishing());
        Builder_Panel results = Screens.open(search);
        assertEquals(java.util.Arrays.asList("Bhosale Skyline, 2 BHK, 10450000", "Wakad Heights, 1 BHK, 4550000"),
                rows(results.recyclerView));
    }

    @Test
    public void rentingByAreaAndRentListsTheFlatsToLet() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        ((android.support.design.widget.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Tab 2 is Rent, and it is selected before its fragment is looked up.
        Rent tab = PropertyPortalTest.tab(home, Rent.class);
        View rent = tab.getView();
        rent.findViewById(R.id.Radio_Residential).performClick();
        // Two areas give locality "2,3,", each id followed by a comma.
        areas(rent, "Aundh", "Baner");
        ((SeekBar) rent.findViewById(R.id.SeekBarTestPlay)).setProgress(30);
        // Rent's bar counts thousands, so progress 30 reads "thirty thousand".
        assertEquals("thirty thousand", text(rent, R.id.Txt_Count));
        rent.findViewById(R.id.Txt_Submit).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("Rent", search.getStringExtra("w4_pp_property_for"));
        assertEquals("2,3,", search.getStringExtra("locality"));
        // With no layout picked, the layout extra is "0".
        assertEquals("0", search.getStringExtra("fk_layout_id"));
        Builder_Panel results = Screens.open(search);
        assertEquals(java.util.Arrays.asList("Green Meadows, 2 BHK, 28000"), rows(results.recyclerView));
    }

    /** The results of a search to buy by name, started with the extras Buy puts. */
    static Builder_Panel byName(String name) throws Exception {
        // Each extra a Buy search sends is set to "0" except the search type, name and purpose,
        // leaving the name as the only criterion.
        Intent search = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Builder_Panel.class);
        for (String key : new String[]{"prices", "Latitude", "Longitude", "locality", "ptype", "fk_layout_id"})
            search.putExtra(key, "0");
        return Screens.open(search.putExtra("Search_Type", "ByName").putExtra("Property_Name", name).putExtra("w4_pp_property_for", "Sell"));
    }

    /** Opens the filter from the results of a first search, its areas loaded. */
    static Filter filter() throws Exception {
        // Signs in and consumes the next launch, then reaches the filter from the results of a
        // name search for "skyline".
        PropertyPortalTest.next(Screens.signIn("9000000001", "asha123"));
        Builder_Panel results = byName("skyline");
        results.findViewById(R.id.Linear_Filter).performClick();
        Filter filter = PropertyPortalTest.next(results);
        // The filter is returned only once its area list holds all ten areas.
        Screens.until("the areas", () -> filter.Area_Name_List.size() == 10);
        return filter;
    }

    /** Opens a heading of the filter's left list. */
    static ListView heading(Filter filter, int position) {
        // Clicking a heading in the left list fills List_View1, which is returned for tapping.
        shadowOf(filter.List_View).performItemClick(position);
        return filter.List_View1;
    }

    /** Draws the option rows, as the screen does, and taps the one named. */
    static void tap(ListView options, String name) throws Exception {
        Screens.until("the options", () -> options.getAdapter() != null && options.getAdapter().getCount() > 0);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            // An option whose radio button is visible is chosen through that button; any other is
            // chosen by clicking the row itself.
            if (text(row, R.id.Txt_Heading).equals(name))
                (row.findViewById(R.id.Radio_Button).getVisibility() == View.VISIBLE ? row.findViewById(R.id.Radio_Button) : row).performClick();
        }
        // Every row is drawn once more after the tap, as the list is redrawn on screen.
        for (int i = 0; i < options.getAdapter().getCount(); i++)
            options.getAdapter().getView(i, null, options);
    }

    @Test
    public void theFilterSendsEachChoiceAndTheAdvancedResultsFollowThem() throws Exception {
        Filter filter = filter();
        // Opening the layout heading before a property type is chosen gives a toast instead of
        // layouts.
        heading(filter, 4);
        toast("First Select Property Type...!!!");
        tap(heading(filter, 2), "Kharadi");
        // Reset clears the Kharadi pick, so only Baner is sent.
        filter.Txt_Reset.performClick();
        tap(heading(filter, 2), "Baner");
        tap(heading(filter, 3), "Residential");
        tap(heading(filter, 4), "3 BHK");
        // Headings by position: 0 sort order, 1 price, 2 area, 3 property type, 4 layout, 5 size
        // range, 6 posted by.
        tap(heading(filter, 0), "Price High-Low");
        tap(heading(filter, 6), "Builder");
        heading(filter, 1);
        // The filter's price bar also counts hundred-thousands: 140 gives "fourteen million" and
        // toPrice "14000000".
        filter.SeekBarTestPlay1.setProgress(140);
        assertEquals("fourteen million", filter.Txt_Count2.getText().toString());
        heading(filter, 5);
        filter.Edt_From_Area.setText("1000");
        filter.Txt_Filter.performClick();
        Intent search = shadowOf(filter).getNextStartedActivity();
        assertEquals("2,", search.getStringExtra("locality"));
        assertEquals("1", search.getStringExtra("ptype"));
        assertEquals("3", search.getStringExtra("fk_layout_id"));
        // Price High-Low is sent as hightolow "1".
        assertEquals("1", search.getStringExtra("hightolow"));
        assertEquals("Builder", search.getStringExtra("postedBy"));
        assertEquals("14000000", search.getStringExtra("toPrice"));
        assertEquals("1000", search.getStringExtra("fromArea"));
        // Applying the filter finishes the Filter screen.
        assertTrue(filter.isFinishing());
        Advanced_Search results = Screens.open(search);
        assertEquals(java.util.Arrays.asList("Bhosale Skyline, 3 BHK, 13775000"), rows(results.recyclerView));
    }

    @Test
    public void layoutTypeTappedTwiceListsEachLayoutOnce() throws Exception {
        Filter filter = filter();
        tap(heading(filter, 3), "Residential");
        heading(filter, 4);
        heading(filter, 4);
        // AsyncTask's serial executor runs its tasks one at a time in order, so the latch trips
        // only after any tasks queued there earlier have run. Idling the main looper then delivers
        // their results, after which the two taps must still leave three layouts, none repeated.
        java.util.concurrent.CountDownLatch loaded = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, java.util.concurrent.TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, filter.List_View1.getAdapter().getCount());
    }

    @Test
    public void applyingWithoutATypeWarnsYetSearchesEverythingInTheChosenOrder() throws Exception {
        Filter filter = filter();
        tap(heading(filter, 0), "Price Low-High");
        // Applying without a type shows the warning toast but still starts the search.
        filter.Txt_Filter.performClick();
        toast("First Select Property Type...!!!");
        Advanced_Search results = Screens.open(shadowOf(filter).getNextStartedActivity());
        // With only the order chosen, all six listings come back sorted by amount from low to
        // high.
        assertEquals(java.util.Arrays.asList("Bhosale Trade Centre, Shop, 3280000", "Wakad Heights, 1 BHK, 4550000",
                "Riverside Plots, Plot, 7200000", "Bhosale Trade Centre, Office Space, 7380000", "Bhosale Skyline, 2 BHK, 10450000",
                "Bhosale Skyline, 3 BHK, 13775000"), rows(results.recyclerView));
    }

    @Test
    public void anEmptyResultOffersTheNearbyListingsOrLeadsBackToThePortal() throws Exception {
        Filter filter = filter();
        // Kharadi alone matches nothing, so the results screen asks whether to show nearby
        // listings.
        tap(heading(filter, 2), "Kharadi");
        filter.Txt_Filter.performClick();
        Intent search = shadowOf(filter).getNextStartedActivity();
        Advanced_Search results = Screens.open(search);
        String nearby = "We are currently adding properties in your requested area. Meanwhile would you like to explore properties in nearby area?";
        AlertDialog first = alert(nearby);
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Answering yes swaps in Advanced_Search_Adapter with six nearby rows.
        Screens.until("the nearby listings", () -> results.recyclerView.getAdapter() instanceof com.business.pazhipa.Adapter.Advanced_Search_Adapter);
        assertEquals(6, rows(results.recyclerView).size());

        Advanced_Search none = Screens.open(search);
        // The same search is opened again and asks again; this wait makes sure the alert read next
        // is the new one, not the first.
        Screens.until("a second question", () -> ShadowAlertDialog.getLatestAlertDialog() != first);
        // Answering no starts the portal and finishes the results screen once the main looper has
        // run.
        alert(nearby).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Property_View.class.getName(), PropertyPortalTest.started(none));
        assertTrue(none.isFinishing());
    }

    /** The advanced results for every listing for sale, as Filter starts them with nothing chosen. */
    static Advanced_Search everything() throws Exception {
        PropertyPortalTest.next(Screens.signIn("9000000001", "asha123"));
        // With every Filter extra at "0", all listings for sale are requested; rows() is called
        // only to wait for the list before returning.
        Intent search = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Advanced_Search.class);
        for (String key : new String[]{"postedBy", "fk_layout_id", "property_type_Id", "oldest_first", "latest_first", "hightolow",
                "lowtohigh", "ptype", "fromArea", "toArea", "fromPrice", "toPrice", "locality"})
            search.putExtra(key, "0");
        Advanced_Search results = Screens.open(search);
        rows(results.recyclerView);
        return results;
    }

    @Test
    public void twoToFourTickedListingsAreCompared() throws Exception {
        Advanced_Search results = everything();
        RecyclerView list = results.recyclerView;
        // Only the last row shows the compare button.
        View last = row(list, 5);
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.Txt_Sent_Inrest).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.Txt_Sent_Inrest).getVisibility());
        ((CheckBox) row(list, 0).findViewById(R.id.Chk)).setChecked(true);
        // With a single tick the button gives the "at least 2" toast; after rows 1 to 4 are also
        // ticked, five ticks give the "not more than 4" toast and all five stay ticked.
        last.findViewById(R.id.Txt_Sent_Inrest).performClick();
        toast("Please Select atleast 2 option...!!!!");
        for (int i = 1; i <= 4; i++)
            ((CheckBox) row(list, i).findViewById(R.id.Chk)).setChecked(true);
        last.findViewById(R.id.Txt_Sent_Inrest).performClick();
        toast("You not select more than 4 options...!!!!");
        CheckBox fifth = row(list, 4).findViewById(R.id.Chk);
        assertTrue(fifth.isChecked());
        // Unticking row 4 leaves rows 0 to 3, and the s extra lists their ids, each after a comma.
        fifth.setChecked(false);
        last.findViewById(R.id.Txt_Sent_Inrest).performClick();
        Intent compare = shadowOf(results).getNextStartedActivity();
        assertEquals(Show_Compare_Property.class.getName(), compare.getComponent().getClassName());
        assertEquals(",1,2,4,5", compare.getStringExtra("s"));
    }

    @Test
    public void aListerWhoTakesCallsIsCalledFromItsRow() throws Exception {
        Advanced_Search results = everything();
        View wakad = row(results.recyclerView, 4);
        assertEquals("Wakad Heights", text(wakad, R.id.Txt_Pname));
        // Row 4's lister takes no calls, so its call strip is hidden; row 0 shows the strip and
        // its title gives the lister's role and name.
        assertEquals(View.GONE, wakad.findViewById(R.id.Linear_Callallow).getVisibility());
        View skyline = row(results.recyclerView, 0);
        assertEquals(View.VISIBLE, skyline.findViewById(R.id.Linear_Callallow).getVisibility());
        assertEquals("Builder : Rohan Bhosale", text(skyline, R.id.Txt_Property_title));
        // The call goes out as ACTION_CALL with a tel: URI of the lister's number.
        skyline.findViewById(R.id.Linear_Callallow).performClick();
        Intent call = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9000000006", call.getDataString());
    }

    @Test
    public void buyingByAreaAndPriceWithoutALayoutSendsNoLayout() throws Exception {
        Property_View home = portal("9000000001", "asha123");
        Buy tab = PropertyPortalTest.tab(home, Buy.class);
        View buy = tab.getView();
        areas(buy, "Baner");
        ((SeekBar) buy.findViewById(R.id.SeekBarTestPlay)).setProgress(120);
        // Area and price with no type or layout still submit, and the layout extra is "0".
        buy.findViewById(R.id.Txt_Submit).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals("2,", search.getStringExtra("locality"));
        assertEquals("0", search.getStringExtra("fk_layout_id"));
    }
}

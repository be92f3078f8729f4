/*
 * Exercises the seller's side of the store under Robolectric: the seller panel with its own offers
 * and a category filter, editing and adding offers, the list of received orders, and changing an
 * order line's quantity. Tests sign in as the seeded seller with au_id 4 and open a screen either
 * by intent or from the hub. They wait with Screens.until for adapters, tabs and dialogs to appear
 * before reading rows through getView. Results are checked in the backend's seller_products and
 * store_order_lines tables. The local helpers handle the panel's pager fragments, picker dialogs
 * and the quantity dialog. The alert, next, screen, signIn and text helpers are shared from
 * StoreTest.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.business.pazhipa.Fragment.FragmentMyProducts;
import com.business.pazhipa.Fragment.Fragment_AddnewProduct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

import static com.business.pazhipa.StoreTest.alert;
import static com.business.pazhipa.StoreTest.className;
import static com.business.pazhipa.StoreTest.next;
import static com.business.pazhipa.StoreTest.screen;
import static com.business.pazhipa.StoreTest.signIn;
import static com.business.pazhipa.StoreTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's side of the store: the panel, received orders, a line's quantity, own offers. */
@RunWith(RobolectricTestRunner.class)
public class StoreSellerTest {
    /**
     * Set again before every test, giving the seeded offers and order lines the assertions count
     * on.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    /**
     * A page's fragment can be registered before its view exists, so the wait requires a fragment
     * of the type whose view is non-null.
     */
    private static <T extends Fragment> T tab(SellerPanel panel, Class<T> type) throws Exception {
        Screens.until("the tab " + type.getSimpleName(), () -> {
            for (Fragment f : panel.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null)
                    return true;
            return false;
        });
        // Returns the first fragment of the requested type. The result is null only when the
        // manager holds none.
        for (Fragment f : panel.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    /** Taps a picker field until its dialog lists the choice, then picks it. */
    private static void pick(View field, int which) throws Exception {
        // Each attempt taps the field and inspects the newest alert dialog. When that dialog lists
        // too few items (count not above which), it is dismissed, so the next tap's dialog becomes
        // the latest one. The which argument is zero-based, so 1 picks the second choice.
        Screens.until("the choices", () -> {
            field.performClick();
            AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
            if (choices.getListView().getAdapter().getCount() > which)
                return true;
            choices.dismiss();
            return false;
        });
        // This is the dialog that passed the count check, because a successful attempt does not
        // dismiss it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /**
     * The same ListView is returned, so a later category pick is read through its new adapter
     * without looking the list up again.
     */
    private static ListView myProducts(SellerPanel panel) throws Exception {
        ListView rows = (ListView) tab(panel, FragmentMyProducts.class).getView().findViewById(R.id.myproducts);
        Screens.until("my products", () -> rows.getAdapter() != null);
        return rows;
    }

    /**
     * Opens the line's edit dialog, types qty into editTextotp and presses btn11. Nothing is
     * awaited here: validation toasts appear at once, while callers wait for the success toast
     * themselves.
     */
    private static Dialog editQuantity(View line, String qty) {
        line.findViewById(R.id.Img_Edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editTextotp)).setText(qty);
        edit.findViewById(R.id.btn11).performClick();
        return edit;
    }

    @Test
    public void aSellerSeesThePanelWhichListsTheirOffersFilteredByCategory() throws Exception {
        Activity hub = Screens.home("9000000004", "sneha123");
        hub.findViewById(R.id.store).performClick();
        WepunekarStore store = next(hub);
        // The seller panel entry is visible for this seller. StoreTest asserts it is GONE for a
        // buyer.
        assertEquals(View.VISIBLE, store.Lay_SellerPanel.getVisibility());
        store.Lay_SellerPanel.performClick();
        SellerPanel panel = next(store);

        ListView rows = myProducts(panel);
        // The seller has four offers, and index 2 is shown as Inactive.
        assertEquals(4, rows.getAdapter().getCount());
        View dal = rows.getAdapter().getView(2, null, rows);
        assertEquals("Toor Dal 1 kg", text(dal, R.id.pname));
        assertEquals("135", text(dal, R.id.pprice));
        assertEquals("Inactive", text(dal, R.id.TxtStatus));

        // Choice index 1 of the category picker narrows the same list from 4 rows to the single
        // mango offer.
        pick(tab(panel, FragmentMyProducts.class).getView().findViewById(R.id.Edt_category), 1);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Alphonso Mangoes (dozen)", text(rows.getAdapter().getView(0, null, rows), R.id.pname));
    }

    @Test
    public void aSellerEditsAnOffersPriceStatusAndDetails() throws Exception {
        signIn("9000000004", "sneha123");
        SellerPanel panel = Screens.open(screen(SellerPanel.class));
        ListView rows = myProducts(panel);
        // Row index 1 is offer sp_id 4, as the backend check below shows. Its edit dialog opens
        // prefilled with product, price and status.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.Btn_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Alphonso Mangoes (dozen)", ((EditText) edit.findViewById(R.id.Edt_product)).getText().toString());
        assertEquals("580", ((EditText) edit.findViewById(R.id.Edt_price)).getText().toString());
        assertEquals("Active", ((EditText) edit.findViewById(R.id.Edt_status)).getText().toString());

        ((EditText) edit.findViewById(R.id.Edt_price)).setText("560");
        ((EditText) edit.findViewById(R.id.Edt_details)).setText("Fresh stock from Ratnagiri.");
        // Choosing status index 1 changes the displayed Active to a stored active_status of "0".
        pick(edit.findViewById(R.id.Edt_status), 1);
        edit.findViewById(R.id.Btn_submit).performClick();
        alert("Product Edited Successfully");

        Map<String, String> mangoes = backend.where("seller_products", "sp_id", "4").get(0);
        assertEquals("560", mangoes.get("sp_sell_prize"));
        assertEquals("0", mangoes.get("active_status"));
        assertEquals("Fresh stock from Ratnagiri.", mangoes.get("sp_details"));
        // Offer sp_id 3 keeps its price of 85, showing the edit touched only the chosen row.
        assertEquals("85", backend.where("seller_products", "sp_id", "3").get(0).get("sp_sell_prize"));
    }

    @Test
    public void aSellerOffersANewProductOnceAProductAndPriceAreGiven() throws Exception {
        signIn("9000000004", "sneha123");
        SellerPanel panel = Screens.open(screen(SellerPanel.class));
        ((android.support.v4.view.ViewPager) panel.findViewById(R.id.pager)).setCurrentItem(1);
        View form = tab(panel, Fragment_AddnewProduct.class).getView();
        // The form validates in order: a missing product is reported before a missing price.
        form.findViewById(R.id.Btn_submit).performClick();
        assertEquals("Please Select Product", ShadowToast.getTextOfLatestToast());

        // Category index 2, then product index 1, selects the product stored below as product_id
        // 6.
        pick(form.findViewById(R.id.Edt_category), 2);
        pick(form.findViewById(R.id.Edt_product), 1);
        assertEquals("Paneer 200 g", ((EditText) form.findViewById(R.id.Edt_product)).getText().toString());
        form.findViewById(R.id.Btn_submit).performClick();
        assertEquals("Please Enter Price", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.Edt_price)).setText("88");
        ((EditText) form.findViewById(R.id.Edt_details)).setText("Made fresh at Camp.");
        form.findViewById(R.id.Btn_submit).performClick();
        alert("Product Added Successfully");

        // The new offer is found by seller au_id 4 and product_id 6, and is saved as active ("1").
        Map<String, String> paneer = backend.where("seller_products", "au_id", "4", "product_id", "6").get(0);
        assertEquals("88", paneer.get("sp_sell_prize"));
        assertEquals("1", paneer.get("active_status"));
        assertEquals("Made fresh at Camp.", paneer.get("sp_details"));
    }

    @Test
    public void aSellerSeesTheOrdersOfTheirOffersWithTheCustomerAndOpensOne() throws Exception {
        signIn("9000000004", "sneha123");
        SellerPanel panel = Screens.open(screen(SellerPanel.class));
        panel.findViewById(R.id.orders).performClick();
        Seller_Order_List orders = next(panel);
        Screens.until("the orders", () -> orders.OrderList.getAdapter() != null);
        // The seller sees two orders. Row index 1 is order 3, showing the buyer's name and mobile
        // in the visible Linear_Name block.
        assertEquals(2, orders.OrderList.getAdapter().getCount());
        View ravi = orders.OrderList.getAdapter().getView(1, null, orders.OrderList);
        assertEquals("Order Id: 3", text(ravi, R.id.Txt_Id));
        assertEquals("Ravi Kulkarni", text(ravi, R.id.Cust_Name));
        assertEquals("9000000003", text(ravi, R.id.Cust_Mobile));
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.Linear_Name).getVisibility());

        // Tapping the row opens View_Seller_Order with Order_Id "3", whose first line is checked
        // once its adapter is set.
        ravi.performClick();
        View_Seller_Order lines = next(orders);
        assertEquals("3", lines.Order_Id);
        Screens.until("the lines", () -> lines.Order_List.getAdapter() != null);
        assertEquals("Dish Wash Liquid 500 ml", text(lines.Order_List.getAdapter().getView(0, null, lines.Order_List), R.id.Txt_pname));
    }

    @Test
    public void aSellerChangesALinesQuantityAndItsTotalFollowsTheNewQuantity() throws Exception {
        signIn("9000000004", "sneha123");
        // Order 1 is opened directly through the Id extra, as the order list would open it.
        View_Seller_Order order = Screens.open(screen(View_Seller_Order.class).putExtra("Id", "1"));
        Screens.until("the lines", () -> order.Order_List.getAdapter() != null);
        View mangoes = order.Order_List.getAdapter().getView(1, null, order.Order_List);
        // The edit block shows on the seller's copy of the line. The buyer's View_Order hides it.
        assertEquals(View.VISIBLE, mangoes.findViewById(R.id.Linear_Edit).getVisibility());
        // The update completes later, so the test waits for the success toast. The new total is 3
        // × 580 = 1740.0.
        editQuantity(mangoes, "3");
        Screens.until("the update", () -> "Quantity Updated Sucessfully...!!!!".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> line = backend.where("store_order_lines", "cod_id", "2").get(0);
        assertEquals("3", line.get("cod_qty"));
        assertEquals("1740.0", line.get("cod_total"));
        // The screen finishes and starts itself again with the same Id "1".
        assertTrue(order.isFinishing());
        assertEquals("1", shadowOf(order).getNextStartedActivity().getStringExtra("Id"));
    }

    @Test
    public void aQuantityMustBeGivenAndAboveZeroAndTheLinesNeedTheNetwork() throws Exception {
        signIn("9000000004", "sneha123");
        View_Seller_Order order = Screens.open(screen(View_Seller_Order.class).putExtra("Id", "1"));
        Screens.until("the lines", () -> order.Order_List.getAdapter() != null);
        View mangoes = order.Order_List.getAdapter().getView(1, null, order.Order_List);
        // An empty quantity and a zero quantity are each refused with their own toast. The stored
        // cod_qty stays "2".
        editQuantity(mangoes, "");
        assertEquals("Please Enter Qty", ShadowToast.getTextOfLatestToast());
        editQuantity(mangoes, "0");
        assertEquals("Please Enter Qty > 0", ShadowToast.getTextOfLatestToast());
        assertEquals("2", backend.where("store_order_lines", "cod_id", "2").get(0).get("cod_qty"));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, opening the screen only shows the connection toast and never
        // creates pDialog.
        shadowOf(network).setActiveNetworkInfo(null);
        View_Seller_Order offline = Screens.open(screen(View_Seller_Order.class).putExtra("Id", "1"));
        assertEquals("Please Check Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        assertNull(offline.pDialog);
    }
}

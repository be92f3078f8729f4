/*
 * Runs the buyer's side of the store under Robolectric: browsing categories, products and sellers,
 * filling the local SQLite cart, checking out by cash or online payment, listing one's orders and
 * their lines, and the FAQ and offer screens. Alongside its tests it provides static helpers that
 * StoreSellerTest imports: signIn, screen, next, text, className and alert. It also has cart
 * helpers that write and read the local cart through SQLiteAdapter, and yes, which confirms a
 * dialog and drains the main looper. Orders placed through the UI are checked in store_orders and
 * store_order_lines. The seeded data holds three orders, so a new one gets co_id 4.
 * Billing.service is a static hook that one test replaces so payment succeeds, and @After restores
 * a plain Billing.
 */
package com.business.pazhipa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.business.pazhipa.Database.Cart;
import com.business.pazhipa.Database.SQLiteAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;
import payment.Billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The buyer's store: browse, cart, order (cash and online), my orders, FAQ and offers. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Set again before every test, so each test starts from the seeded orders and offers it
     * counts.
     */
    private Backend backend;

    @Before
    public void backend() throws Exception {
        backend = Backend.start();
    }

    @After
    public void unpaid() {
        // Billing.service is static, so an override would carry into later tests without this
        // reset. With a plain Billing, the unpaid test expects the payment to stay incomplete.
        Billing.service = new Billing();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * lacks the id.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Signs in and takes Login's own start of the hub off the started screens. */
    static void signIn(String mobile, String pass) throws Exception {
        // Only the pending start is consumed, so the hub is never actually opened here.
        shadowOf(Screens.signIn(mobile, pass)).getNextStartedActivity();
    }

    static Intent screen(Class<?> screen) {
        // Builds an explicit intent on the application context, and callers chain putExtra onto
        // it.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <T extends Activity> T next(Activity from) throws Exception {
        // T is inferred from the assignment at the call site, so a screen of another type fails
        // there with ClassCastException.
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    static String className(Intent intent) {
        // Compares screens by class name because the started intent is explicit.
        return intent.getComponent().getClassName();
    }

    /** A cart line as SellerListADapter stores it: product, its rate and quantity, and the offer's sp_id. */
    static void cart(String productId, String name, String rate, String qty, String spId) {
        // Each call opens its own writable adapter and closes it, so lines persist between calls.
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToWrite();
        // The line total is rate times quantity as a string. For example, "430" and "2" give
        // "860", which Check_Out shows as "Total:   860". A non-integer rate or quantity throws
        // NumberFormatException.
        db.insertCart(productId, name, rate, qty, "" + Integer.parseInt(rate) * Integer.parseInt(qty),
                "http://backend.example/pazhipa/images/p.png", spId);
        db.close();
    }

    static ArrayList<Cart> cart() {
        SQLiteAdapter db = new SQLiteAdapter(RuntimeEnvironment.getApplication());
        db.openToRead();
        // The lines are copied into a new list before the adapter closes, so callers can use them
        // afterwards.
        ArrayList<Cart> lines = new ArrayList<>(db.retrieveAllCart());
        db.close();
        return lines;
    }

    static AlertDialog alert(String message) throws Exception {
        // The wait ends only when the newest alert's message equals the given text exactly. An
        // older dialog with another message does not count.
        Screens.until("the message " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void yes(String message) throws Exception {
        alert(message).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posts, such as the next dialog or a
        // started screen, before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHubOpensTheStoreWhoseSearchNarrowsTheCategoriesAndACategoryOpensItsProducts() throws Exception {
        Activity hub = Screens.home("9000000001", "asha123");
        hub.findViewById(R.id.store).performClick();
        WepunekarStore store = next(hub);
        // Both the category grid and the banner pager must be set, and the pager must have at
        // least one page.
        Screens.until("categories and banners", () -> store.Grid_Category.getAdapter() != null
                && store.viewPager.getAdapter() != null && store.viewPager.getAdapter().getCount() > 0);
        assertEquals(4, store.Grid_Category.getAdapter().getCount());
        assertEquals(3, store.viewPager.getAdapter().getCount());
        // The buyer does not get the seller panel entry.
        assertEquals(View.GONE, store.Lay_SellerPanel.getVisibility());

        // Typing "FR" narrows the grid from 4 categories to "Fruits and Vegetables", so this match
        // ignores case. The adapter is read again after the text changes.
        store.Edt_Search.setText("FR");
        ListAdapter grid = store.Grid_Category.getAdapter();
        assertEquals(1, grid.getCount());
        View fruits = grid.getView(0, null, store.Grid_Category);
        assertEquals("Fruits and Vegetables", text(fruits, R.id.textView));

        // Tapping the card starts Wepunekarstoreproduct with that category's catid "2".
        fruits.findViewById(R.id.Linear_Logchart).performClick();
        Intent products = shadowOf(store).getNextStartedActivity();
        assertEquals(Wepunekarstoreproduct.class.getName(), className(products));
        assertEquals("2", products.getStringExtra("catid"));
    }

    @Test
    public void aCategoryShowsItsProductsWithDiscountAndInfoAndAProductOpensItsSellers() throws Exception {
        signIn("9000000001", "asha123");
        Wepunekarstoreproduct products = Screens.open(screen(Wepunekarstoreproduct.class).putExtra("catid", "1"));
        Screens.until("the products", () -> products.Grid_Category.getAdapter() != null);
        assertEquals(2, products.Grid_Category.getAdapter().getCount());
        View rice = products.Grid_Category.getAdapter().getView(0, null, products.Grid_Category);
        assertEquals("Basmati Rice 5 kg", text(rice, R.id.textView));
        // The list price of 500 and sell price of 450 give (500 − 450) / 500 = 10%, shown as
        // "Disc: 10 %".
        assertEquals("450 /-", text(rice, R.id.txt_price));
        assertEquals("500", text(rice, R.id.txt_price1));
        assertEquals("Disc: 10 %", text(rice, R.id.Txt_Discount));

        rice.findViewById(R.id.imageInfo).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Rs. 450 /-", text(info.getWindow().getDecorView(), R.id.txt_price));
        assertEquals("Long grain aged basmati rice.", text(info.getWindow().getDecorView(), R.id.txtDesc));

        // The card sends the product's id as Cat_Id "1", which the seller screen later stores in
        // the cart as P_Id "1".
        rice.findViewById(R.id.Linear_Logchart).performClick();
        Intent sellers = shadowOf(products).getNextStartedActivity();
        assertEquals(Add_Product.class.getName(), className(sellers));
        assertEquals("1", sellers.getStringExtra("Cat_Id"));
        assertEquals("Basmati Rice 5 kg", sellers.getStringExtra("Cat_Name"));
        assertEquals("450", sellers.getStringExtra("Cat_Price"));
    }

    @Test
    public void aProductListsItsActiveSellersWhosePlusAndMinusSetTheCart() throws Exception {
        signIn("9000000001", "asha123");
        // The extras match what the products screen sends when a product card is tapped.
        Add_Product product = Screens.open(screen(Add_Product.class).putExtra("Cat_Id", "1")
                .putExtra("Cat_Name", "Basmati Rice 5 kg").putExtra("Cat_Price", "450")
                .putExtra("Cat_Image", "http://backend.example/pazhipa/images/rice.png"));
        ListView sellers = product.SellerList;
        Screens.until("the sellers", () -> sellers.getAdapter() != null);
        assertEquals("Basmati Rice 5 kg", product.Txt_Productname.getText().toString());
        assertEquals(2, sellers.getAdapter().getCount());
        // Seller row index 1 offers the rice at Rs. 430, and the quantity starts at "0".
        View sneha = sellers.getAdapter().getView(1, null, sellers);
        assertEquals("Sneha Deshmukh", text(sneha, R.id.TxtSellerName));
        assertEquals("Rs. 430", text(sneha, R.id.TxtPrice));
        assertEquals("0", text(sneha, R.id.Edt_qty));

        // Two plus taps keep a single cart line whose quantity rises to 2. It stores P_Id 1, the
        // offer's sp_id 2 as SellerID, and the rate 430.
        sneha.findViewById(R.id.Img_Plus).performClick();
        sneha.findViewById(R.id.Img_Plus).performClick();
        assertEquals("2", text(sneha, R.id.Edt_qty));
        Cart line = cart().get(0);
        assertEquals("1", line.getP_Id());
        assertEquals("2", line.getSellerID());
        assertEquals("2", line.getP_Quantity());
        assertEquals("430", line.getP_Rate());

        // From 2, one minus leaves 1. A second reaches 0 and removes the line, and a third keeps
        // the field at "0".
        sneha.findViewById(R.id.Img_Minus).performClick();
        assertEquals("1", cart().get(0).getP_Quantity());
        sneha.findViewById(R.id.Img_Minus).performClick();
        sneha.findViewById(R.id.Img_Minus).performClick();
        assertEquals("0", text(sneha, R.id.Edt_qty));
        assertTrue(cart().isEmpty());

        sneha.findViewById(R.id.Img_Info).performClick();
        assertEquals("Delivered from Camp within two days.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.Txt_Seller_Info));
    }

    @Test
    public void theCartOpensOnlyWhenFilledAndListsItsLinesOfWhichOneIsDeleted() throws Exception {
        signIn("9000000001", "asha123");
        WepunekarStore store = Screens.open(screen(WepunekarStore.class));
        // An empty cart shows an alert and starts no screen.
        store.Relative_Cart.performClick();
        alert("Oop's... your cart is empty");
        assertEquals(null, shadowOf(store).getNextStartedActivity());

        // The two lines total 430 × 2 = 860 and 580 × 1 = 580, so checkout shows 1440.0.
        cart("1", "Basmati Rice 5 kg", "430", "2", "2");
        cart("3", "Alphonso Mangoes (dozen)", "580", "1", "4");
        store.Relative_Cart.performClick();
        Check_Out checkout = next(store);
        ListView lines = checkout.List_View;
        assertEquals(2, lines.getAdapter().getCount());
        View rice = lines.getAdapter().getView(0, null, lines);
        assertEquals("Basmati Rice 5 kg", text(rice, R.id.Txt_pname));
        assertEquals("Quantity: 2", text(rice, R.id.Txt_qty));
        assertEquals("Rate:   430", text(rice, R.id.Txt_price));
        assertEquals("Total:   860", text(rice, R.id.Txt_pdesc));
        assertEquals("CHECKOUT : 1440.0  Rs.", checkout.Txt_Checkout.getText().toString());

        // Deleting the rice line leaves only the line with SellerID 4. Check_Out then finishes and
        // starts itself again.
        rice.findViewById(R.id.Img_delete).performClick();
        assertEquals(1, cart().size());
        assertEquals("4", cart().get(0).getSellerID());
        assertTrue(checkout.isFinishing());
        assertEquals(Check_Out.class.getName(), className(shadowOf(checkout).getNextStartedActivity()));
    }

    @Test
    public void aCashOrderAsksForTheAddressThenPlacesTheCartAndOpensMyOrders() throws Exception {
        signIn("9000000001", "asha123");
        cart("1", "Basmati Rice 5 kg", "430", "2", "2");
        cart("3", "Alphonso Mangoes (dozen)", "580", "1", "4");
        WepunekarStore store = Screens.open(screen(WepunekarStore.class));
        store.Linear_Checkout.performClick();
        // Linear_Checkout opens the store's dialog form holding the address and the payment
        // choice.
        Dialog form = store.dialog;
        form.findViewById(R.id.Radio_Cash_Pay).performClick();
        // Without an address the form shows a toast and stays open.
        form.findViewById(R.id.Btn_Pay).performClick();
        assertEquals("First Enter Shipping Address....!!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.Edt_Shipping_Address)).setText("Flat 4, Baner Road, Pune");
        form.findViewById(R.id.Btn_Pay).performClick();
        // There is one confirmation before placing and one success message after. Once both are
        // accepted, the cart is emptied and My Orders starts.
        yes("Are You Want To Place This Order...!!!");
        yes("Order Place sucessfully.");

        assertTrue(cart().isEmpty());
        assertEquals(WepunekarStoreMyOrders.class.getName(), className(shadowOf(store).getNextStartedActivity()));
        Map<String, String> order = backend.where("store_orders", "co_id", "4").get(0);
        assertEquals("1", order.get("au_id"));
        assertEquals("Cash", order.get("co_order_by"));
        assertEquals("Flat 4, Baner Road, Pune", order.get("co_delivery_add"));
        List<Map<String, String>> lines = backend.where("store_order_lines", "co_id", "4");
        assertEquals(2, lines.size());
        assertEquals("2", lines.get(0).get("sp_id"));
        assertEquals("2", lines.get(0).get("cod_qty"));
        assertEquals("430", lines.get(0).get("cod_qty_per_rate"));
    }

    @Test
    public void anUnpaidOnlinePaymentSaysSoPlacesNoOrderAndKeepsTheCart() throws Exception {
        signIn("9000000001", "asha123");
        cart("1", "Basmati Rice 5 kg", "430", "2", "2");
        Check_Out checkout = Screens.open(screen(Check_Out.class));
        // No payment radio is clicked here, and the started intent carries the online order-by
        // value. Check_Out asks one more question before the same place-order prompt.
        checkout.Linear_Checkout.performClick();
        ((EditText) checkout.dialog.findViewById(R.id.Edt_Shipping_Address)).setText("Flat 4, Baner Road, Pune");
        checkout.dialog.findViewById(R.id.Btn_Pay).performClick();
        yes("Are You Sure Want To Place This Order.");
        yes("Are You Want To Place This Order...!!!");

        Intent pay = shadowOf(checkout).getNextStartedActivity();
        // The amount is 430 × 2 = 860, sent as "860.0". Nl_Id "1" is the signed-in user's id.
        assertEquals("860.0", pay.getStringExtra("Amount"));
        assertEquals("1", pay.getStringExtra("Nl_Id"));
        assertEquals("Payumoney", pay.getStringExtra("Order_By"));
        // Under the default Billing, Payment1 reports the incomplete payment. The store_orders
        // table keeps its 3 seeded rows and the cart keeps its line.
        Payment1 payment = Screens.open(pay);
        assertEquals("Payment of Rs. 860.0 was not completed. No order was placed.", payment.Txt_Payment.getText().toString());
        assertEquals(3, backend.table("store_orders").size());
        assertEquals(1, cart().size());
    }

    @Test
    public void aPaidOnlinePaymentPlacesTheOrderByPayumoneyAndEmptiesTheCart() throws Exception {
        // This payment service reports every payment as paid, whatever it is given.
        Billing.service = new Billing() {
            @Override
            public boolean pay(String amount, String name, String email, String mobile) {
                return true;
            }
        };
        signIn("9000000001", "asha123");
        cart("3", "Alphonso Mangoes (dozen)", "580", "2", "4");
        // Payment1 is opened directly with the extras Check_Out sends. The amount is 580 × 2 =
        // 1160.0.
        Payment1 payment = Screens.open(screen(Payment1.class).putExtra("Amount", "1160.0").putExtra("Nl_Id", "1")
                .putExtra("User_Email", "asha@mail.example").putExtra("User_Contact", "9000000001")
                .putExtra("User_Name", "Asha Patil").putExtra("Order_By", "Payumoney")
                .putExtra("Shipping_Address", "Flat 12, Kothrud, Pune"));
        // A successful payment places the order with status Paid and empties the cart.
        yes("Order Place sucessfully.");

        assertTrue(cart().isEmpty());
        assertEquals(WepunekarStoreMyOrders.class.getName(), className(shadowOf(payment).getNextStartedActivity()));
        Map<String, String> order = backend.where("store_orders", "co_id", "4").get(0);
        assertEquals("Payumoney", order.get("co_order_by"));
        assertEquals("Paid", order.get("co_payment_status"));
        assertEquals("4", backend.where("store_order_lines", "co_id", "4").get(0).get("sp_id"));
    }

    @Test
    public void myOrdersListsTheBuyersOrdersAndARowOpensItsLines() throws Exception {
        signIn("9000000001", "asha123");
        WepunekarStoreMyOrders orders = Screens.open(screen(WepunekarStoreMyOrders.class));
        Screens.until("the orders", () -> orders.OrderList.getAdapter() != null);
        // The signed-in buyer has two orders, and row index 0 is order 1.
        assertEquals(2, orders.OrderList.getAdapter().getCount());
        View first = orders.OrderList.getAdapter().getView(0, null, orders.OrderList);
        assertEquals("Order Id: 1", text(first, R.id.Txt_Id));
        assertEquals("Delivery Add: Flat 12, Kothrud, Pune", text(first, R.id.Txt_Address));
        assertEquals("02-03-2026, 10:15 AM", text(first, R.id.Txt_Date));
        assertEquals("Delivered", text(first, R.id.Txt_Status));

        // Tapping the row starts View_Order with that order's Id "1".
        first.performClick();
        Intent lines = shadowOf(orders).getNextStartedActivity();
        assertEquals(View_Order.class.getName(), className(lines));
        assertEquals("1", lines.getStringExtra("Id"));
    }

    @Test
    public void anOrdersLinesShowRateQuantityTotalsAndTheBillWithoutTheEdit() throws Exception {
        signIn("9000000001", "asha123");
        View_Order order = Screens.open(screen(View_Order.class).putExtra("Id", "1"));
        Screens.until("the lines", () -> order.Order_List.getAdapter() != null);
        assertEquals(2, order.Order_List.getAdapter().getCount());
        View mangoes = order.Order_List.getAdapter().getView(1, null, order.Order_List);
        assertEquals("Alphonso Mangoes (dozen)", text(mangoes, R.id.Txt_pname));
        assertEquals("Rate: 580 Rs.", text(mangoes, R.id.Txt_Rate));
        assertEquals("Qty: 2", text(mangoes, R.id.Txt_quantity));
        // The line total is 580 × 2 = 1160.0.
        assertEquals("1160.0 Rs.", text(mangoes, R.id.Txt_Total));
        assertEquals("Ripe ones, please.", text(mangoes, R.id.Txt_Remark1));
        // The bill block appears on the second, last row here with the order total of 1590.0. The
        // rice row hides it, and the buyer never sees the edit block.
        assertEquals(View.VISIBLE, mangoes.findViewById(R.id.Linear_Bill).getVisibility());
        assertEquals("1590.0 Rs.", text(mangoes, R.id.Txt_Totalamount1));
        assertEquals(View.GONE, mangoes.findViewById(R.id.Linear_Edit).getVisibility());
        View rice = order.Order_List.getAdapter().getView(0, null, order.Order_List);
        assertEquals(View.GONE, rice.findViewById(R.id.Linear_Bill).getVisibility());
    }

    @Test
    public void theStoreBarOpensTheStoreFaqAndTheStoreOffersWhoseReadMoreShowsOne() throws Exception {
        signIn("9000000001", "asha123");
        WepunekarStore store = Screens.open(screen(WepunekarStore.class));
        store.findViewById(R.id.faq).performClick();
        // The FAQ and offer screens are both started from the same store instance. Each next call
        // takes the intent of the tap just made.
        FAQStore faq = next(store);
        Screens.until("the FAQ", () -> faq.faqlist.getAdapter() != null);
        assertEquals(2, faq.faqlist.getAdapter().getCount());
        assertEquals("Q 1.  How do I pay?", text(faq.faqlist.getAdapter().getView(0, null, faq.faqlist), R.id.Txt_Heading));

        store.findViewById(R.id.offers).performClick();
        SpecialOfferStore offers = next(store);
        Screens.until("the offers", () -> offers.offerlist.getAdapter() != null);
        assertEquals(2, offers.offerlist.getAdapter().getCount());
        View mangoes = offers.offerlist.getAdapter().getView(1, null, offers.offerlist);
        assertEquals("Mango season", text(mangoes, R.id.Txt_name));
        // Read more opens SpecialOfferDetails with the offer's name and full text.
        mangoes.findViewById(R.id.Txt_readmore).performClick();
        SpecialOfferDetails details = next(offers);
        assertEquals("Mango season", details.Txt_name.getText().toString());
        assertEquals("Alphonso mangoes at Rs. 580 a dozen from Camp sellers.", details.ofrTxt.getText().toString());
    }
}

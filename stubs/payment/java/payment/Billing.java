package payment;

/**
 * Stand-in for the online billing service ("Payumoney") that the app's payment screens hand a
 * payment to. That service can't be had and is not rebuilt here: this stand-in takes no money and
 * always answers unpaid. The payment screens call the instance in {@link #service}; only test code
 * puts a service that answers paid in its place.
 */
public class Billing {

    /** The billing service the payment screens call. */
    public static Billing service = new Billing();

    /** Asks the payer for the amount; true only when it was paid. */
    public boolean pay(String amount, String name, String email, String mobile) {
        return false;
    }
}

/*
 * Walks an order from the catalogue to the server: the minimum order check, the sign-in redirect,
 * choosing an address, confirming and paying from the wallet. It also covers the errors for a
 * short balance and for missing stock. The cart from AppDriver.checkout comes to 540 and the
 * delivery charge after picking the address is 160, so the order costs 700. Some tests feed late
 * server answers to CheckoutFragment after it has gone, to check that they are ignored.
 */
package com.evlaria.en.customer.fragment.ordering;

import static com.evlaria.en.customer.AppDriver.add;
import static com.evlaria.en.customer.AppDriver.checkout;
import static com.evlaria.en.customer.AppDriver.latestDialog;
import static com.evlaria.en.customer.AppDriver.order;
import static com.evlaria.en.customer.AppDriver.shown;
import static com.evlaria.en.customer.AppDriver.text;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.ui.LoginActivityHost;
import com.evlaria.en.customer.ui.MainActivity;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Placing an order: the minimum, signing in, checkout with an address, payment from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /** A signed-in customer with this much in the wallet and one address; the customer's id. */
    private String customerWithWalletAndAddress(int amount) throws Exception {
        String customer = app.signedInCustomer("254712345678", "1234");
        // The wallet helper leaves the balance equal to amount.
        app.wallet(customer, "254712345678", "4321", amount);
        app.address(customer, "Hazina Towers", "Moi Avenue");
        return customer;
    }

    /** Picks the customer's only address at checkout. */
    private static void pickAddress(MainActivity activity) {
        activity.findViewById(R.id.value_delivery_address).performClick();
        // Waits for exactly one address row, the one just registered.
        waitFor("the addresses", () -> shown(activity) instanceof DeliveryAddresses
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == 1);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // The delivery charge is known only once an address is chosen; until then the field reads
        // Pick an address.
        waitFor("checkout", () -> shown(activity) instanceof CheckoutFragment && activity.findViewById(R.id.value_delivery_charge) != null
                && text(activity, R.id.value_delivery_charge).equals("160.00"));
    }

    private static void confirm(MainActivity activity) {
        activity.findViewById(R.id.btn_check_out).performClick();
        // The cast fails unless the confirmation is a SweetAlertDialog. Its texts are checked in
        // layout order before the confirming button is clicked.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(List.of("PLACE ORDER", "Are you sure you want to place this order?", "No, cancel", "Yes, order!"), latestDialog());
        dialog.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void anOrderBelowTheMinimumIsRefused() {
        MainActivity activity = AppDriver.startApp();
        add(activity, "Sukuma wiki", 1);
        order(activity);

        // One Sukuma wiki costs 30, which is under the 500 minimum, so this dialog appears instead
        // of checkout.
        assertEquals(List.of("Almost there!", "Please add some more stuff to your cart. Minimum order is KES 500", "OK"), latestDialog());
    }

    @Test
    public void aMinimumThatFailsWithoutAMessageLetsAnyAmountThrough() {
        MainActivity activity = AppDriver.startApp();
        // A failed minimum request with a null message leaves no minimum in force, so an order of
        // 30 goes through and, because the customer is signed out, reaches sign-in.
        activity.onFailure("initiator_get_minimum_order_amount", 500, null);
        add(activity, "Sukuma wiki", 1);

        order(activity);

        waitFor("sign-in", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivityHost.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutCustomerIsSentToSignIn() {
        MainActivity activity = AppDriver.startApp();
        // 5 × 120 = 600 clears the minimum, so the next step is sign-in, and the main activity
        // also finishes.
        add(activity, "Tomatoes", 5);
        order(activity);

        waitFor("sign-in", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivityHost.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anOrderIsPaidFromTheWalletAndThanked() throws Exception {
        String customer = customerWithWalletAndAddress(1000);
        MainActivity activity = checkout();
        assertEquals("2 Sukuma wiki\n4 Tomatoes\n", text(activity, R.id.order_summary_text));
        assertEquals("540.00", text(activity, R.id.value_order));
        assertEquals("Pick an address", text(activity, R.id.value_delivery_charge));
        assertEquals("Wallet", text(activity, R.id.value_payment_mode));

        pickAddress(activity);
        assertEquals("Moi Avenue", text(activity, R.id.value_delivery_address));
        // 540 for the goods plus 160 for delivery.
        assertEquals("KES 700.00", text(activity, R.id.valueTotal));
        confirm(activity);

        waitFor("the thank-you screen", () -> activity.findViewById(R.id.btn_thank_you) != null);
        // The placed order is confirmed on the server by its delivery building.
        assertTrue(app.post(AppDriver.MAIN + "/customer/orders", "{\"aginID\":\"" + customer + "\"}", "").contains("\"building\":\"Hazina Towers\""));
        activity.findViewById(R.id.btn_thank_you).performClick();
        waitFor("the catalogue", () -> shown(activity) instanceof CataloguePagerFragment);
    }

    @Test
    public void aShortWalletBalanceShowsTheAmountToTopUp() throws Exception {
        // A balance of 100 against the 700 due leaves 600 to top up, which is the amount the
        // dialog asks for.
        String customer = customerWithWalletAndAddress(100);
        MainActivity activity = checkout();
        pickAddress(activity);

        confirm(activity);

        waitFor("the answer", () -> latestDialog().get(0).equals("INSUFFICIENT BALANCE"));
        assertTrue(latestDialog().get(1).startsWith("Please top up a minimum of 600.00 on your wallet."));
        // The message names the wallet number as the account to pay into.
        assertTrue(latestDialog().get(1).contains("PAYBILL 221414 ACCOUNT 254712345678"));
    }

    @Test
    public void anOrderReplyArrivingAfterCheckoutIsLeftIsIgnored() throws Exception {
        customerWithWalletAndAddress(100);
        MainActivity activity = checkout();
        CheckoutFragment checkout = (CheckoutFragment) shown(activity);
        // Leaving checkout first means the replies below reach a fragment that is no longer shown.
        activity.onBackPressed();
        waitFor("the catalogue", () -> shown(activity) instanceof CataloguePagerFragment);

        // Both the short-balance answer and the busy answer must be ignored; the wait runs the
        // looper once so anything they post gets to run.
        checkout.onFailure("initiator_create_new_order", 402, "{\"amount\":600.00}");
        checkout.onFailure("initiator_create_new_order", 100, "Busy");

        waitFor("the late replies", () -> true);
    }

    @Test
    public void anOrderForMoreThanTheStockLeftShowsTheServersMessage() throws Exception {
        String customer = customerWithWalletAndAddress(1000);
        MainActivity activity = checkout();
        pickAddress(activity);
        // A second order placed on the server after checkout opened leaves too few Tomatoes for
        // the 4 in the cart, so the server's stock message is shown.
        app.post(AppDriver.MAIN + "/customerorder/add/order/v2", "{\"customerAginID\":\"" + customer + "\",\"deliveryLocationID\":1,"
                + "\"items\":[{\"productID\":102,\"quantity\":24,\"unitType\":2}],\"paymentMode\":2,\"aginServicesID\":7}", "");

        confirm(activity);

        waitFor("the answer", () -> latestDialog().get(0).equals("HEADS UP"));
        assertEquals("Only 1 of Tomatoes left", latestDialog().get(1));
    }
}

/*
 * Drives the Orders tab: a customer with no orders, and a seeded order that is listed, opened as a
 * details dialog and reordered into the cart. openOrders starts the app, switches the bottom bar
 * to the dashboard item and waits until the orders fragment has finished loading some text.
 * Reordering is checked through the catalogue that follows, the cart amount and one product's
 * count.
 */
package com.evlaria.en.customer.fragment.ordering;

import static com.evlaria.en.customer.AppDriver.shown;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.account.AccountUtilsKt;

/** The Orders tab: the customer's orders, an order's details, and reordering it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private static MainActivity openOrders() {
        MainActivity activity = AppDriver.startApp();
        activity.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_dashboard);
        // Waiting for any text in the content area together with a gone progress bar covers both
        // outcomes, the empty message and a filled list.
        waitFor("the orders", () -> shown(activity) instanceof OrdersListFragment
                && !AppDriver.texts(activity.findViewById(R.id.content)).isEmpty()
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void aCustomerWithoutOrdersIsToldSo() throws Exception {
        app.signedInCustomer("254712345678", "1234");

        MainActivity activity = openOrders();

        assertEquals("You have no orders", ((TextView) activity.findViewById(R.id.orders_missing_explanation)).getText().toString());
    }

    @Test
    public void ordersAreListedAndAnOrderCanBeSeenAndReordered() throws Exception {
        // Seeds a customer with one order of 5 of product 101 and 4 of product 201, so the list
        // below must show exactly one card.
        app.customerWhoOrdered(2000, "[{\"productID\":101,\"quantity\":5,\"unitType\":2},{\"productID\":201,\"quantity\":4,\"unitType\":3}]", 1);

        MainActivity activity = openOrders();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the order", () -> list.getChildCount() == 1);
        View card = list.getChildAt(0);
        assertEquals("Hazina Towers", ((TextView) card.findViewById(R.id.customer_building)).getText().toString());
        assertEquals("Order #ORD-10001", ((TextView) card.findViewById(R.id.order_no)).getText().toString());
        // The date is checked by shape only: two-digit day, three-letter month, four-digit year
        // and a 24-hour time.
        assertTrue(((TextView) card.findViewById(R.id.order_date)).getText().toString().matches("\\d\\d \\w{3} \\d{4}, \\d\\d:\\d\\d"));
        TextView status = card.findViewById(R.id.order_status);
        assertEquals("Payment Received", status.getText().toString());
        // Payment Received is shown in blue, compared as the resolved colour int of R.color.blue.
        assertEquals(ContextCompat.getColor(activity, R.color.blue), status.getCurrentTextColor());

        card.findViewById(R.id.view_order_details).performClick();
        waitFor("the details", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each line gives quantity, unit, name and unit price: 5 × 90.00 plus 4 × 50.00 makes the
        // 650.00 subtotal, and adding the 160.00 delivery charge gives 810.00.
        assertEquals("1. (5 Kg) Sukuma wiki @90.00\n2. (4 Piece) Mangoes @50.00\n"
                + "\n---------------------------------------\nSubtotal 650.00\nDelivery charge 160.00"
                + "\n---------------------------------------\nTOTAL 810.00",
                ((TextView) details.findViewById(android.R.id.message)).getText().toString());

        // The positive button reorders, which leads to the catalogue with the cart bar shown.
        details.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor("the catalogue with the cart", () -> shown(activity) instanceof CataloguePagerFragment
                && activity.findViewById(R.id.add_to_cart_layout).getVisibility() == View.VISIBLE
                && AppDriver.product(activity, "Sukuma wiki") != null);
        // The cart holds the order's 650 again, as a decimal whose plain string is 650.0.
        assertEquals("650.0", AccountUtilsKt.getCartAmount(activity).toPlainString());
        // Sukuma wiki's count shows the reordered 5 in front of the slash.
        assertEquals("5/35", ((TextView) AppDriver.product(activity, "Sukuma wiki").findViewById(R.id.item_count)).getText().toString());
    }
}

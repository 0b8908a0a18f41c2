/*
 * Taps ADD and remove on catalogue cards and checks the count label, the cart bar and the saved
 * cart preference, which exists only while the cart holds something. Sukuma wiki costs 30 a bunch,
 * and 2 × 30 plus one Tomatoes gives 180, so Tomatoes cost 120. Stock caps are checked both on
 * their own and after an order placed on the server has used up part of the stock.
 */
package com.evlaria.en.customer.fragment.ordering;

import static com.evlaria.en.customer.AppDriver.product;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ke.me.njesh.ericore.lib.utils.SharedMethods;

/** Adding to the cart from the catalogue, the cart bar, and the cart dialog. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Throws a NullPointerException if the card is not laid out, so the product must be on the tab
     * being shown.
     */
    private static void click(MainActivity activity, String product, int button) {
        product(activity, product).findViewById(button).performClick();
    }

    @Test
    public void addingShowsTheCountAndTheCartBarAndRemovingAllHidesIt() {
        MainActivity activity = AppDriver.startApp();
        View cartBar = activity.findViewById(R.id.add_to_cart_layout);

        click(activity, "Sukuma wiki", R.id.add_to_cart);
        click(activity, "Sukuma wiki", R.id.add_to_cart);
        click(activity, "Tomatoes", R.id.add_to_cart);

        // The label shows the count over the stock left, here 2 of 40.
        assertEquals("2/40", ((TextView) product(activity, "Sukuma wiki").findViewById(R.id.item_count)).getText().toString());
        waitFor("the cart bar", () -> cartBar.getVisibility() == View.VISIBLE && activity.findViewById(R.id.cart_amount) != null
                && "KSh 180.00".contentEquals(((TextView) activity.findViewById(R.id.cart_amount)).getText()));
        assertEquals("2 products in the cart", ((TextView) activity.findViewById(R.id.cart_item_count)).getText().toString());
        // The cart is saved to this preference as soon as it holds an item.
        assertTrue(SharedMethods.prefExists("pref_produce_data_points_v3", activity));

        click(activity, "Sukuma wiki", R.id.remove_item);
        click(activity, "Sukuma wiki", R.id.remove_item);
        click(activity, "Tomatoes", R.id.remove_item);

        // Removing the last unit of every product hides the bar and deletes the saved cart.
        waitFor("the cart bar to hide", () -> cartBar.getVisibility() == View.GONE);
        assertFalse(SharedMethods.prefExists("pref_produce_data_points_v3", activity));
    }

    @Test
    public void theAddButtonHidesAtTheStockLeft() {
        MainActivity activity = AppDriver.startApp();
        waitFor("the fruits", () -> product(activity, "Bananas") != null);

        // Bananas have three in stock. After the third add no more can be taken, so ADD becomes
        // invisible rather than gone, which keeps the card's layout in place.
        for (int i = 0; i < 3; i++) {
            click(activity, "Bananas", R.id.add_to_cart);
        }

        assertEquals("3/3", ((TextView) product(activity, "Bananas").findViewById(R.id.item_count)).getText().toString());
        assertEquals(View.INVISIBLE, product(activity, "Bananas").findViewById(R.id.add_to_cart).getVisibility());
    }

    @Test
    public void theAddButtonHidesWhenTheFirstAddTakesTheLastUnit() throws Exception {
        // The two units ordered on the server leave one, so the very first add reaches the stock
        // limit and must hide ADD.
        app.customerWhoOrdered(1000, "[{\"productID\":202,\"quantity\":2,\"unitType\":4}]", 2);
        MainActivity activity = AppDriver.startApp();
        waitFor("the fruits", () -> product(activity, "Bananas") != null);

        click(activity, "Bananas", R.id.add_to_cart);

        assertEquals("1/1", ((TextView) product(activity, "Bananas").findViewById(R.id.item_count)).getText().toString());
        assertEquals(View.INVISIBLE, product(activity, "Bananas").findViewById(R.id.add_to_cart).getVisibility());
    }

    @Test
    public void aRemoveWithoutASavedCartMakesNoCart() {
        MainActivity activity = AppDriver.startApp();
        click(activity, "Sukuma wiki", R.id.add_to_cart);
        // Deleting the saved cart while a count is still on screen checks that remove does not
        // write a new cart from the old count.
        SharedMethods.deletePref("pref_produce_data_points_v3", activity);

        click(activity, "Sukuma wiki", R.id.remove_item);

        assertFalse(SharedMethods.prefExists("pref_produce_data_points_v3", activity));
    }

    @Test
    public void theCartDialogListsTheCartAndClearEmptiesIt() {
        MainActivity activity = AppDriver.startApp();
        click(activity, "Sukuma wiki", R.id.add_to_cart);
        click(activity, "Sukuma wiki", R.id.add_to_cart);
        waitFor("the cart bar", () -> activity.findViewById(R.id.btn_view_cart) != null);

        activity.findViewById(R.id.btn_view_cart).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog shows one line per product with its unit and unit price, then the total: 2 ×
        // 30.0 = 60.00.
        assertEquals("1. (2 Bunch) Sukuma wiki @30.0\n\nTOTAL\t\t\t KES  60.00\n", message.getText().toString());

        // The negative button clears the cart.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        waitFor("the cart to empty", () -> !SharedMethods.prefExists("pref_produce_data_points_v3", activity)
                && activity.findViewById(R.id.add_to_cart_layout).getVisibility() == View.GONE);
        click(activity, "Sukuma wiki", R.id.add_to_cart);
        waitFor("the cart bar", () -> activity.findViewById(R.id.add_to_cart_layout).getVisibility() == View.VISIBLE);
        // Adding again after a clear must reuse the counter fragment rather than add a second one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddToCartCounter).count());
    }
}

/*
 * Drives the checkout's delivery-address screens through Robolectric. It covers picking a saved
 * address from a row's popup menu, and adding one through the form, by place search or by a tap on
 * a map. The helpers run in a fixed order: openForm reaches the empty list from checkout and opens
 * the form, pickPlace or a map tap fills the street, type fills building and office, and save
 * confirms the dialog and waits for the one-row list. The AppDriver rule seeds customers and
 * addresses, and addressesOnServer reads back what the server stored, so each test checks both the
 * screen and the stored record.
 */
package com.evlaria.en.customer.fragment.ordering;

import static com.evlaria.en.customer.AppDriver.checkout;
import static com.evlaria.en.customer.AppDriver.latestDialog;
import static com.evlaria.en.customer.AppDriver.shown;
import static com.evlaria.en.customer.AppDriver.text;
import static com.evlaria.en.customer.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.AppDriver;
import com.evlaria.en.customer.R;
import com.evlaria.en.customer.ui.MainActivity;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.delivery.address.AddDeliveryAddressFragment;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/** The customer's delivery addresses at checkout: choosing one, and adding one. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressesTest {
    /**
     * JUnit makes a new instance of the test class for every test, so each test gets its own
     * AppDriver and seeds its own customer.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Waits until the list fragment is shown, its progress bar is gone and the list holds exactly
     * count rows, then returns the list. Checking the bar keeps a half-loaded list from passing,
     * and the exact count means a caller expecting 1 keeps waiting while the list is still empty.
     */
    private static RecyclerView addresses(MainActivity activity, int count) {
        waitFor("the addresses", () -> shown(activity) instanceof DeliveryAddresses
                && activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount() == count);
        return activity.findViewById(R.id.recycler_view);
    }

    /** From checkout with no address yet, opens the form of a new one. */
    private static MainActivity openForm() {
        MainActivity activity = checkout();
        // The delivery address value opens the address list; passing 0 next makes this helper fit
        // only a customer with no saved address.
        activity.findViewById(R.id.value_delivery_address).performClick();
        addresses(activity, 0);
        // The add button is pressed only after the empty list has loaded, so the form opens on top
        // of the finished list.
        activity.findViewById(R.id.fab_add_address).performClick();
        waitFor("the form", () -> shown(activity) instanceof AddDeliveryAddressFragment);
        return activity;
    }

    /** Searches for a place and picks what the search finds. */
    private static void pickPlace(MainActivity activity, String query) {
        activity.findViewById(R.id.fullAddressText).performClick();
        // The field's click started the place search for a result; the test takes that intent and
        // runs the search activity itself instead of leaving it to the system.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search).setup().get();
        ((EditText) places.findViewById(android.R.id.edit)).setText(query);
        places.findViewById(android.R.id.button1).performClick();
        // Hands the search's result code and data back to the activity as the answer to the same
        // intent, which is how the form receives the street; without it the field stays empty.
        shadowOf(activity).receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    /**
     * Fills only the two text fields; the street must already come from pickPlace or a map tap.
     */
    private static void type(MainActivity activity, String building, String office) {
        ((EditText) activity.findViewById(R.id.building)).setText(building);
        ((EditText) activity.findViewById(R.id.office_or_apartment)).setText(office);
    }

    /** Saves the form, confirms the success dialog and waits for the list of one address. */
    private static RecyclerView save(MainActivity activity) {
        activity.findViewById(R.id.fab_create_address).performClick();
        // Waiting on the exact success text ties the wait to this save's reply, not to any dialog
        // shown earlier.
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() != null
                && latestDialog().contains("New delivery address created successfully!"));
        // button1 is the dialog's positive button; pressing it returns to the list, which must
        // then hold exactly the new address.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        return addresses(activity, 1);
    }

    @Test
    public void anAddressChosenFromItsMenuIsUsedAtCheckout() throws Exception {
        String customer = app.signedInCustomer("254712345678", "1234");
        // The seeded address is the customer's only one, so the list below must show exactly one
        // row.
        app.address(customer, "Hazina Towers", "Moi Avenue");
        MainActivity activity = checkout();
        // Here the delivery charge row, not the address row, opens the address list.
        activity.findViewById(R.id.value_delivery_charge).performClick();
        View row = addresses(activity, 1).getChildAt(0);
        assertEquals("Hazina Towers", ((TextView) row.findViewById(R.id.building_name)).getText().toString());

        row.findViewById(R.id.overflow).performClick();
        // The overflow button opens a popup whose content view is a ListView; its first item must
        // be Use this address, and clicking it chooses the row's address.
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Use this address", menu.getAdapter().getItem(0).toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);

        // Checkout is back once it shows the chosen address's street, Moi Avenue.
        waitFor("checkout", () -> shown(activity) instanceof CheckoutFragment && "Moi Avenue".equals(text(activity, R.id.value_delivery_address)));
        // With this address the charge is 160.00 and the total 700.00, so the order itself comes
        // to 700 − 160 = 540.
        assertEquals("160.00", text(activity, R.id.value_delivery_charge));
        assertEquals("KES 700.00", text(activity, R.id.valueTotal));

        String chosen = SharedMethods.getPref("pref_set_delivery_address", activity);
        // The chosen address is kept as JSON in a preference; rewriting its distanceAmount from
        // 160.0 to 0.0 and coming back shows that checkout takes the charge from this stored
        // value.
        SharedMethods.storePref("pref_set_delivery_address", chosen.replace("\"distanceAmount\":160.0", "\"distanceAmount\":0.0"), activity);
        AppDriver.comeBack();
        // A zero charge shows as FREE and the total drops by the 160 to 540.00.
        assertEquals("FREE", text(activity, R.id.value_delivery_charge));
        assertEquals("KES 540.00", text(activity, R.id.valueTotal));
    }

    @Test
    public void anAddressOfAPlaceFoundBySearchIsSavedAndListed() throws Exception {
        String customer = app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openForm();
        // With no saved address the list reports it in a toast, read right after openForm before
        // any other toast can replace it.
        assertEquals("No addresses found", ShadowToast.getTextOfLatestToast());

        pickPlace(activity, "kimathi");
        // The query kimathi leaves Kimathi Street in the field, while the saved row below shows
        // the full text Kimathi Street, Nairobi.
        assertEquals("Kimathi Street", text(activity, R.id.fullAddressText));
        type(activity, "Bruce House", "2nd floor");

        View saved = save(activity).getChildAt(0);

        assertEquals("Bruce House", ((TextView) saved.findViewById(R.id.building_name)).getText().toString());
        assertEquals("Kimathi Street, Nairobi", ((TextView) saved.findViewById(R.id.full_address_text)).getText().toString());
        // The server record must hold the place's coordinates next to the office text in exactly
        // this key order, since the check is a substring match on the raw JSON.
        assertTrue(addressesOnServer(customer).contains("\"latitude\":-1.2841,\"longitude\":36.8233,\"officeOrApartment\":\"2nd floor\""));
    }

    @Test
    public void aPlaceTheSearchDoesNotFindIsReported() throws Exception {
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openForm();

        pickPlace(activity, "Lenana Street");

        // For a query the search does not find, the form reports it by toast and leaves the street
        // field empty.
        assertEquals("No place found for \"Lenana Street\"", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.fullAddressText));
    }

    @Test
    public void anAddressOfATapOnTheMapIsSaved() throws Exception {
        String customer = app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openForm();
        View map = activity.findViewById(R.id.map_snapshot);
        // The map must be laid out before the tap, because tap aims at half its width and height;
        // with a width of 0 the touch would land at the corner.
        waitFor("the map", () -> map.getWidth() > 0);

        tap(map);
        // The tap starts NewEstablishmentMapTap without asking for a result, so the test builds
        // that activity from the started intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        NewEstablishmentMapTap mapTap = Robolectric.buildActivity(NewEstablishmentMapTap.class, started).setup().get();
        View bigMap = mapTap.findViewById(R.id.map_tap);
        waitFor("the map", () -> bigMap.getWidth() > 0);
        tap(bigMap);
        // A tap on the big map finishes it at once and leaves the spot in a preference as
        // longitude then latitude; the saved record below shows the same spot as latitude
        // -1.299994 and longitude 36.815879.
        assertTrue(mapTap.isFinishing());
        assertEquals("36.815879,-1.299994", SharedMethods.getPref("new_map_tap_location", activity));
        AppDriver.comeBack();

        // After coming back, the form turns the stored spot into a street, and the preference no
        // longer exists afterwards.
        waitFor("the street", () -> "Mara Road, Upper Hill, Nairobi".equals(text(activity, R.id.fullAddressText)));
        assertFalse(SharedMethods.prefExists("new_map_tap_location", activity));
        type(activity, "Kencom House", "Ground floor");
        save(activity);
        String saved = addressesOnServer(customer);
        assertTrue(saved.contains("\"latitude\":-1.299994,\"longitude\":36.815879,"));
        assertTrue(saved.contains("\"street\":\"Mara Road, Upper Hill, Nairobi\""));
    }

    @Test
    public void aBuildingNameUnderTwoCharactersIsRefused() throws Exception {
        String customer = app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openForm();
        pickPlace(activity, "Kimathi Street");
        // B is a single character, below the two the test name requires.
        type(activity, "B", "2nd floor");

        activity.findViewById(R.id.fab_create_address).performClick();

        // The refusal appears as an error on the building field; the form stays visible and the
        // server still answers No locations, so nothing was stored.
        assertEquals("Name format incorrect", ((EditText) activity.findViewById(R.id.building)).getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_add_delivery_address).getVisibility());
        assertTrue(addressesOnServer(customer).contains("No locations"));
    }

    @Test
    public void repliesArrivingAfterTheFormIsLeftOrWithoutAMessageDoNotCrash() throws Exception {
        // Replies are fed straight into the fragments' callbacks after the form has been left,
        // with empty bodies and a null message. The test needs none of them to throw, and the
        // list's 404 with no body must end in a Server error dialog.
        app.signedInCustomer("254712345678", "1234");
        MainActivity activity = openForm();
        AddDeliveryAddressFragment form = (AddDeliveryAddressFragment) shown(activity);
        activity.onBackPressed();
        addresses(activity, 0);

        form.onSuccess("initiator_register_delivery_address", "", 201);
        form.onFailure("initiator_register_delivery_address", 500, "");
        ((DeliveryAddresses) shown(activity)).onFailure("initiator_get_delivery_addresses", 404, null);

        waitFor("the error", () -> ShadowDialog.getLatestDialog() != null && latestDialog().contains("Server error"));
    }

    /** The customer's addresses as the server lists them. */
    private String addressesOnServer(String customer) throws Exception {
        // Posts the customer's aginID to the list endpoint and returns the raw reply body, which
        // the tests match as text.
        return app.post(AppDriver.MAIN + "/location/list/v2", "{\"aginID\":\"" + customer + "\"}", "");
    }

    /** Taps the middle of a view. */
    private static void tap(View view) {
        // Both events share one time as their down and event time; x and y are the view's centre,
        // for example 540 and 300 for a 1080 by 600 view.
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is already true, so this call waits on no state; it adds only whatever
        // waitFor does before its first check.
        AppDriver.waitFor("the tap", () -> true);
    }
}

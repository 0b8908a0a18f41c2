/*
 * Drives the app end to end against a local ShopServer. before() starts the server and publishes
 * its address in the shop.server system property, and after() clears the property and stops the
 * server. In between, the instance helpers create customers, wallets, addresses and orders on it
 * over plain HTTP. The static helpers work on the activity under Robolectric: startApp keeps its
 * controller for comeBack, and every wait goes through waitFor, which advances the main looper
 * while the app's own threads talk to the server. The posting helpers need before() to have run,
 * since they read server.address().
 */
package com.evlaria.en.customer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlaria.en.customer.fragment.ordering.CheckoutFragment;
import com.evlaria.en.customer.ui.MainActivity;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ke.me.njesh.ericore.lib.utils.SharedMethods;
import shop.server.ShopServer;

/**
 * A test rule that runs the app against the stand-in server: starts it, points shop.server at
 * it, and lets the main looper run while the app's network threads answer.
 */
public final class AppDriver extends ExternalResource {
    /**
     * Path prefixes of the two server applications; WALLET calls go to the same server as MAIN.
     */
    public static final String MAIN = "/ShopMainPortal-war/rest";
    public static final String WALLET = "/ShopWalletPortal-war/rest";
    /**
     * Null until before() runs, and every helper that posts needs it set.
     */
    public ShopServer server;

    @Override
    protected void before() throws IOException {
        server = ShopServer.start(0);
        // Set before any activity starts, so that the app's requests reach this server; after()
        // clears it so that later tests do not see the address of a stopped server.
        System.setProperty("shop.server", server.address());
        // Robolectric does not install the manifest's content providers as the system would.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.evlaria.en.customer.com.squareup.picasso");
    }

    /** Posts to the server as the app would, and returns the answer's body. */
    public String post(String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.address() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("X-AGIN-API-Key-Token", "test");
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // The body must be written before the response code is asked for, because getResponseCode
        // sends the request and the output stream can no longer be written after that.
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Codes of 400 and above are read from the error stream, so a refused call still returns
        // the server's message instead of throwing, and helpers can parse it or ignore it.
        InputStream body = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        return new String(body.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A customer who has signed up and verified the phone; its id. */
    public String customer(String phone, String pin) throws IOException {
        post(MAIN + "/customer/register", "{\"firstName\":\"Wanjiru\",\"lastName\":\"Kamau\",\"phoneNumber\":\"" + phone
                + "\",\"emailAddress\":\"w" + phone + "@mail.example\",\"password\":\"" + pin + "\"}", "");
        // The verification code is taken from the last SMS the server recorded for this phone,
        // with every non-digit stripped, so only the digits of the message text remain.
        String code = server.lastSms(phone).replaceAll("\\D", "");
        post(MAIN + "/customer/account/verify", "{\"verifyCode\":\"" + code + "\",\"phoneNumber\":\"" + phone + "\"}", "");
        // Only the login answer is read; the register and verify answers are ignored, so a failure
        // in either shows up as an error while reading customerAGINID.
        String login = post(MAIN + "/customer/login", "{\"phoneNumber\":\"" + phone + "\",\"password\":\"" + pin + "\"}", "");
        return JsonParser.parseString(login).getAsJsonObject().get("customerAGINID").getAsString();
    }

    /** A customer signed in on this device, as sign-up and verification leave it; its id. */
    public String signedInCustomer(String phone, String pin) throws IOException {
        String aginId = customer(phone, pin);
        Context context = RuntimeEnvironment.getApplication();
        // These two preferences are what the app treats as signed in. A later call overwrites
        // them, so the customer set up last is the one the device shows.
        SharedMethods.storePref("pref_agin_ID", aginId, context);
        SharedMethods.storePref("pref_verified_user_mobile_number", phone, context);
        return aginId;
    }

    /** An active wallet of the customer on this number, paid into with this amount. */
    public void wallet(String aginId, String number, String pin, int amount) throws IOException {
        post(WALLET + "/wallet/register", "{\"mpesaAccountNumber\":\"" + number + "\",\"pin\":\"" + pin
                + "\",\"customerAginID\":\"" + aginId + "\",\"nationalIdNumber\":\"12345678\"}", "");
        // The verification payment puts 1 into the wallet and the STK push below adds amount - 1,
        // so the balance ends at amount: with 1000 it is 1 + 999.
        post(WALLET + "/mpesa/verification/retry", "{\"amount\":\"1\",\"mpesaAccountNumber\":\"" + number + "\"}", "");
        // The wallet token comes from a GraphQL-style mutation posted to the server root. It is
        // the bearer token the STK push needs, while the other calls send an empty one.
        String login = post("/", "{\"operationName\":\"walletAuthMutation\",\"variables\":{\"accountNumber\":\"" + number
                + "\",\"pin\":\"" + pin + "\"}}", "");
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("login").get("token").getAsString();
        post(WALLET + "/mpesa/stk/push", "{\"amount\":\"" + (amount - 1) + "\"}", token);
    }

    /** A delivery address of the customer; the server's answer. */
    public String address(String aginId, String building, String street) throws IOException {
        // The answer is returned unparsed. The coordinates, county and office fields are fixed, so
        // addresses made here differ only in building and street.
        return post(MAIN + "//location/register", "{\"building\":\"" + building + "\",\"countyID\":1,\"cutomerAginID\":\"" + aginId
                + "\",\"latitude\":\"-1.2833\",\"longitude\":\"36.8167\",\"officeOrApartment\":\"4th floor\",\"street\":\"" + street + "\"}", "");
    }

    /** A customer with a wallet of this amount and an address, who has ordered these items; the id. */
    public String customerWhoOrdered(int amount, String items, int paymentMode) throws IOException {
        // The same number serves as both the customer's phone and the wallet; items is raw JSON
        // placed as the order's items array.
        String customer = signedInCustomer("254712345678", "1234");
        wallet(customer, "254712345678", "4321", amount);
        address(customer, "Hazina Towers", "Moi Avenue");
        // The order is posted straight to the server, bypassing the app's cart, so it changes the
        // stock the app sees on its next catalogue load.
        post(MAIN + "/customerorder/add/order/v2", "{\"customerAginID\":\"" + customer + "\",\"deliveryLocationID\":1,"
                + "\"items\":" + items + ",\"paymentMode\":" + paymentMode + ",\"aginServicesID\":7}", "");
        return customer;
    }

    @Override
    protected void after() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /**
     * Controller of the last startApp, held in a static field. comeBack must follow a startApp in
     * the same test, or it acts on a stale or null controller.
     */
    private static ActivityController<MainActivity> started;

    /** Starts the app and waits for the first tab of the catalogue. */
    public static MainActivity startApp() {
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // Returns only once the Sukuma wiki card is laid out, which means the first catalogue
        // answer has arrived and been bound.
        waitFor("the catalogue", () -> product(activity, "Sukuma wiki") != null);
        return activity;
    }

    /** Brings the started app back to the front, as when a screen opened over it finishes. */
    public static void comeBack() {
        // Runs the full lifecycle from pause to resume, so the restart and resume code runs as it
        // would after another activity closes.
        started.pause().stop().restart().start().resume();
    }

    /** Taps a product's ADD button this many times. */
    public static void add(MainActivity activity, String product, int times) {
        // Waits first because the card may appear only after a page loads. Each click looks the
        // card up again, since a click can make the recycler bind the product to a different view.
        waitFor(product, () -> product(activity, product) != null);
        for (int i = 0; i < times; i++) {
            product(activity, product).findViewById(R.id.add_to_cart).performClick();
        }
    }

    /** Taps ORDER on the cart bar. */
    public static void order(MainActivity activity) {
        waitFor("the cart bar", () -> activity.findViewById(R.id.btn_place_order) != null);
        activity.findViewById(R.id.btn_place_order).performClick();
    }

    /** The texts of the dialog shown last. */
    public static List<String> latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Throws a NullPointerException if no dialog has been shown yet.
        return texts(dialog.getWindow().getDecorView());
    }

    /** The screen shown in the activity's content. */
    public static Fragment shown(MainActivity activity) {
        // Returns whatever fragment currently occupies R.id.content, so tests poll it with
        // instanceof while fragment transactions run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    public static String text(MainActivity activity, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Adds 2 Sukuma wiki and 4 Tomatoes (KSh 540) and goes to checkout. */
    public static MainActivity checkout() {
        // The cart totals 2 × 30 + 4 × 120 = 540, above the 500 minimum, so ORDER moves on to
        // checkout for a signed-in customer.
        MainActivity activity = AppDriver.startApp();
        add(activity, "Sukuma wiki", 2);
        add(activity, "Tomatoes", 4);
        order(activity);
        waitFor("checkout", () -> shown(activity) instanceof CheckoutFragment);
        return activity;
    }

    /** The catalogue card of this product, on whichever tab shows it, or null. */
    public static View product(MainActivity activity, String name) {
        return card(activity.getWindow().getDecorView(), name);
    }

    /**
     * Depth-first search. Inside a RecyclerView only its current children are compared by their
     * title view, so a product outside the laid-out range is not found and null is returned.
     */
    private static View card(View view, String name) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View card = ((RecyclerView) view).getChildAt(i);
                TextView title = card.findViewById(R.id.title);
                // contentEquals compares the CharSequence directly, so a styled title still
                // matches on its characters.
                if (title != null && name.contentEquals(title.getText())) {
                    return card;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View card = card(((ViewGroup) view).getChildAt(i), name);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper, with the clock moving on as it would, until the condition holds, or
     * fails after 15 seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper's clock, because the answers come from
        // real network threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round advances the virtual clock by 20 ms and runs whatever is due, so delays
            // and posted callbacks fire. The condition is checked only after this, so a condition
            // of true simply runs the looper once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            try {
                // The real sleep gives the app's network threads time to post their answers to the
                // main looper before the next round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure, since neither BooleanSupplier nor this
                // method declares checked exceptions.
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped together with all their children, so text in hidden
        // layouts never appears in the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so blank labels do not shift the positions that tests compare.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Each test points the shop.server property at a local server, makes calls through CustomerApi or
 * SharedMethods, and blocks on a Recorder until its listener fires. @After clears the property and
 * stops the server.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;
import shop.server.ShopServer;

/**
 * The path of every server call: app/api through SharedMethods.sendRequest and ApiClient to the
 * server on 127.0.0.1 that the shop.server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    /**
     * The same body is sent twice in the first test, so the second sign-up meets an existing phone
     * number.
     */
    private static final String SIGN_UP = "{\"firstName\":\"Wanjiru\",\"lastName\":\"Kamau\",\"phoneNumber\":\"254712345678\","
            + "\"emailAddress\":\"\",\"password\":\"1234\",\"accountManagerAginID\":\"\"}";
    private final Context context = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @After
    public void stop() {
        // Cleared after every test, so ServerAddress leaves URLs unchanged for later tests.
        System.clearProperty("shop.server");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void callsReachTheirOwnListenersWithInitiatorBodyAndStatus() throws Exception {
        // Port 0 lets the system pick a free port; address() gives the base URL used as the
        // setting.
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.address());
        Recorder first = new Recorder();
        CustomerApi.createTurnupAccount(SIGN_UP, first, context);
        assertEquals("success initiator_create_turnup_account 201 {\"message\":\"Account created, verify your phone number\"}", first.await());

        Recorder again = new Recorder();
        Recorder details = new Recorder();
        // Both calls are in flight together, so each answer must reach its own Recorder and not
        // the other's.
        CustomerApi.createTurnupAccount(SIGN_UP, again, context);
        CustomerApi.getAccountDetails("{\"aginID\":\"CUS-1001\"}", details, context);

        // The duplicate sign-up arrives as onFailure with code 406, and its error details are the
        // body, which ends in a newline.
        assertEquals("failure initiator_create_turnup_account 406 {\"message\":\"An account with this phone number exists\"}\n", again.await());
        assertTrue(details.await().startsWith("success initiator_get_account_details 200 {\"userAginID\":\"CUS-1001\""));
    }

    @Test
    public void aFailedConnectivityProbeGivesCode100() throws Exception {
        // A local port the test expects to refuse connections, so the connectivity probe fails and
        // the listener gets code 100 with the internet message.
        System.setProperty("shop.server", "http://127.0.0.1:9");
        Recorder details = new Recorder();

        CustomerApi.getAccountDetails("{\"aginID\":\"CUS-1001\"}", details, context);

        assertEquals("failure initiator_get_account_details 100 Check your internet connection", details.await());
    }

    @Test
    public void aBrokenAddressOrAnErrorWithoutABodyStillReachesTheListener() throws Exception {
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Length", "0");
            // The probe path gets 204, so the connectivity check passes. Every other path gets
            // 500, and -1 sends no body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/generate_204") ? 204 : 500, -1);
            exchange.close();
        });
        bare.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            Recorder details = new Recorder();
            CustomerApi.getAccountDetails("{\"aginID\":\"CUS-1001\"}", details, context);
            // A 500 with an empty body still reaches onFailure, with empty error details.
            assertEquals("failure initiator_get_account_details 500 ", details.await());

            Recorder broken = new Recorder();
            SharedMethods.sendRequest("{}", "no address", "initiator_broken", Map.of(), "POST", ApiClient.Companion.getInstance(), context, broken);
            // "no address" is not a URL, yet the listener still gets onFailure with code -100 and
            // the exception text.
            assertTrue(broken.await().startsWith("failure initiator_broken -100 java.net.MalformedURLException"));
        } finally {
            // Placed in finally so the bare server stops even when an assertion fails.
            bare.stop(0);
        }
    }

    private static final class Recorder implements ApiClient.Listener {
        private final CountDownLatch done = new CountDownLatch(1);
        private String result;

        @Override
        public void onSuccess(String initiator, String response, int responseCode) {
            result = "success " + initiator + " " + responseCode + " " + response;
            // result is written before countDown, so await, which returns only after the latch
            // opens, reads it.
            done.countDown();
        }

        @Override
        public void onFailure(String initiator, int responseCode, String errorDetails) {
            result = "failure " + initiator + " " + responseCode + " " + errorDetails;
            done.countDown();
        }

        String await() throws InterruptedException {
            // Fails with "no answer" if neither callback arrives within 15 seconds, instead of
            // hanging.
            assertTrue("no answer", done.await(15, TimeUnit.SECONDS));
            return result;
        }
    }
}

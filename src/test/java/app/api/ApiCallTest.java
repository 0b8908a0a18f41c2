package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ke.me.njesh.ericore.lib.network.ApiClient;

/**
 * The path of every server call: app/api through SharedMethods.sendRequest and ApiClient to a
 * server on 127.0.0.1 that the shop.server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String receivedBody;
    private String receivedAppId;

    private void serve(int probeStatus) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/generate_204", exchange -> reply(exchange, probeStatus, probeStatus == 204 ? "" : "<html>sign in</html>"));
        server.createContext("/ShopMainPortal-war/rest/customer/account", exchange -> {
            receivedBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            receivedAppId = exchange.getRequestHeaders().getFirst("X-APP-ID");
            reply(exchange, 200, "{\"firstName\":\"Wanjiru\"}\n");
        });
        server.createContext("/ShopMainPortal-war/rest/customer/register", exchange -> reply(exchange, 406, "An account with this phone exists"));
        server.start();
        System.setProperty("shop.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stop() {
        System.clearProperty("shop.server");
        server.stop(0);
    }

    @Test
    public void aCallReachesItsListenerWithItsInitiatorBodyAndStatus() throws Exception {
        serve(204);
        Recorder details = new Recorder();
        Recorder register = new Recorder();

        CustomerApi.getAccountDetails("{\"aginID\":\"AG-1\"}", details, context);
        CustomerApi.createTurnupAccount("{\"firstName\":\"Wanjiru\"}", register, context);

        assertEquals("success initiator_get_account_details 200 {\"firstName\":\"Wanjiru\"}", details.await());
        assertEquals("{\"aginID\":\"AG-1\"}", receivedBody);
        assertEquals("com.evlaria.en.customer", receivedAppId);
        assertEquals("failure initiator_create_turnup_account 406 An account with this phone exists\n", register.await());
    }

    @Test
    public void aFailedConnectivityProbeGivesCode100() throws Exception {
        serve(200);
        Recorder details = new Recorder();

        CustomerApi.getAccountDetails("{\"aginID\":\"AG-1\"}", details, context);

        assertEquals("failure initiator_get_account_details 100 Check your internet connection", details.await());
    }

    private static final class Recorder implements ApiClient.Listener {
        private final CountDownLatch done = new CountDownLatch(1);
        private String result;

        @Override
        public void onSuccess(String initiator, String response, int responseCode) {
            result = "success " + initiator + " " + responseCode + " " + response;
            done.countDown();
        }

        @Override
        public void onFailure(String initiator, int responseCode, String errorDetails) {
            result = "failure " + initiator + " " + responseCode + " " + errorDetails;
            done.countDown();
        }

        String await() throws InterruptedException {
            assertTrue("no answer", done.await(15, TimeUnit.SECONDS));
            return result;
        }
    }
}

/*
 * Stand-in for the shop's backend, which can't be had here: the REST portals of
 * api.shop.example and wallet.shop.example, the GraphQL endpoint of graphql.shop.example and the
 * connectivity probe clients3.google.com/generate_204, all on one local port. It keeps its state in
 * memory and loads the catalogue from catalogue.json. What the real backend would send by SMS it
 * prints, and keeps for tests (lastSms). It stands in for M-Pesa and Beyonic too: their payments
 * are applied at once. The app reaches it through the shop.server setting.
 */
package shop.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ShopServer {
    private static final String MAIN = "/ShopMainPortal-war/rest";
    private static final String WALLET = "/ShopWalletPortal-war/rest";

    private final HttpServer http;
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final Customers customers = new Customers(this::sendSms);
    private final Wallets wallets = new Wallets(this::sendSms);
    private final Orders orders;
    private final Map<String, Function<Request, Reply>> routes = new ConcurrentHashMap<>();

    private ShopServer(int port) throws IOException {
        JsonObject catalogue;
        try (InputStream in = ShopServer.class.getResourceAsStream("/catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        orders = new Orders(catalogue, customers, wallets);
        route(MAIN + "/customer/register", r -> customers.register(r.body()));
        route(MAIN + "/customer/account/verify", r -> customers.verify(r.body()));
        route(MAIN + "/customer/login", r -> customers.login(r.body()));
        route(MAIN + "/customer/account", r -> customers.account(r.body(), orders.accountManager()));
        route(MAIN + "/userpass/customer/recover", r -> customers.recover(r.body(), wallets));
        route(MAIN + "/userpass/customer/reset", r -> customers.reset(r.body()));
        route(WALLET + "/userpass/user/reset", r -> customers.resetWalletPin(r.body(), wallets));
        route(MAIN + "//referral/youth/add", r -> customers.addReferral(r.body()));
        route(MAIN + "//referral/account/manager/update", r -> customers.linkToReferrer(r.body()));
        route(MAIN + "/token/add", r -> customers.addPushToken(r.body()));
        route(MAIN + "/product/subcategories/shopid/v2", r -> orders.subCategories());
        route(MAIN + "/product/list/v2/shopid/v2", r -> orders.catalogue(r.body(), r.host()));
        route(MAIN + "/customerorder/paymentmodes", r -> orders.paymentModes());
        route(MAIN + "/customerorder/minimum/amount/v2", r -> orders.minimumAmount());
        route(MAIN + "//location/register", r -> orders.registerAddress(r.body()));
        route(MAIN + "/location/list/v2", r -> orders.addresses(r.body()));
        route(MAIN + "/customerorder/add/order/v2", r -> orders.createOrder(r.body()));
        route(MAIN + "/customer/orders", r -> orders.orderList(r.body()));
        route(MAIN + "/customerorder/list/order/products", r -> orders.orderDetails(r.body(), r.host()));
        route(WALLET + "/wallet/register", r -> wallets.register(r.body(), customers));
        route(WALLET + "/mpesa/verification/retry", r -> wallets.verify(r.body(), "mpesaAccountNumber"));
        route(WALLET + "/beyonic/verification/retry", r -> wallets.verify(r.body(), "phonenumber"));
        route(WALLET + "/balance/wallet", r -> wallets.balance(r.token()));
        route(WALLET + "/statement/wallet", r -> wallets.statement(r.token()));
        route(WALLET + "/mpesa/stk/push", r -> wallets.topUp(r.token(), r.body()));
        route(WALLET + "/withdraw/to/mpesa", r -> wallets.withdraw(r.token(), r.body()));
        route(WALLET + "/withdraw/beyonic/to/beyonic", r -> wallets.withdraw(r.token(), r.body()));
        route("/generate_204", r -> new Reply(204, ""));
        route("", this::graphQl);
        route("/", this::graphQl);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port, or on a free one for 0. */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Shop stand-in server at " + server.address());
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS the backend would have sent to this phone number (digits only), or null. */
    public String lastSms(String phone) {
        return sms.get(Customers.digits(phone));
    }

    private void sendSms(String phone, String text) {
        sms.put(Customers.digits(phone), text);
        System.out.println("SMS to " + phone + ": " + text);
    }

    private void route(String path, Function<Request, Reply> handler) {
        routes.put(path, handler);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/images/")) {
                image(exchange, path);
                return;
            }
            Function<Request, Reply> handler = routes.get(path);
            Reply reply;
            if (handler == null) {
                reply = Reply.message(404, "No such endpoint: " + path);
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String apiKey = exchange.getRequestHeaders().getFirst("X-AGIN-API-Key-Token");
                boolean rest = path.startsWith(MAIN) || path.startsWith(WALLET);
                reply = rest && (apiKey == null || apiKey.isEmpty())
                        ? Reply.message(403, "Missing API key")
                        : handler.apply(new Request(body, authorization, exchange.getRequestHeaders().getFirst("Host")));
            }
            send(exchange, reply.status(), reply.body().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, ("{\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private static void image(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream(path)) {
            if (in == null || path.contains("..")) {
                send(exchange, 404, new byte[0], "image/png");
            } else {
                send(exchange, 200, in.readAllBytes(), "image/png");
            }
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The GraphQL operations the app sends, in the JSON that Apollo 1.0 posts. */
    private Reply graphQl(Request request) {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonElement variables = body.get("variables");
        JsonObject vars = variables != null && variables.isJsonObject() ? variables.getAsJsonObject() : new JsonObject();
        // Only "operationName" and "variables" are read, so the posted query text never decides
        // the answer: any known operation name gets its fixed reply whatever fields the query asks
        // for, unlike a GraphQL server, which parses and runs the query document and returns just
        // the fields it selects.
        String operation = body.has("operationName") ? body.get("operationName").getAsString() : "";
        switch (operation) {
            case "signInLiteMutation":
                return customers.signIn(vars);
            case "walletAuthMutation":
                return wallets.login(vars);
            case "walletOtpMutation":
                return wallets.generateOtp(request.token());
            default:
                return graphQlError("Unknown operation " + operation);
        }
    }

    /** The time now, in the form the app reads transaction and order dates. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    static Reply graphQlData(String field, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(field, value);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.ok(body);
    }

    static Reply graphQlError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("data", null);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(error);
        body.add("errors", errors);
        return Reply.ok(body);
    }

    /** What a handler reads of a request. */
    record Request(String body, String authorization, String host) {
        /** The Bearer token sent, or "". */
        String token() {
            return authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        }
    }
}

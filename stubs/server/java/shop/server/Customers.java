/* Part of the stand-in for the shop's backend (see ShopServer). */
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/** The shop's customers: sign-up, phone verification, sign-in, PIN resets, referrals, push tokens. */
final class Customers {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final BiConsumer<String, String> sms;
    private final Map<String, Customer> byId = new HashMap<>();
    private final Map<String, String> verificationCodes = new HashMap<>();
    private final Map<String, String[]> resets = new HashMap<>();
    private final Map<String, String> referrers = new HashMap<>();
    private int nextId = 1001;

    Customers(BiConsumer<String, String> sms) {
        this.sms = sms;
    }

    static final class Customer {
        String aginId;
        String firstName;
        String lastName;
        String phone;
        String email;
        String password;
        boolean verified;
        String managerId;
        final List<String> pushTokens = new ArrayList<>();
    }

    /** The digits of a phone number, a local Kenyan "07..." read as "2547...". */
    static String digits(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() == 10 && digits.startsWith("0") ? "254" + digits.substring(1) : digits;
    }

    static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A random code of this many digits. */
    static String code(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    Customer byId(String aginId) {
        return byId.get(aginId);
    }

    private Customer byPhone(String phone) {
        String digits = digits(phone);
        return byId.values().stream().filter(c -> c.phone.equals(digits)).findFirst().orElse(null);
    }

    Reply register(String body) {
        JsonObject request = json(body);
        String phone = digits(text(request, "phoneNumber"));
        String email = text(request, "emailAddress");
        if (phone.isEmpty() || text(request, "password").isEmpty()) {
            return Reply.message(400, "A phone number and a PIN are required");
        }
        if (byPhone(phone) != null) {
            return Reply.message(406, "An account with this phone number exists");
        }
        if (!email.isEmpty() && byId.values().stream().anyMatch(c -> c.email.equalsIgnoreCase(email))) {
            return Reply.message(406, "An account with this email address exists");
        }
        Customer customer = new Customer();
        customer.aginId = "CUS-" + nextId++;
        customer.firstName = text(request, "firstName");
        customer.lastName = text(request, "lastName");
        customer.phone = phone;
        customer.email = email;
        customer.password = text(request, "password");
        customer.managerId = text(request, "accountManagerAginID");
        byId.put(customer.aginId, customer);
        String code = code(4);
        verificationCodes.put(phone, code);
        sms.accept(phone, "Your shop verification code is " + code + ".");
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Account created, verify your phone number");
        return Reply.created(reply);
    }

    Reply verify(String body) {
        JsonObject request = json(body);
        String phone = digits(text(request, "phoneNumber"));
        Customer customer = byPhone(phone);
        if (customer == null) {
            return Reply.message(404, "No account with this phone number");
        }
        if (!text(request, "verifyCode").equals(verificationCodes.get(phone))) {
            return Reply.message(406, "Wrong verification code");
        }
        verificationCodes.remove(phone);
        customer.verified = true;
        return Reply.message(200, "Phone number verified");
    }

    /** The customer with this phone number and PIN, or the status and message of why not. */
    private Object authenticate(String phone, String password) {
        Customer customer = byPhone(phone);
        if (customer == null || !customer.password.equals(password)) {
            return Reply.message(404, "Wrong phone number or PIN");
        }
        if (!customer.verified) {
            return Reply.message(406, "Account not activated, verify your phone number");
        }
        return customer;
    }

    Reply login(String body) {
        JsonObject request = json(body);
        Object result = authenticate(text(request, "phoneNumber"), text(request, "password"));
        if (result instanceof Reply reply) {
            return reply;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("customerAGINID", ((Customer) result).aginId);
        reply.addProperty("accountToken", UUID.randomUUID().toString());
        return Reply.ok(reply);
    }

    /** signInLiteMutation: the signed-in user, with the roles of a shop customer. */
    Reply signIn(JsonObject variables) {
        Object result = authenticate(text(variables, "phoneNumber"), text(variables, "password"));
        if (result instanceof Reply reply) {
            return ShopServer.graphQlError(json(reply.body()).get("message").getAsString());
        }
        Customer customer = (Customer) result;
        JsonObject module = new JsonObject();
        module.addProperty("__typename", "Module");
        module.addProperty("name", "shop");
        JsonObject roleModule = new JsonObject();
        roleModule.addProperty("__typename", "RoleModule");
        roleModule.add("module", module);
        JsonObject organization = new JsonObject();
        organization.addProperty("__typename", "Organization");
        organization.addProperty("name", "Shop customers");
        JsonObject role = new JsonObject();
        role.addProperty("__typename", "Role");
        role.add("organization", organization);
        JsonArray roleModules = new JsonArray();
        roleModules.add(roleModule);
        role.add("roleModules", roleModules);
        JsonArray roles = new JsonArray();
        roles.add(role);
        JsonObject user = new JsonObject();
        user.addProperty("__typename", "User");
        user.addProperty("aginId", customer.aginId);
        user.addProperty("firstName", customer.firstName);
        user.addProperty("surname", customer.lastName);
        user.addProperty("email", customer.email);
        user.add("roles", roles);
        JsonObject signIn = new JsonObject();
        signIn.addProperty("__typename", "SignIn");
        signIn.add("user", user);
        return ShopServer.graphQlData("signIn", signIn);
    }

    Reply account(String body, JsonObject defaultManager) {
        Customer customer = byId.get(text(json(body), "aginID"));
        if (customer == null) {
            return Reply.message(404, "No such account");
        }
        Customer manager = byId.get(customer.managerId);
        JsonObject managerJson = defaultManager.deepCopy();
        if (manager != null) {
            managerJson = profile(manager);
        }
        JsonObject profile = profile(customer);
        profile.add("aginUserAccountManager", managerJson);
        return Reply.ok(profile);
    }

    private static JsonObject profile(Customer customer) {
        JsonObject profile = new JsonObject();
        profile.addProperty("userAginID", customer.aginId);
        profile.addProperty("firstName", customer.firstName);
        profile.addProperty("lastName", customer.lastName);
        profile.addProperty("emailAddress", customer.email);
        profile.addProperty("phoneNumber", customer.phone);
        return profile;
    }

    /** Sends a reset code for a customer's PIN or, on the same path, a wallet's PIN. */
    Reply recover(String body, Wallets wallets) {
        JsonObject request = json(body);
        String phone = digits(text(request, "phoneNumber"));
        if (byPhone(phone) == null && wallets.byNumber(phone) == null) {
            return Reply.message(404, "No account with this phone number");
        }
        String code = code(6);
        resets.put(code, new String[]{phone, text(request, "password")});
        sms.accept(phone, "Your PIN reset code is " + code + ".");
        return Reply.message(200, "Reset code sent");
    }

    Reply reset(String body) {
        String code = text(json(body), "resetCode");
        String[] reset = resets.get(code);
        Customer customer = reset == null ? null : byPhone(reset[0]);
        if (customer == null) {
            return Reply.message(404, "Wrong reset code");
        }
        resets.remove(code);
        customer.password = reset[1];
        return Reply.message(200, "PIN changed");
    }

    Reply resetWalletPin(String body, Wallets wallets) {
        String code = text(json(body), "resetCode");
        String[] reset = resets.get(code);
        if (reset == null || !wallets.changePin(reset[0], reset[1])) {
            return Reply.message(404, "Wrong reset code");
        }
        resets.remove(code);
        return Reply.message(200, "Wallet PIN changed");
    }

    /** A customer shares an invite: its uid now points at that customer. */
    Reply addReferral(String body) {
        JsonObject request = json(body);
        if (byId.get(text(request, "userAginID")) == null) {
            return Reply.message(404, "No such customer");
        }
        referrers.put(text(request, "customerUID"), text(request, "userAginID"));
        return Reply.message(200, "Referral recorded");
    }

    /** An invited customer joins the squad of whoever shared the invite. */
    Reply linkToReferrer(String body) {
        JsonObject request = json(body);
        Customer customer = byId.get(text(request, "customerAginID"));
        String referrer = referrers.get(text(request, "customerUID"));
        if (customer == null || referrer == null || referrer.equals(customer.aginId)) {
            return Reply.message(404, "Unknown invite");
        }
        customer.managerId = referrer;
        return Reply.message(200, "Linked to referrer");
    }

    Reply addPushToken(String body) {
        JsonObject request = json(body);
        Customer customer = byId.get(text(request, "userAginID"));
        if (customer == null) {
            return Reply.message(404, "No such customer");
        }
        customer.pushTokens.add(text(request, "tokenValue"));
        return Reply.message(200, "Token recorded");
    }
}

/* Part of the stand-in for the shop's backend (see ShopServer). */
package shop.server;

import static shop.server.Customers.digits;
import static shop.server.Customers.json;
import static shop.server.Customers.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Customers' wallets: registration, activation by a verification payment, Bearer tokens from
 * walletAuthMutation, balances, M-Pesa top-ups, OTPs and withdrawals, and statements.
 */
final class Wallets {
    private static final Duration OTP_LIFETIME = Duration.ofMinutes(5);

    private final BiConsumer<String, String> sms;
    private final Map<String, Wallet> byNumber = new HashMap<>();
    private final Map<String, Wallet> byToken = new HashMap<>();
    private int nextTransaction = 1;

    Wallets(BiConsumer<String, String> sms) {
        this.sms = sms;
    }

    static final class Wallet {
        String number;
        String pin;
        String aginId;
        String nationalId;
        String currency;
        boolean active;
        double activationAmount;
        BigDecimal balance = BigDecimal.ZERO;
        String otp;
        Instant otpExpiry;
        final List<JsonObject> transactions = new ArrayList<>();
    }

    Wallet byNumber(String number) {
        return byNumber.get(digits(number));
    }

    Wallet byCustomer(String aginId) {
        return byNumber.values().stream().filter(w -> w.aginId.equals(aginId)).findFirst().orElse(null);
    }

    boolean changePin(String number, String pin) {
        Wallet wallet = byNumber(number);
        if (wallet != null) {
            wallet.pin = pin;
        }
        return wallet != null;
    }

    Reply register(String body, Customers customers) {
        JsonObject request = json(body);
        String number = digits(text(request, "mpesaAccountNumber"));
        String aginId = text(request, "customerAginID");
        if (customers.byId(aginId) == null) {
            return Reply.message(404, "No such customer");
        }
        if (number.isEmpty() || text(request, "pin").length() != 4) {
            return Reply.message(400, "A wallet number and a 4 digit PIN are required");
        }
        if (byNumber.containsKey(number) || byCustomer(aginId) != null) {
            return Reply.message(406, "A wallet exists for this number or customer");
        }
        Wallet wallet = new Wallet();
        wallet.number = number;
        wallet.pin = text(request, "pin");
        wallet.aginId = aginId;
        wallet.nationalId = text(request, "nationalIdNumber");
        wallet.currency = number.startsWith("256") ? "UGX" : "KES";
        byNumber.put(number, wallet);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "Wallet registered, activate it with a verification payment");
        return Reply.created(reply);
    }

    /** The verification payment from the customer's number: it activates the wallet and is credited. */
    Reply verify(String body, String numberKey) {
        JsonObject request = json(body);
        Wallet wallet = byNumber(text(request, numberKey));
        BigDecimal amount = amount(text(request, "amount"));
        if (wallet == null) {
            return Reply.message(404, "No wallet with this number");
        }
        if (amount.signum() <= 0) {
            return Reply.message(400, "The verification amount must be positive");
        }
        wallet.active = true;
        wallet.activationAmount = amount.doubleValue();
        credit(wallet, amount, "Wallet verification payment");
        return Reply.message(200, "Verification success");
    }

    /** walletAuthMutation: a new token for the wallet's number and PIN. */
    Reply login(JsonObject variables) {
        Wallet wallet = byNumber(text(variables, "accountNumber"));
        if (wallet == null || !wallet.pin.equals(text(variables, "pin"))) {
            return ShopServer.graphQlError("Invalid account details");
        }
        if (!wallet.active) {
            return ShopServer.graphQlError("Wallet not activated, please activate it");
        }
        String token = UUID.randomUUID().toString();
        byToken.put(token, wallet);
        JsonObject account = new JsonObject();
        account.addProperty("__typename", "Account");
        account.addProperty("aginId", wallet.aginId);
        account.addProperty("accountNumber", wallet.number);
        account.addProperty("nationalIdNumber", wallet.nationalId);
        account.addProperty("activationAmount", wallet.activationAmount);
        JsonObject login = new JsonObject();
        login.addProperty("__typename", "Login");
        login.addProperty("token", token);
        login.add("account", account);
        return ShopServer.graphQlData("login", login);
    }

    /** walletOtpMutation: a one-time code for the next withdrawal, sent by SMS. */
    Reply generateOtp(String token) {
        Wallet wallet = byToken.get(token);
        if (wallet == null) {
            return ShopServer.graphQlError("Session expired, log in again");
        }
        wallet.otp = Customers.code(6);
        wallet.otpExpiry = Instant.now().plus(OTP_LIFETIME);
        sms.accept(wallet.number, "Your wallet OTP is " + wallet.otp + ".");
        JsonObject generateOtp = new JsonObject();
        generateOtp.addProperty("__typename", "Otp");
        generateOtp.addProperty("expiryDate", wallet.otpExpiry.toString());
        return ShopServer.graphQlData("generateOtp", generateOtp);
    }

    Reply balance(String token) {
        Wallet wallet = byToken.get(token);
        if (wallet == null) {
            return Reply.message(401, "Unauthorized");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("accountCurrency", wallet.currency);
        reply.addProperty("actualBalance", wallet.balance);
        reply.addProperty("availableBalance", wallet.balance);
        return Reply.ok(reply);
    }

    Reply statement(String token) {
        Wallet wallet = byToken.get(token);
        if (wallet == null) {
            return Reply.message(401, "Unauthorized");
        }
        JsonArray transactions = new JsonArray();
        for (int i = wallet.transactions.size() - 1; i >= 0; i--) {
            transactions.add(wallet.transactions.get(i));
        }
        return Reply.ok(transactions);
    }

    /** The M-Pesa STK push, paid at once. */
    Reply topUp(String token, String body) {
        Wallet wallet = byToken.get(token);
        if (wallet == null) {
            return Reply.message(401, "Unauthorized");
        }
        BigDecimal amount = amount(text(json(body), "amount"));
        if (amount.signum() <= 0) {
            return Reply.message(400, "The amount must be positive");
        }
        // The balance is credited and the success message returned within this one request, with
        // no confirmation step. A real M-Pesa STK push only sends a prompt to the customer's
        // phone: the money arrives later, through a callback, and only after the customer enters
        // their M-Pesa PIN, so it can also be cancelled or time out.
        credit(wallet, amount, "M-Pesa top up");
        return Reply.message(200, "STK push success: " + wallet.currency + " " + amount + " paid in");
    }

    Reply withdraw(String token, String body) {
        Wallet wallet = byToken.get(token);
        if (wallet == null) {
            return Reply.message(401, "Unauthorized");
        }
        JsonObject request = json(body);
        BigDecimal amount = amount(text(request, "amount"));
        if (wallet.otp == null || !wallet.otp.equals(text(request, "otp")) || Instant.now().isAfter(wallet.otpExpiry)) {
            return Reply.message(400, "Invalid or expired OTP");
        }
        if (!wallet.pin.equals(text(request, "pin"))) {
            return Reply.message(400, "Wrong wallet PIN");
        }
        if (amount.signum() <= 0 || amount.compareTo(wallet.balance) > 0) {
            return Reply.message(400, "Insufficient balance for this withdrawal");
        }
        wallet.otp = null;
        debit(wallet, amount, "Withdrawal to " + wallet.number);
        return Reply.message(200, "Withdrawal success");
    }

    /** Pays from the wallet if its balance covers the amount; else returns how much is short. */
    BigDecimal pay(Wallet wallet, BigDecimal amount, String narrative) {
        BigDecimal balance = wallet == null || !wallet.active ? BigDecimal.ZERO : wallet.balance;
        if (balance.compareTo(amount) < 0) {
            return amount.subtract(balance);
        }
        debit(wallet, amount, narrative);
        return BigDecimal.ZERO;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.replace(",", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void credit(Wallet wallet, BigDecimal amount, String narrative) {
        wallet.balance = wallet.balance.add(amount);
        record(wallet, amount, "CREDIT", narrative);
    }

    private void debit(Wallet wallet, BigDecimal amount, String narrative) {
        wallet.balance = wallet.balance.subtract(amount);
        record(wallet, amount, "DEBIT", narrative);
    }

    private void record(Wallet wallet, BigDecimal amount, String type, String narrative) {
        JsonObject transaction = new JsonObject();
        transaction.addProperty("mpesaAccountNo", wallet.number);
        transaction.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        transaction.addProperty("txRef", "TX" + (100000 + nextTransaction));
        transaction.addProperty("txID", String.valueOf(nextTransaction++));
        transaction.addProperty("txDate", ShopServer.now());
        transaction.addProperty("txType", type);
        transaction.addProperty("tcNarrative", narrative);
        wallet.transactions.add(transaction);
    }
}

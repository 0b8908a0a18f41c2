/*
 * Static wrappers for wallet-host requests, each passing the caller's params, a fixed URL, its own
 * initiator string, POST, the ApiClient instance, the context and the listener to
 * SharedMethods.sendRequest. Two header sets are used. Balance, statement, top-up and both
 * withdrawals send AuthHeaders.getAuthHeaders, which adds a bearer token read from a stored value.
 * Wallet registration and the two verification retries send only the app-id headers. Results reach
 * the caller only through the listener.
 */
package app.api;

import android.content.Context;

import app.auth.AuthHeaders;
import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * Methods for making network requests to the wallet backend
 */
public final class WalletApi {
    public static final void getWalletBalance(String params, ApiClient.Listener listener, Context context) {
        // This call needs the bearer token, but getApiToken catches read failures itself, so the
        // request is still sent with whatever value it returned.
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/balance/wallet", "initiator_get_wallet_balance", AuthHeaders.getAuthHeaders(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getWalletStatement(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/statement/wallet", "initiator_get_wallet_statement", AuthHeaders.getAuthHeaders(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void registerWalletViaMpesa(String params, ApiClient.Listener listener, Context context) {
        // This call uses the app-id headers rather than the bearer set, as do the two verification
        // retries below.
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/wallet/register", "initiator_register_wallet_via_mpesa", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void retryBeyonicVerify(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/beyonic/verification/retry", "initiator_retry_beyonic_verify", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void retryMpesaVerify(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/mpesa/verification/retry", "initiator_retry_mpesa_verify", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void topUpWalletViaMpesa(String params, ApiClient.Listener listener, Context context) {
        // Top-up and the two withdrawals below send the bearer headers, the same set as balance
        // and statement.
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/mpesa/stk/push", "initiator_top_up_wallet_via_mpesa", AuthHeaders.getAuthHeaders(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void withdrawToMpesa(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/withdraw/to/mpesa", "initiator_withdraw_to_mpesa", AuthHeaders.getAuthHeaders(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void withdrawViaBeyonic(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/withdraw/beyonic/to/beyonic", "initiator_withdraw_via_beyonic", AuthHeaders.getAuthHeaders(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

}

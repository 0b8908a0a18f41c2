/*
 * Thin static wrappers, each sending one customer-account request through
 * SharedMethods.sendRequest. Each call passes the caller's params string, a fixed endpoint URL,
 * its own initiator string, the headers from AuthHeaders.getHeadersWithAppId, POST, the ApiClient
 * instance, the context and the listener. Every method returns nothing, so the outcome reaches the
 * caller only through the listener. The headers carry the package name and the API key token but
 * no Authorization bearer token.
 */
package app.api;

import android.content.Context;

import app.auth.AuthHeaders;
import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * Network methods to fetch customer information from backend services
 */
public final class CustomerApi {
    /**
     * The params string is passed through unchanged, as in every method of this class, so building
     * and encoding it is the caller's job.
     */
    public static final void createTurnupAccount(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customer/register", "initiator_create_turnup_account", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getAccountDetails(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customer/account", "initiator_get_account_details", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void loginWithMobile(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customer/login", "initiator_login_with_mobile", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void recoverPassword(String params, ApiClient.Listener listener, Context context) {
        // Password recovery and reset go to the userpass path, not the customer path used by the
        // account calls.
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/userpass/customer/recover", "initiator_recover_pwd", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void registerReferralUid(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest//referral/youth/add", "initiator_register_referral_uid", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void resetPassword(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/userpass/customer/reset", "initiator_reset_pwd", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context,  listener);
    }

    public static final void resetWalletPin(String params, ApiClient.Listener listener, Context context) {
        // This call goes to the wallet host rather than the main portal, yet it sends the same
        // app-id headers as the rest of this class, not the bearer headers WalletApi uses for
        // balance and withdrawals.
        SharedMethods.sendRequest(params, "https://wallet.shop.example/ShopWalletPortal-war/rest/userpass/user/reset", "initiator_reset_wallet_pin", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void verifyPhoneNumber(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customer/account/verify", "initiator_phone_number_verification", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

}

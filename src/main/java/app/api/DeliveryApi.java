/*
 * Static wrappers that POST delivery-address, referral-link and token requests to the main portal
 * through SharedMethods.sendRequest. Each passes the caller's params string, a fixed URL, its own
 * initiator string and the app-id headers. Results come back only through the given listener, and
 * nothing is returned or kept here.
 */
package app.api;

import android.content.Context;

import app.auth.AuthHeaders;
import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * API calls to POST data concerning address, delivery points for a given user/order etc
 * */
public final class DeliveryApi {
    public static final void getDeliveryAddresses(String params, ApiClient.Listener listener, Context context) {
        // Fetching addresses uses POST, like every call in this file, so any lookup input has to
        // travel in params.
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/location/list/v2", "initiator_get_delivery_addresses", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void linkCustomerToYouth(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest//referral/account/manager/update", "initiator_link_customer_to_youth", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void registerDeliveryAddress(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest//location/register", "initiatorregister_new_delivery_address", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void registerFirebaseToken(String params, ApiClient.Listener listener, Context context) {
        // Like the other calls here, this one carries no bearer token, only the package name and
        // API key token headers.
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/token/add", "initiator_register_firebase_token", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }
}

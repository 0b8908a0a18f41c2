/*
 * Static wrappers for the shopping flow: listing catalogues and subcategories, reading the minimum
 * order amount and the payment modes, placing an order, and reading past orders and their
 * products. Each delegates to SharedMethods.sendRequest with a fixed main-portal URL, its own
 * initiator string, the app-id headers from AuthHeaders, the ApiClient instance, the context and
 * the listener. Callers get results only through the listener. No method here calls another, so
 * any ordering between the calls is left to the caller.
 */
package app.api;

import android.content.Context;

import app.auth.AuthHeaders;
import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * Network requests pertaining to carrying out an order on the ecommerce app
 * */
public final class OrderApi {

    public static final void createOrder(String params, ApiClient.Listener listener, Context context) {
        // The order content comes entirely from params, which this method neither checks nor
        // changes before sending it to the v2 endpoint.
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customerorder/add/order/v2", "initiator_create_new_order", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getPaymentModes(ApiClient.Listener listener, Context context) {
        // This is the only GET in the file. It takes no params argument and passes an empty string
        // in its place, so the endpoint gets no input from the caller.
        SharedMethods.sendRequest("", "https://api.shop.example/ShopMainPortal-war/rest/customerorder/paymentmodes", "initiator_get_payment_modes", AuthHeaders.getHeadersWithAppId(context), "GET", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getCatalogueList(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/product/list/v2/shopid/v2", "initiator_get_catalogue_list", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getCatalogueSubcategoryList(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/product/subcategories/shopid/v2", "initiator_get_catalogue_subcategory_list", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getMinimumOrderAmount(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customerorder/minimum/amount/v2", "initiator_get_minimum_order_amount", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getCompleteOrdersList(String params, ApiClient.Listener listener, Context context) {
        // Completed orders are read from the customer path, while the products of one order come
        // from the customerorder path below.
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customer/orders", "initiator_get_complete_orders_list", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }

    public static final void getOrderDetails(String params, ApiClient.Listener listener, Context context) {
        SharedMethods.sendRequest(params, "https://api.shop.example/ShopMainPortal-war/rest/customerorder/list/order/products", "initiator_order_details", AuthHeaders.getHeadersWithAppId(context), "POST", ApiClient.Companion.getInstance(), context, listener);
    }
}

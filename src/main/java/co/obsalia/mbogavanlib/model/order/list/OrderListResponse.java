/*
 * Reads two keys of each order list entry.
 */
package co.obsalia.mbogavanlib.model.order.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.obsalia.mbogavanlib.model.account.AginUsers;

/**
 * An order of the order list, read for its id and customer.
 */
public class OrderListResponse {

    @SerializedName("orderAginID")
    @Expose
    private String orderAginID;
    /**
     * Holds a nested AginUsers object, not an id string, despite the field name.
     */
    @SerializedName("customerAginID")
    @Expose
    private AginUsers customerAginID;

    public String getOrderAginID() {
        return orderAginID;
    }

    public AginUsers getCustomerAginID() {
        return customerAginID;
    }
}

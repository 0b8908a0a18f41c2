/*
 * Gson model of an entry in the customer order list, read through getters only.
 */
package co.obsalia.mbogavanlib.model.order.customer.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.obsalia.mbogavanlib.model.account.AginUsers;
import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.DeliveryAddressesList;
import co.obsalia.mbogavanlib.model.order.OrderState;

/**
 * One of a customer's orders, as the order list sends it.
 */
public class CustomerOrderListResponse {

    @SerializedName("orderAginID")
    @Expose
    private String orderAginID;
    /**
     * Kept as the raw JSON string; nothing here parses the date.
     */
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("status")
    @Expose
    private OrderState status;
    /**
     * Despite its name, this holds a nested AginUsers object, not an id string.
     */
    @SerializedName("customerAginID")
    @Expose
    private AginUsers customerAginID;
    /**
     * Likewise a nested DeliveryAddressesList object rather than a bare id.
     */
    @SerializedName("deliveryLocationID")
    @Expose
    private DeliveryAddressesList deliveryLocationID;

    public String getOrderAginID() {
        return orderAginID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public OrderState getStatus() {
        return status;
    }

    public AginUsers getCustomerAginID() {
        return customerAginID;
    }

    public DeliveryAddressesList getDeliveryLocationID() {
        return deliveryLocationID;
    }
}

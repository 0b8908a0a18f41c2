/*
 * Gson model of a new order's body: the customer, delivery location, pack house service, payment
 * mode and order lines, each set separately before sending.
 */
package co.obsalia.mbogavanlib.model.order.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The body of a new order.
 */
public class CreateNewOrder {

    @SerializedName("customerAginID")
    @Expose
    private String customerAginID;
    /**
     * The Integer fields stay null until set; with Gson's default settings, a null field is left
     * out of the JSON.
     */
    @SerializedName("deliveryLocationID")
    @Expose
    private Integer deliveryLocationID;
    /**
     * Each element is the Item of this package, one order line.
     */
    @SerializedName("items")
    @Expose
    private List<Item> items;
    /**
     * A bare number; the code gives no names for its values.
     */
    @SerializedName("paymentMode")
    @Expose
    private Integer paymentMode;
    @SerializedName("aginServicesID")
    @Expose
    private Integer aginServicesID;

    public String getCustomerAginID() {
        return customerAginID;
    }

    public Integer getDeliveryLocationID() {
        return deliveryLocationID;
    }

    public List<Item> getItems() {
        return items;
    }

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public Integer getAginServicesID() {
        return aginServicesID;
    }

    public void setCustomerAginID(String customerAginID) {
        this.customerAginID = customerAginID;
    }

    public void setDeliveryLocationID(Integer deliveryLocationID) {
        this.deliveryLocationID = deliveryLocationID;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setAginServicesID(Integer aginServicesID) {
        this.aginServicesID = aginServicesID;
    }
}

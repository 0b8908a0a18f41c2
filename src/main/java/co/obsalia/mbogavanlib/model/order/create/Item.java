/*
 * One order line as Gson writes it: product id, quantity and unit type, all as nullable Integers.
 */
package co.obsalia.mbogavanlib.model.order.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a new order.
 */
public class Item {

    @SerializedName("productID")
    @Expose
    private Integer productID;
    /**
     * Whole units only; a fractional quantity cannot be expressed here.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Sent as a number, not as the UnitTypes object that OrderDetailsResponse reads back.
     */
    @SerializedName("unitType")
    @Expose
    private Integer unitType;

    public Integer getProductID() {
        return productID;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Integer getUnitType() {
        return unitType;
    }

    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setUnitType(Integer unitType) {
        this.unitType = unitType;
    }
}

/*
 * Gson model of one order line as the order details send it, with the product and the order nested
 * as the static classes Product and Order.
 */
package co.obsalia.mbogavanlib.model.order.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.obsalia.mbogavanlib.model.order.CategoryId;
import co.obsalia.mbogavanlib.model.order.UnitTypes;

/**
 * One line of an order: the product, its unit, price and quantity, and the order's delivery
 * amount.
 */
public class OrderDetailsResponse {

    @SerializedName("unitType")
    @Expose
    private UnitTypes unitType;
    /**
     * Named productID but holds the whole nested Product; the numeric id is Product.getProductID.
     */
    @SerializedName("productID")
    @Expose
    private Product productID;
    /**
     * Primitive fields: a key missing from the JSON reads as 0.0 here and as 0 for quantity, never
     * as null.
     */
    @SerializedName("unitPrice")
    @Expose
    private double unitPrice;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    /**
     * Holds the nested Order, which carries only the delivery amount.
     */
    @SerializedName("orderID")
    @Expose
    private Order orderID;

    public UnitTypes getUnitType() {
        return unitType;
    }

    public Product getProductID() {
        return productID;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public Order getOrderID() {
        return orderID;
    }

    public static class Product {

        /**
         * uuid and fileName come as strings and are returned unchanged; nothing here builds a path
         * or a link from them.
         */
        @SerializedName("uuid")
        @Expose
        private String uuid;
        @SerializedName("fileName")
        @Expose
        private String fileName;
        @SerializedName("category")
        @Expose
        private CategoryId category;
        @SerializedName("productID")
        @Expose
        private Integer productID;
        @SerializedName("name")
        @Expose
        private String name;

        public String getUuid() {
            return uuid;
        }

        public String getFileName() {
            return fileName;
        }

        public CategoryId getCategory() {
            return category;
        }

        public Integer getProductID() {
            return productID;
        }

        public String getName() {
            return name;
        }
    }

    public static class Order {

        @SerializedName("deliveryAmount")
        @Expose
        private double deliveryAmount;

        public double getDeliveryAmount() {
            return deliveryAmount;
        }
    }
}

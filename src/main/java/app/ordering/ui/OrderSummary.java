/*
 * Read-only holder for one product line of an order summary: name, quantity, image URI, colour
 * resource, currency, price and the product's JSON. Every value is set once in the constructor and
 * exposed only through getters, with no checks, so null strings or a null price are returned as
 * given.
 */
package app.ordering.ui;

import java.math.BigDecimal;

public class OrderSummary {
    private int count;
    private String currency;
    private String name;
    private String imageUri;
    /**
     * BigDecimal keeps the amount exact; the currency is stored apart from it as a plain string.
     */
    private BigDecimal price;
    private String productJson;
    private int colorRes;

    /**
     * The argument order differs from the field order. count and colorRes are both ints, so swapping
     * them still compiles.
     */
    public OrderSummary(String name, int count, String imageUri, int colorRes, String currency, BigDecimal price,String productJson) {
        this.name = name;
        this.count = count;
        this.price = price;
        this.currency=currency;
        this.colorRes=colorRes;
        this.imageUri=imageUri;
        this.productJson=productJson;
    }
    public int getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getName() {
        return name;
    }

    public String getImageUri() {
        return imageUri;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getProductJson() {
        return productJson;
    }

    public int getColorRes() {
        return colorRes;
    }
}

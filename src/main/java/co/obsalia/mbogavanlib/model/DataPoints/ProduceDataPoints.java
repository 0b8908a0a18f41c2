/*
 * Gson model of the saved cart object, holding its "cart" and "item" values.
 */
package co.obsalia.mbogavanlib.model.DataPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The saved cart: its totals and the catalogue entries with their counts.
 */
public class ProduceDataPoints {

    /**
     * Both fields stay null when the JSON lacks the key, until a setter fills them.
     */
    @SerializedName("cart")
    @Expose
    private Cart cart;
    @SerializedName("item")
    @Expose
    private Item item;

    public Cart getCart() {
        return cart;
    }

    public Item getItem() {
        return item;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}

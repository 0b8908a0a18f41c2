/*
 * Gson model of the ordering error body, read for its amount.
 */
package co.obsalia.mbogavanlib.model.order.create;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * The body of a 402 on ordering: how much the wallet is short.
 */
public class PlaceOrderErrorResponse {

    /**
     * BigDecimal keeps the JSON number exact, with no double rounding.
     */
    @SerializedName("amount")
    @Expose
    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }
}

/*
 * Holds one cart entry that Gson reads from or writes to JSON: a price amount with its currency
 * code, an availability flag and a quantity, each reached through a plain getter and setter with
 * no checks.
 */
package co.obsalia.mbogavanlib.model.DataPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Cart {

    /**
     * Kept as BigDecimal so Gson reads the JSON number's decimal digits exactly, with no binary
     * rounding as a Double would bring.
     */
    @SerializedName("amount")
    @Expose
    private BigDecimal amount;
    @SerializedName("available")
    @Expose
    private Boolean available;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;

    public BigDecimal getAmount() {
        return amount;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}

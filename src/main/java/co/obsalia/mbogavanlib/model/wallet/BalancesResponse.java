/*
 * Gson model of the wallet balance answer, read through getters.
 */
package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A wallet's balances and currency.
 */
public class BalancesResponse {

    @SerializedName("accountCurrency")
    @Expose
    private String accountCurrency;
    /**
     * The actual and available balances are separate values, both BigDecimal so the JSON numbers
     * stay exact; either is null when absent.
     */
    @SerializedName("actualBalance")
    @Expose
    private BigDecimal actualBalance;
    @SerializedName("availableBalance")
    @Expose
    private BigDecimal availableBalance;

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public BigDecimal getActualBalance() {
        return actualBalance;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }
}

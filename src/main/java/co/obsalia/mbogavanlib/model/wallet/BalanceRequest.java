/*
 * Gson model of the balance request body; only its M-Pesa account number can be set, and nothing
 * reads it back except serialization.
 */
package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a balance request.
 */
public class BalanceRequest {

    @SerializedName("mpesaAccountNumber")
    @Expose
    private String mpesaAccountNumber;

    public void setMpesaAccountNumber(String mpesaAccountNumber) {
        this.mpesaAccountNumber = mpesaAccountNumber;
    }
}

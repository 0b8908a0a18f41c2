/*
 * Gson model of the Beyonic request body, filled only through setters.
 */
package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a Beyonic payment that verifies a mobile money number.
 */
public class BeyonicTopUpOrVerifyNumberRequest {

    /**
     * The amount is a string, so it is sent as a JSON string, e.g. "100" with quotes, not as a
     * number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    @SerializedName("currency")
    @Expose
    private String currency;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

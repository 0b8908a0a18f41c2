/*
 * Gson model of the M-Pesa top-up body with getters and setters; MpesaVerificationRetryRequest
 * extends it without adding fields.
 */
package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an M-Pesa top-up (STK push).
 */
public class MpesaTopUpRequest {

    /**
     * The amount is a string and goes out quoted; phoneNumber and mpesaAccountNumber are separate
     * keys, so the paying phone may differ from the wallet number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("mpesaAccountNumber")
    @Expose
    private String mpesaAccountNumber;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMpesaAccountNumber() {
        return mpesaAccountNumber;
    }

    public void setMpesaAccountNumber(String mpesaAccountNumber) {
        this.mpesaAccountNumber = mpesaAccountNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

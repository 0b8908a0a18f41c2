package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of an M-Pesa payment that verifies a wallet's number.
 */
public class MpesaVerificationRetryRequest {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("mpesaAccountNumber")
    @Expose
    private String mpesaAccountNumber;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMpesaAccountNumber(String mpesaAccountNumber) {
        this.mpesaAccountNumber = mpesaAccountNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

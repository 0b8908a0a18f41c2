/*
 * Gson model of the withdrawal body, built through setters and read back through getters.
 */
package co.obsalia.mbogavanlib.model.wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a withdrawal to M-Pesa or Beyonic.
 */
public class B2CMpesaWithdrawalRequest {

    @SerializedName("mpesaAccountNumber")
    @Expose
    private String mpesaAccountNumber;
    /**
     * An int, so only whole amounts can be sent, and an amount that was never set goes out as 0.
     */
    @SerializedName("amount")
    @Expose
    private int amount;
    /**
     * The one-time code and the PIN travel as strings, so leading zeros survive, e.g. "0042".
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("pin")
    @Expose
    private String pin;

    public String getMpesaAccountNumber() {
        return mpesaAccountNumber;
    }

    public void setMpesaAccountNumber(String mpesaAccountNumber) {
        this.mpesaAccountNumber = mpesaAccountNumber;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}

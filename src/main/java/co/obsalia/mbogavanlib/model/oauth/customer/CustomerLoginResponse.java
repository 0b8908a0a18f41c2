/*
 * Carries the sign-in answer, read for the customer id and the account token.
 */
package co.obsalia.mbogavanlib.model.oauth.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a sign-in by phone and PIN.
 */
public class CustomerLoginResponse {

    @SerializedName("customerAGINID")
    @Expose
    private String customerAGINID;
    /**
     * Both values are strings and stay null when absent.
     */
    @SerializedName("accountToken")
    @Expose
    private String accountToken;

    public String getCustomerAGINID() {
        return customerAGINID;
    }

    public String getAccountToken() {
        return accountToken;
    }
}

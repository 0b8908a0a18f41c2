/*
 * A request body filled through setters and serialized by Gson under the JSON names of its
 * annotations.
 */
package co.obsalia.mbogavanlib.model.oauth.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a customer sign-up.
 */
public class CustomerRegisterBody {

    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    /**
     * The class has only setters; its values are read back only through serialization.
     */
    @SerializedName("password")
    @Expose
    private String password;
    /**
     * The JSON key must match the server's spelling exactly, so renaming the field is harmless but
     * changing the annotation is not.
     */
    @SerializedName("accountManagerAginID")
    @Expose
    private String accountManagerAginID;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAccountManagerAginID(String accountManagerAginID) {
        this.accountManagerAginID = accountManagerAginID;
    }
}

/*
 * Holds a user account record as Gson maps it from JSON: identity and contact strings, an account
 * number, a nested status object, an overdraft figure and two date strings. It carries no logic.
 * Each field has a getter and setter that store and return the value as given, so any validation
 * is left to callers.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginUserAccountManager {

    @SerializedName("userAginID")
    @Expose
    private String userAginID;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    /**
     * Typed as Status_, not the Status used by AginUsers, so the JSON under this key is read as a
     * nested object of that class. Gson throws if the value is a plain string or number.
     */
    @SerializedName("status")
    @Expose
    private Status_ status;
    /**
     * A Double, so fractional amounts may come back with binary rounding, unlike the BigDecimal
     * used for Cart amounts; it is null when the key is absent.
     */
    @SerializedName("overdraftAmount")
    @Expose
    private Double overdraftAmount;
    /**
     * Both dates stay raw strings with no parsing, and this key is the all lower-case createdat.
     */
    @SerializedName("createdat")
    @Expose
    private String createdat;
    @SerializedName("addDate")
    @Expose
    private String addDate;

    public String getUserAginID() {
        return userAginID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Status_ getStatus() {
        return status;
    }

    public Double getOverdraftAmount() {
        return overdraftAmount;
    }

    public String getCreatedat() {
        return createdat;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setUserAginID(String userAginID) {
        this.userAginID = userAginID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setStatus(Status_ status) {
        this.status = status;
    }

    public void setOverdraftAmount(Double overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

}

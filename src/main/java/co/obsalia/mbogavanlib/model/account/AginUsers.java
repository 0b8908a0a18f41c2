/*
 * Models a full user record exchanged as JSON through Gson. It adds to the account-manager fields
 * a numeric user id, credential strings, a nested status, a nested county with its country and a
 * parent organization. Values move only through paired getters and setters with no validation or
 * defaulting, so every field, being boxed or an object, is null whenever its key is missing from
 * the JSON.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginUsers {

    /**
     * A boxed Integer kept apart from the string userAginID; the two identifiers sit side by side
     * and neither is derived from the other.
     */
    @SerializedName("userID")
    @Expose
    private Integer userID;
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
    @SerializedName("accountToken")
    @Expose
    private String accountToken;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("resetCode")
    @Expose
    private String resetCode;
    /**
     * Typed as Status, while AginUserAccountManager uses Status_ for the same key, so a status
     * object from one class can't be passed to the other's setter.
     */
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("overdraftAmount")
    @Expose
    private Double overdraftAmount;
    /**
     * Despite the ID in its name, this key holds a nested object of type CountyID carrying an id,
     * a name and a country. A bare number under it makes Gson throw.
     */
    @SerializedName("countyID")
    @Expose
    private CountyID countyID;
    /**
     * Kept as raw strings; any date parsing is up to the caller.
     */
    @SerializedName("createdat")
    @Expose
    private String createdat;
    @SerializedName("addDate")
    @Expose
    private String addDate;
    /**
     * A nested object that is null when the JSON leaves it out, so callers must check it before
     * reading its members.
     */
    @SerializedName("parentOrganization")
    @Expose
    private ParentOrganization parentOrganization;

    public Integer getUserID() {
        return userID;
    }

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

    public String getAccountToken() {
        return accountToken;
    }

    public String getPassword() {
        return password;
    }

    public String getResetCode() {
        return resetCode;
    }

    public Status getStatus() {
        return status;
    }

    public Double getOverdraftAmount() {
        return overdraftAmount;
    }

    public CountyID getCountyID() {
        return countyID;
    }

    public String getCreatedat() {
        return createdat;
    }

    public String getAddDate() {
        return addDate;
    }

    public ParentOrganization getParentOrganization() {
        return parentOrganization;
    }

    public void setUserID(Integer userID) {
        this.userID = userID;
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

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setResetCode(String resetCode) {
        this.resetCode = resetCode;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setOverdraftAmount(Double overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    public void setCountyID(CountyID countyID) {
        this.countyID = countyID;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setParentOrganization(ParentOrganization parentOrganization) {
        this.parentOrganization = parentOrganization;
    }

}

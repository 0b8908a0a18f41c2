/*
 * Models the profile payload Gson decodes for one user. It combines strings and numbers, a nested
 * Status__, an AginUserAccountManager, a list of UserRolesList entries and several loosely typed
 * Object fields. Gson fills the fields by their @SerializedName keys, and the getters hand back
 * the stored values, lists included, rather than copies. Absent keys leave fields null, so callers
 * must null-check every field, both lists included, before use.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YouthProfileResponse {

    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    /**
     * addDate and createdat are raw strings; nothing here parses them, so whatever format the JSON
     * carries passes through unchanged.
     */
    @SerializedName("addDate")
    @Expose
    private String addDate;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON shape: an object becomes a
     * LinkedTreeMap, an array a List, a string a String, a number a Double and true or false a
     * Boolean, while JSON null stays null. The same holds for dateBirth, gender, iDNumber,
     * maritalStatus and nextOfKin, so check the runtime type with instanceof before casting.
     */
    @SerializedName("address")
    @Expose
    private Object address;
    @SerializedName("aginUserAccountManager")
    @Expose
    private AginUserAccountManager aginUserAccountManager;
    @SerializedName("createdat")
    @Expose
    private String createdat;
    @SerializedName("dateBirth")
    @Expose
    private Object dateBirth;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("gender")
    @Expose
    private Object gender;
    @SerializedName("iDNumber")
    @Expose
    private Object iDNumber;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("maritalStatus")
    @Expose
    private Object maritalStatus;
    @SerializedName("nextOfKin")
    @Expose
    private Object nextOfKin;
    /**
     * A Double, so amounts carry binary rounding; for example, 0.1 + 0.2 yields
     * 0.30000000000000004. Compare with a tolerance or convert to BigDecimal before money
     * arithmetic, and null-check before unboxing.
     */
    @SerializedName("overdraftAmount")
    @Expose
    private Double overdraftAmount;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("status")
    @Expose
    private Status__ status;
    @SerializedName("userAginID")
    @Expose
    private String userAginID;
    /**
     * The explicit null matches the default. Gson replaces it only when the key is present, so an
     * omitted list stays null rather than empty. Elements of this List<Object> follow the same
     * shape-based typing as the Object fields.
     */
    @SerializedName("aginUsersChildList")
    @Expose
    private List<Object> aginUsersChildList = null;
    @SerializedName("userRolesList")
    @Expose
    private List<UserRolesList> userRolesList = null;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAddDate() {
        return addDate;
    }

    public Object getAddress() {
        return address;
    }

    public AginUserAccountManager getAginUserAccountManager() {
        return aginUserAccountManager;
    }

    public List<Object> getAginUsersChildList() {
        return aginUsersChildList;
    }

    public String getCreatedat() {
        return createdat;
    }

    public Object getDateBirth() {
        return dateBirth;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public Object getGender() {
        return gender;
    }

    public Object getIDNumber() {
        return iDNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public Object getMaritalStatus() {
        return maritalStatus;
    }

    public Object getNextOfKin() {
        return nextOfKin;
    }

    public Double getOverdraftAmount() {
        return overdraftAmount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Status__ getStatus() {
        return status;
    }

    public String getUserAginID() {
        return userAginID;
    }

    public List<UserRolesList> getUserRolesList() {
        return userRolesList;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public void setAginUserAccountManager(AginUserAccountManager aginUserAccountManager) {
        this.aginUserAccountManager = aginUserAccountManager;
    }

    public void setAginUsersChildList(List<Object> aginUsersChildList) {
        this.aginUsersChildList = aginUsersChildList;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    public void setDateBirth(Object dateBirth) {
        this.dateBirth = dateBirth;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public void setIDNumber(Object iDNumber) {
        this.iDNumber = iDNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(Object maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setNextOfKin(Object nextOfKin) {
        this.nextOfKin = nextOfKin;
    }

    public void setOverdraftAmount(Double overdraftAmount) {
        this.overdraftAmount = overdraftAmount;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(Status__ status) {
        this.status = status;
    }

    public void setUserAginID(String userAginID) {
        this.userAginID = userAginID;
    }

    public void setUserRolesList(List<UserRolesList> userRolesList) {
        this.userRolesList = userRolesList;
    }
}

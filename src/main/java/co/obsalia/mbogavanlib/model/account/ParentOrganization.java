/*
 * Holds one organisation record that Gson maps to and from JSON. Each private field is bound to
 * its JSON key through @SerializedName, and the getters and setters only read and replace those
 * fields, with no checks or derived values. Any key missing from the JSON leaves its field null.
 * The nested aginServicesTypes object is built by Gson as its own AginServicesTypes instance.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentOrganization {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("aginId")
    @Expose
    private String aginId;
    @SerializedName("aginServicesID")
    @Expose
    private Integer aginServicesID;
    @SerializedName("aginServicesTypes")
    @Expose
    private AginServicesTypes aginServicesTypes;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    /**
     * county and withholdingAgent are boxed Integers, so an absent or null JSON value stays null
     * rather than 0, and unboxing either into an int then throws NullPointerException.
     */
    @SerializedName("county")
    @Expose
    private Integer county;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("withholdingAgent")
    @Expose
    private Integer withholdingAgent;

    public String getAddress() {
        return address;
    }

    public String getAginId() {
        return aginId;
    }

    public Integer getAginServicesID() {
        return aginServicesID;
    }

    public AginServicesTypes getAginServicesTypes() {
        return aginServicesTypes;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Integer getCounty() {
        return county;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getWithholdingAgent() {
        return withholdingAgent;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAginId(String aginId) {
        this.aginId = aginId;
    }

    public void setAginServicesID(Integer aginServicesID) {
        this.aginServicesID = aginServicesID;
    }

    public void setAginServicesTypes(AginServicesTypes aginServicesTypes) {
        this.aginServicesTypes = aginServicesTypes;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCounty(Integer county) {
        this.county = county;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWithholdingAgent(Integer withholdingAgent) {
        this.withholdingAgent = withholdingAgent;
    }
}

/*
 * Describes the owner behind a catalogue as Gson reads it from JSON: company and contact strings,
 * a wallet account number, an address with coordinates, a service id and type, a country object,
 * and plain county and withholding-agent numbers. Each field is set and read through its own
 * accessor with no checks or conversion.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogueOwnerID {

    /**
     * The key aginId differs from the userAginID key used by AginUsers, so JSON built for one
     * class leaves this field null in the other.
     */
    @SerializedName("aginId")
    @Expose
    private String aginId;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("walletAccountNumber")
    @Expose
    private String walletAccountNumber;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Coordinates are strings, so a caller needing numbers must parse them, for example
     * Double.parseDouble("-1.28") gives -1.28, and must handle null or non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The numeric service id sits beside the nested aginServicesTypes object, which carries its
     * own serviceTypeID; nothing here checks that the two agree.
     */
    @SerializedName("aginServicesID")
    @Expose
    private Integer aginServicesID;
    @SerializedName("aginServicesTypes")
    @Expose
    private AginServicesTypes__ aginServicesTypes;
    /**
     * Country__ is a nested object, while county below is a bare Integer rather than the CountyID
     * object that AginUsers uses.
     */
    @SerializedName("country")
    @Expose
    private Country__ country;
    @SerializedName("county")
    @Expose
    private Integer county;
    /**
     * Held as an Integer rather than a Boolean, so a JSON true or false here makes Gson throw; it
     * is null when absent.
     */
    @SerializedName("withholdingAgent")
    @Expose
    private Integer withholdingAgent;

    public String getAginId() {
        return aginId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getWalletAccountNumber() {
        return walletAccountNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Integer getAginServicesID() {
        return aginServicesID;
    }

    public AginServicesTypes__ getAginServicesTypes() {
        return aginServicesTypes;
    }

    public Country__ getCountry() {
        return country;
    }

    public Integer getCounty() {
        return county;
    }

    public Integer getWithholdingAgent() {
        return withholdingAgent;
    }

    public void setAginId(String aginId) {
        this.aginId = aginId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setWalletAccountNumber(String walletAccountNumber) {
        this.walletAccountNumber = walletAccountNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setAginServicesID(Integer aginServicesID) {
        this.aginServicesID = aginServicesID;
    }

    public void setAginServicesTypes(AginServicesTypes__ aginServicesTypes) {
        this.aginServicesTypes = aginServicesTypes;
    }

    public void setCountry(Country__ country) {
        this.country = country;
    }

    public void setCounty(Integer county) {
        this.county = county;
    }

    public void setWithholdingAgent(Integer withholdingAgent) {
        this.withholdingAgent = withholdingAgent;
    }

}

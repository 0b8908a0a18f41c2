/*
 * Carries one provider organisation decoded by Gson, including nested objects for its service
 * types, catalogue owner and country, built as AginServicesTypes_, CatalogueOwnerID and Country_
 * instances. Each field is bound to its JSON key through @SerializedName. The getters and setters
 * pass values straight through with no checks or conversion. Fields absent from the JSON stay
 * null, the boxed Integer ones included.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceProvider {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("aginId")
    @Expose
    private String aginId;
    @SerializedName("aginServicesID")
    @Expose
    private Integer aginServicesID;
    /**
     * Typed as AginServicesTypes_, not the AginServicesTypes used by ParentOrganization, so the
     * same JSON key decodes into a different class here, and a value from one can't be assigned to
     * the other without conversion.
     */
    @SerializedName("aginServicesTypes")
    @Expose
    private AginServicesTypes_ aginServicesTypes;
    @SerializedName("catalogueOwnerID")
    @Expose
    private CatalogueOwnerID catalogueOwnerID;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    /**
     * country is a nested Country_ object while county is a plain Integer; the two keys differ by
     * one letter, so keep them apart when adding or renaming fields.
     */
    @SerializedName("country")
    @Expose
    private Country_ country;
    @SerializedName("county")
    @Expose
    private Integer county;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    /**
     * Coordinates are kept as text, and Gson also reads a JSON number into a String field as its
     * digits. Callers must therefore parse these, for example with Double.parseDouble, and handle
     * null or malformed text before any distance arithmetic.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("walletAccountNumber")
    @Expose
    private String walletAccountNumber;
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

    public AginServicesTypes_ getAginServicesTypes() {
        return aginServicesTypes;
    }

    public CatalogueOwnerID getCatalogueOwnerID() {
        return catalogueOwnerID;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Country_ getCountry() {
        return country;
    }

    public Integer getCounty() {
        return county;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getWalletAccountNumber() {
        return walletAccountNumber;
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

    public void setAginServicesTypes(AginServicesTypes_ aginServicesTypes) {
        this.aginServicesTypes = aginServicesTypes;
    }

    public void setCatalogueOwnerID(CatalogueOwnerID catalogueOwnerID) {
        this.catalogueOwnerID = catalogueOwnerID;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCountry(Country_ country) {
        this.country = country;
    }

    public void setCounty(Integer county) {
        this.county = county;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWalletAccountNumber(String walletAccountNumber) {
        this.walletAccountNumber = walletAccountNumber;
    }

    public void setWithholdingAgent(Integer withholdingAgent) {
        this.withholdingAgent = withholdingAgent;
    }
}

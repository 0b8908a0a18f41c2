/*
 * Gson-mapped address record with street, building and office text, a county ID, a customer ID
 * string and coordinates as strings. The setters fill it field by field with no checks. When Gson
 * serializes it with default settings, null fields are skipped, so any field left unset is missing
 * from the JSON.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterDeliveryAddress {

    @SerializedName("building")
    @Expose
    private String building;
    /**
     * Only the county's integer ID goes here, under the same "countyID" key that CountyID uses,
     * not a nested county object.
     */
    @SerializedName("countyID")
    @Expose
    private Integer countyID;
    /**
     * The key and the field both spell "cutomerAginID". Gson matches keys exactly, so renaming the
     * field is harmless, but the annotation string must stay as written.
     */
    @SerializedName("cutomerAginID")
    @Expose
    private String cutomerAginID;
    /**
     * Coordinates travel as strings, so a value such as "-1.2921" is stored as text with no range
     * or format check. Parse it with Double.parseDouble before any arithmetic.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("officeOrApartment")
    @Expose
    private String officeOrApartment;
    @SerializedName("street")
    @Expose
    private String street;

    /**
     * 
     * @return
     *     The building
     */
    public String getBuilding() {
        return building;
    }

    /**
     * 
     * @return
     *     The countyID
     */
    public Integer getCountyID() {
        return countyID;
    }

    /**
     * 
     * @return
     *     The cutomerAginID
     */
    public String getCutomerAginID() {
        return cutomerAginID;
    }

    /**
     * 
     * @return
     *     The latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * 
     * @return
     *     The longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * 
     * @return
     *     The officeOrApartment
     */
    public String getOfficeOrApartment() {
        return officeOrApartment;
    }

    /**
     * 
     * @return
     *     The street
     */
    public String getStreet() {
        return street;
    }

    /**
     * 
     * @param building
     *     The building
     */
    public void setBuilding(String building) {
        this.building = building;
    }

    /**
     * 
     * @param countyID
     *     The countyID
     */
    public void setCountyID(Integer countyID) {
        // Accepts null, which leaves countyID out of the output under Gson's default settings.
        this.countyID = countyID;
    }

    /**
     * 
     * @param cutomerAginID
     *     The cutomerAginID
     */
    public void setCutomerAginID(String cutomerAginID) {
        this.cutomerAginID = cutomerAginID;
    }

    /**
     * 
     * @param latitude
     *     The latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * 
     * @param longitude
     *     The longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * 
     * @param officeOrApartment
     *     The officeOrApartment
     */
    public void setOfficeOrApartment(String officeOrApartment) {
        this.officeOrApartment = officeOrApartment;
    }

    /**
     * 
     * @param street
     *     The street
     */
    public void setStreet(String street) {
        this.street = street;
    }

}

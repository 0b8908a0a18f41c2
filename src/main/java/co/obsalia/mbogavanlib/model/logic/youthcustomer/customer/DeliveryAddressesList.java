/*
 * Holds one delivery address as Gson maps it from JSON: building, street and office text, a
 * customer string, a location ID, a distance in kilometres with a distance amount, and a nested
 * PackHouse object. Gson fills the private fields by reflection using the annotated keys, so the
 * setters are only for building instances in code. No accessor checks or converts a value, and any
 * key absent from the JSON leaves its field null.
 */
package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Despite the "List" in its name, one instance holds a single address, not a collection.
 */
public class DeliveryAddressesList {

    @SerializedName("building")
    @Expose
    private String building;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("deliveryLocationID")
    @Expose
    private Integer deliveryLocationID;
    /**
     * This is a Double, unlike the Integer distanceKM, so a value such as 150.5 keeps its fraction
     * here, while distanceKM holds whole numbers only.
     */
    @SerializedName("distanceAmount")
    @Expose
    private Double distanceAmount;
    @SerializedName("distanceKM")
    @Expose
    private Integer distanceKM;
    @SerializedName("officeOrApartment")
    @Expose
    private String officeOrApartment;
    /**
     * The nested JSON object is parsed into a PackHouse instance. A null or absent key leaves this
     * null, so callers check it before calling getters on it.
     */
    @SerializedName("packHouse")
    @Expose
    private PackHouse packHouse;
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
     *     The customer
     */
    public String getCustomer() {
        return customer;
    }

    /**
     * 
     * @return
     *     The deliveryLocationID
     */
    public Integer getDeliveryLocationID() {
        return deliveryLocationID;
    }

    /**
     * 
     * @return
     *     The distanceAmount
     */
    public Double getDistanceAmount() {
        return distanceAmount;
    }

    /**
     * 
     * @return
     *     The distanceKM
     */
    public Integer getDistanceKM() {
        return distanceKM;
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
     *     The packHouse
     */
    public PackHouse getPackHouse() {
        // Returns the same PackHouse reference held here, so changes made through it show in this
        // address.
        return packHouse;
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
     * @param customer
     *     The customer
     */
    public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * 
     * @param deliveryLocationID
     *     The deliveryLocationID
     */
    public void setDeliveryLocationID(Integer deliveryLocationID) {
        this.deliveryLocationID = deliveryLocationID;
    }

    /**
     * 
     * @param distanceAmount
     *     The distanceAmount
     */
    public void setDistanceAmount(Double distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    /**
     * 
     * @param distanceKM
     *     The distanceKM
     */
    public void setDistanceKM(Integer distanceKM) {
        this.distanceKM = distanceKM;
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
     * @param packHouse
     *     The packHouse
     */
    public void setPackHouse(PackHouse packHouse) {
        this.packHouse = packHouse;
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

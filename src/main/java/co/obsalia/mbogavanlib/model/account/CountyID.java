/*
 * Holds a county as Gson maps it: a numeric id, a name and the nested country it belongs to, with
 * plain accessors.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountyID {

    @SerializedName("countyID")
    @Expose
    private Integer countyID;
    @SerializedName("countyName")
    @Expose
    private String countyName;
    /**
     * From an AginUsers record this is reached as getCountyID().getCountry(), which throws
     * NullPointerException when countyID is null.
     */
    @SerializedName("country")
    @Expose
    private Country country;

    public Integer getCountyID() {
        return countyID;
    }

    public String getCountyName() {
        return countyName;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountyID(Integer countyID) {
        this.countyID = countyID;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

}

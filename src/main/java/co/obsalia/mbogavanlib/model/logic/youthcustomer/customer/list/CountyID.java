/*
 * Gson-mapped pair of a county ID and a county name. The class holds both fields despite its name,
 * and the accessors read and write them with no checks.
 */
package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountyID {

    /**
     * This is a boxed Integer, so it stays null when the JSON has no "countyID" key.
     */
    @SerializedName("countyID")
    @Expose
    private Integer countyID;
    @SerializedName("countyName")
    @Expose
    private String countyName;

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
     *     The countyName
     */
    public String getCountyName() {
        return countyName;
    }

    /**
     * 
     * @param countyID
     *     The countyID
     */
    public void setCountyID(Integer countyID) {
        this.countyID = countyID;
    }

    /**
     * 
     * @param countyName
     *     The countyName
     */
    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

}

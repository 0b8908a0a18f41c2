/*
 * Holds only the pack house's aginServicesID, as Gson reads it.
 */
package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pack house that delivers to an address.
 */
public class PackHouse {

    /**
     * An Integer, so it is null when the JSON has no such key.
     */
    @SerializedName("aginServicesID")
    @Expose
    private Integer aginServicesID;

    public Integer getAginServicesID() {
        return aginServicesID;
    }
}

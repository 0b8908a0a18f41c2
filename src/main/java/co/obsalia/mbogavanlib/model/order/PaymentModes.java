/*
 * Gson-mapped payment mode with an integer ID from "modeID" and a name from "modeName". One
 * instance holds one mode despite the plural name.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModes {

    /**
     * This is boxed, so a missing key gives null. Compare IDs with equals, since == on Integer
     * compares references outside the small cached range.
     */
    @SerializedName("modeID")
    @Expose
    private Integer modeID;
    @SerializedName("modeName")
    @Expose
    private String modeName;

    /**
     * 
     * @return
     *     The modeID
     */
    public Integer getModeID() {
        return modeID;
    }

    /**
     * 
     * @return
     *     The modeName
     */
    public String getModeName() {
        return modeName;
    }

    /**
     * 
     * @param modeID
     *     The modeID
     */
    public void setModeID(Integer modeID) {
        this.modeID = modeID;
    }

    /**
     * 
     * @param modeName
     *     The modeName
     */
    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

}

/*
 * Has the same field layout and JSON keys as Status in this package, so either class parses the
 * same status object. The two are separate types, and one cannot be assigned to the other.
 */
package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status_ {

    /**
     * This is null when the key is missing, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("statusID")
    @Expose
    private Integer statusID;
    @SerializedName("statusName")
    @Expose
    private String statusName;

    /**
     * 
     * @return
     *     The statusID
     */
    public Integer getStatusID() {
        return statusID;
    }

    /**
     * 
     * @return
     *     The statusName
     */
    public String getStatusName() {
        return statusName;
    }

    /**
     * 
     * @param statusID
     *     The statusID
     */
    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    /**
     * 
     * @param statusName
     *     The statusName
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

}

/*
 * Gson-mapped order status read from "statusID" and "statusName". Its shape matches the Status
 * classes, so the same JSON object parses into any of them.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderState {

    /**
     * An absent key leaves null, and auto-unboxing that to int, for example in a switch, throws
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

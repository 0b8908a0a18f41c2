/*
 * Gson-mapped status with an integer ID and a name from the "statusID" and "statusName" keys. It
 * matches the status classes in the customer list package field for field, but it is a distinct
 * type.
 */
package co.obsalia.mbogavanlib.model.oauth.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * This is a boxed Integer, so an absent key leaves null rather than zero.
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

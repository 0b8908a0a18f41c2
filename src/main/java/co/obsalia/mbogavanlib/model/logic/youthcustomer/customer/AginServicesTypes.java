/*
 * Gson-mapped record of one service type: an integer ID and its name. Gson fills the fields by
 * reflection from the JSON keys named in the annotations, and the accessors read or change them
 * with no checks.
 */
package co.obsalia.mbogavanlib.model.logic.youthcustomer.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginServicesTypes {

    /**
     * This is a boxed Integer, so a missing "serviceTypeID" key leaves it null, and unboxing that
     * to int throws NullPointerException.
     */
    @SerializedName("serviceTypeID")
    @Expose
    private Integer serviceTypeID;
    @SerializedName("serviceTypeName")
    @Expose
    private String serviceTypeName;

    /**
     * 
     * @return
     *     The serviceTypeID
     */
    public Integer getServiceTypeID() {
        return serviceTypeID;
    }

    /**
     * 
     * @return
     *     The serviceTypeName
     */
    public String getServiceTypeName() {
        return serviceTypeName;
    }

    /**
     * 
     * @param serviceTypeID
     *     The serviceTypeID
     */
    public void setServiceTypeID(Integer serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    /**
     * 
     * @param serviceTypeName
     *     The serviceTypeName
     */
    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

}

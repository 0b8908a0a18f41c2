/*
 * Has the same two-field service type shape as AginServicesTypes under the same JSON keys, so a
 * payload that fills one fills this one equally.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginServicesTypes_ {

    /**
     * Stays null when the key is absent; a JSON value that is not a number makes Gson throw.
     */
    @SerializedName("serviceTypeID")
    @Expose
    private Integer serviceTypeID;
    @SerializedName("serviceTypeName")
    @Expose
    private String serviceTypeName;

    public Integer getServiceTypeID() {
        return serviceTypeID;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeID(Integer serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

}

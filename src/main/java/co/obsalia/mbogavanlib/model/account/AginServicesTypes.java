/*
 * Maps a service type JSON object with a numeric id and a name onto a Gson bean with getters and
 * setters.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginServicesTypes {

    /**
     * Boxed Integer, so it stays null rather than 0 when the JSON omits the key.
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

/*
 * Holds a service type id and name read by Gson; CatalogueOwnerID uses this class for its
 * aginServicesTypes field.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AginServicesTypes__ {

    @SerializedName("serviceTypeID")
    @Expose
    private Integer serviceTypeID;
    /**
     * No formatting or trimming is applied; the name is stored and returned exactly as the JSON
     * string gave it.
     */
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

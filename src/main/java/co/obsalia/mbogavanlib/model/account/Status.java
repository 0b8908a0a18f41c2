/*
 * Holds a status pair decoded by Gson from the statusID and statusName keys; both stay null when
 * absent, and statusID is a boxed Integer to null-check before unboxing.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("statusID")
    @Expose
    private Integer statusID;
    @SerializedName("statusName")
    @Expose
    private String statusName;

    public Integer getStatusID() {
        return statusID;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusID(Integer statusID) {
        this.statusID = statusID;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

}

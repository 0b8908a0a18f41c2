/*
 * Pairs statusID with statusName just as Status does, but Gson binds by declared type, so a field
 * typed Status_ is filled only with Status_ instances, never Status.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status_ {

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

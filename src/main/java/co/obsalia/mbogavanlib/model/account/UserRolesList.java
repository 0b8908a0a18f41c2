/*
 * Holds one entry, not a list. It links an AginUsers object, a Roles object and a UserRolesPK key
 * object, each decoded by Gson from its own nested JSON key. YouthProfileResponse keeps a List of
 * these.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRolesList {

    @SerializedName("aginUsers")
    @Expose
    private AginUsers aginUsers;
    @SerializedName("roles")
    @Expose
    private Roles roles;
    @SerializedName("userRolesPK")
    @Expose
    private UserRolesPK userRolesPK;

    public AginUsers getAginUsers() {
        return aginUsers;
    }

    public Roles getRoles() {
        return roles;
    }

    public UserRolesPK getUserRolesPK() {
        return userRolesPK;
    }

    public void setAginUsers(AginUsers aginUsers) {
        this.aginUsers = aginUsers;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    public void setUserRolesPK(UserRolesPK userRolesPK) {
        this.userRolesPK = userRolesPK;
    }
}

/*
 * Describes one role entry as Gson maps it from JSON, with the nested serviceProvider object
 * decoded into a ServiceProvider; the accessors only read and replace fields, without checks.
 */
package co.obsalia.mbogavanlib.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Roles {

    /**
     * adminRole and id are boxed Integers that stay null when the JSON omits them, so null-check
     * before unboxing and compare with equals, since == on Integer objects compares references
     * outside the small cached range.
     */
    @SerializedName("adminRole")
    @Expose
    private Integer adminRole;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("roleGroupCode")
    @Expose
    private String roleGroupCode;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    /**
     * The getter returns this same instance, so changes made through it show in this role.
     */
    @SerializedName("serviceProvider")
    @Expose
    private ServiceProvider serviceProvider;

    public Integer getAdminRole() {
        return adminRole;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getRoleGroupCode() {
        return roleGroupCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setAdminRole(Integer adminRole) {
        this.adminRole = adminRole;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRoleGroupCode(String roleGroupCode) {
        this.roleGroupCode = roleGroupCode;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}

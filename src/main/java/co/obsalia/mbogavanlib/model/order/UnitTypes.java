/*
 * Gson-mapped unit of measure held once per CatalogueResponse under "unitTypes". Despite the
 * plural name it holds one ID and one name.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitTypes {

    /**
     * This is null when the key is missing. An ID from here matches a UnitType ID reliably only
     * when compared with equals, since both are boxed Integer.
     */
    @SerializedName("unitTypeID")
    @Expose
    private Integer unitTypeID;
    @SerializedName("unitTypeName")
    @Expose
    private String unitTypeName;

    /**
     * 
     * @return
     *     The unitTypeID
     */
    public Integer getUnitTypeID() {
        return unitTypeID;
    }

    /**
     * 
     * @return
     *     The unitTypeName
     */
    public String getUnitTypeName() {
        return unitTypeName;
    }

    /**
     * 
     * @param unitTypeID
     *     The unitTypeID
     */
    public void setUnitTypeID(Integer unitTypeID) {
        this.unitTypeID = unitTypeID;
    }

    /**
     * 
     * @param unitTypeName
     *     The unitTypeName
     */
    public void setUnitTypeName(String unitTypeName) {
        this.unitTypeName = unitTypeName;
    }

}

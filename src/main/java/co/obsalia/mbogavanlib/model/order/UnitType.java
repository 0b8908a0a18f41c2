/*
 * Gson-mapped unit of measure with an integer ID and a name, nested in each
 * UnitPriceTypesObjectList entry under "unitType".
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has the same fields and keys as UnitTypes but is a separate type. A UnitType cannot be passed
 * where UnitTypes is expected, so values must be copied between them field by field.
 */
public class UnitType {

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

/*
 * One price entry per unit type: a Double amount paired with a nested UnitType. CatalogueResponse
 * holds these in a list, one element per JSON array item.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitPriceTypesObjectList {

    /**
     * This is a Double, unlike CatalogueResponse's BigDecimal price, so 0.1 + 0.2 sums to
     * 0.30000000000000004. Convert it before doing exact money arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("unitType")
    @Expose
    private UnitType unitType;

    /**
     * 
     * @return
     *     The amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * 
     * @return
     *     The unitType
     */
    public UnitType getUnitType() {
        return unitType;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * 
     * @param unitType
     *     The unitType
     */
    public void setUnitType(UnitType unitType) {
        this.unitType = unitType;
    }

}

/*
 * Carries an item reference between the app and its JSON payloads: the item's id, a list of
 * integer counts, an integer list id and a string field. Gson maps all four, and the getters and
 * setters store and return each value exactly as given.
 */
package co.obsalia.mbogavanlib.model.DataPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("count")
    @Expose
    private List<Integer> count = null;
    @SerializedName("completeCatalogueResponseJson")
    @Expose
    private String completeCatalogueResponseJson = null;
    /**
     * The JSON key starts with a capital letter, unlike the field, and the field is a primitive
     * int, so it reads as 0 when the key is missing and absence can't be told from a real 0.
     */
    @SerializedName("UnitPriceTypesObjectListId")
    @Expose
    private int unitPriceTypesObjectListId;
    @SerializedName("itemId")
    @Expose
    private String itemId = null;

    public String getCompleteCatalogueResponseJson() {
        return completeCatalogueResponseJson;
    }

    public List<Integer> getCount() {
        return count;
    }

    public String getItemId() {
        return itemId;
    }

    public int getUnitPriceTypesObjectListId() {
        return unitPriceTypesObjectListId;
    }

    public void setCompleteCatalogueResponseJson(String completeCatalogueResponseJson) {
        this.completeCatalogueResponseJson = completeCatalogueResponseJson;
    }

    public void setCount(List<Integer> count) {
        this.count = count;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUnitPriceTypesObjectListId(int unitPriceTypesObjectListId) {
        this.unitPriceTypesObjectListId = unitPriceTypesObjectListId;
    }
}

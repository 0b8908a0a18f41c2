/*
 * Maps one catalogue product entry from JSON through Gson. It covers identity fields, a category
 * string, a nested ProductSubCategory with its CategoryId, a single UnitTypes value and a list of
 * per-unit prices. Gson walks the nested objects recursively and builds ProductSubCategory,
 * CategoryId, UnitTypes and each UnitPriceTypesObjectList element from the matching sub-objects.
 * The accessors only pass references in and out, so nested objects and the list are shared with
 * whoever holds them.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class CatalogueResponse {

    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("productCategory")
    @Expose
    private String productCategory;
    @SerializedName("productID")
    @Expose
    private Integer productID;
    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * BigDecimal keeps the JSON number's decimal digits exactly, so 99.95 stays 99.95, while the
     * per-unit amounts in unitPriceTypesObjectList are Double. Compare prices with compareTo,
     * since equals also checks scale and 99.9 and 99.90 are not equal.
     */
    @SerializedName("productPrice")
    @Expose
    private BigDecimal productPrice;
    @SerializedName("productSubCategory")
    @Expose
    private ProductSubCategory productSubCategory;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * The JSON key is upper-case "UUID" while the field is uUID, and the annotation bridges them.
     * Without it Gson would look for a "uUID" key and leave this null.
     */
    @SerializedName("UUID")
    @Expose
    private String uUID;
    @SerializedName("unitTypes")
    @Expose
    private UnitTypes unitTypes;
    /**
     * The explicit null means an absent key yields null, not an empty list. An empty JSON array
     * gives an empty list, so callers check for null first.
     */
    @SerializedName("unitPriceTypesObjectList")
    @Expose
    private List<UnitPriceTypesObjectList> unitPriceTypesObjectList = null;

    /**
     * 
     * @return
     *     The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 
     * @return
     *     The productCategory
     */
    public String getProductCategory() {
        return productCategory;
    }

    /**
     * 
     * @return
     *     The productID
     */
    public Integer getProductID() {
        return productID;
    }

    /**
     * 
     * @return
     *     The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 
     * @return
     *     The productPrice
     */
    public BigDecimal getProductPrice() {
        return productPrice;
    }

    /**
     * 
     * @return
     *     The productSubCategory
     */
    public ProductSubCategory getProductSubCategory() {
        return productSubCategory;
    }

    /**
     * 
     * @return
     *     The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * 
     * @return
     *     The uUID
     */
    public String getUUID() {
        return uUID;
    }

    /**
     * 
     * @return
     *     The unitPriceTypesObjectList
     */
    public List<UnitPriceTypesObjectList> getUnitPriceTypesObjectList() {
        // Returns the stored list itself, not a copy, so adding or removing entries changes this
        // response.
        return unitPriceTypesObjectList;
    }

    /**
     *
     * @return
     *     The unitTypes
     */
    public UnitTypes getUnitTypes() {
        return unitTypes;
    }

    /**
     * 
     * @param fileName
     *     The fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 
     * @param productCategory
     *     The productCategory
     */
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * 
     * @param productID
     *     The productID
     */
    public void setProductID(Integer productID) {
        this.productID = productID;
    }

    /**
     * 
     * @param productName
     *     The productName
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * 
     * @param productPrice
     *     The productPrice
     */
    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * 
     * @param productSubCategory
     *     The productSubCategory
     */
    public void setProductSubCategory(ProductSubCategory productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    /**
     * 
     * @param quantity
     *     The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @param uUID
     *     The uUID
     */
    public void setUUID(String uUID) {
        this.uUID = uUID;
    }

    /**
     * 
     * @param unitPriceTypesObjectList
     *     The unitPriceTypesObjectList
     */
    public void setUnitPriceTypesObjectList(List<UnitPriceTypesObjectList> unitPriceTypesObjectList) {
        // Stores the caller's list reference as it is, so later changes to that list show here.
        this.unitPriceTypesObjectList = unitPriceTypesObjectList;
    }

    /**
     *
     * @param unitTypes
     *     The unitTypes
     */
    public void setUnitTypes(UnitTypes unitTypes) {
        this.unitTypes = unitTypes;
    }

}

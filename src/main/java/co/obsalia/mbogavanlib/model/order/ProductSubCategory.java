/*
 * Gson-mapped product sub-category that nests its parent CategoryId object, so one JSON object
 * yields two linked instances. CatalogueResponse holds one of these under "productSubCategory".
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductSubCategory {

    /**
     * Despite the key name, "categoryId" carries a JSON object with categoryName and
     * productCategoryID, not a number. A plain number under this key makes Gson parsing fail.
     */
    @SerializedName("categoryId")
    @Expose
    private CategoryId categoryId;
    @SerializedName("subCategoryId")
    @Expose
    private Integer subCategoryId;
    @SerializedName("subCategoryName")
    @Expose
    private String subCategoryName;

    /**
     * 
     * @return
     *     The categoryId
     */
    public CategoryId getCategoryId() {
        // Returns the shared CategoryId reference, which is null when the key was absent.
        return categoryId;
    }

    /**
     * 
     * @return
     *     The subCategoryId
     */
    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * 
     * @return
     *     The subCategoryName
     */
    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * 
     * @param categoryId
     *     The categoryId
     */
    public void setCategoryId(CategoryId categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 
     * @param subCategoryId
     *     The subCategoryId
     */
    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    /**
     * 
     * @param subCategoryName
     *     The subCategoryName
     */
    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

}

/*
 * Gson-mapped product category with a name and an integer ID, nested inside ProductSubCategory
 * under the "categoryId" key.
 */
package co.obsalia.mbogavanlib.model.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryId {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * The field and key end in upper-case "ID", while the enclosing key "categoryId" does not.
     * Gson matches names exactly, so the annotation string must keep this casing.
     */
    @SerializedName("productCategoryID")
    @Expose
    private Integer productCategoryID;

    /**
     * 
     * @return
     *     The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * 
     * @return
     *     The productCategoryID
     */
    public Integer getProductCategoryID() {
        return productCategoryID;
    }

    /**
     * 
     * @param categoryName
     *     The categoryName
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 
     * @param productCategoryID
     *     The productCategoryID
     */
    public void setProductCategoryID(Integer productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

}

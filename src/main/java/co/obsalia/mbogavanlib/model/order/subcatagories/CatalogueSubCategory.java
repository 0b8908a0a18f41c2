package co.obsalia.mbogavanlib.model.order.subcatagories;

import co.obsalia.mbogavanlib.model.order.ProductSubCategory;

/**
 * A subcategory as the subcategory list sends it: the same object as a product's
 * ProductSubCategory.
 */
public class CatalogueSubCategory extends ProductSubCategory {
}

/*
 * Gson type token that keeps the element type of List<CatalogueSubCategory> for deserialising the
 * subcategory reply.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.order.subcatagories.CatalogueSubCategory
import com.google.gson.reflect.TypeToken

class CatalogueSubCategoryListTypeToken internal constructor() : TypeToken<List<CatalogueSubCategory>>()

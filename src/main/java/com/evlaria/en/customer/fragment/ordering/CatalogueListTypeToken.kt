/*
 * Captures the generic type List<CatalogueResponse> so Gson can build a typed list.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.order.CatalogueResponse
import com.google.gson.reflect.TypeToken

internal class CatalogueListTypeToken : TypeToken<List<CatalogueResponse>>()

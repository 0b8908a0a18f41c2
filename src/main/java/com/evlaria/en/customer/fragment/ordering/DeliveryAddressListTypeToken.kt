/*
 * Gson type token holding the full List<DeliveryAddressesList> type, so the address reply parses
 * into typed elements.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.DeliveryAddressesList
import com.google.gson.reflect.TypeToken

class DeliveryAddressListTypeToken internal constructor() : TypeToken<List<DeliveryAddressesList?>?>()

/*
 * Gson type token for a single DeliveryAddressesList, used to serialise each address back to JSON.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.DeliveryAddressesList
import com.google.gson.reflect.TypeToken

class DeliveryAddressTypeToken internal constructor() : TypeToken<DeliveryAddressesList>()

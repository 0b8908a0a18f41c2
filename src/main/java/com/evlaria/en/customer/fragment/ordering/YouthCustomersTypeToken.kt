/*
 * Captures the YouthCustomers type as a Gson TypeToken for deserializing that model.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.list.YouthCustomers
import com.google.gson.reflect.TypeToken

internal class YouthCustomersTypeToken : TypeToken<YouthCustomers>()

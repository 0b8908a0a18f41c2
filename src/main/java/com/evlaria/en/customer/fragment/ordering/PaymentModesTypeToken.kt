/*
 * Gives Gson the PaymentModes type for reading the stored preferred payment mode.
 */
package com.evlaria.en.customer.fragment.ordering

import co.obsalia.mbogavanlib.model.order.PaymentModes
import com.google.gson.reflect.TypeToken

internal class PaymentModesTypeToken : TypeToken<PaymentModes>()

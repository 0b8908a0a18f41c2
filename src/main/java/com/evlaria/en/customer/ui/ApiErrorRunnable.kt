/*
 * Runs on the UI thread after a failed API call and reacts by request tag. A failed minimum-order
 * lookup resets the minimum to zero, failed payment modes get a toast, a failed subcategory list
 * gets a snackbar, and any other tag only logs.
 */
package com.evlaria.en.customer.ui

import android.util.Log
import ke.me.njesh.ericore.lib.utils.SharedMethods
import java.math.BigDecimal

internal class ApiErrorRunnable(
        val activity : MainActivity,
        val message: String?,
        val tag: String?,
        val code: Int) : Runnable {

    override fun run() {
        if(message?.contains("302") == true){
            Log.e(tag,"INTERNET MAY NOT BE AVAILABLE")
        }
        when(tag){
            "initiator_get_minimum_order_amount" ->{
                // Zero lets every non-negative cart total pass the check in handleOrderAction.
                activity.minimumOrderAmount = BigDecimal(0.0)
                Log.e(tag,"$code<<")}
            "initiator_get_payment_modes" ->{
                SharedMethods.runOnMainThread(ErrorToastRunnable(this))
            }
            "initiator_get_catalogue_subcategory_list" ->{
                SharedMethods.runOnMainThread(ErrorSnackbarRunnable(this))
            }
            "initiator_link_customer_to_youth" -> {}
            else -> {}
        }
    }
}

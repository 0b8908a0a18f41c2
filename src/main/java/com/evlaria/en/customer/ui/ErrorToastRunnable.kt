/*
 * Hides the progress bar and toasts a failed payment-mode request: the failure message for code
 * 100, otherwise a fixed text ending in the code.
 */
package com.evlaria.en.customer.ui

import android.view.View
import android.widget.Toast

internal class ErrorToastRunnable(private val apiError: ApiErrorRunnable) : Runnable {

    override fun run() {
        apiError.activity.progressBar.visibility = View.GONE
        if (apiError.code == 100)
            Toast.makeText(apiError.activity, apiError.message, Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(apiError.activity, "Could not get payment modes error ${apiError.code}", Toast.LENGTH_SHORT).show()
    }
}

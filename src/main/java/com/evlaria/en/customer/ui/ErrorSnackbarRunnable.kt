/*
 * Hides the progress bar and shows a failed API call as an indefinite snackbar over the
 * add-to-cart bar. The snackbar stays until its CLOSE action is tapped.
 */
package com.evlaria.en.customer.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.evlaria.en.customer.R

internal class ErrorSnackbarRunnable(private val apiError: ApiErrorRunnable) : Runnable {

    override fun run() {
        apiError.activity.progressBar.visibility = View.GONE
        val errorMsg: String =
                if(apiError.code == 100)
                    apiError.message!!
                else"ERROR ${apiError.code}"
        val snackbar = Snackbar.make(apiError.activity.findViewById<ConstraintLayout>(R.id.add_to_cart_layout), errorMsg, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("CLOSE", SnackbarDismissListener)
        snackbar.setActionTextColor(ContextCompat.getColor(apiError.activity, R.color.dark_yellow))
        snackbar.show()
    }
}

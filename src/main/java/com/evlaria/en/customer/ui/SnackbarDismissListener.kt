/*
 * Does nothing itself; tapping the snackbar action still dismisses the snackbar.
 */
package com.evlaria.en.customer.ui

import android.view.View

object SnackbarDismissListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

/*
 * Does nothing on click, so the button only closes the dialog.
 */
package com.evlaria.en.customer.ui

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}

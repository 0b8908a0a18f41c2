/*
 * Closes the SweetAlertDialog given at construction on click; the checkout confirmation uses it as
 * its cancel action.
 */
package com.evlaria.en.customer.fragment.ordering

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

internal class DismissListener(private val alertDialog: SweetAlertDialog) : SweetAlertDialog.OnSweetClickListener {
    override fun onClick(sweetAlertDialog: SweetAlertDialog) {
        alertDialog.dismiss()
    }
}

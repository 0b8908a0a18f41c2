/*
 * Dismisses the wrapped SweetAlertDialog when cancelled; AddDeliveryAddressFragment attaches one
 * to its success dialog.
 */
package app.delivery.address

import android.content.DialogInterface

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog

internal class DismissOnCancelListener(private val dialog: SweetAlertDialog) :
        DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.dismiss()
    }

}

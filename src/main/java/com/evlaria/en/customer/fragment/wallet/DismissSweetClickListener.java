/*
 * Sweet-alert button handler that dismisses the dialog captured at construction; the login screen
 * uses it for the cancel button of its inactive-account warning.
 */
package com.evlaria.en.customer.fragment.wallet;

import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

final class DismissSweetClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;

    @Override
    public final void onClick(SweetAlertDialog clickedDialog) {
        this.dialog.dismiss();
    }

    DismissSweetClickListener(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }
}

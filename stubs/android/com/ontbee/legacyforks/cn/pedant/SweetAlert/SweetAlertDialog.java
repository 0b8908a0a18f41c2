/*
 * Stand-in for the AndroidX fork of SweetAlertDialog (com.ontbee.legacyforks), which no registry
 * serves: a plain dialog with a title coloured by its type, a message, and confirm and cancel
 * buttons, holding only the members this app calls.
 */
package com.ontbee.legacyforks.cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Marks the type only by the title's colour, with no icon or animation. With no click listener,
 * confirm dismisses at once and cancel calls cancel(), which also runs any OnCancelListener; the
 * library dismisses both with an animation instead.
 */
public class SweetAlertDialog extends Dialog {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    private static final int[] TYPE_COLOURS = {Color.DKGRAY, 0xFFD32F2F, 0xFF2E7D32, 0xFFEF6C00};

    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(20);
        title.setTextColor(TYPE_COLOURS[alertType >= 0 && alertType < TYPE_COLOURS.length ? alertType : 0]);
        content = new TextView(context);
        content.setTextColor(Color.BLACK);
        LinearLayout buttons = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setVisibility(View.GONE);
        confirm = new Button(context);
        confirm.setId(android.R.id.button1);
        confirm.setText("OK");
        buttons.addView(cancel);
        buttons.addView(confirm);
        layout.addView(title);
        layout.addView(content);
        layout.addView(buttons);
        setContentView(layout);
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else cancel();
        });
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}

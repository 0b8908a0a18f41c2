/*
 * Binds the seven views of the VerifyPhoneNumber layout to its fields in one constructor. The
 * target's fields are assigned directly, so they must be visible from this package.
 */
package com.evlaria.en.customer.fragment.oauth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaria.en.customer.R;

public class VerifyPhoneNumber_ViewBinding implements Unbinder {
    /**
     * source is the root view searched for the ids; target receives the found views.
     */
    public VerifyPhoneNumber_ViewBinding(VerifyPhoneNumber target, View source) {
        // Each lookup finds the view by id and casts it to the given class; if the view is absent
        // or of another type, Butter Knife throws with the quoted field name in the message.
        target.verifyDescr = Utils.findRequiredViewAsType(source, R.id.textview_verify_descr, "field 'verifyDescr'", TextView.class);
        target.imgCheckMarkVerifyShowCase = Utils.findRequiredViewAsType(source, R.id.textview_verify_show_case, "field 'imgCheckMarkVerifyShowCase'", TextView.class);
        target.checkMarkPhoneVerified = Utils.findRequiredViewAsType(source, R.id.imageview_check_mark_verified, "field 'checkMarkPhoneVerified'", ImageView.class);
        target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.edittext_verification_code, "field 'inputVerificationCode'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_verification, "field 'progressBar'", ProgressBar.class);
        target.smsRetryLink = Utils.findRequiredViewAsType(source, R.id.sms_retry, "field 'smsRetryLink'", TextView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'next'", Button.class);
    }

    @Override
    public void unbind() {
    }
}

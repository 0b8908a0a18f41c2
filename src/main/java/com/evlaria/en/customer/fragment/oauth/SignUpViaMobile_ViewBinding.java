/*
 * Looks up every view that SignUpViaMobile marks with @BindView and assigns it from the inflated
 * layout. ButterKnife.bind(this, view) finds this class by the target's name plus the
 * "_ViewBinding" suffix and runs its constructor. Each lookup is required, so a layout that lacks
 * one of these IDs, or holds a view of another type, fails at bind time instead of leaving a field
 * null.
 */
package com.evlaria.en.customer.fragment.oauth;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaria.en.customer.R;

public class SignUpViaMobile_ViewBinding implements Unbinder {
    public SignUpViaMobile_ViewBinding(SignUpViaMobile target, View source) {
        // The quoted text names the field in the error that is raised when the view is missing or
        // has the wrong type.
        target.login_signup_instr = Utils.findRequiredViewAsType(source, R.id.login_signup_instr, "field 'login_signup_instr'", TextView.class);
        target.verified_number_checkmark = Utils.findRequiredViewAsType(source, R.id.verified_check_mark, "field 'verified_number_checkmark'", ImageView.class);
        target.checkbox_terms_n_conditons = Utils.findRequiredViewAsType(source, R.id.checkbox_terms_and_conditions, "field 'checkbox_terms_n_conditons'", CheckBox.class);
        target.countryCodePicker = Utils.findRequiredViewAsType(source, R.id.country_code_picker_search, "field 'countryCodePicker'", TextView.class);
        target.flagICON = Utils.findRequiredViewAsType(source, R.id.flagICON, "field 'flagICON'", ImageView.class);
        target.countryIdentityLayout = Utils.findRequiredViewAsType(source, R.id.layout_country_id, "field 'countryIdentityLayout'", LinearLayout.class);
        target.editTextVerifyManually = Utils.findRequiredViewAsType(source, R.id.input_verify_manually, "field 'editTextVerifyManually'", EditText.class);
        target.sign_up_descr = Utils.findRequiredViewAsType(source, R.id.login_link_text, "field 'sign_up_descr'", TextView.class);
        target.loginLink = Utils.findRequiredViewAsType(source, R.id.login_link, "field 'loginLink'", TextView.class);
        target.loginLinkLayout = Utils.findRequiredViewAsType(source, R.id.login_link_layout, "field 'loginLinkLayout'", LinearLayout.class);
        target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'mobileNumber'", EditText.class);
        target._passwordText = Utils.findRequiredViewAsType(source, R.id.input_password, "field '_passwordText'", EditText.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'firstName'", EditText.class);
        target.lastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'lastName'", EditText.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'email'", EditText.class);
        target._loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field '_loginButton'", Button.class);
        // finishButton is absent from this list because the fragment finds that view itself in
        // onCreateView.
        target.editTextSeparator = Utils.findRequiredViewAsType(source, R.id.editTextSeparator, "field 'editTextSeparator'", TextView.class);
    }

    /**
     * Leaves every bound field as it was assigned in the constructor.
     */
    @Override
    public void unbind() {
    }
}

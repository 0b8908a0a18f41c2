/*
 * Collects a new customer's name, optional email, phone number and four-digit PIN, checks them,
 * and sends a registration request to the server. onCreateView binds the views, prepares the
 * progress dialog and preselects a country, so a dial code exists before any check. The submit
 * button runs validateInputs, which copies the field text into the String fields that
 * buildRegistrationJson later reads. The result comes back through the ApiClient.Listener
 * callbacks, which move to the main thread before touching views and report success to the host
 * activity. A separate chain of PIN dialogs gathers an old PIN and a confirmed new one.
 */
package com.evlaria.en.customer.fragment.oauth;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.obsalia.mbogavanlib.model.oauth.customer.CustomerRegisterBody;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaria.en.customer.R;

import app.api.CustomerApi;
import app.widget.CountryPickerDialog;
import app.widget.CountryPickerListener;
import app.widget.RowItem;

import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.PhoneNumberWrapper;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * Implements the signup journey
 */
public class SignUpViaMobile extends Fragment implements View.OnClickListener, ApiClient.Listener {
    @BindView(R.id.login_signup_instr) protected TextView login_signup_instr;
    @BindView(R.id.verified_check_mark) protected ImageView verified_number_checkmark;
    @BindView(R.id.checkbox_terms_and_conditions) protected CheckBox checkbox_terms_n_conditons;
    @BindView(R.id.country_code_picker_search) protected TextView countryCodePicker;
    @BindView(R.id.flagICON) protected ImageView flagICON;
    @BindView(R.id.layout_country_id) protected LinearLayout countryIdentityLayout;
    @BindView(R.id.input_verify_manually) protected EditText editTextVerifyManually;
    @BindView(R.id.login_link_text) protected TextView sign_up_descr;
    @BindView(R.id.login_link) protected TextView loginLink;
    @BindView(R.id.login_link_layout) protected LinearLayout loginLinkLayout;
    @BindView(R.id.user_id) EditText mobileNumber;
    @BindView(R.id.input_password) EditText _passwordText;
    @BindView(R.id.input_first_name) EditText firstName;
    @BindView(R.id.input_last_name) EditText lastName;
    @BindView(R.id.input_email) EditText email;
    @BindView(R.id.btn_login) Button _loginButton;
    /**
     * These three are written only by the showPinDialog chain; pendingPassword starts as "" so the
     * confirmation step never compares against null.
     */
    protected String oldPassword;
    protected String confirmedPassword;
    protected String pendingPassword = "";
    /**
     * Set by setupDefaultCountry and by the country picker, and passed to PhoneNumberWrapper in
     * validateInputs; the empty String fields below are snapshots that validateInputs overwrites
     * on every submit.
     */
    String countryDialCode ="";
    String firstNameText ="";
    String lastNameText="";
    String emailText="";
    String mobileText ="";
    String pinCode ="";
    String countryName;
    protected ProgressDialog progressDialog;
    private ImageView finishButton;
    @BindView(R.id.editTextSeparator) TextView editTextSeparator;


    /**
     * Set in onAttach and cleared in onDetach; the null checks in postHostSignal and sendHostEvent
     * drop events that come after detach, such as a late network response.
     */
    private SignUpInteractionListener hostListener;

    private void postHostSignal(String event) {
        if (hostListener != null) {
            hostListener.onSignUpFinished(event);
        }
    }

    /**
     * Reads only the snapshot fields, so it must run after validateInputs has returned true; by
     * then mobileText holds the normalized international form.
     */
    private String buildRegistrationJson() {
        CustomerRegisterBody customerRegisterBody = new CustomerRegisterBody();
        // The same cleaning is applied when onSuccess stores the number, so the stored value
        // matches the one sent.
        String cleanedMobile = SharedMethods.removeLeadingCharAndNonDigits(mobileText);

        customerRegisterBody.setFirstName(firstNameText);
        customerRegisterBody.setLastName(lastNameText);
        customerRegisterBody.setPhoneNumber(cleanedMobile);
        customerRegisterBody.setEmailAddress(emailText);
        // The four-character PIN from validateInputs is sent as the account password.
        customerRegisterBody.setPassword(pinCode);
        customerRegisterBody.setAccountManagerAginID("");
        // The TypeToken gives Gson the declared type to serialize against.
        String jsonRequestBody = new Gson()
                .toJson(customerRegisterBody, new TypeToken<CustomerRegisterBody>(){}.getType());
        return jsonRequestBody;
    }

    private void setupDefaultCountry() {
        String title = "Select Country";
        CountryPickerDialog dialog = CountryPickerDialog.newInstance(title);

        // Load the default country for the device
        RowItem defaultCountry = RowItem.getCountryByLocale(getActivity());

        // Fallback to Andorra if nothing is found
        if (defaultCountry == null) {
            // The fallback keeps the flag, label and dial code filled when the device locale gives
            // no match.
            defaultCountry = RowItem.getCountryByName("Andorra");
        }

        // Extract values once
        String dialCode = defaultCountry.getDialCode();
        String name     = defaultCountry.getName();
        int    flagRes  = defaultCountry.getFlagResId();

        // Display it
        flagICON.setImageResource(flagRes);
        // This dial code is the one validateInputs uses if the user never opens the picker;
        // countryName stays unset here, since only the picker assigns it.
        countryDialCode = dialCode;
        countryCodePicker.setText(name + " (" + dialCode + ")");
    }

    /**
     * Navigation requests go to onScreenRequested, while the finished registration goes through
     * postHostSignal to onSignUpFinished.
     */
    public void sendHostEvent(String event) {
        if (hostListener != null) {
            hostListener.onScreenRequested(event);
        }
    }

    /**
     * pinDialogState selects the step: 0 takes the old PIN, 1 the new PIN, 2 the confirmation.
     * Each OK opens a fresh dialog for the next step instead of looping. For example, "1234" at
     * step 1 and then "1243" at step 2 do not match, so a toast is shown and step 1 opens again.
     */
    public void showPinDialog(String title, int pinDialogState){
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.customdialog, null);
        final EditText input = dialogView.findViewById(R.id.etCategory);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        input.setText("");
        builder.setTitle(title);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only the length is checked, so any four characters pass; a wrong length reopens
                // the same step with the same title.
                if (input.getText().toString().length() == 4) {
                    if (pinDialogState == 0) {
                        oldPassword = input.getText().toString();
                        showPinDialog("Enter new password", 1);

                    } else if (pinDialogState == 1) {
                        pendingPassword = input.getText().toString();

                        showPinDialog("Re-enter new password", 2);

                    } else if (pinDialogState == 2) {
                        // The confirmation is compared with the PIN saved at step 1;
                        // confirmedPassword is set only when they match.
                        if (input.getText().toString().equals(pendingPassword)) {
                            confirmedPassword = input.getText().toString();
                        } else {
                            Toast.makeText(getActivity(), "Passwords don't match try again", Toast.LENGTH_LONG).show();
                            showPinDialog("Enter your new password", 1);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Please enter password code with 4 digits", Toast.LENGTH_LONG).show();
                    showPinDialog(title, pinDialogState);
                }
            }
        });
        // Cancel clears the pending and confirmed PINs but leaves oldPassword as it was.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                pendingPassword = "";
                confirmedPassword = "";
            }
        });
        final Dialog dg = builder.create();
        // Asks for the soft keyboard as soon as the dialog appears, so the user can type the PIN
        // straight away.
        dg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dg.show();
    }

    @Override
    public void onFailure(String requestType, int responseCode, String error) {
        // Dismisses the progress dialog and re-enables the button on the main thread before any
        // message is shown.
        SharedMethods.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                _loginButton.setEnabled(true);

                // 406 is treated as a duplicate account. The error text is checked for "phone"
                // before "email", so a message that names both reports the phone number.
                if(responseCode == 406) {

                    if(error.contains("phone")){
                        SharedMethods.showWarningDialog("ACCOUNT ALREADY EXISTS",
                                "Account with this phone number exists",getActivity());
                    } else if(error.contains("email")){
                        SharedMethods.showWarningDialog("ACCOUNT ALREADY EXISTS",
                                "Account with this email address exists",getActivity());
                    } else {
                        SharedMethods.showWarningDialog("ACCOUNT ALREADY EXISTS", "",getActivity());
                    }
                } else {
                    // Any other code is shown as its number alone, for example a 500 response
                    // gives the message "500".
                    SharedMethods.showErrorDialog("AN ERROR OCCURRED", responseCode + "",getActivity());
                }

                Log.e(requestType,responseCode + "onNetworkError" + " -> received");
            }
        });
    }

    @Override
    public void onSuccess(String requestType, String responseObject, final int responseCode) {

        // Only the account-creation request is handled; other request types are ignored here.
        switch (requestType) {
            case "initiator_create_turnup_account":
                SharedMethods.runOnMainThread(() -> {
                    progressDialog.dismiss();
                    // Only 201 counts as success; any other code dismisses the dialog and does
                    // nothing more.
                    if (responseCode == 201) {
                        // Stores the cleaned international number together with the field text
                        // exactly as typed, so later screens have both forms.
                        SharedMethods.storePref("pref_unverified_user_mobile_number",SharedMethods.
                                removeLeadingCharAndNonDigits(mobileText),getActivity());
                        SharedMethods.storePref("pref_user_mobile_national_format",
                                mobileNumber.getText().toString(),getActivity());

                        // The PIN is handed to VerifyPhoneNumber through a static field before the
                        // host is told, so the next screen can read it.
                        VerifyPhoneNumber.signUpPassword = pinCode;
                        postHostSignal("signup_successful");
                    }
                });
                break;
        }
    }

    /**
     * Must run before the first submit, since onClick shows this dialog and both callbacks dismiss
     * it.
     */
    protected void initProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        // Setting cancelable to false below means this CANCEL button is the user's only way to
        // close the dialog. Closing it does not stop a request already sent, and that request's
        // callbacks still run.
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"CANCEL",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resets the message so the next showing starts with the same text.
                progressDialog.setMessage("Authenticating...");
                dialog.dismiss();
                _loginButton.setEnabled(true);
            }
        });
        progressDialog.setCancelable(false);
        // The window animation is set on the dialog's window before the dialog is first shown.
        progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Authenticating...");
    }
    /**
     * Checks every field without stopping at the first failure, so all errors show at once. As a
     * side effect it refreshes the snapshot fields and, for a valid number, replaces mobileText
     * with the normalized international form.
     */
    public boolean validateInputs(){
        firstNameText= firstName.getText().toString();
        lastNameText = lastName.getText().toString();
        emailText = email.getText().toString();
        mobileText = mobileNumber.getText().toString();
        pinCode = _passwordText.getText().toString();

        boolean valid = true;
        boolean mobileEmpty = mobileText.isEmpty();
        boolean pinIsValid = pinCode.length() == 4;
        // The email is optional: an empty email passes and has its error cleared.
        boolean emailSet = !emailText.isEmpty();

        boolean validEmailAddress = android.util.Patterns.EMAIL_ADDRESS
                .matcher(emailText).matches();

        // The number is parsed against the current countryDialCode, so changing the country can
        // turn a valid number into an invalid one.
        if (mobileEmpty || !new PhoneNumberWrapper(mobileText, countryDialCode).isValid()) {
            mobileNumber.setError("phone number not valid");
            valid = false;
        } else {
                mobileText = new PhoneNumberWrapper(mobileText, countryDialCode).getInternationalFormat();
                mobileText =  SharedMethods.normalizePhone(mobileText);
                mobileNumber.setError(null);
        }
        if (!pinIsValid) {
            _passwordText.setError("pin must be 4 digits");
            valid = false;
        } else {
            _passwordText.setError(null);
        }


        if (emailSet) {
            if (!validEmailAddress) {
                email.setError("Invalid email");
                valid = false;
            } else {
                email.setError(null);
            }
        } else {
            email.setError(null);
        }

        // The length check alone decides the result, for example "Al" passes and "A" fails.
        if (!firstNameText.isEmpty() && firstNameText.length() >= 2) {
            firstName.setError(null);
        } else {
            firstName.setError("Name format incorrect");
            valid = false;
        }

        if (!lastNameText.isEmpty() && lastNameText.length() >= 2) {
            lastName.setError(null);
        } else {
            lastName.setError("Name format incorrect");
            valid = false;
        }

        return valid;
    }

    public SignUpViaMobile() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SignUpInteractionListener, or attaching fails at once
        // with a RuntimeException.
        if (context instanceof SignUpInteractionListener) {
            hostListener = (SignUpInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Validation runs first because buildRegistrationJson reads the snapshot fields it
                // fills.
                if (validateInputs()) {
                    boolean isNetworkAvailable = SharedMethods.
                            isNetworkAvailable(getActivity());
                    if (isNetworkAvailable) {
                        // The dialog is shown before the request starts and is dismissed in either
                        // callback.
                        progressDialog.show();
                        CustomerApi.createTurnupAccount(buildRegistrationJson(),this,
                                getActivity());
                    } else {
                        Toast.makeText(getActivity(),"INTERNET NOT AVAILABLE",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.label_recover_pass:
                showPinDialog("Enter old password", 0);
                break;
            case R.id.layout_country_id:
                String title = "Select Country";
                CountryPickerDialog pickerDialog = CountryPickerDialog.newInstance(title);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                pickerDialog.show(fragmentManager, "COUNTRY_PICKER");

                // The listener is attached after show and dismisses the picker itself once a
                // country is chosen.
                pickerDialog.setCountryPickerListener(new CountryPickerListener(){
                    @Override
                    public void onCountrySelected(String name, String countryCode, String dialCode, final int flagDrawableResID) {
                        flagICON.setImageResource(flagDrawableResID);
                        countryName = name;
                        // The new dial code applies at the next submit, when validateInputs parses
                        // the number text again.
                        countryDialCode = dialCode;

                        countryCodePicker.setText(countryName+" ("+countryDialCode+")");
                        pickerDialog.dismiss();
                    }
                });
                break;
            case R.id.login_link_layout :
                this.sendHostEvent("login_link_clicked");

                break;

            case R.id.activity_finish :
                // The keyboard is hidden before leaving the screen so it does not stay open
                // afterwards.
                SharedMethods.hideSoftKeyboard(getActivity());
                getActivity().onBackPressed();
                break;
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_via_turn_up, container, false);
        // Binding must come before initProgressDialog and setupDefaultCountry, which both use the
        // bound views.
        ButterKnife.bind(this, view);

        initProgressDialog();
        setupDefaultCountry();
        countryIdentityLayout.setOnClickListener(this);
        // finishButton has no @BindView, so it is looked up by hand from the inflated view.
        finishButton = view.findViewById(R.id.activity_finish);
        mobileNumber.setText("");

        finishButton.setOnClickListener(this);
        _loginButton.setOnClickListener(this);
        loginLinkLayout.setOnClickListener(this);

        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    /**
     * The host activity implements this interface; onAttach checks for it and onDetach drops the
     * reference.
     */
    public interface SignUpInteractionListener {
        void onScreenRequested(String event);
        void onSignUpFinished(String event);
    }
}

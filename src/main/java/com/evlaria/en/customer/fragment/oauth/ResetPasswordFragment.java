/*
 * Collects a phone number and a new four-character password, checks them, and sends a
 * password-recovery request through CustomerApi with this fragment acting as the ApiClient
 * listener. onViewCreated sets the country code and progress dialog, prefills the number from
 * shared preferences and sends every click to onClick. A reset click runs validateInputs, which
 * stores the normalized phoneNumber and newPassword that submitResetRequest then puts into the
 * request body. onSuccess and onFailure dismiss the dialog on the UI thread and either notify the
 * host through ResetCompleteListener or show an alert. Views are looked up through a cache that is
 * cleared when the view is destroyed.
 */
package com.evlaria.en.customer.fragment.oauth;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.evlaria.en.customer.R;

import app.api.CustomerApi;
import app.widget.CountryPickerDialog;
import app.widget.RowItem;

import co.obsalia.mbogavanlib.utils.WalletNumberKt;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.PhoneNumberWrapper;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

/**
 * A {@link Fragment} subclass that uses the basic layout
 *
 *  mobile number
 *  new password
 *
 */
public class ResetPasswordFragment extends Fragment implements View.OnClickListener, ApiClient.Listener {
    // the fragment args
    private static String ARG_KEY_1 = "param1";
    private static String ARG_KEY_2 = "param2";

    /**
     * Set in onAttach from the host context and cleared in onDetach; notifyResetComplete skips the
     * call while it is null.
     */
    private ResetCompleteListener listener;
    protected ProgressDialog progressDialog;
    /**
     * Country code that PhoneNumberWrapper uses to parse the typed number; it stays empty until
     * setupCountryPicker runs in onViewCreated.
     */
    private String countryCode = "";
    private String dateOfBirth = "";
    /**
     * Both are filled by validateInputs; after a pass, phoneNumber holds the international,
     * HTTP-friendly form rather than the typed text.
     */
    public String phoneNumber;
    public String newPassword;

    /**
     * The host activity must implement this, because onAttach throws a RuntimeException for any
     * other context.
     */
    public interface ResetCompleteListener{
        void onResetComplete();
    }

    private static final class ConstructorMarker{
        private ConstructorMarker(){

        }
    }


    /**
     * Opens a date picker that starts on, and cannot go past, the same day and month eighteen
     * years back, then writes the chosen date to both the field and dateOfBirth.
     */
    private void showDobPicker(){
        Calendar c = Calendar.getInstance();
        //Set the maximum date to display in date dialog
        c.set(c.get(Calendar.YEAR) - 18 , c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            // selectedMonth is zero-based; picking day 5 with month index 2 shows "5 Mar" and the
            // year, while dateOfBirth keeps the yyyy-MM-dd form with month and day zero-padded.
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                Calendar datePickerCal = Calendar.getInstance();
                datePickerCal.set(selectedYear, selectedMonth, selectedDay);

                // CREATE AN ADHOC WAY TO DISPLAY DOB
                String shortDate = String.valueOf(selectedDay) + " " +
                        (new SimpleDateFormat("MMM", Locale.ENGLISH)).format(datePickerCal.getTime()) + " " +
                        String.valueOf(selectedYear);

                // set the internal value
                setDateOfBirth(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(datePickerCal.getTime()));


                // reset error to allow new input
                ((TextView) _$_findCachedViewById(R.id.input_dob)).setError(null);

                // set the text
                getDateOfBirth();
                ((TextView) _$_findCachedViewById(R.id.input_dob)).setText(shortDate);
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.ThemeOverlay_DialogCalender,  datePickerListener, year, month, day);
        // The maximum is set in milliseconds from the shifted calendar, so any later date cannot
        // be chosen.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so its CANCEL button is the
     * only way to close it by hand, and that button enables btn_reset again.
     */
    private void setupProgressDialog(){
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The message is set back so the dialog reads the same the next time it is shown.
                progressDialog.setMessage("Authenticating...");
                dialog.dismiss();
                _$_findCachedViewById(R.id.btn_reset).setEnabled(true);
            }
        });
        progressDialog.setCancelable(false);
        progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Authenticating...");
    }

    /**
     * The JSON is built by joining strings; JSONObject.quote escapes quotes and backslashes and
     * adds the surrounding quotes, so a password containing a quote still gives valid JSON.
     * validateInputs must run first so both fields hold values.
     */
    private void submitResetRequest(){
        String requestBody = "{ \"phoneNumber\": " + JSONObject.quote(phoneNumber) + ", \n"
                + " \"password\": " + JSONObject.quote(newPassword) + " \n"
                + "}\n";

        // The dialog is shown before the call, so it is already visible when onSuccess or
        // onFailure dismisses it.
        progressDialog.show();

        // Results come back to onSuccess and onFailure on this fragment, which act only when the
        // initiator is "initiator_recover_pwd".
        CustomerApi.recoverPassword(
                requestBody,
                this,
                getActivity()
        );
    }


    /**
     * Picks the country from the device locale, or looks up Kenya by name if the locale gives no
     * match. It then shows the flag and the text "dialCode (code)", and stores the code.
     */
    private void setupCountryPicker(){
        CountryPickerDialog picker = CountryPickerDialog.newInstance("Select Country");
        RowItem chosenCountry = RowItem.getCountryByLocale(getActivity());
        if (chosenCountry == null){
            chosenCountry = RowItem.getCountryByName("Kenya");
        }

        String code = chosenCountry.getCode();
        String dialCode = chosenCountry.getDialCode();
        int flagResId = chosenCountry.getFlagResId();

        // SET FLAG ICON
        ((ImageView) _$_findCachedViewById(R.id.flagICON)).setImageResource(flagResId);

        // validateInputs reads this field, so it must be set before any reset click.
        this.countryCode = code;
        ((TextView) _$_findCachedViewById(R.id.country_code_picker_search)).setText(dialCode + " (" + code + ")");
    }


    /**
     * Both fields are always checked, even when the first one fails, so the user sees both errors
     * at the same time.
     */
    private boolean validateInputs(){
        boolean validationResult = true;

        phoneNumber = ((EditText) _$_findCachedViewById(R.id.input_mobile)).getText().toString();
        newPassword = ((EditText) _$_findCachedViewById(R.id.input_password)).getText().toString();

        // isEmpty short-circuits, so an empty entry is rejected without being parsed.
        if (!phoneNumber.isEmpty() && new PhoneNumberWrapper(phoneNumber, countryCode).isValid()) {
            validationResult = true;

            // The number is parsed again to get the international format, which SharedMethods then
            // makes safe to use in HTTP.
            phoneNumber = new PhoneNumberWrapper(phoneNumber, countryCode).getInternationalNumberFormat();
            phoneNumber = SharedMethods.httpFriendlyPhoneNumber(phoneNumber);

            // user input is valid, remove error
            ((EditText) _$_findCachedViewById(R.id.input_mobile)).setError(null);
        } else {
            validationResult = false;
            ((EditText) _$_findCachedViewById(R.id.input_mobile)).setError(
                    "phone number not valid"
            );
        }

        // The two length bounds accept exactly four characters: "1234" passes, while "123" and
        // "12345" both fail.
        if (!newPassword.isEmpty() && newPassword.length() >= 4 && newPassword.length() <= 4) {
            // The &= keeps a false result from the phone check.
            validationResult &= true;

            // user input is valid, remove error
            ((EditText) _$_findCachedViewById(R.id.input_password)).setError(null);
        } else {
            validationResult = false;
            ((EditText) _$_findCachedViewById(R.id.input_password)).setError(
                    "pin must be 4 digits"
            );
        }

        // return the validation result
        return validationResult;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // explicitly enable vector drawables on older versions of android
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_KEY_1);
            String mParam2 = getArguments().getString(ARG_KEY_2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The country code and progress dialog are set up before the click listeners are attached,
        // so any click already has the state it needs.
        setupCountryPicker();
        setupProgressDialog();

        if (SharedMethods.prefExists("pref_verified_user_mobile_number", getActivity())){
            ((EditText) _$_findCachedViewById(R.id.input_mobile)).setText(SharedMethods.getPref("pref_verified_user_mobile_number", getActivity()));
        }

        // check for the verification type and update the ui accordingly
        String verificationType = SharedMethods.getPref("tag_verification_type", getContext());
        // A switch on a null String throws NullPointerException, so a missing preference skips the
        // UI changes.
        if (verificationType != null){
            switch (verificationType){
                case "verification_type_reset_main_acc":
                    if (SharedMethods.prefExists("pref_verified_user_mobile_number", getActivity())){
                        ((EditText) _$_findCachedViewById(R.id.input_mobile)).setText(SharedMethods.getPref("pref_verified_user_mobile_number", getActivity()));
                    }
                    break;
                // The wallet reset shows different instructions and a darker background, and it
                // prefills the wallet number instead of the account number.
                case "verification_type_reset_wallet_acc":
                    ((TextView) _$_findCachedViewById(R.id.login_signup_instr)).setText(getString(R.string.wallet_reset_pin_instr));
                    _$_findCachedViewById(R.id.layout_recover_password).setBackgroundResource(R.color.colorPrimaryDark);
                    if (SharedMethods.prefExists("pref_wallet_mpesa_num", getActivity())){
                        ((EditText) _$_findCachedViewById(R.id.input_mobile)).setText(WalletNumberKt.getMpesaNationalNumber(getActivity()));
                    }
                    break;
            }
        }

        // Each listener is this fragment, so all three views are handled in onClick.
        _$_findCachedViewById(R.id.fragment_back).setOnClickListener(this);
        _$_findCachedViewById(R.id.btn_reset).setOnClickListener(this);
        // for dob picker
        _$_findCachedViewById(R.id.input_dob).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so the cache is cleared to stop a
        // later view from getting stale references.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResetCompleteListener) {
            listener = (ResetCompleteListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against the cached views, not by id; the back button hides the
        // keyboard before going back.
        if (v.equals(_$_findCachedViewById(R.id.fragment_back))){
            // close the keyboard if shown
            SharedMethods.hideSoftKeyboard(getActivity());
            getActivity().onBackPressed();
        } else if(v.equals(_$_findCachedViewById(R.id.input_dob))){
            showDobPicker();
        } else if (v.equals(_$_findCachedViewById(R.id.btn_reset))){
            // Nothing is sent unless both inputs pass, and a missing network gives a toast with no
            // request.
            if (validateInputs()){
                if (SharedMethods.isNetworkAvailable(getActivity())) {
                    // send request to server
                    submitResetRequest();
                } else {
                    Toast.makeText(getActivity(), "INTERNET NOT AVAILABLE", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onSuccess(final String initiator, final String response, final int code) {
        // A null initiator returns at once, because switching on it would throw.
        if (initiator == null) {
            return;
        }
        switch (initiator) {
            case "initiator_recover_pwd":
                // The dialog and the listener are handled in a Runnable posted through
                // runOnUiThread.
                SharedMethods.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        // Only code 200 finishes the flow; any other success code just dismisses
                        // the dialog and leaves the form open.
                        if (code == 200) {
                            SharedMethods.hideSoftKeyboard(getActivity());
                            notifyResetComplete();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    @Override
    public void onFailure(final String initiator, final int code, final String message) {
        if (initiator == null) {
            return;
        }
        switch (initiator) {
            case "initiator_recover_pwd":
                Log.e("ResetPwd", initiator + " " + code + " " + message);
                SharedMethods.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();

                        // A 404 whose message mentions "account" is shown as a missing account;
                        // every other failure gets the generic server-error alert.
                        if(code == 404 && message.contains("account")) {
                            SharedMethods.showAlert("ACCOUNT NOT FOUND", "Check and try again", getActivity());
                        } else {
                            SharedMethods.showAlert("ERROR", "Server error", getActivity());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Called only after a 200 response; the null check covers a fragment already detached when the
     * callback runs.
     */
    public void notifyResetComplete(){
            if (listener != null) {
            listener.onResetComplete();
        }
    }

    protected ProgressDialog getProgressDialog(){
        return progressDialog;
    }

    public String getDateOfBirth(){
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth){
        this.dateOfBirth = dateOfBirth;
    }


    // view cache used by the Android extensions plugin
    private HashMap _$_findViewCache;

    /**
     * The map is created on first use and stores each view by id. Before the view exists, or once
     * getView is null, the method returns null. A null lookup is stored too, and because get then
     * returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Clears the entries but keeps the map, so lookups refill it from the next view hierarchy.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

}

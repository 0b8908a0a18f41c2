/*
 * Shows a wallet login form with a country selector, an account phone number and a four-digit PIN,
 * and reports outcomes to the host activity through WalletLoginListener. The login button runs
 * validateInputs, which normalises the number and fills the phoneNumber and pin fields;
 * requestWalletAuth then sends them as a GraphQL mutation through Rx, and onDestroyView disposes
 * that subscription. A successful login stores the token and the number in preferences, and
 * onResume later finds the stored number and locks the number and country inputs. An
 * account-inactive error leads through showMpesaGuide to one of two verification requests, whose
 * results come back through the ApiClient.Listener callbacks. Views are looked up through
 * findCachedView, whose cache holds views from the current view hierarchy and is emptied in
 * onDestroyView.
 */
package com.evlaria.en.customer.fragment.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.api.WalletApi;
import app.apollo.ApolloClientFactory;
import app.widget.CountryPickerDialog;
import app.widget.CountryPickerListener;
import app.widget.RowItem;

import co.obsalia.mbogavanlib.model.wallet.BeyonicTopUpOrVerifyNumberRequest;
import co.obsalia.mbogavanlib.model.wallet.MpesaVerificationRetryRequest;
import co.obsalia.mbogavanlib.utils.VerifiedNumberKt;
import co.obsalia.mbogavanlib.utils.WalletNumberKt;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.rx2.Rx2Apollo;
import com.google.gson.Gson;
import com.evlaria.en.customer.R;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import ke.me.njesh.ericore.lib.network.ApiClient;
import ke.me.njesh.ericore.lib.utils.PhoneNumberInfo;
import ke.me.njesh.ericore.lib.utils.SharedMethods;

import kotlin.text.StringsKt;

import wallet.graphql.WalletAuthMutation;

/**
 * Implements ApiClient.Listener to receive the verification request results, and
 * View.OnClickListener for the country row only.
 */
public final class WalletLoginFragment extends Fragment implements ApiClient.Listener, View.OnClickListener {
    /**
     * Holds the call built by the latest login attempt; each attempt replaces it.
     */
    public ApolloCall<WalletAuthMutation.Data> walletAuthMutation;
    /**
     * Host activity, set in onAttach and cleared in onDetach; every notify method checks it for
     * null, so a call made while detached does nothing.
     */
    private WalletLoginListener listener;
    /**
     * Filled by validateInputs from the PIN field just before requestWalletAuth reads it; starts
     * empty.
     */
    private String pin = "";
    /**
     * Holds the raw typed number only briefly: validation and the send methods overwrite it with
     * the normalised international, HTTP-friendly form that the requests use.
     */
    private String phoneNumber = "";
    /**
     * Country code for PhoneNumberInfo parsing, set by initCountrySelector when the view is
     * created and by the country picker; it is also compared with Uganda's code to choose the
     * verification path.
     */
    private String countryCode = "";
    /**
     * Raw map from boxed view id to View, created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * Null until the first login attempt, hence the null check in onDestroyView.
     */
    private Disposable walletAuthSubscription;
    public static final WalletLoginFragment.Companion Companion = new WalletLoginFragment.Companion();

    /**
     * Defaults the country from the device locale, falling back to Kenya, and throws
     * NullPointerException if neither lookup returns a row or the fragment has no activity. It
     * works on the freshly inflated view because getView, and so findCachedView, returns null
     * until onCreateView has returned.
     */
    private final void initCountrySelector(View v) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        RowItem item = RowItem.getCountryByLocale(activity);
        if (item == null) {
            item = RowItem.getCountryByName("Kenya");
        }
        if (item == null) {
            throw new NullPointerException();
        }

        String code = item.getCode();
        String name = item.getName();
        int flag = item.getFlagResId();
        ((ImageView) v.findViewById(R.id.flagICON)).setImageResource(flag);
        this.countryCode = code;
        TextView countryText = v.findViewById(R.id.country_code_picker_search);
        // The label format here is name (code); after a picker selection the label shows the dial
        // code instead of the name.
        countryText.setText((name + " (" + code + ')'));
    }

    /**
     * Makes a number field read-only with a grey background and a lock icon. A null field skips
     * every step, but a missing context still throws NullPointerException, even when the field is
     * null.
     */
    private final void lockInputField(EditText editText) {
        if (editText != null) {
            editText.setFocusable(false);
        }

        if (editText != null) {
            editText.setEnabled(false);
        }

        if (editText != null) {
            editText.setCursorVisible(false);
        }

        if (editText != null) {
            // Removing the key listener stops typing even if the field regains focus.
            editText.setKeyListener(null);
        }

        if (editText != null) {
            Context backgroundContext = this.getContext();
            if (backgroundContext == null) {
                throw new NullPointerException();
            }

            editText.setBackgroundColor(ContextCompat.getColor(backgroundContext, R.color.light_grey));
        }

        Context drawableContext = this.getContext();
        if (drawableContext == null) {
            throw new NullPointerException();
        }

        // The icon goes in the end slot; passing null for the other three slots removes any
        // drawables they held.
        Drawable endDrawable = AppCompatResources.getDrawable(drawableContext, R.drawable.ic_lock_black_24dp);
        if (editText != null) {
            editText.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);
        }

    }

    /**
     * Disables the country row alongside the locked number field in onResume; a null layout is
     * ignored.
     */
    private final void lockLayout(LinearLayout layoutCountryId) {
        if (layoutCountryId != null) {
            layoutCountryId.setFocusable(false);
        }

        if (layoutCountryId != null) {
            layoutCountryId.setEnabled(false);
        }

    }

    /**
     * The observer returned by subscribeWith is kept, so that onDestroyView can dispose it.
     */
    @SuppressLint({"CheckResult"})
    private final void requestWalletAuth() {
        // Uses the pin and phoneNumber fields as validateInputs left them, so it must run only
        // after that method returns true, as the login button ensures.
        WalletAuthMutation.WalletAuthBuilder builder = WalletAuthMutation.builder();
        builder.pin(this.pin);
        builder.accountNumber(this.phoneNumber);
        WalletAuthMutation walletMutation = builder.build();
        // A new client and call are created for every login attempt.
        this.walletAuthMutation = ApolloClientFactory.createApolloClient("").mutate(walletMutation);

        // Network work runs on the IO scheduler and results are delivered on the main thread,
        // because every handler below touches views, dialogs or toasts.
        this.walletAuthSubscription = Rx2Apollo.from(this.walletAuthMutation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response<WalletAuthMutation.Data>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Response<WalletAuthMutation.Data> response) {
                        // GraphQL errors arrive as a normal response, not through onError; only
                        // the first error's message is used, and a null message throws.
                        if (response.hasErrors()) {
                            String errorMessage = response.errors().get(0).message();
                            if (errorMessage == null) {
                                throw new NullPointerException();
                            }

                            String title = "ERROR";
                            // Matching is case-insensitive and ordered: any message containing
                            // invalid gets the plain error dialog, even if it also mentions
                            // activation. A message such as Wallet not activated, or one
                            // containing deactivated, reaches the second branch.
                            if (StringsKt.contains(errorMessage, "Invalid account details", true) || StringsKt.contains(errorMessage, "Invalid", true)) {
                                FragmentActivity activity = WalletLoginFragment.this.getActivity();
                                if (activity == null) {
                                    throw new NullPointerException();
                                }
                                SharedMethods.showSweetAlertDialog(title, errorMessage, activity);
                            } else if (StringsKt.contains(errorMessage, "not activated", true) || StringsKt.contains(errorMessage, "activate", true)) {
                                // Inactive account: confirm opens the verification guide and then
                                // dismisses this dialog; cancel only dismisses it.
                                final SweetAlertDialog warningDialog = SharedMethods.showPositiveSweetAlertDialog(SweetAlertDialog.WARNING_TYPE, "ACCOUNT INACTIVE", "Please activate wallet to login", WalletLoginFragment.this.getContext());
                                warningDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public final void onClick(SweetAlertDialog it) {
                                        WalletLoginFragment.this.showMpesaGuide();
                                        warningDialog.dismiss();
                                    }
                                });
                                warningDialog.setCancelClickListener(new DismissSweetClickListener(warningDialog));
                                warningDialog.setCancelText("CANCEL");
                                warningDialog.setConfirmText(WalletLoginFragment.this.getString(R.string.wallet_activate));
                                warningDialog.show();
                            } else {
                                FragmentActivity activity = WalletLoginFragment.this.getActivity();
                                if (activity == null) {
                                    throw new NullPointerException();
                                }
                                SharedMethods.showSweetAlertDialog(title, errorMessage, activity);
                            }
                        } else {
                            // Each nested part of the response may be null, so the account number and token
                            // both default to null.
                            String xToken = null;
                            WalletAuthMutation.Data data = response.data();
                            if (data != null) {
                                WalletAuthMutation.Login login = data.login();
                                if (login != null) {
                                    xToken = login.token();
                                }
                            }

                            // The token is null when the response lacks login data, and it is
                            // stored regardless.
                            SharedMethods.setPref("pref_wllt_xtkn", xToken, WalletLoginFragment.this.getContext());
                            Toast.makeText(WalletLoginFragment.this.getActivity(), "Login success", Toast.LENGTH_SHORT).show();
                            EditText mpesaInput = (EditText) WalletLoginFragment.this.findCachedView(R.id.mpesaNumber);
                            Editable mpesaText = mpesaInput != null ? mpesaInput.getText() : null;
                            // String.valueOf of a null Editable yields the text null, so the check
                            // below skips storing when the number field is not found.
                            String mpesaPhoneNumber = String.valueOf(mpesaText);
                            if (!Objects.equals(mpesaPhoneNumber, "null")) {
                                // Storing this number is what makes onResume show it locked on
                                // later visits.
                                SharedMethods.setPref("pref_wallet_mpesa_num", mpesaPhoneNumber, WalletLoginFragment.this.getContext());
                            }

                            WalletLoginFragment.this.lockInputField((EditText) WalletLoginFragment.this.findCachedView(R.id.mpesaNumber));
                            EditText pinInput = (EditText) WalletLoginFragment.this.findCachedView(R.id.secure_pin);
                            if (pinInput != null) {
                                Editable securePin = pinInput.getText();
                                if (securePin != null) {
                                    // Clears the PIN from the screen; the pin field of this
                                    // fragment still holds the value.
                                    securePin.clear();
                                }
                            }

                            SharedMethods.hideKeyboard(WalletLoginFragment.this.getActivity());
                            // The host is notified last, after all local UI updates.
                            WalletLoginFragment.this.notifyLoginSucceeded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures are logged and reported.
                        Log.e("walletMutation", String.valueOf(e));
                        // Every transport error shows the same connection message, whatever its
                        // cause.
                        SharedMethods.showSweetAlertDialog("ERROR", "Check your internet connection", WalletLoginFragment.this.getActivity());
                    }
                });
    }

    /**
     * Called from onDetach before the listener field is cleared.
     */
    private final void notifyListenerDetached() {
        WalletLoginFragment.WalletLoginListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onLoginFragmentDetached();
        }

    }

    /**
     * Reads and validates the number like validateInputs; an invalid number only sets a field
     * error and sends nothing. A valid one is normalised and sent through retryBeyonicVerify with
     * a random amount from randomCode and a currency string. The number field is dereferenced
     * without a null check, so the view must exist.
     */
    private final void sendBeyonicVerification() {
        EditText mpesaInput = (EditText) this.findCachedView(R.id.mpesaNumber);
        String phone_number = mpesaInput.getText().toString();
        this.phoneNumber = phone_number;
        PhoneNumberInfo phoneInfo = new PhoneNumberInfo(phone_number, this.countryCode);
        if (!phoneInfo.isValid()) {
            EditText invalidInput = (EditText) this.findCachedView(R.id.mpesaNumber);
            invalidInput.setError("phone number not valid");
        } else {
            // Order matters: PhoneNumberInfo first produces the international format, then the two
            // SharedMethods steps adjust that string for the request.
            String phoneNumber = new PhoneNumberInfo(this.phoneNumber, this.countryCode).getInternationalNumberFormat();
            this.phoneNumber = phoneNumber;
            this.phoneNumber = SharedMethods.perfectInternationalPhoneNumber(this.phoneNumber);
            this.phoneNumber = SharedMethods.httpFriendlyPhoneNumber(this.phoneNumber);
            EditText input = (EditText) this.findCachedView(R.id.mpesaNumber);
            input.setError(null);
            Gson gson = new Gson();
            BeyonicTopUpOrVerifyNumberRequest params = new BeyonicTopUpOrVerifyNumberRequest();
            params.setAmount(String.valueOf(WalletNumberKt.randomCode()));
            params.setPhonenumber(this.phoneNumber);
            params.setCurrency(this.getString(R.string.ugandan_currency_symbol));
            String json = gson.toJson(params, BeyonicTopUpOrVerifyNumberRequest.class);
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            // This fragment is passed as the listener, so the outcome reaches onSuccess or
            // onFailure.
            WalletApi.retryBeyonicVerify(json, this, context);
        }
    }

    /**
     * The getter and setter are used by the picker callback and by the guide's confirm button.
     */
    public final String getCountryCode() {
        return this.countryCode;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Like sendBeyonicVerification, but the amount comes from randomDigit, the entered number
     * becomes the account number, a second number comes from getVerifiedPhoneNumber, no currency
     * is set, and the request goes through retryMpesaVerify.
     */
    private final void sendMpesaVerification() {
        EditText mpesaInput = (EditText) this.findCachedView(R.id.mpesaNumber);
        String phone_number = mpesaInput.getText().toString();
        this.phoneNumber = phone_number;
        PhoneNumberInfo phoneInfo = new PhoneNumberInfo(phone_number, this.countryCode);
        if (!phoneInfo.isValid()) {
            EditText invalidInput = (EditText) this.findCachedView(R.id.mpesaNumber);
            invalidInput.setError("phone number not valid");
        } else {
            String phoneNumber = new PhoneNumberInfo(this.phoneNumber, this.countryCode).getInternationalNumberFormat();
            this.phoneNumber = phoneNumber;
            this.phoneNumber = SharedMethods.perfectInternationalPhoneNumber(this.phoneNumber);
            this.phoneNumber = SharedMethods.httpFriendlyPhoneNumber(this.phoneNumber);
            EditText input = (EditText) this.findCachedView(R.id.mpesaNumber);
            input.setError(null);
            Gson gson = new Gson();
            MpesaVerificationRetryRequest request = new MpesaVerificationRetryRequest();
            request.setAmount(String.valueOf(WalletNumberKt.randomDigit()));
            request.setMpesaAccountNumber(this.phoneNumber);
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            // An activity is required here; when the fragment is detached this throws
            // NullPointerException.
            request.setPhoneNumber(VerifiedNumberKt.getVerifiedPhoneNumber(activity));
            String json = gson.toJson(request, MpesaVerificationRetryRequest.class);
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            WalletApi.retryMpesaVerify(json, this, context);
        }
    }

    /**
     * Reads both fields into pin and phoneNumber, sets or clears an error on each, and returns
     * true only when both pass. Both checks always run, so both errors can show at once, and a
     * valid number is normalised in place.
     */
    private final boolean validateInputs() {
        EditText input = (EditText) this.findCachedView(R.id.mpesaNumber);
        this.phoneNumber = input.getText().toString();
        input = (EditText) this.findCachedView(R.id.secure_pin);
        this.pin = input.getText().toString();
        boolean isValidPhoneNumber;
        // Empty input is rejected before any PhoneNumberInfo is built.
        if (this.phoneNumber.length() == 0 || !new PhoneNumberInfo(this.phoneNumber, this.countryCode).isValid()) {
            input = (EditText) this.findCachedView(R.id.mpesaNumber);
            input.setError("phone number not valid");
            isValidPhoneNumber = false;
        } else {
            String internationalNumber = new PhoneNumberInfo(this.phoneNumber, this.countryCode).getInternationalNumberFormat();
            this.phoneNumber = internationalNumber;
            this.phoneNumber = SharedMethods.perfectInternationalPhoneNumber(this.phoneNumber);
            this.phoneNumber = SharedMethods.httpFriendlyPhoneNumber(this.phoneNumber);
            input = (EditText) this.findCachedView(R.id.mpesaNumber);
            input.setError(null);
            isValidPhoneNumber = true;
        }

        boolean isValid = false;
        // The three length tests reduce to length != 4: 123 and 12345 fail and 1234 passes. Digits
        // are not checked here, and isValid becomes true only if the phone check also passed.
        if (this.pin.length() == 0 || this.pin.length() < 4 || this.pin.length() > 4) {
            input = (EditText) this.findCachedView(R.id.secure_pin);
            input.setError("pin must be 4 digits");
        } else {
            input = (EditText) this.findCachedView(R.id.secure_pin);
            input.setError(null);
            isValid = isValidPhoneNumber;
        }

        return isValid;
    }

    /**
     * Builds the custom guide dialog opened from the inactive-account warning. Its confirm button
     * sends a verification request chosen by country, and its title text cancels.
     */
    private final void showMpesaGuide() {
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.mpesa_guide_custom_dialog, null);
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        Button btConfirm = view.findViewById(R.id.confirm_tx);
        TextView titleAndClose = view.findViewById(R.id.title_and_close_textview);
        TextView guideTextView = view.findViewById(R.id.guide_text);
        String guideText = this.getString(R.string.label_mpesa_number_confirmation_guide);
        RowItem uganda = RowItem.getCountryByName("Uganda");
        final String ugandaCode = uganda.getCode();

        // Comparing with countryCode decides both the guide text here and, on confirm, which
        // verification request is sent.
        if (Objects.equals(this.countryCode, ugandaCode)) {
            Locale locale = Locale.ENGLISH;
            String format = this.getString(R.string.label_beyonic_number_confirmation_guide);
            Object[] formatArgs = new Object[]{this.getString(R.string.ugandan_currency_symbol)};
            // Locale.ENGLISH keeps the formatting the same on any device language; the template
            // gets the currency symbol as its only argument.
            guideText = String.format(locale, format, formatArgs);
        }

        guideTextView.setText(guideText);
        btConfirm.setText(this.getString(R.string.label_confirm_action));
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Dismissing first closes the dialog even when the send method stops at a
                // validation error.
                dialog.dismiss();
                // The country is read again at click time rather than captured when the dialog
                // opened.
                if (Objects.equals(WalletLoginFragment.this.getCountryCode(), ugandaCode)) {
                    WalletLoginFragment.this.sendBeyonicVerification();
                } else {
                    WalletLoginFragment.this.sendMpesaVerification();
                }
            }
        });
        titleAndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.dismiss();
                Toast.makeText(WalletLoginFragment.this.getActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null while the fragment has no view. A lookup that finds nothing stores null, which
     * counts as a miss next time, so a missing id is searched again on every call. Entries point
     * into the current view hierarchy, so clearViewCache must run when that hierarchy is
     * destroyed.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    // The dial code is accepted but not stored.
    public final void setDialCode(String dialCode) {
    }

    /**
     * Only status 401 produces feedback, and every other failure is ignored. The toast goes
     * through runOnMainThread so it is shown on the main thread, whichever thread delivers the
     * callback.
     */
    @Override
    public void onFailure(String action, int statusCode, String message) {
        if (statusCode == 401) {
            Runnable unauthorizedToast = new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(WalletLoginFragment.this.getContext(), "UNAUTHORIZED ACCESS", Toast.LENGTH_SHORT).show();
                }
            };
            SharedMethods.runOnMainThread(unauthorizedToast);
        }

    }

    /**
     * Shows a toast only for the two retry-verify actions with status 200 or 201; the response
     * body is not read, and any other action or status does nothing.
     */
    @Override
    public void onSuccess(String action, String response, int statusCode) {
        if (action != null) {
            Runnable runnable;
            // The hash only selects a case; the equals check inside each case decides the match,
            // so a different action name with a colliding hash is still rejected.
            switch (action.hashCode()) {
                case -201658256:
                    if (action.equals("initiator_retry_beyonic_verify") && (statusCode == 200 || statusCode == 201)) {
                        runnable = new Runnable() {
                            @Override
                            public final void run() {
                                Toast.makeText(WalletLoginFragment.this.getContext(), "Verification initiated successfully", Toast.LENGTH_SHORT).show();
                            }
                        };
                        SharedMethods.runOnMainThread(runnable);
                    }
                    break;
                case 2026183407:
                    if (action.equals("initiator_retry_mpesa_verify") && (statusCode == 200 || statusCode == 201)) {
                        runnable = new Runnable() {
                            @Override
                            public final void run() {
                                Toast.makeText(WalletLoginFragment.this.getContext(), "Verification initiated successfully", Toast.LENGTH_SHORT).show();
                            }
                        };
                        SharedMethods.runOnMainThread(runnable);
                    }
            }
        }

    }

    /**
     * Called from onDestroyView; the map itself is kept for the next view.
     */
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * The notify methods forward to the host and do nothing while no listener is attached.
     */
    public final void notifyLoginSucceeded() {
        WalletLoginFragment.WalletLoginListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onLoginSucceeded();
        }

    }

    public final void notifyRegisterRequested() {
        WalletLoginFragment.WalletLoginListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onRegisterRequested();
        }

    }

    public final void notifyResetPasswordRequested() {
        WalletLoginFragment.WalletLoginListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onResetPasswordRequested();
        }

    }

    /**
     * The host activity must implement WalletLoginListener; any other context fails at attach time
     * with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WalletLoginFragment.WalletLoginListener) {
            this.listener = (WalletLoginFragment.WalletLoginListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Handles only the country row, which onCreateView registers with this fragment; other ids and
     * a null view are ignored.
     */
    @Override
    public void onClick(View view) {
        Integer viewId = view != null ? view.getId() : null;
        if (viewId != null && viewId == R.id.layout_country_id) {
            final CountryPickerDialog picker = CountryPickerDialog.newInstance("Select Country");
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                throw new NullPointerException();
            }

            picker.show(activity.getSupportFragmentManager(), "COUNTRY_PICKER");
            // The listener is set after show. Its callback updates the flag, the country code and
            // the label, then closes the picker.
            picker.setCountryPickerListener(new CountryPickerListener() {
                @Override
                public void onCountrySelected(String name, String code, String dialCode, int flagDrawableResID) {
                    ImageView flagView = (ImageView) WalletLoginFragment.this.findCachedView(R.id.flagICON);
                    if (flagView != null) {
                        flagView.setImageResource(flagDrawableResID);
                    }

                    WalletLoginFragment.this.setDialCode(dialCode);
                    // This code is what later phone parsing and the Uganda check use.
                    WalletLoginFragment.this.setCountryCode(code);
                    TextView countryText = (TextView) WalletLoginFragment.this.findCachedView(R.id.country_code_picker_search);
                    if (countryText != null) {
                        // The label becomes dial code (code), unlike the name (code) label that
                        // initCountrySelector sets.
                        countryText.setText((dialCode + " (" + code + ')'));
                    }

                    picker.dismiss();
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is used directly here because findCachedView returns null until
        // onCreateView returns.
        final View v = inflater.inflate(R.layout.fragment_wallet_login, container, false);
        this.initCountrySelector(v);
        LinearLayout countryLayout = v.findViewById(R.id.layout_country_id);
        countryLayout.setOnClickListener(this);
        AppCompatButton loginButton = v.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditText pinInput = v.findViewById(R.id.secure_pin);
                String password = pinInput.getText().toString();
                // Shows a hint for a PIN that is not exactly four characters but does not stop the
                // handler; validateInputs below is what decides whether the request is sent.
                if (Objects.equals(password, "") || password.length() != 4) {
                    Toast.makeText(WalletLoginFragment.this.getActivity(), "Please enter your 4 digit pin", Toast.LENGTH_SHORT).show();
                }

                if (WalletLoginFragment.this.validateInputs()) {
                    WalletLoginFragment.this.requestWalletAuth();
                }

            }
        });
        // The register and reset links only notify the host, which decides what to show next.
        TextView link = v.findViewById(R.id.link_register);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WalletLoginFragment.this.notifyRegisterRequested();
            }
        });
        link = v.findViewById(R.id.reset_pwd_link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                WalletLoginFragment.this.notifyResetPasswordRequested();
            }
        });
        return v;
    }

    /**
     * Disposing before the cached views are dropped keeps a pending login result from reaching
     * views of the old hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.walletAuthSubscription != null) {
            this.walletAuthSubscription.dispose();
        }
        this.clearViewCache();
    }

    @Override
    public void onDetach() {
        // The host is told before the listener is cleared, because notifyListenerDetached reads
        // that field.
        super.onDetach();
        this.notifyListenerDetached();
        this.listener = null;
    }

    /**
     * Runs after onCreateView, so the cached lookups find the views. If an earlier login stored a
     * number and its national form is non-empty, it shows that number locked, hides the
     * disclaimer, disables the country row, focuses the PIN and returns early. Otherwise the
     * number stays editable and the disclaimer is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        EditText mpesaInput;
        if (SharedMethods.prefExists("pref_wallet_mpesa_num", this.getContext())) {
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }

            if (!Objects.equals(WalletNumberKt.getMpesaNationalNumber(context), "")) {
                mpesaInput = (EditText) this.findCachedView(R.id.mpesaNumber);
                if (mpesaInput != null) {
                    Context inputContext = this.getContext();
                    if (inputContext == null) {
                        throw new NullPointerException();
                    }

                    mpesaInput.setText(WalletNumberKt.getMpesaNationalNumber(inputContext));
                }

                TextView disclaimer = (TextView) this.findCachedView(R.id.label_wallet_account_disclaimer);
                if (disclaimer != null) {
                    disclaimer.setVisibility(View.GONE);
                }

                this.lockInputField((EditText) this.findCachedView(R.id.mpesaNumber));
                this.lockLayout((LinearLayout) this.findCachedView(R.id.layout_country_id));
                EditText pinInput = (EditText) this.findCachedView(R.id.secure_pin);
                if (pinInput != null) {
                    pinInput.requestFocus();
                }

                return;
            }
        }

        mpesaInput = (EditText) this.findCachedView(R.id.mpesaNumber);
        if (mpesaInput != null) {
            // The phone keypad, for a number that has not been stored yet.
            mpesaInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        TextView disclaimer = (TextView) this.findCachedView(R.id.label_wallet_account_disclaimer);
        if (disclaimer != null) {
            disclaimer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callbacks the host activity must implement; onAttach enforces this.
     */
    public interface WalletLoginListener {
        void onLoginFragmentDetached();

        void onRegisterRequested();

        void onLoginSucceeded();

        void onResetPasswordRequested();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

/*
 * Runs the phone-and-PIN sign-in and switches the hosted screens as their listener callbacks
 * arrive. Each shown screen is one back-stack entry over the form, and showSignInForm pops them
 * all. A successful sign-in stores the user's id, phone, email and names as preferences, then
 * opens MainActivity and closes this screen.
 */
package com.evlaria.en.customer.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.apollo.ApolloClientFactory
import app.auth.signin.SignInLiteMutation
import app.widget.CountryPickerDialog
import app.widget.RowItem
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import com.evlaria.en.customer.R
import com.evlaria.en.customer.fragment.oauth.ResetPasswordFragment
import com.evlaria.en.customer.fragment.oauth.SignUpViaMobile
import com.evlaria.en.customer.fragment.oauth.VerifyPhoneNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import ke.me.njesh.ericore.lib.utils.PhoneNumberWrapper
import ke.me.njesh.ericore.lib.utils.SharedMethods

/**
 * Where every sign-in path starts: its own sign-in form (country, phone and PIN, through
 * SignInLiteMutation), and the sign-up, phone verification and PIN reset screens it hosts. With
 * the extra signin_with_mobile it opens on the sign-in form, else on sign-up.
 */
class LoginActivityHost : AppCompatActivity(),
    SignUpViaMobile.SignUpInteractionListener,
    VerifyPhoneNumber.FragmentListener,
    ResetPasswordFragment.ResetCompleteListener {

    /**
     * Region or dial code given to PhoneNumberWrapper in signIn. showCountry replaces it in
     * onCreate and on every pick, so this initial value holds only until then.
     */
    private var countryCode = "KE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_host)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Falls back to Kenya when the device locale matches no listed country, so the row always
        // shows a country at start.
        val country = RowItem.getCountryByLocale(this) ?: RowItem.getCountryByName("Kenya")
        showCountry(country.name, country.code, country.dialCode, country.flagResId)
        findViewById<View>(R.id.signin_country_row).setOnClickListener {
            val picker = CountryPickerDialog.newInstance("Select Country")
            picker.setCountryPickerListener { name, code, dialCode, flag ->
                showCountry(name, code, dialCode, flag)
                picker.dismiss()
            }
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        findViewById<View>(R.id.btn_sign_in).setOnClickListener { signIn() }
        findViewById<View>(R.id.link_sign_up).setOnClickListener { show(SignUpViaMobile()) }
        findViewById<View>(R.id.link_forgot_pin).setOnClickListener {
            // Set before the reset screen opens. onResetCompleted removes it only on
            // reset_successful, and onSignUpFinished removes it too, so a value left by an
            // unfinished reset does not stay set when verification follows a sign-up.
            SharedMethods.storePref("tag_verification_type", "verification_type_reset_main_acc", this)
            show(ResetPasswordFragment())
        }
        // On recreation the fragment manager restores its own back stack, so the sign-up screen is
        // added only on a first start. With the extra set, the form shows and nothing is added.
        if (savedInstanceState == null && !intent.getBooleanExtra("signin_with_mobile", false)) {
            show(SignUpViaMobile())
        }
    }

    private fun showCountry(name: String, code: String, dialCode: String, flag: Int) {
        countryCode = code
        findViewById<ImageView>(R.id.signin_flag).setImageResource(flag)
        findViewById<TextView>(R.id.signin_country).text = "$name ($dialCode)"
    }

    /** Shows a screen over the sign-in form; back returns to it. */
    private fun show(fragment: Fragment) {
        // Each call adds one back-stack entry, so screens opened from one another pile up.
        supportFragmentManager.beginTransaction()
            .replace(R.id.login_content, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showSignInForm() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, however many screens were
        // shown. The pop runs asynchronously on the fragment manager's next pass.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun openApp() {
        // CLEAR_TOP removes any activities above an existing MainActivity in the task. finish
        // removes this screen, so back from the main screen does not return here.
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    private fun signIn() {
        val phoneInput = findViewById<EditText>(R.id.signin_mobile)
        val pinInput = findViewById<EditText>(R.id.signin_pin)
        val phone = phoneInput.text.toString()
        val pin = pinInput.text.toString()
        val number = PhoneNumberWrapper(phone, countryCode)
        // Both errors are set before the check below returns, so the two fields report their
        // problems together, and a valid field has its old error cleared.
        phoneInput.error = if (number.isValid) null else "phone number not valid"
        pinInput.error = if (pin.length == 4) null else "pin must be 4 digits"
        if (!number.isValid || pin.length != 4) return

        // The international format with every non-digit removed. "0712345678" read for "KE"
        // becomes "+254 712 345678", then "254712345678", the value sent and later stored.
        val verifiedPhone = SharedMethods.httpFriendlyPhoneNumber(number.internationalNumberFormat)
        findViewById<View>(R.id.progressBar).visibility = View.VISIBLE
        @Suppress("UNCHECKED_CAST")
        val call = ApolloClientFactory.createApolloClient("")
            .mutate(SignInLiteMutation(verifiedPhone, pin)) as ApolloCall<SignInLiteMutation.Data>
        // The call runs on an IO thread and its result is observed on the main thread, because the
        // callbacks change views and show dialogs.
        Rx2Apollo.from(call)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Response<SignInLiteMutation.Data>>() {
                override fun onNext(response: Response<SignInLiteMutation.Data>) {
                    findViewById<View>(R.id.progressBar).visibility = View.GONE
                    // A response with no user counts as a failure. The first GraphQL error's
                    // message is shown, or the wrong-credentials text when there is none.
                    val user = response.data()?.signIn?.user
                    if (user == null) {
                        val message = if (response.hasErrors()) response.errors()[0].message() else null
                        SharedMethods.showErrorDialog("SIGN IN FAILED", message ?: "Wrong phone number or PIN", this@LoginActivityHost)
                        return
                    }
                    SharedMethods.storePref("pref_agin_ID", user.aginId, this@LoginActivityHost)
                    SharedMethods.storePref("pref_verified_user_mobile_number", verifiedPhone, this@LoginActivityHost)
                    SharedMethods.storePref("pref_user_saved_email", user.email, this@LoginActivityHost)
                    SharedMethods.storePref("pref_user_saved_names", "${user.firstName} ${user.surname}", this@LoginActivityHost)
                    openApp()
                }

                override fun onError(e: Throwable) {
                    findViewById<View>(R.id.progressBar).visibility = View.GONE
                    Log.e("signIn", e.toString())
                    // Every Rx error, whatever its cause, is shown to the customer as an
                    // unreachable server; the cause goes only to the log.
                    SharedMethods.showErrorDialog("SIGN IN FAILED", "The server is not reachable, please try again", this@LoginActivityHost)
                }

                override fun onComplete() {}
            })
    }

    override fun onScreenRequested(event: String) {
        // Only login_link_clicked is handled; any other event from the sign-up screen is ignored.
        if (event == "login_link_clicked") showSignInForm()
    }

    override fun onSignUpFinished(event: String) {
        if (event == "signup_successful") {
            SharedMethods.deletePref("tag_verification_type", this)
            show(VerifyPhoneNumber())
        }
    }

    override fun onResetComplete() {
        show(VerifyPhoneNumber())
    }

    /**
     * reset_successful returns to the sign-in form with the verification type cleared; any other
     * status opens the main screen instead.
     */
    override fun onResetCompleted(status: String) {
        if (status == "reset_successful") {
            SharedMethods.deletePref("tag_verification_type", this)
            showSignInForm()
        } else {
            openApp()
        }
    }

    override fun onLoginSuccess() {
        openApp()
    }

    override fun onLoginFailed() {
        showSignInForm()
    }
}

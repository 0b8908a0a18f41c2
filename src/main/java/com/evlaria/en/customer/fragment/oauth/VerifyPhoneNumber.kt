/*
 * Verifies a phone number with a code that is either typed or pulled from an incoming SMS, then
 * either confirms the number and logs in automatically, or sends a password or wallet PIN reset
 * code, depending on the stored verification type. Codes reach routeVerification from the SMS
 * callback, the Enter key or a tap on the field's end drawable, and that method starts a
 * CustomerApi request with this fragment as its ApiClient listener. Results return through
 * onSuccess and onFailure, which switch on the initiator string, change which bound views are
 * visible on the main thread and notify the host's FragmentListener. A 20-second timer started
 * with the view falls back to manual entry if no result has arrived.
 */
package com.evlaria.en.customer.fragment.oauth

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import butterknife.BindView
import butterknife.ButterKnife
import co.obsalia.mbogavanlib.model.oauth.customer.CustomerLoginResponse
import com.google.gson.Gson
import com.evlaria.en.customer.R
import java.util.Timer
import java.util.TimerTask
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.IncomingSms
import ke.me.njesh.ericore.lib.utils.SharedMethods

class VerifyPhoneNumber : Fragment(),
        IncomingSms.SmsListener,
        ApiClient.Listener,
        View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so the notify methods do nothing while the fragment
     * is detached.
     */
    private var listener: FragmentListener? = null

    /**
     * These stay null until ButterKnife.bind runs in onCreateView, which is why every use goes
     * through the ?. operator.
     */
    @JvmField @BindView(R.id.textview_verify_descr) var verifyDescr: TextView? = null
    @JvmField @BindView(R.id.textview_verify_show_case) var imgCheckMarkVerifyShowCase: TextView? = null
    @JvmField @BindView(R.id.imageview_check_mark_verified) var checkMarkPhoneVerified: ImageView? = null
    @JvmField @BindView(R.id.edittext_verification_code) var inputVerificationCode: EditText? = null
    @JvmField @BindView(R.id.progress_bar_verification) var progressBar: ProgressBar? = null
    @JvmField @BindView(R.id.sms_retry) var smsRetryLink: TextView? = null
    @JvmField @BindView(R.id.button_next) var next: Button? = null

    /**
     * Resets the screen after a failed auto-login, tells the listener, then picks the dialog text
     * from the HTTP status: 404 and 406 each have their own message, and any other status gets the
     * generic one.
     */
    internal inner class LoginFailureRunnable(private val status: Int) : Runnable {
        override fun run() {
            progressBar?.visibility = View.GONE
            inputVerificationCode?.visibility = View.GONE
            verifyDescr?.visibility = View.GONE
            imgCheckMarkVerifyShowCase?.visibility = View.GONE
            notifyLoginFailed()

            if (status == 404) {
                SharedMethods.showErrorDialog("ERROR", "NUMBER OR PASSWORD INCORRECT", activity)
            } else if (status == 406) {
                SharedMethods.showErrorDialog("ERROR", "ACCOUNT NOT ACTIVATED", activity)
            } else {
                SharedMethods.showErrorDialog("ERROR", "UNABLE TO LOGIN", activity)
            }
        }
    }

    /**
     * Handles a failed code check. On 404 the activity goes back before the dialog is shown; other
     * statuses leave the screen as it is.
     */
    private inner class ErrorRunnable(private val status: Int) : Runnable {
        override fun run() {
            if (status == 404) {
                activity!!.onBackPressed()
                SharedMethods.showErrorDialog("ERROR", "SOMETHING WENT WRONG WHILE TRYING TO VERIFY", activity)
            } else {
                SharedMethods.showErrorDialog("ERROR", "UNABLE TO VERIFY", activity)
            }
        }
    }

    /**
     * Dispatches on the initiator of the failed request. Login and verification failures are
     * posted again through their own runnables, and a failed retry brings back manual entry. Any
     * other initiator, including the reset ones, has no branch and causes no change.
     */
    private inner class RequestFailureRunnable internal constructor(private val initiator: String?, private val status: Int) : Runnable {

        override fun run() {
            when (initiator) {
                "initiator_login_with_mobile" -> SharedMethods.runOnMainThread(LoginFailureRunnable(status))
                "initiator_phone_number_verification" -> SharedMethods.runOnMainThread(ErrorRunnable(status))
                "initiator_retry_number_verification" -> {
                    progressBar?.visibility = View.GONE
                    smsRetryLink?.visibility = View.VISIBLE
                    inputVerificationCode?.visibility = View.VISIBLE
                    verifyDescr?.visibility = View.GONE
                    imgCheckMarkVerifyShowCase?.visibility = View.GONE
                    SharedMethods.showErrorDialog("Phone number not found", "Unable to verify this phone number", activity)
                }
            }
        }
    }

    /**
     * Switches the screen to manual entry: the input field and its hints appear, and the progress
     * bar and retry link are hidden.
     */
    private fun showCodeInput(phone: String) {
        inputVerificationCode?.visibility = View.VISIBLE
        verifyDescr?.visibility = View.VISIBLE
        imgCheckMarkVerifyShowCase?.visibility = View.VISIBLE

        smsRetryLink?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    /**
     * Sends the code to the request matching the stored verification type.
     */
    private fun routeVerification(phone: String, code: String) {
        // Any verification type other than the two reset values, including a missing preference,
        // falls through to verifyPhoneCode. An exception while choosing or starting the request is
        // only logged, so the screen stays as it was.
        try {
            val verificationType = SharedMethods.getPref("tag_verification_type", activity)
            when (verificationType) {
                "verification_type_reset_main_acc" -> resetMainAccount(code)
                "verification_type_reset_wallet_acc" -> resetWalletAccount(code)
                else -> verifyPhoneCode(phone, code)
            }
        } catch (e: Exception) {
            Log.e("verificationType", e.toString())
        }

    }

    override fun onSmsReceived(number: String, message: String) {
        extractCodeFromSms(number, message)
    }

    /**
     * For example, "Your code is 1234." splits on "code is" into a second token " 1234.";
     * splitting that on whitespace gives ["", "1234."], so index 1 is "1234." and removing dots
     * leaves "1234", which is shown and submitted. If the text after "code is" has no space, it is
     * only shown and not submitted. A message without "code is" throws on tokens[1], and the
     * exception is caught and logged.
     */
    private fun extractCodeFromSms(number: String, message: String) {
        try {
            val tokens = message.split("code is").toTypedArray()
            if (tokens[1].contains(" ")) {
                val codeTokens = tokens[1].split("\\s+".toRegex()).toTypedArray()
                var code = codeTokens[1]
                if (code.contains(".")) {
                    code = code.replace(".", "")
                }
                inputVerificationCode?.setText(code)
                Log.e("SmsReceiver", "Size ->" + codeTokens.size)
                val phone = SharedMethods.getPref("pref_unverified_user_mobile_number", activity)

                routeVerification(phone, code)
            } else {
                inputVerificationCode?.setText(tokens[1])
            }
        } catch (e: Exception) {
            Log.e("SmsReceiver", e.toString())
        }

    }

    /**
     * trimIndent removes the common indentation and the blank first and last lines, so the body is
     * the single JSON line holding the code.
     */
    private fun requestResetCode(code: String) {
        val postBody = """
            { "resetCode": "$code"}

            """.trimIndent()

        CustomerApi.resetPassword(postBody, this, activity!!)
    }

    private fun resetMainAccount(code: String) {
        requestResetCode(code)
    }

    /**
     * Hides the input and shows the progress bar while the request runs. The outcome arrives
     * through onSuccess or onFailure.
     */
    private fun verifyPhoneCode(phone: String, code: String) {
        val postBody = "{ \"verifyCode\":  \"" + code + "\", \"phoneNumber\":   \"" + phone + "\"}"
        inputVerificationCode?.visibility = View.GONE
        verifyDescr?.visibility = View.GONE
        imgCheckMarkVerifyShowCase?.visibility = View.GONE

        smsRetryLink?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE

        CustomerApi.verifyPhoneNumber(postBody, this, activity!!)
    }

    /**
     * Runs after a successful verification. It reads the verified number that onSuccess stores
     * just before calling it, and takes signUpPassword and clears it, so the password is used for
     * one login attempt only. Gson builds the JSON body from the map.
     */
    private fun autoLogin() {
        inputVerificationCode?.visibility = View.GONE
        verifyDescr?.text = "Attempting to auto-login"
        imgCheckMarkVerifyShowCase?.visibility = View.GONE

        smsRetryLink?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE

        val phone = SharedMethods.getPref("pref_verified_user_mobile_number", activity)
        val password = signUpPassword
        signUpPassword = null
        val postBody = Gson().toJson(mapOf("phoneNumber" to phone, "password" to password))
        CustomerApi.loginWithMobile(postBody, this, activity!!)
    }

    /**
     * The retry link only reopens manual entry and makes no request. The next button reports the
     * "login_successfull" status to the listener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sms_retry -> {
                val phone = SharedMethods.getPref("pref_unverified_user_mobile_number", activity)
                showCodeInput(phone)
            }
            R.id.button_next -> {
                notifyResetCompleted("login_successfull")
            }
        }
    }

    /**
     * The raw string keeps a trailing newline after the JSON object, and a null code is written
     * into the template as the text null.
     */
    private fun resetWalletAccount(code: String?) {
        val postBody = """{ "resetCode": "$code"}
"""
        CustomerApi.resetWalletPin(postBody, this, activity!!)
    }

    /**
     * The host activity must implement this interface, as enforced in onAttach.
     */
    interface FragmentListener {
        fun onResetCompleted(status: String)
        fun onLoginSuccess()
        fun onLoginFailed()
    }

    private fun setupCodeKeyListener() {
        inputVerificationCode?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // If the event is a key-down event on the "enter" button
                if (event.action != KeyEvent.ACTION_DOWN) {
                    // Key-up events return here before the key code is checked, so each press of
                    // Enter submits only once, on key-down.
                    return false
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitCode()
                    return true
                }
                return false
            }
        })
    }

    /**
     * A code must have at least three characters. "12" shows the toast, and "123" is routed with
     * the unverified number.
     */
    private fun submitCode() {
        val phone = SharedMethods.getPref("pref_unverified_user_mobile_number", activity)
        val code = inputVerificationCode?.text.toString()

        if (!code.isEmpty() && code.length > 2) {
            routeVerification(phone, code)
        } else {
            Toast.makeText(activity, "Invalid code, please try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * compoundDrawables[2] is the right-hand drawable. With width 600, paddingRight 20 and a
     * 48-pixel drawable, a release at x 532 or more submits. All other touches return false, so
     * normal focus and cursor handling continues.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupDrawableClickListener() {
        inputVerificationCode?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Submit when the touch is released over the right-hand drawable
                if (event.action == MotionEvent.ACTION_UP) {
                    val drawable = inputVerificationCode!!.compoundDrawables[2]
                    if (drawable != null && event.x >= inputVerificationCode!!.width - inputVerificationCode!!.paddingRight - drawable.bounds.width()) {
                        submitCode()

                        return true
                    }
                }
                return false
            }
        })
    }

    /**
     * Passes the given status to the fragment listener.
     */
    fun notifyResetCompleted(status: String) {
        if (listener != null) listener!!.onResetCompleted(status)
    }

    /**
     * Only the initiator and status decide the reaction, and the work is posted to the main thread
     * because it touches views.
     */
    override fun onFailure(initiator: String?, status: Int, message: String?) {
        SharedMethods.runOnMainThread(RequestFailureRunnable(initiator, status))
    }

    /**
     * A verification success promotes the number and starts auto-login. A login success stores the
     * token and ID taken from the parsed response. Reset successes notify the listener only when
     * the code is 200.
     */
    override fun onSuccess(initiator: String?, message: String?, code: Int) {
        SharedMethods.runOnMainThread(object : Runnable {
            override fun run() {
                when (initiator) {
                    "initiator_phone_number_verification" -> SharedMethods.runOnMainThread(Runnable {
                        // The number must be stored first because autoLogin reads the
                        // verified-number preference.
                        SharedMethods.storePref("pref_verified_user_mobile_number", SharedMethods.getPref("pref_unverified_user_mobile_number", activity), activity)
                        autoLogin()
                    })
                    "initiator_login_with_mobile" -> {
                        try {
                            val gson = Gson()
                            val loginResponse = gson.fromJson(message, CustomerLoginResponse::class.java)
                            SharedMethods.storePref("pref-oauth-token", loginResponse.accountToken, activity)
                            SharedMethods.storePref("pref_agin_ID", loginResponse.customerAGINID, activity)
                            notifyLoginSuccess()
                        } catch (e: Exception) {
                            Log.e("Login", message)
                            progressBar?.visibility = View.GONE
                            notifyLoginFailed()
                            SharedMethods.showErrorDialog("Login Failed", "Attempt to auto-login failed", activity)
                        }

                    }
                    "initiator_reset_pwd", "initiator_reset_wallet_pin" -> if (code == 200) {
                        notifyResetCompleted("reset_successful")
                    }
                    "initiator_retry_number_verification" -> Toast.makeText(this@VerifyPhoneNumber.activity, "Retry successful", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    fun notifyLoginFailed() {
        if (listener != null) listener!!.onLoginFailed()
    }

    fun notifyLoginSuccess() {
        if (listener != null) listener!!.onLoginSuccess()
    }

    /**
     * Attaching to a context that does not implement FragmentListener fails with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enables AppCompat's process-wide loading of vector drawables from resources before the
        // views are inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            val email = arguments?.getString("param1")
            val token = arguments?.getString("param2")
            val signUpParams = arguments?.getString("signup-params")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // IncomingSms gets this fragment as its listener, so codes it reports reach onSmsReceived.
        val smsListener = IncomingSms()
        smsListener.setListener(this)
        val view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false)
        ButterKnife.bind(this, view)

        // The wallet PIN reset flow gives the layout a darker background.
        val verificationType = SharedMethods.getPref("tag_verification_type", activity)
        if ("verification_type_reset_wallet_acc" == verificationType) {
            val verifyLayout = view.findViewById<FrameLayout>(R.id.layout_verify_otp)
            verifyLayout?.setBackgroundResource(R.color.colorPrimaryDark)
        }
        setupDrawableClickListener()
        setupCodeKeyListener()

        smsRetryLink?.setOnClickListener(this)
        next?.setOnClickListener(this)

        // One-shot 20-second timer that cancels itself to end its thread. If the fragment is no
        // longer added, it returns. Otherwise, when the check mark is still hidden and the
        // description does not show the existing-account text, it swaps the progress bar for
        // manual entry and the retry link.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                if (!isAdded) return
                SharedMethods.runOnMainThread(Runnable {
                    if (checkMarkPhoneVerified?.visibility == View.GONE) {
                        if (verifyDescr?.text.toString() != getString(R.string.instr_account_existing)) {
                            progressBar?.visibility = View.GONE

                            smsRetryLink?.visibility = View.VISIBLE
                            inputVerificationCode?.visibility = View.VISIBLE
                            verifyDescr?.visibility = View.GONE
                        }
                    }
                })
            }
        }, 20 * 1000L)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference keeps late callbacks from reaching a host the fragment has left.
        listener = null
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /** The PIN chosen at sign-up, kept in memory only until the auto-login after verification. */
        @JvmField var signUpPassword: String? = null
    }
}

/*
 * Runs a mobile-money wallet screen: it shows the balances, leads the user through top-up and
 * withdrawal dialogs, and handles the REST replies through ApiClient.Listener. Each reply is
 * routed by its request tag. A balance reply sets the currency field and writes the
 * "pref_wallet_currency" preference, and that preference then picks the withdrawal route and gates
 * the top-up confirmation. A withdrawal passes from showWithdrawDialog (which stores pin and
 * amount) through requestOtp and showOtpDialog (which stores otp) to submitWithdrawal, which reads
 * those fields. A top-up passes from showTopUpDialog (which stores topUpAmount) through
 * showMpesaGuide to submitTopUp.
 */
package com.evlaria.en.customer.fragment.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.api.WalletApi
import app.apollo.ApolloClientFactory.createApolloClient as apolloClient
import app.auth.AuthHeaders.getApiToken as getSecureOauthToken
import co.obsalia.mbogavanlib.model.MessageResponse
import co.obsalia.mbogavanlib.model.wallet.B2CMpesaWithdrawalRequest
import co.obsalia.mbogavanlib.model.wallet.BalanceRequest
import co.obsalia.mbogavanlib.model.wallet.BalancesResponse
import co.obsalia.mbogavanlib.model.wallet.MpesaTopUpRequest
import co.obsalia.mbogavanlib.utils.VerifiedNumberKt.getVerifiedPhoneNumber
import co.obsalia.mbogavanlib.utils.WalletNumberKt.getMpesaHttpNumber
import co.obsalia.mbogavanlib.utils.WalletNumberKt.getMpesaNumber
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.evlaria.en.customer.R
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.rx2.Rx2Apollo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods
import me.abhinay.input.CurrencyEditText
import wallet.graphql.WalletOtpMutation

/**
 * Acts as the listener for its own WalletApi calls, so each request ends in onSuccess or
 * onFailure. The mutable fields carry user input from one dialog to the next request.
 */
class WalletFragment : Fragment(), ApiClient.Listener {
    private lateinit var actualBalance: TextView
    private lateinit var availableBalance: TextView
    private lateinit var balanceCurrency: TextView
    private lateinit var btnTopUp: ImageView
    private lateinit var refreshBalance: ImageView
    private lateinit var btnWithdraw: ImageView
    private lateinit var openStatementArrow: TextView
    private lateinit var openStatementLabel: TextView
    private lateinit var mpesaNumberDisplay: TextView
    private lateinit var exitWallet: ImageView
    /**
     * Stays null until a balance reply arrives. The amount dialogs pass it to setCurrency, so a
     * dialog opened before the first reply gets null.
     */
    private var currency: String? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Replaced on every requestOtp call, including resends. Being lateinit, reading it before the
     * first call throws.
     */
    lateinit var walletOtpMutation: ApolloCall<WalletOtpMutation.Data>
    /**
     * These defaults stay until the withdrawal and OTP dialogs overwrite them, and
     * submitWithdrawal sends whatever they hold at that moment.
     */
    var withdrawAmount: Int = -1
    var pin = "-1"
    var otp = "-1"
    /**
     * Holds the top-up amount as text (for example "250"), because MpesaTopUpRequest.amount is set
     * straight from it.
     */
    var topUpAmount = "0"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement OnFragmentInteractionListener fails at once
        // with a RuntimeException, rather than silently losing statement navigation.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wallet_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_wallet, container, false)
        actualBalance = view.findViewById(R.id.actual_balance_value)
        availableBalance = view.findViewById(R.id.availabe_balance_value)
        balanceCurrency = view.findViewById(R.id.balance_currency)
        btnTopUp = view.findViewById(R.id.btn_top_up)
        btnWithdraw = view.findViewById(R.id.btn_withdraw)
        refreshBalance = view.findViewById(R.id.imageViewRefresh)
        openStatementArrow = view.findViewById(R.id.arrow_view_transactions)
        openStatementLabel = view.findViewById(R.id.text_view_transactions)
        mpesaNumberDisplay = view.findViewById(R.id.mpesa_number)
        exitWallet = view.findViewById(R.id.exit)
        // This and the other context!! calls need the fragment to be attached, or they throw.
        mpesaNumberDisplay.text = getMpesaNumber(context!!)

        exitWallet.setOnClickListener {
            activity?.onBackPressed()
        }

        btnTopUp.setOnClickListener {
            showTopUpDialog(getMpesaHttpNumber(context!!))
        }

        btnWithdraw.setOnClickListener {
            showWithdrawDialog(getMpesaHttpNumber(context!!))
        }

        refreshBalance.setOnClickListener {
            // Switches to the autorenew icon as a busy sign. Both onSuccess and onFailure for the
            // balance tag set it back to the refresh icon, except a 401, which returns before
            // that.
            refreshBalance.setImageResource(R.drawable.ic_autorenew_white_24dp)
            requestBalance()
        }
        // The arrow and the label both open the statement through the host listener.
        openStatementArrow.setOnClickListener {
            openStatement()
        }
        openStatementLabel.setOnClickListener {
            openStatement()
        }

        return view
    }

    private fun showTopUpDialog(mpesaNumber: String) {
        val dialogLayout =
                LayoutInflater.from(activity).inflate(R.layout.topup_wallet_custom_edittext_dialog, null)
        val builder = AlertDialog.Builder(activity!!)
        val amount = dialogLayout.findViewById<CurrencyEditText>(R.id.etCategory)

        // The delimiter and spacing flags are set off and then on, so they end up on, with
        // decimals off. The amount is therefore read as a whole number through cleanIntValue.
        amount.setCurrency(currency)
        amount.setDelimiter(false)
        amount.setSpacing(false)
        amount.setSpacing(true)
        amount.setDelimiter(true)
        amount.setDecimals(false)

        val updateTxt = dialogLayout.findViewById<Button>(R.id.confirm_tx)
        val title = dialogLayout.findViewById<TextView>(R.id.title_and_close_textview)

        builder.setView(dialogLayout)
        amount.requestFocus()
        val dialog = builder.create()
        // Opens the keyboard with the dialog so the focused amount field can be typed into
        // straight away.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()

        updateTxt.setOnClickListener {
            // Stored before the check, so an entry of 0 still overwrites topUpAmount with "0". It
            // only shows the toast and leaves the dialog open.
            topUpAmount = amount.cleanIntValue.toString()
            if (amount.cleanIntValue > 0) {
                // No request is sent here. submitTopUp runs only from the guide dialog's confirm
                // button.
                showMpesaGuide()
                dialog.dismiss()
            } else {
                Toast.makeText(activity, "Please enter an amount of 1 or more", Toast.LENGTH_SHORT).show()
            }
        }

        title.setOnClickListener {
            dialog.dismiss()
            Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Operation that sends a request for an OTP
     */
    @SuppressLint("CheckResult")
    private fun requestOtp() {
        val mutation = WalletOtpMutation.builder().build()
        // Builds a client with the current token on each call and keeps the call in
        // walletOtpMutation.
        walletOtpMutation = apolloClient(getSecureOauthToken(context!!)).mutate(mutation)
        // The mutation runs on the IO scheduler and its result is delivered on the main thread, so
        // the observer can show toasts directly.
        Rx2Apollo.from(walletOtpMutation).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Response<WalletOtpMutation.Data>>() {
                    override fun onComplete() {

                    }

                    override fun onNext(response: Response<WalletOtpMutation.Data>) {
                        if (response.hasErrors()) {
                            // Only the first GraphQL error is looked at. Messages containing
                            // "expired" end the session by going back. Other errors produce no
                            // feedback.
                            val message = response.errors()[0].message()
                            if (message!!.contains("jwt expired", ignoreCase = true) ||
                                    message.contains("expired", ignoreCase = true)
                            ) {
                                Toast.makeText(activity, R.string.session_expired, Toast.LENGTH_SHORT).show()
                                activity?.onBackPressed()
                            }
                        } else {
                            Toast.makeText(activity, "OTP SENT", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        // Any transport failure, whatever its cause, is reported as a connectivity
                        // problem.
                        Toast.makeText(activity, "Check your internet connection", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    /**
     * Shows withdraw dialog
     */
    private fun showWithdrawDialog(mpesaNumber: String) {
        val dialogLayout =
                LayoutInflater.from(activity).inflate(R.layout.withdraw_wallet_custom_edittext_dialog, null)
        val builder = AlertDialog.Builder(activity!!)
        val amount = dialogLayout.findViewById<CurrencyEditText>(R.id.etCategory)
        val input = dialogLayout.findViewById<TextView>(R.id.input_pin)
        amount.setCurrency(currency)
        amount.setDelimiter(false)
        amount.setSpacing(false)
        amount.setDecimals(false)
        amount.setSpacing(true)
        amount.setDelimiter(true)

        val updateTxt = dialogLayout.findViewById<Button>(R.id.confirm_tx)
        val title = dialogLayout.findViewById<TextView>(R.id.title_and_close_textview)

        builder.setView(dialogLayout)
        amount.requestFocus()
        val dialog = builder.create()
        // Can't be closed by back or outside touch, so the title view is the only way to cancel.
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()

        updateTxt.setOnClickListener {
            // The PIN is taken as entered, with no check on its length or emptiness.
            pin = input.text.toString()
            withdrawAmount = amount.cleanIntValue
            if (withdrawAmount > 0) {
                // The OTP request is sent and the OTP dialog is opened at once. Whether the OTP
                // was sent only shows later as a toast, while the dialog is already waiting for
                // input.
                requestOtp()
                showOtpDialog()
                dialog.dismiss()
            } else {
                Toast.makeText(activity, "Please enter an amount of 1 or more", Toast.LENGTH_SHORT).show()
            }
        }

        title.setOnClickListener {
            dialog.dismiss()
            Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
    Submit top up request
     */

    private fun submitTopUp() {
        val topUpRequest = MpesaTopUpRequest()
        // The account and phone numbers are read at submit time from the library helpers, not from
        // the mpesaNumber passed to the dialogs.
        val mpesaNumber = getMpesaHttpNumber(context!!)
        val phoneNumber = getVerifiedPhoneNumber(context!!)
        topUpRequest.amount = topUpAmount
        topUpRequest.mpesaAccountNumber = mpesaNumber
        topUpRequest.phoneNumber = phoneNumber
        // Serialised with the explicit class so Gson writes the MpesaTopUpRequest fields.
        val params = Gson().toJson(
                topUpRequest,
                MpesaTopUpRequest::class.java
        )
        // The reply comes back to this fragment's onSuccess or onFailure, because the fragment is
        // passed as the listener.
        WalletApi.topUpWalletViaMpesa(params, this, activity!!)
    }

    /**
     * Shows otp dialog
     */
    private fun showOtpDialog() {
        val dialogLayout = LayoutInflater.from(activity).inflate(R.layout.otp_custom_edittext_dialog, null)
        val builder = AlertDialog.Builder(activity!!)
        val otp = dialogLayout.findViewById<EditText>(R.id.input_otp)
        val resendOtp = dialogLayout.findViewById<TextView>(R.id.link_resend)
        val updateTxt = dialogLayout.findViewById<Button>(R.id.confirm_tx)
        val title = dialogLayout.findViewById<TextView>(R.id.title_and_close_textview)

        builder.setView(dialogLayout)
        otp.requestFocus()
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        resendOtp.setOnClickListener {
            // Each resend runs a new mutation and replaces walletOtpMutation. The stored pin and
            // amount are kept.
            requestOtp()
        }
        updateTxt.setOnClickListener {
            // this.otp is needed because the local EditText is also named otp. An empty entry is
            // sent as it is.
            this.otp = otp.text.toString()
            dialog.dismiss()
            // The dialog is closed before submitting, so failures appear as separate toasts or
            // dialogs.
            submitWithdrawal()
        }

        title.setOnClickListener {
            dialog.dismiss()
            Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Wallet interactions
     */

    private fun requestBalance() {
        val balanceRequest = BalanceRequest()
        val account = getMpesaHttpNumber(context!!)
        // The balance is requested for the M-PESA account number that the library helper returns.
        balanceRequest.setMpesaAccountNumber(account)
        val params = Gson().toJson(
                balanceRequest,
                BalanceRequest::class.java
        )
        // The reply is handled in onSuccess or onFailure under the balance tag.
        WalletApi.getWalletBalance(params, this, activity!!)
    }

    private fun submitWithdrawal() {
        val withdrawalReq = B2CMpesaWithdrawalRequest()
        val mpesaNumber = getMpesaHttpNumber(context!!)
        withdrawalReq.mpesaAccountNumber = mpesaNumber
        withdrawalReq.amount = withdrawAmount
        withdrawalReq.otp = otp
        withdrawalReq.pin = pin
        val params = Gson().toJson(
                withdrawalReq,
                B2CMpesaWithdrawalRequest::class.java
        )
        // If no balance has ever loaded, the preference is missing and no withdrawal request is
        // sent, with no message to the user.
        if (SharedMethods.prefExists("pref_wallet_currency", context)) {
            val currency = SharedMethods.getPref("pref_wallet_currency", context)
            // The route depends on the stored currency. If it equals the ugandan_currency_symbol
            // string, the Beyonic endpoint is used; any other stored value uses M-PESA.
            val isUgandan = currency == getString(R.string.ugandan_currency_symbol)
            if (isUgandan) {
                WalletApi.withdrawViaBeyonic(params, this, activity!!)
            } else {
                WalletApi.withdrawToMpesa(params, this, activity!!)
            }
        }

    }

    /**
     * Shows M-PESA guide
     */
    private fun showMpesaGuide() {
        val dialogLayout = LayoutInflater.from(activity).inflate(R.layout.mpesa_guide_custom_dialog, null)
        val builder = AlertDialog.Builder(activity!!)
        val confirmButton = dialogLayout.findViewById<Button>(R.id.confirm_tx)
        val title = dialogLayout.findViewById<TextView>(R.id.title_and_close_textview)
        val guideText = dialogLayout.findViewById<TextView>(R.id.guide_text)
        builder.setView(dialogLayout)
        val dialog = builder.create()
        dialog.show()

        confirmButton.setOnClickListener {
            // Confirm only works when a currency is stored and it is not the Ugandan symbol.
            // Otherwise the button does nothing and the dialog stays open.
            if (SharedMethods.prefExists(
                            "pref_wallet_currency",
                            context
                    ) && SharedMethods.getPref("pref_wallet_currency", context) !=
                    getString(R.string.ugandan_currency_symbol)
            ) {

                // The button works in two steps. While the guide still shows the STK-push text, a
                // press submits the top-up and switches the text and button to the waiting state.
                // The next press closes the dialog and refreshes the balance.
                if (guideText.text.contains(getString(R.string.label_mpesa_stk_push_guide))) {
                    submitTopUp()
                    guideText.text = getString(R.string.label_mpesa_guide_wait_for_tx_confirmation)
                    confirmButton.text = getString(R.string.label_complete)
                } else {
                    dialog.dismiss()
                    requestBalance()
                }
            }
        }

        title.setOnClickListener {
            dialog.dismiss()
            Toast.makeText(activity, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the listener makes openStatement a no-op after detach.
        listener = null
    }

    override fun onFailure(tag: String?, errorCode: Int, errorMessage: String?) {
        Log.e(tag, "ErrorCode $errorCode ErrorMsg $errorMessage")
        // A 401 ends the session for every tag. The early return skips the per-tag handling, so
        // the balance refresh icon is not reset.
        if (errorCode == 401) {
            SharedMethods.runOnMainThread {
                Toast.makeText(activity, R.string.session_expired, Toast.LENGTH_SHORT).show()
                activity?.onBackPressed()
            }
            return
        }

        when (tag) {
            "initiator_get_wallet_balance" -> {
                // A 412 on a balance request is only logged. For every non-401 balance failure the
                // icon is reset, so the user can retry.
                if (errorCode == 412) {
                    Log.e(tag, "Normal error $errorCode $errorMessage")
                }
                SharedMethods.runOnMainThread {
                    refreshBalance.setImageResource(R.drawable.ic_refresh_white_24dp)
                }
            }
            "initiator_withdraw_to_mpesa", "initiator_withdraw_via_beyonic" -> {
                // UI work from these callbacks is posted through SharedMethods.runOnMainThread.
                SharedMethods.runOnMainThread {
                    // The error body of a failed withdrawal is parsed as a MessageResponse, and its
                    // message is shown in a dialog. A body that is no such JSON is shown as it is.
                    val messageResponse = try {
                        Gson().fromJson(errorMessage, MessageResponse::class.java)
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    // The parsed message is shown when the body is a MessageResponse with a
                    // message. Otherwise the raw error text is shown, which may be null.
                    SharedMethods.showErrorDialog("HEADS UP!", messageResponse?.message ?: errorMessage, context)
                }
            }
            "initiator_top_up_wallet_via_mpesa" -> {
                // Only the "already in process" 500 is surfaced for a top-up. All other top-up
                // failures are silent.
                if (errorCode == 500 &&
                        errorMessage!!.contains("transaction is already in process for the current subscriber", true)
                ) {
                    SharedMethods.runOnMainThread {
                        Toast.makeText(context, "A transaction is already in process", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onSuccess(tag: String?, responseBody: String?, statusCode: Int) {
        val gson = Gson()
        // Any exception while handling a reply, such as malformed JSON or a null body, is passed
        // to onFailure with the same tag, status and body. For example, a 200 with broken balance
        // JSON calls onFailure(tag, 200, body), which resets the refresh icon.
        try {
            when (tag) {
                "initiator_get_wallet_balance" -> {
                    val balancesResponse = gson.fromJson(responseBody, BalancesResponse::class.java)
                    SharedMethods.runOnMainThread {
                        refreshBalance.setImageResource(R.drawable.ic_refresh_white_24dp)

                        // The currency code is uppercased with the English locale, so "abc"
                        // becomes "ABC" on any device locale. This same value is shown, stored and
                        // compared later.
                        currency = balancesResponse.accountCurrency.uppercase(Locale.ENGLISH)

                        // Each balance is formatted to two decimals (for example 1234.5 becomes
                        // "1234.50") and then passed to SharedMethods.addThousandsSeparators.
                        actualBalance.text = SharedMethods.addThousandsSeparators(
                                String.format(Locale.ENGLISH, "%.2f", balancesResponse.actualBalance.toFloat())
                        )
                        availableBalance.text = SharedMethods.addThousandsSeparators(
                                String.format(Locale.ENGLISH, "%.2f", balancesResponse.availableBalance.toFloat())
                        )

                        balanceCurrency.text = currency

                        // This stored value decides the withdrawal route in submitWithdrawal and
                        // whether top-up confirmation works in showMpesaGuide.
                        SharedMethods.storePref("pref_wallet_currency", currency, context)
                    }
                }
                "initiator_withdraw_to_mpesa" -> {
                    // A withdrawal counts as successful only with status 200 and a body containing
                    // "success" in any case. Any other reply that reaches here shows nothing.
                    if (statusCode == 200 && responseBody!!.contains("success", true)) {
                        SharedMethods.runOnMainThread {
                            Toast.makeText(activity, "Withdraw request successful", Toast.LENGTH_SHORT).show()
                            SharedMethods.showSuccessDialog(
                                    "SUCCESS",
                                    "Withdraw request processed successfully. Please wait for M-PESA confirmation",
                                    context
                            )
                        }
                    }
                }
                "initiator_withdraw_via_beyonic" -> {
                    if (statusCode == 200 && responseBody!!.contains("success", true)) {
                        SharedMethods.runOnMainThread {
                            Toast.makeText(activity, "Withdraw request successful", Toast.LENGTH_SHORT).show()

                            SharedMethods.showSuccessDialog(
                                    "SUCCESS",
                                    "Withdraw request processed successfully. Please wait for NETWORK confirmation",
                                    context
                            )
                        }
                    }
                }
                "initiator_top_up_wallet_via_mpesa" ->
                    if (responseBody!!.contains("success", true)) {
                        SharedMethods.runOnMainThread {
                            Toast.makeText(activity, "Stk success", Toast.LENGTH_SHORT).show()
                        }
                    }
                "initiator_top_up_wallet_via_beyonic" ->
                    if (responseBody!!.contains("success", true)) {
                        SharedMethods.runOnMainThread {
                            Toast.makeText(activity, "USSD success", Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        } catch (e: Exception) {
            Log.e(tag, e.toString())
            onFailure(tag, statusCode, responseBody)
        }

    }

    override fun onResume() {
        super.onResume()
        // The balance is requested on every resume, so it is fresh after returning from the
        // statement screen or after a top-up outside the app.
        requestBalance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun openStatement() {
        // Does nothing once the fragment is detached and listener is null.
        listener?.onOpenStatement()
    }

    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    interface OnFragmentInteractionListener {
        fun onOpenStatement()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}

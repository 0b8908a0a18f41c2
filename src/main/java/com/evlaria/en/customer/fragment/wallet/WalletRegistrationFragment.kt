/*
 * A fragment that checks an M-Pesa number, a national ID and a PIN, sends them with the customer's
 * stored id to WalletApi, and hands over to the host on success. The form is hidden behind a
 * progress bar while the call runs and is shown again only on failure; both results are posted to
 * the main thread.
 */
package com.evlaria.en.customer.fragment.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.api.WalletApi
import app.widget.RowItem
import co.obsalia.mbogavanlib.model.MessageResponse
import com.evlaria.en.customer.R
import com.google.gson.Gson
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.PhoneNumberInfo
import ke.me.njesh.ericore.lib.utils.SharedMethods
import org.json.JSONObject

/**
 * Registers the signed-in customer's wallet on an M-Pesa number with a 4 digit PIN, then opens
 * the wallet login, where the new wallet is activated.
 */
class WalletRegistrationFragment : Fragment(), ApiClient.Listener {

    /**
     * Cleared in onDetach; a success arriving after that opens nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    private lateinit var mpesaNumber: EditText
    private lateinit var nationalId: EditText
    private lateinit var pin: EditText
    private lateinit var form: View
    private lateinit var progressBar: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wallet_registration, container, false)
        mpesaNumber = view.findViewById(R.id.mpesaNumber)
        nationalId = view.findViewById(R.id.national_id)
        pin = view.findViewById(R.id.secure_pin)
        form = view.findViewById(R.id.layout_wallet_registration)
        progressBar = view.findViewById(R.id.progressBar)
        view.findViewById<View>(R.id.btn_register).setOnClickListener { register() }
        return view
    }

    private fun register() {
        // The device locale's country decides how the number is parsed; without one, Kenya is
        // looked up by its English name.
        val country = RowItem.getCountryByLocale(requireContext()) ?: RowItem.getCountryByName("Kenya")
        val number = PhoneNumberInfo(mpesaNumber.text.toString(), country.code)
        // All three fields are checked and marked before returning, so the user sees every error
        // at once.
        mpesaNumber.error = if (number.isValid) null else "phone number not valid"
        nationalId.error = if (nationalId.text.length >= 5) null else "ID number format incorrect"
        // Checks length only: "123" or "12345" fail, while any four characters pass here.
        pin.error = if (pin.text.length == 4) null else "pin must be 4 digits"
        if (!number.isValid || nationalId.text.length < 5 || pin.text.length != 4) return

        // The number is sent in international format, passed through httpFriendlyPhoneNumber; the
        // customer id comes from the pref_agin_ID preference.
        val params = JSONObject()
            .put("mpesaAccountNumber", SharedMethods.httpFriendlyPhoneNumber(number.internationalNumberFormat))
            .put("nationalIdNumber", nationalId.text.toString())
            .put("pin", pin.text.toString())
            .put("customerAginID", SharedMethods.getPref("pref_agin_ID", context))
            .toString()
        form.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        // The outcome arrives in onSuccess or onFailure.
        WalletApi.registerWalletViaMpesa(params, this, requireContext())
    }

    override fun onSuccess(initiator: String?, response: String?, responseCode: Int) {
        // The form is not restored on success; the flow leaves through openWalletAuth.
        SharedMethods.runOnMainThread {
            Toast.makeText(activity, R.string.label_wallet_registered, Toast.LENGTH_LONG).show()
            listener?.openWalletAuth()
        }
    }

    override fun onFailure(initiator: String?, responseCode: Int, errorDetails: String?) {
        SharedMethods.runOnMainThread {
            form.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            // Code 100 shows errorDetails as it is; otherwise the body is read as a
            // MessageResponse, and a null or non-JSON body gives null.
            val message = if (responseCode == 100) errorDetails
                else runCatching { Gson().fromJson(errorDetails, MessageResponse::class.java).message }.getOrNull()
            // A fallback for when no message was found, e.g. code 500 gives "Error 500, the wallet
            // could not be registered".
            SharedMethods.showErrorDialog("ERROR", message ?: "Error $responseCode, the wallet could not be registered", activity)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun openWalletAuth()
    }
}

/*
 * Shows the signed-in user's profile, loaded from a remote account-details request keyed by a
 * locally stored ID. onCreateView sets up the toolbar and calls loadAccountDetails. That either
 * shows a progress bar and starts CustomerApi.getAccountDetails with this fragment as the
 * listener, or shows a placeholder when no ID is stored. Results return through onSuccess and
 * onFailure, which branch on the initiator string. Both post their UI changes with
 * SharedMethods.runOnMainThread and look views up null-safely through view, so the changes are
 * skipped once the view is gone. A success whose body cannot be parsed is routed to onFailure.
 */
package com.evlaria.en.customer.fragment.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.account.AccountUtilsKt.showTestingLabel
import app.api.CustomerApi
import app.widget.RowItem
import co.obsalia.mbogavanlib.model.account.YouthProfileResponse
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.evlaria.en.customer.R
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.PhoneNumberWrapper
import ke.me.njesh.ericore.lib.utils.SharedMethods

/**
 * Shows the signed-in user's profile details.
 */
class ProfileFragment : Fragment(),
        ApiClient.Listener,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    /**
     * Marker interface that the host context must implement, checked in onAttach.
     */
    interface OnFragmentInteractionListener

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }

    }

    /**
     * Takes the freshly inflated view because it is called from onCreateView, before the
     * fragment's view property is set.
     */
    private fun loadAccountDetails(v: View) {
        val toLoadView = v.findViewById<View>(R.id.profileLayout)
        // The profile stays hidden until a parsed success makes it visible.
        toLoadView.visibility = View.INVISIBLE

        // Get user account details from local storage
        if (SharedMethods.prefExists("pref_agin_ID", activity)) {
            val progressBar = v.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
            // Builds a one-field JSON body by concatenation; a stored ID of 42 gives {
            // "aginID":"42"}.
            val body = "{ \"aginID\":\"" + SharedMethods.getPref("pref_agin_ID", activity) + "\"}"
            // activity!! throws if the fragment is detached; passing this makes the fragment the
            // ApiClient.Listener for the result.
            CustomerApi.getAccountDetails(body, this, activity!!)
        } else {
            // With no stored ID, no request is made, and the placeholder and explanation are shown
            // instead.
            val placeholder = v.findViewById<ImageView>(R.id.account_placeholder)
            placeholder.visibility = View.VISIBLE

            val explanationView = v.findViewById<TextView>(R.id.account_missing_explanation)
            explanationView.visibility = View.VISIBLE
        }


    }

    override fun onClick(v: View) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        // Reports Play services connection failures through showSnackbar.
        showSnackbar(getString(R.string.google_play_services_error))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Turns on vector drawables from resources for the whole process, not only this fragment.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        if (arguments != null) {
            val mParam1 = arguments?.getString(param1Key)
            val mParam2 = arguments?.getString(param2Key)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_profile, container, false)

        // Actionbar/toolbar
        val toolbar = v.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        toolbar.title = getString(R.string.title_profile)
        toolbar.setNavigationOnClickListener {
            // Back button pressed. Return to the previous activity
            activity?.onBackPressed()
        }
        showTestingLabel(toolbar)

        // Initiate load of account details
        // The inflated view is passed in because the fragment's view property stays null until
        // onCreateView returns.
        loadAccountDetails(v)

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Only the account-details branch changes the UI; the referral branch builds a status string
     * that is not displayed.
     */
    override fun onFailure(initiator: String?, responseCode: Int, responseBody: String?) {
        when(initiator) {
            "initiator_register_referral_uid" -> {
                val status = "NOT_OK " + responseCode + " " + responseBody
            }
            "initiator_get_account_details" -> {
                // Posting keeps view changes on the main thread, whatever thread delivers the
                // callback.
                SharedMethods.runOnMainThread(object : Runnable {
                    override fun run() {
                        val progressView = view?.findViewById<ProgressBar>(R.id.progressBar)
                        progressView?.visibility = View.GONE

                        val explanationView = view?.findViewById<TextView>(R.id.account_missing_explanation)
                        explanationView?.visibility = View.VISIBLE

                        val placeholder = view?.findViewById<ImageView>(R.id.account_placeholder)
                        placeholder?.visibility = View.VISIBLE

                        // Code 100 shows the response body itself with a cloud-off icon; any other
                        // code shows a generic message, so 500 gives "Error 500, account could not
                        // be loaded".
                        if (responseCode == 100) {
                            placeholder?.setImageResource(R.drawable.ic_cloud_off_black_24dp)
                            view?.findViewById<TextView>(R.id.account_missing_explanation)?.text = responseBody
                        } else {
                            placeholder?.setImageResource(R.drawable.ic_account_circle_black_24dp)
                            view?.findViewById<TextView>(R.id.account_missing_explanation)?.text = "Error $responseCode, account could not be loaded"
                        }
                    }
                })
            }
        }
    }

    override fun onSuccess(initiator: String?, responseBody: String?, responseCode: Int) {
        when(initiator) {
            "initiator_register_referral_uid"  -> {
                // A referral response posts a no-op runnable only on code 200; other codes do
                // nothing.
                if (responseCode == 200) {
                    SharedMethods.runOnMainThread(NoOpRunnable(initiator))
                }
            }
            "initiator_get_account_details" -> {
                try {
                    // The response is parsed before posting. If parsing fails, it is shown as a
                    // failure to load the account.
                    val profileDetails = Gson().fromJson(responseBody, YouthProfileResponse::class.java)!!
                    SharedMethods.runOnMainThread(object : Runnable {
                        override fun run() {
                            val progressView = view?.findViewById<ProgressBar>(R.id.progressBar)
                            progressView?.visibility = View.GONE

                            val completeProfileView = view?.findViewById<View>(R.id.profileLayout)
                            completeProfileView?.visibility = View.VISIBLE

                            try {
                                // Falls back to the country named "Andorra" when the locale gives
                                // none; any exception is logged and the country row is left as it
                                // was.
                                var userCountry: RowItem? = RowItem.getCountryByLocale(activity!!)
                                if (userCountry == null) {
                                    userCountry = RowItem.getCountryByName("Andorra")
                                }
                                view?.findViewById<TextView>(R.id.userCountry)?.text = userCountry?.name
                            } catch (ex: Exception) {
                                Log.e("IntlNoError", ex.toString())
                            }

                            // Joins the names with one space, so "A" and "B" give "A B".
                            view?.findViewById<TextView>(R.id.userNames)?.text = String.format("%s %s", profileDetails.firstName, profileDetails.lastName)
                            view?.findViewById<TextView>(R.id.userEmailAddress)?.text = profileDetails.emailAddress
                            view?.findViewById<TextView>(R.id.account_mgt_name)?.text = profileDetails.aginUserAccountManager.firstName + " squad"

                            try {
                                val phoneView = view?.findViewById<TextView>(R.id.userPhoneNumber)
                                if (phoneView != null) {
                                    // Normalizes the number before formatting it internationally;
                                    // if either step throws, the raw stored number is shown
                                    // instead.
                                    val normalizedPhoneNumber = SharedMethods.normalizePhone(profileDetails.phoneNumber)
                                    phoneView.text = PhoneNumberWrapper(normalizedPhoneNumber).international
                                }
                            } catch (ex: Exception) {
                                Log.e("IntlNoError", ex.toString())
                                view?.findViewById<TextView>(R.id.userPhoneNumber)?.text = profileDetails.phoneNumber
                            }
                        }
                    })
                } catch (ex: Exception) {
                    onFailure(initiator, responseCode, responseBody)
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        // Throws if the view or profile layout is missing when a connection failure arrives.
        val v = view?.findViewById<View>(R.id.profileLayout)!!
        Snackbar.make(v, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Stores the message but does nothing when run.
     */
    private class NoOpRunnable(private val message: String?) : Runnable {

        override fun run() {

        }
    }

    companion object {

        /**
         * Argument keys read in onCreate.
         */
        private var param1Key = "param1"
        private var param2Key = "param2"
        private val TAG = ProfileFragment::class.java.simpleName
    }


}

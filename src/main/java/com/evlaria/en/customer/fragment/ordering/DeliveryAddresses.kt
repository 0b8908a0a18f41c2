/*
 * Lists the user's saved delivery addresses and passes the chosen one up to the host activity.
 * onCreateView sets up the toolbar and the RecyclerView, creating an empty addresses list that the
 * adapter shares, then asks DeliveryApi for the addresses. onSuccess turns each returned address
 * into a UserCredentials holding its street, building and own JSON, appends it to that shared list
 * and refreshes the adapter. onAddressAction saves the picked address's JSON to preferences and
 * notifies the host, and the floating button asks the host to add an address. The host must
 * implement DeliveryAddressListener, and onDetach drops the reference.
 */
package com.evlaria.en.customer.fragment.ordering

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountUtilsKt.showTestingLabel
import app.ordering.ui.DeliveryAddressAdapter
import butterknife.BindView
import butterknife.ButterKnife
import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.DeliveryAddressesList
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.evlaria.en.customer.R
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.DividerItemDecoration
import ke.me.njesh.ericore.lib.utils.SharedMethods
import app.model.UserCredentials
import app.api.DeliveryApi

class DeliveryAddresses : Fragment(), View.OnClickListener, ApiClient.Listener,
    DeliveryAddressAdapter.OnAddressActionListener {

    private var addressAdapter: DeliveryAddressAdapter? = null
    private var listener: DeliveryAddressListener? = null
    /**
     * The same list object is passed to the adapter in onCreateView, so items appended here show
     * up after notifyDataSetChanged.
     */
    private var addresses: MutableList<UserCredentials>? = null
    private lateinit var noPlacesHolder: ImageView

    @BindView(R.id.progressBar)
    protected var progressBar: ProgressBar? = null

    @BindView(R.id.fab_add_address)
    protected lateinit var fabAddDeliveryAddress: FloatingActionButton

    @BindView(R.id.recycler_view)
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.getString(ARG_PARAM1)
            arguments?.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_delivery_addresses, container, false)
        ButterKnife.bind(this, view)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        showTestingLabel(toolbar)
        recyclerView = view.findViewById(R.id.recycler_view)
        fabAddDeliveryAddress = view.findViewById(R.id.fab_add_address)
        noPlacesHolder = view.findViewById(R.id.noPlacesHolder)
        progressBar = view.findViewById(R.id.progressBar)
        addresses = ArrayList()
        // A new empty list and a new adapter are made each time the view is created, so earlier
        // results are not carried over.
        addressAdapter = DeliveryAddressAdapter(context, addresses)

        recyclerView.layoutManager = LinearLayoutManager(activity)

        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.recycler_view_divider)
        val divider = DividerItemDecoration(drawable)

        recyclerView.addItemDecoration(divider)

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = addressAdapter
        fabAddDeliveryAddress.setOnClickListener(this)
        DeliveryAddressAdapter().setListener(this)
        fetchDeliveryAddresses()

        return view
    }

    /**
     * When no user ID preference exists, no request is sent and the progress bar stays visible.
     * The payload is a one-field JSON object built by string concatenation.
     */
    private fun fetchDeliveryAddresses() {
        progressBar?.visibility = View.VISIBLE
        if (SharedMethods.prefExists("pref_agin_ID", activity)) {
            val payload = "{ \"aginID\":\"" +
                    SharedMethods.getPref("pref_agin_ID", activity) +
                    "\"}"

            if (activity != null) {
                DeliveryApi.getDeliveryAddresses(payload, this, activity!!)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun notifyAddressSelected(streetName: String, position: Int) {
        if (listener != null) {
            listener!!.onAddressSelected(streetName, position)
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface DeliveryAddressListener {
        fun onAddressSelected(streetName: String, position: Int)
        fun onAddAddressRequested()
    }

    /**
     * On the main thread, this hides the spinner and shows the empty placeholder. The failure is
     * then reported in one of two ways.
     */
    override fun onFailure(initiator: String?, code: Int, message: String?) {
        try {
            SharedMethods.runOnMainThread {
                progressBar!!.visibility = View.GONE
                noPlacesHolder.visibility = View.VISIBLE

                // Only a 404 whose message contains "No locations" gets the short toast. Every
                // other code or message, including a null message, opens the generic server-error
                // dialog.
                when {
                    code == 404 && message?.contains("No locations") == true ->
                        if (activity != null) Toast.makeText(activity, "No addresses found", Toast.LENGTH_SHORT).show()
                    else -> SharedMethods.showErrorDialog("Server error", "", activity)
                }
            }
        } catch (e: Exception) {
            Log.e(initiator, e.toString())
        }
    }

    /**
     * Only replies tagged with the delivery-address initiator are handled. Parsing runs on the
     * calling thread, and list and view changes are posted to the main thread.
     */
    override fun onSuccess(initiator: String?, response: String?, code: Int) {
        if (initiator == "initiator_get_delivery_addresses") {

            // The placeholder is hidden before parsing; if nothing gets added, the block further
            // down shows it again.
            SharedMethods.runOnMainThread {
                noPlacesHolder.visibility = View.GONE
            }

            try {
                val gson = Gson()
                val deliveryAddresses = gson.fromJson<List<DeliveryAddressesList>>(response, DeliveryAddressListTypeToken().type)

                SharedMethods.runOnMainThread {
                    progressBar!!.visibility = View.GONE
                    for (i in deliveryAddresses) {
                        // An address is added only while the user ID preference still exists when
                        // the main-thread block runs. If the preference is gone, the whole list is
                        // skipped and the placeholder appears.
                        if (SharedMethods.prefExists("pref_agin_ID", activity)) {

                            val type = DeliveryAddressTypeToken().type
                            // The address's full JSON is stored with it, so onAddressAction can
                            // save the exact record later.
                            val deliveryAddressesSave: String = gson.toJson(i, type)
                            val streetName = deliveryAddresses[deliveryAddresses.indexOf(i)].street
                            val buildingname = deliveryAddresses[deliveryAddresses.indexOf(i)].building
                            addresses!!.add(UserCredentials(streetName, buildingname, deliveryAddressesSave))
                        }

                    }
                    // Covers both an empty server list and a list that was skipped entirely by the
                    // preference check.
                    if (addresses?.size == 0) {
                        noPlacesHolder.visibility = View.VISIBLE
                        Log.e(initiator, "We have no addresses")
                        val rawSizeMessage = "rawSize--> " + deliveryAddresses.size
                    }

                    addressAdapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                Log.e(initiator, e.toString())
                // Any parse or processing error is sent to onFailure with the raw response as the
                // message. Unless that is a 404 mentioning "No locations", the user sees the
                // server-error dialog.
                onFailure(initiator, code, response)
            }
        }
    }

    /**
     * Position indexes the shared addresses list, and the action string is not used. The selected
     * record's JSON goes into a preference before the host is notified. A null street name throws
     * here.
     */
    override fun onAddressAction(position: Int, action: String?) {
        val selectedDeliveryAddress = addresses!![position].streetName

        SharedMethods.storePref("pref_set_delivery_address", addresses!![position].addressJson, activity)

        notifyAddressSelected(selectedDeliveryAddress!!, position)
    }

    fun requestAddAddress() {
        if (listener != null) {
            listener!!.onAddAddressRequested()
        }
    }

    /**
     * Attaching fails with a RuntimeException unless the context implements
     * DeliveryAddressListener; otherwise it becomes the listener until onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DeliveryAddressListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Only the add-address button is handled; clicks from other views, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_add_address -> requestAddAddress()
        }
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"
    }
}

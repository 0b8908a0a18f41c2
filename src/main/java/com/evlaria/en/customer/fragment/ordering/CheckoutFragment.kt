/*
 * Shows the checkout screen for the cart held in the stored produce data, lets the user pick a
 * delivery address, and sends the order to the server. bindViews runs from onCreateView and
 * rebuilds the item list and subtotal from preferences. onResume then reads the chosen address
 * from preferences and sets the delivery location, fee and total. Tapping check out once a
 * location is set asks for confirmation and calls submitOrder, which posts a CreateNewOrder
 * through OrderApi with this fragment as the ApiClient listener. Results come back through
 * onSuccess and onFailure, and address picking, wallet opening and order completion are handed to
 * the host through CheckoutListener.
 */
package com.evlaria.en.customer.fragment.ordering

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.account.AccountUtilsKt.showTestingLabel
import app.api.OrderApi
import co.obsalia.mbogavanlib.model.DataPoints.ProduceDataPoints
import co.obsalia.mbogavanlib.model.MessageResponse
import co.obsalia.mbogavanlib.model.logic.youthcustomer.customer.DeliveryAddressesList
import co.obsalia.mbogavanlib.model.order.CatalogueResponse
import co.obsalia.mbogavanlib.model.order.PaymentModes
import co.obsalia.mbogavanlib.model.order.create.CreateNewOrder
import co.obsalia.mbogavanlib.model.order.create.Item
import co.obsalia.mbogavanlib.model.order.create.PlaceOrderErrorResponse
import co.obsalia.mbogavanlib.utils.VerifiedNumberKt.getVerifiedPhoneNumber
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.gson.Gson
import com.evlaria.en.customer.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.util.Locale
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods.addThousandsSeparators
import ke.me.njesh.ericore.lib.utils.SharedMethods.buildConfirmDialog
import ke.me.njesh.ericore.lib.utils.SharedMethods.deletePref
import ke.me.njesh.ericore.lib.utils.SharedMethods.getPref
import ke.me.njesh.ericore.lib.utils.SharedMethods.prefExists
import ke.me.njesh.ericore.lib.utils.SharedMethods.runOnMainThread
import ke.me.njesh.ericore.lib.utils.SharedMethods.showErrorDialog
import ke.me.njesh.ericore.lib.utils.SharedMethods.showWarningDialog
import ke.me.njesh.ericore.lib.utils.SharedMethods.storePref

/**
 * The host must implement CheckoutListener and extend AppCompatActivity; onAttach and onCreateView
 * depend on both.
 */
class CheckoutFragment : Fragment(), View.OnClickListener, ApiClient.Listener {

    private lateinit var optInOpenWallet: TextView
    private lateinit var orderItemsSummary: TextView
    private lateinit var deliveryAddress: TextView
    private lateinit var orderSubTotal: TextView
    private lateinit var deliveryCharge: TextView
    private lateinit var total: TextView
    private lateinit var checkOutBtn: Button
    private lateinit var progressBar: ProgressBar
    private lateinit var checkOutLayout: ScrollView
    private lateinit var paymentMethod: TextView
    /**
     * Set in onAttach and cleared in onDetach. Every forwarding method checks it for null, so
     * calls made while detached are dropped.
     */
    private var interactionListener: CheckoutListener? = null
    /**
     * Cart amount taken in bindViews; onResume adds the delivery fee to it for the shown total.
     */
    private var subTotal: BigDecimal = BigDecimal(0)
    /**
     * Order lines rebuilt by bindViews from the stored catalogue and counts, then sent unchanged
     * by submitOrder.
     */
    private var items: ArrayList<Item> = ArrayList()
    /**
     * Pack-house service id from the chosen address; stays -1 until onResume has read one.
     */
    private var aginServicesId: Int = -1
    /**
     * -1 means no address has been picked, and onClick refuses to place the order while it holds
     * -1.
     */
    private var deliveryLocationId = -1
    /**
     * Zero until onResume reads a chosen address. While it is zero, bindViews shows the
     * pick-address label and a total equal to the subtotal.
     */
    private var deliveryFee: BigDecimal = BigDecimal(0.00)


    /**
     * Looks up views and registers this fragment as click handler for the button, the address and
     * the charge. When the produce data preference exists it also fills the summary, subtotal,
     * charge and total from it; without that preference those fields keep their layout text and
     * items is left as it was.
     */
    private fun bindViews(view: View) {
        optInOpenWallet = view.findViewById(R.id.opt_in_open_wallet)
        orderItemsSummary = view.findViewById(R.id.order_summary_text)
        deliveryAddress = view.findViewById(R.id.value_delivery_address)
        orderSubTotal = view.findViewById(R.id.value_order)
        deliveryCharge = view.findViewById(R.id.value_delivery_charge)
        total = view.findViewById(R.id.valueTotal)
        checkOutBtn = view.findViewById(R.id.btn_check_out)
        progressBar = view.findViewById(R.id.progressBarOrder)
        checkOutLayout = view.findViewById(R.id.layout_check_out)

        checkOutBtn.setOnClickListener(this)
        deliveryAddress.setOnClickListener(this)
        deliveryCharge.setOnClickListener(this)

        // TOTAL
        val gson = Gson()
        if (prefExists("pref_produce_data_points_v3", activity)) {
            // The stored JSON holds the catalogue as a nested JSON string, plus a count list and
            // the cart; the catalogue string is parsed a second time below.
            val producePrefs = gson.fromJson<ProduceDataPoints>(
                getPref("pref_produce_data_points_v3", activity),
                ProduceDataPoints::class.java
            )
            val customerRegistrationResponseJson: String? =
                producePrefs.item.getCompleteCatalogueResponseJson()
            val catalogueListTypeToken = CatalogueListTypeToken()
            // The TypeToken subclass keeps the List<CatalogueResponse> generic argument that Gson
            // needs to build a typed list from a JSON array.
            val catalogueType = catalogueListTypeToken.getType()
            // amounts is read in step with catalogue: the count for a product sits at that
            // product's position in the catalogue list.
            val amounts = producePrefs.item.getCount()
            val prices = producePrefs.item.getUnitPriceTypesObjectListId()
            val catalogue: List<CatalogueResponse> = gson.fromJson(customerRegistrationResponseJson, catalogueType)
            // Cleared first so that rebuilding the view does not append a second copy of every
            // line.
            items.clear()
            var summaryText = ""
            for (catalogueResponse in catalogue) {
                val prodName = catalogueResponse.productName
                val amount = amounts[catalogue.indexOf(catalogueResponse)]
                // Products with a zero count are left out of both the summary and the order. For
                // example, a count of 3 for a product named Tomatoes adds the line "3 Tomatoes"
                // and an Item with quantity 3.
                if (amount > 0) {
                    summaryText += amount.toString() + " " + prodName + "\n"
                    val item = Item()
                    item.productID = catalogueResponse.productID
                    item.quantity =amount
                    // The unit type comes from the first unit price entry when the list has one.
                    // If reading it throws, the product's own unitTypes id is used instead, and
                    // with an empty list the item keeps its default unit type.
                    try {
                        if (catalogueResponse.unitPriceTypesObjectList.size > 0) {
                            item.unitType = catalogueResponse.unitPriceTypesObjectList[0].unitType.unitTypeID
                        }

                    } catch (e: Exception) {
                        item.unitType = catalogueResponse.unitTypes.unitTypeID
                    }
                    items.add(item)
                }
            }
            orderItemsSummary.text = summaryText
            val cartLocal = producePrefs.cart
            // The subtotal is the cart's stored amount, not a sum computed from the items built
            // above.
            var subTotalAmount: BigDecimal = cartLocal.amount

            val total = subTotalAmount?.add(deliveryFee)
            subTotal = subTotalAmount
            val subTotalStr = String.format(Locale.ENGLISH, "%.2f", subTotalAmount)
            orderSubTotal.text = addThousandsSeparators(subTotalStr)
           // Until an address supplies a fee, the charge slot shows a prompt to pick one; tapping
           // it calls requestDeliveryAddress.
           deliveryCharge.text = if (deliveryFee == BigDecimal(0) ) getString(R.string.label_pick_address)
             else String.format(Locale.ENGLISH, "%.2f", deliveryFee)

            // For example, a subtotal of 1200 with no fee formats as "1200.00" before the
            // separators are added and the currency symbol is prefixed.
            this.total.text = getString(R.string.currency_symbol) + addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", total))

        }
    }

    /**
     * Hides the form behind the progress bar and posts the order. onFailure shows the form again,
     * and on a 201 onSuccess hands over to the host.
     */
    private fun submitOrder() {

        progressBar.visibility = View.VISIBLE
        checkOutLayout.visibility = View.INVISIBLE

        // Payment mode 1 is the default; the presence of a preferred payment mode preference alone
        // switches it to 2.
        var payMode = 1
        if (prefExists("pref_produce_data_points_v3", activity)) {
            val producePrefs = getPref("pref_produce_data_points_v3", activity)
            try {

                val gson = Gson()
                val youthCustomersTypeToken = YouthCustomersTypeToken()

                //Retrieve existing data
                val agin_Id = getPref("pref_agin_ID", activity)
                if (prefExists("prefered_mode_of_payment", activity)) {

                    val paymentModeObtained: String? = getPref("prefered_mode_of_payment", activity)
                    val prefPayModes = gson.fromJson(paymentModeObtained, PaymentModes::class.java)
                    payMode = 2
                }

                // The order carries the customer id from the pref_agin_ID preference, the location
                // and service ids set in onResume, the items from bindViews and the chosen mode.
                val customerRegister = CreateNewOrder()

                customerRegister.customerAginID = (agin_Id)

                customerRegister.deliveryLocationID =  deliveryLocationId
                customerRegister.items = items
                customerRegister.paymentMode = payMode
                customerRegister.aginServicesID = aginServicesId

                val customerJsonString = gson.toJson(customerRegister, CreateNewOrder::class.java)
                            // The request is sent only while the fragment has an activity, and
                            // this fragment receives the result as ApiClient.Listener.
                            activity?.let {
                                OrderApi.createOrder(customerJsonString, this, it)
                            }

            } catch (e: Exception) {
                // Any failure while building or sending the order is logged together with the
                // stored produce JSON.
                Log.e("customerJsonString", e.toString())
                Log.e("customerJsonString", "JsonString was -> $producePrefs")
            }
        }
    }

    /**
     * Shows the wallet tap target only while the marker preference is absent. The marker is
     * written as soon as the prompt is shown, before the user taps it.
     */
    private fun showWalletPrompt() {
        if (prefExists("pref_show_case_agin_wallet", context)) {
            //it has been shown
        } else {

            val target = TapTarget.forView(
                optInOpenWallet, "Acme Wallet!",
                "Pay for all your groceries easy by using the Acme Wallet. Try now"
            )
            // Not cancelable, so the prompt closes only through a tap on the target, which
            // dismisses it and opens the wallet.
            target.cancelable(false)
            target.drawShadow(true)

            TapTargetView.showFor(activity, target, object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {

                    super.onTargetClick(view)
                    view.dismiss(true)
                    openWallet()
                }
            })

            storePref("pref_show_case_agin_wallet", java.lang.Boolean.TRUE.toString(), context)
        }
    }

    /**
     * Handles failures of the order request only. View changes are posted through runOnMainThread,
     * and the form is restored before any dialog is shown.
     */
    override fun onFailure(initiator: String?, errorCode: Int, errorBody: String?) {
        when (initiator) {
            "initiator_create_new_order" -> runOnMainThread(Runnable {
                progressBar.visibility = View.GONE
                checkOutLayout.visibility = View.VISIBLE

                // 402 carries the amount to top up. 100 carries a plain message that is shown
                // as-is. 406 carries a MessageResponse whose message is shown, falling back to the
                // generic error if parsing fails. Any other code gets the generic error with the
                // code in its text.
                when (errorCode) {
                    HttpURLConnection.HTTP_PAYMENT_REQUIRED -> {
                        val orderError: PlaceOrderErrorResponse = Gson().fromJson(errorBody, PlaceOrderErrorResponse::class.java)
                        showErrorDialog("INSUFFICIENT BALANCE",
                            "Please top up a minimum of "+
                                    orderError.amount+" on your wallet.\n\n" +
                                    "You can access your wallet here on the app from Account Tab > Finance Tab > Wallet\n\n" +
                                    "OR\n\nIf you prefer send ${orderError.amount} to" +
                                    " PAYBILL 221414 ACCOUNT "+getVerifiedPhoneNumber(activity)+"\n\n" +
                                    "THEN TRY AND ORDER AGAIN", activity)
                    }

                    100 -> {
                        showWarningDialog(
                            "HEADS UP",
                            errorBody, activity
                        )
                    }

                    HttpURLConnection.HTTP_NOT_ACCEPTABLE -> {
                        try {
                            val msgObject = Gson().fromJson(
                                errorBody, MessageResponse::class.java
                            )

                            showWarningDialog("HEADS UP", msgObject.message, activity)
                        } catch (e: Exception) {
                            showErrorDialog(
                                "ERROR",
                                "Error " + errorCode + " occurred while placing your order, please try again later",
                                activity
                            )
                            Log.e("HTTP " + errorCode, e.toString())
                        }
                    }
                    else -> {
                        showErrorDialog(
                            "ERROR",
                            "Error " + errorCode + " occurred while placing your order, please try again later",
                            activity
                        )
                    }
                }
            })
        }
    }

    /**
     * Only a 201 for the create-order request counts as placed; any other success code leaves the
     * progress bar showing and notifies nobody.
     */
    override fun onSuccess(initiator: String?, responseMessage: String?, successCode: Int) {
        when (initiator) {
            "initiator_create_new_order" -> runOnMainThread(Runnable {
                if (successCode == HttpURLConnection.HTTP_CREATED) {
                    notifyOrderPlaced()
                }
            })
        }
    }

    /**
     * This method and the two below forward to the host when one is attached and do nothing
     * otherwise.
     */
    fun openWallet() {
        if (interactionListener != null) {
            interactionListener!!.openWalletAuthIfSignedIn()
        }
    }

    fun notifyOrderPlaced() {
        if (interactionListener != null) {
            interactionListener!!.onOrderPlaced()
        }
    }

    fun requestDeliveryAddress() {

        if (interactionListener != null) {
            interactionListener!!.onDeliveryAddressRequested()
        }
    }

    /**
     * Argument keys read in onCreate.
     */
    companion object {
        private var argKey1:String = "param1"
        private var argKey2:String= "param2"

    }

    /**
     * Binds the host as CheckoutListener; any other host makes attaching throw a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutListener) {
            interactionListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Only the three views given this listener in bindViews reach here.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_check_out -> {
                // Ordering needs a location set in onResume; otherwise a toast asks for an
                // address. Confirming dismisses the dialog before submitOrder runs, and cancelling
                // only dismisses it.
                if (deliveryLocationId != -1) {
                    val alertDialog = buildConfirmDialog(
                        "PLACE ORDER",
                        "Are you sure you want to place this order?", "Yes, order!",
                        "No, cancel", activity)

                    alertDialog.setConfirmClickListener(object : SweetAlertDialog.OnSweetClickListener {
                        override fun onClick(sweetAlertDialog: SweetAlertDialog) {
                            alertDialog.dismiss()
                            submitOrder()
                        }
                    }).setCancelClickListener(
                        DismissListener(alertDialog)
                    ).show()
                } else Toast.makeText(
                    activity,
                    "Please select a delivery address", Toast.LENGTH_SHORT
                ).show()

            }

            // Both the address text and the charge text ask the host to pick an address.
            R.id.value_delivery_address-> {
                requestDeliveryAddress()
            }
            R.id.value_delivery_charge -> {
                requestDeliveryAddress()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments?.getString(argKey1)
            arguments?.getString(argKey2)
        }
    }

    /**
     * The toolbar cast requires the host to be an AppCompatActivity, or a ClassCastException is
     * thrown. bindViews must run before the wallet label and the listener below use
     * optInOpenWallet.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_checkout, container, false)

        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        showTestingLabel(toolbar)
        bindViews(view)

        paymentMethod= view.findViewById(R.id.value_payment_mode)

        if (prefExists("prefered_mode_of_payment", context)) {
            val paymentModeObtained: String? = getPref("prefered_mode_of_payment", activity)
            val list = PaymentModesTypeToken().type
            val prefPayModes = Gson().fromJson<Any>(paymentModeObtained, list) as PaymentModes
        }

        // The payment label always shows the wallet label, whatever preference was read above.
        paymentMethod.text = getString(R.string.label_agin_wallet)

        // The label reads OPEN WALLET once a wallet number preference exists, and the activate
        // text otherwise.
        val optInLabel = if(prefExists("pref_wallet_mpesa_num", context)) "OPEN WALLET" else
            getString(R.string.wallet_activate)
        optInOpenWallet.text = optInLabel

        // Opening the wallet needs a stored customer id; without one a toast asks the user to log
        // in.
        optInOpenWallet.setOnClickListener {
            if (prefExists("pref_agin_ID", activity)) {
                openWallet()
            } else {
                runOnMainThread(Runnable {
                    Toast.makeText(activity,
                        "Please login on main account first.",
                        Toast.LENGTH_SHORT).show()
                })
            }
        }
        showWalletPrompt()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Dropping the stored address and the id means a re-attached fragment starts with no location,
     * so ordering again needs a fresh pick.
     */
    override fun onDetach() {
        super.onDetach()
        deletePref("pref_set_delivery_address", activity)
        deliveryLocationId = -1
        interactionListener = null
    }

    /**
     * Runs after onCreateView, so subTotal from bindViews is in place when the total is recomputed
     * here. The address preference is read on each resume, so an address stored while the fragment
     * was paused shows on return.
     */
    override fun onResume() {
        super.onResume()
        if (prefExists("pref_set_delivery_address", activity)) {
            // Update the address from storage
            val addressStr = getPref("pref_set_delivery_address", activity)
            val deliveryAddressObj = Gson().fromJson(addressStr, DeliveryAddressesList::class.java)
            deliveryAddress.text = deliveryAddressObj.street
            deliveryLocationId = deliveryAddressObj.deliveryLocationID
            val distanceAmount = deliveryAddressObj.distanceAmount

            // Going through toString keeps the double's short decimal text, such as 150.0, rather
            // than the exact binary expansion that BigDecimal would build from the double itself.
            deliveryFee = BigDecimal(distanceAmount.toString())
            aginServicesId = deliveryAddressObj.packHouse.aginServicesID

            // compareTo ignores the scale that the string form of the double adds
            if (deliveryFee.compareTo(BigDecimal(0)) == 0) {
                deliveryCharge.text = getString(R.string.label_free)
                total.text = getString(R.string.label_currency_kenya) + addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", subTotal))
            } else {
                // For example, a subtotal of 1200 plus a fee of 150.0 gives 1350.0, shown as
                // "1350.00" before separators. When the fee is zero the total is the subtotal.
                val totalWithDelivery = subTotal.add(deliveryFee)
                val addressFee = deliveryAddressObj.distanceAmount.toString()

                val feeStr = String.format(Locale.ENGLISH, "%.2f", deliveryFee)

                deliveryCharge.text = feeStr

                total.text = getString(R.string.label_currency_kenya) + addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", totalWithDelivery))

            }

        }
    }


    /**
     * Callbacks the host must provide: finishing after a 201 order, choosing an address from the
     * address or charge field, and opening the wallet from the opt-in field or the tap target.
     */
    interface CheckoutListener {
        fun onOrderPlaced()
        fun onDeliveryAddressRequested()
        fun openWalletAuthIfSignedIn()
    }

}

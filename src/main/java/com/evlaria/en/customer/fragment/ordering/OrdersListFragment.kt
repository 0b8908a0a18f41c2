/*
 * Loads the signed-in customer's orders into a list and lets them reorder a past order. loadOrders
 * sends a request keyed by the stored pref_agin_ID, and the tag-based onSuccess and onFailure
 * callbacks fill the shared orders list or show an empty state on the main thread. A tap reaches
 * onOrderAction, which records currentOrderId and requests that order's details. The details are
 * turned into a printed receipt and a cart JSON, and these are shown in a dialog whose REORDER
 * button stores the cart in preferences and tells the host activity. The host must implement
 * OnFragmentInteractionListener or attaching fails.
 */
package com.evlaria.en.customer.fragment.ordering

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import co.obsalia.mbogavanlib.model.order.CatalogueResponse
import co.obsalia.mbogavanlib.model.order.UnitTypes
import co.obsalia.mbogavanlib.model.order.customer.list.CustomerOrderListResponse
import co.obsalia.mbogavanlib.model.order.details.OrderDetailsResponse
import co.obsalia.mbogavanlib.model.order.list.OrderListResponse
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlaria.en.customer.R
import app.account.AccountUtilsKt.showTestingLabel
import app.api.OrderApi
import app.model.OrderItem
import app.ordering.ui.OrderAdapter
import app.ordering.ui.ProductGridAdapter
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.DateUtils
import ke.me.njesh.ericore.lib.utils.DividerItemDecoration
import ke.me.njesh.ericore.lib.utils.SharedMethods
import java.math.BigDecimal
import java.util.Locale

/**
 * Implements ApiClient.Listener, so network results arrive through onSuccess and onFailure, and
 * these branch on the request tag.
 */
class OrdersListFragment : Fragment(), View.OnClickListener, ApiClient.Listener, OrderAdapter.OnOrderActionListener {
    /**
     * The same list instance is handed to OrderAdapter in onCreateView, so rows added in onSuccess
     * show up after notifyDataSetChanged without passing a new list.
     */
    private var orders: MutableList<OrderItem>? = null
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Set in onOrderAction before the details request goes out, and read later for the dialog
     * title, so the title names the order that was tapped; stays "0" until the first tap.
     */
    private var currentOrderId: String = "0"
    private var ordersAdapter: OrderAdapter? = null
    private lateinit var ordersMissingExplanation: TextView
    private lateinit var noOrdersHolder: ImageView
    /**
     * Assigned only in showReorderDialog; reading it before a dialog has been shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alertDialogOrderItems: AlertDialog

    /**
     * These annotated views are also assigned explicitly with findViewById in onCreateView, and
     * later code relies on those assignments.
     */
    @BindView(R.id.fab_filter_order) protected lateinit var fabFilterOrders: FloatingActionButton
    @BindView(R.id.progressBar) private var progressBar: ProgressBar? = null
    @BindView(R.id.recycler_view) private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            arguments!!.getString(argParam1)
            arguments!!.getString(argParam2)
        }
    }

    /**
     * All views are looked up before loadOrders runs, because loadOrders and the callbacks touch
     * progressBar, noOrdersHolder and ordersMissingExplanation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_orders_list, container, false)

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        showTestingLabel(toolbar)
        recyclerView = rootView.findViewById(R.id.recycler_view)
        fabFilterOrders = rootView.findViewById<FloatingActionButton>(R.id.fab_filter_order)
        noOrdersHolder = rootView.findViewById(R.id.noOrdersHolder)
        ordersMissingExplanation = rootView.findViewById(R.id.orders_missing_explanation)
        progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)

        // A fresh empty list is made each time the view is created, so a recreated view starts
        // with no rows until loadOrders returns.
        orders = mutableListOf()
        ordersAdapter = OrderAdapter(context, orders)


        val mLayoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = mLayoutManager
        val dividerDecoration = DividerItemDecoration(ContextCompat.getDrawable(activity!!, R.drawable.recycler_view_divider))
        recyclerView.addItemDecoration(dividerDecoration)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = ordersAdapter
        fabFilterOrders.setOnClickListener(this)
        OrderAdapter().setListener(this)

        loadOrders()
        return rootView
    }


    /**
     * Sends a one-field JSON body, for example { "aginID":"42"}, and shows the spinner. onSuccess
     * and onFailure each have a branch for the initiator_order_details tag that hides it again.
     */
    private fun requestOrderDetails(orderID: String) {
        progressBar!!.visibility = View.VISIBLE
        val payload = "{ \"aginID\":\"" + orderID + "\"}\n\n"
        OrderApi.getOrderDetails(payload, this, activity!!)
    }

    /**
     * Requests the order list only when pref_agin_ID is stored. Without it, no request is made,
     * the spinner stays hidden, and the empty-state image and text are shown at once.
     */
    private fun loadOrders() {
        if (SharedMethods.prefExists("pref_agin_ID", activity)) {
            progressBar!!.visibility = View.VISIBLE
            val payload = "{ \"aginID\":\"" + SharedMethods.getPref("pref_agin_ID", activity) + "\"}";
            // The request is sent only while the fragment is attached to an activity.
            if (activity != null) {
                OrderApi.getCompleteOrdersList(payload, this, activity!!)
            }

        } else {
            ordersMissingExplanation.visibility = View.VISIBLE
            noOrdersHolder.visibility = View.VISIBLE
        }
    }


    /**
     * Unknown tags fall through the when with no effect. UI changes are posted with
     * runOnMainThread because this callback is not assumed to run on the main thread.
     */
    override fun onFailure(tag: String?, code: Int, error: String?) {
        try {
            when (tag) {
                "initiator_get_complete_orders_list" -> SharedMethods.runOnMainThread(Runnable {

                    getProgressBar()!!.visibility = View.GONE
                    noOrdersHolder.visibility = View.VISIBLE
                    ordersMissingExplanation.visibility = View.VISIBLE

                    // A 404 is read as an empty order history. Every other code gets the generic
                    // load-failure text.
                    if (code == 404) {
                        ordersMissingExplanation.text = "You have no orders"
                    } else {
                        ordersMissingExplanation.text = "Your orders could not be loaded"
                    }
                })

                "initiator_order_details" -> SharedMethods.runOnMainThread(Runnable {
                    getProgressBar()?.visibility = View.GONE
                    if (code == 404) {

                        SharedMethods.showErrorDialog("No order details found", "", activity)
                    } else {

                        SharedMethods.showErrorDialog("Server error", "", activity)
                    }
                })

            }
        } catch (e: Exception) {
            Log.e(tag, e.toString())
        }
    }

    /**
     * Parsing and totals are computed on the calling thread, and only the view updates are posted
     * to the main thread.
     */
    override fun onSuccess(tag: String?, result: String?, code: Int) {
        when (tag) {

            "initiator_order_details" -> {
                val gson = Gson()
                try {
                    // A parse or mapping failure anywhere in this block is logged and reported as
                    // a failure, and the reorder dialog is not shown.
                    val details = gson.fromJson<List<OrderDetailsResponse>>(result, OrderDetailsListTypeToken().type)
                    val list = mutableListOf<CatalogueResponse>()
                    // Accumulators for the receipt: the BigDecimal subtotal, a 1-based line
                    // counter, the receipt text, and per-line quantities passed to buildCartJson.
                    var orderTotal = BigDecimal(0)
                    var itemCount = 0
                    var orderItemsString = ""
                    var itemQuantities = mutableListOf<Int>()
                    var deliveryFees = 0.0
                    for (order in details) {
                        itemCount++
                        val unitTypes = UnitTypes()

                        unitTypes.unitTypeName = order.unitType.unitTypeName
                        unitTypes.unitTypeID = order.unitType.unitTypeID


                        val catalogueResponse = CatalogueResponse()

                        catalogueResponse.uuid = order.productID.uuid
                        catalogueResponse.fileName = order.productID.fileName
                        catalogueResponse.productCategory = order.productID.category.categoryName
                        catalogueResponse.productID = order.productID.productID
                        catalogueResponse.productName = order.productID.name
                        // Going through Double.toString gives the short decimal form, so 12.5
                        // becomes exactly 12.5 rather than the binary expansion BigDecimal(double)
                        // would produce.
                        catalogueResponse.productPrice = BigDecimal(java.lang.Double.toString(order.unitPrice))
                        catalogueResponse.quantity = order.quantity
                        catalogueResponse.unitTypes = unitTypes
                        // Adds unitPrice times quantity to the subtotal; for example, 12.5 with
                        // quantity 3 adds 37.5.
                        orderTotal = orderTotal.add((BigDecimal(java.lang.Double.toString(order.unitPrice)).multiply(BigDecimal(order.quantity))))

                        itemQuantities.add(order.quantity)

                        // Overwritten on every row, so the value from the last row is kept; it
                        // stays 0.0 if details is empty.
                        deliveryFees = order.orderID.deliveryAmount
                        list.add(catalogueResponse)

                        // Appends one numbered line, for example "1. (3 kg) Onions @12.50", with
                        // the price formatted to two decimals in Locale.ENGLISH and then passed
                        // through addThousandsSeparators.
                        orderItemsString = orderItemsString + "" + itemCount + ". (" + order.quantity.toString() + " " + order.unitType.unitTypeName + ") " + order.productID.name + " @" + SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", order.unitPrice)) + "\n"
                    }


                    // Adds a summary block. With a subtotal of 37.50 and delivery of 100.0, the
                    // lines read Subtotal 37.50, Delivery charge 100.00 and TOTAL 137.50. Delivery
                    // goes through its string form before it is added as a BigDecimal.
                    orderItemsString = orderItemsString + "\n---------------------------------------\nSubtotal " + SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", orderTotal)) + "\nDelivery charge " + SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", deliveryFees)) + "\n---------------------------------------\nTOTAL " + SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", (orderTotal.add(BigDecimal(deliveryFees.toString())))))


                    val json = gson.toJson(list, CatalogueListTypeToken().type)


                    // list.size equals itemCount here. The returned string is what the REORDER
                    // button later stores under pref_produce_data_points_v3.
                    val reOrderJsonString = ProductGridAdapter().buildCartJson(orderTotal, list.size, json, itemQuantities, "KSH. ")
                    // The dialog and the spinner must be touched on the main thread.
                    SharedMethods.runOnMainThread {

                        getProgressBar()?.visibility = View.GONE

                        showReorderDialog(orderItemsString, reOrderJsonString)

                    }


                } catch (e: Exception) {

                    Log.e(tag, e.toString())
                    // Reuses the failure path with the success tag and code, so the user gets an
                    // error dialog. It says "Server error" unless the code is 404.
                    onFailure(tag, code, result)
                }

            }

            "initiator_get_complete_orders_list" -> try {

                val gson = Gson()
                val list = gson.fromJson<List<CustomerOrderListResponse>>(result, CustomerOrderListTypeToken().type)
                val orderList = list.toList()

                // The whole loop runs on the main thread because it changes the list the adapter
                // is showing.
                SharedMethods.runOnMainThread {
                    noOrdersHolder.visibility = View.GONE

                    //  remove the loading bar
                    getProgressBar()!!.visibility = View.GONE
                    //  add the orders to the list


                    for (x in orderList.indices) {
                        // Each row keeps its order as JSON. onOrderAction parses its content
                        // argument as OrderListResponse and reads orderAginID from it.
                        val rawOrderText = gson.toJson(orderList.get(x), CustomerOrderTypeToken().type)
                        val locationName = orderList[x].deliveryLocationID.building
                        val orderID = orderList[x].orderAginID
                        val orderDate = orderList[x].orderDate
                        val orderStatus = orderList[x].status.statusName
                        // falls back to the raw order date when it cannot be formatted
                        var timeElapsed: String? = orderDate
                        try {
                            timeElapsed = DateUtils.formatTimestamp(orderDate)
                        } catch (e: Exception) {
                        }

                        // Rows are appended without clearing first, so calling loadOrders again on
                        // the same view adds the orders again.
                        orders!!.add(OrderItem(locationName, orderID, timeElapsed, orderStatus, "100", rawOrderText))
                    }

                    // Shows the empty-state image when the response parsed to an empty list.
                    if (orders!!.size == 0) {
                        noOrdersHolder.visibility = View.VISIBLE
                    }
                    ordersAdapter!!.notifyDataSetChanged()

                }
            } catch (e: Exception) {
                // A parse failure is reported through onFailure with the success code, so the text
                // reads "Your orders could not be loaded" unless the code is 404.
                onFailure(tag, code, result)
            }

        }
    }


    /**
     * Only the REORDER button does anything more: it stores the cart JSON and then tells the host.
     * Dismissing the dialog leaves preferences unchanged.
     */
    fun showReorderDialog(content: String, reOrderJsonString: String) {
        val builder = AlertDialog.Builder(activity)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Order #" + currentOrderId +" Items")
                .setMessage(content)
                .setPositiveButton("REORDER") { dialog, which ->
                    SharedMethods.storePref("pref_produce_data_points_v3", reOrderJsonString, activity)
                    notifyReorder(); }
        alertDialogOrderItems = builder.create()
        alertDialogOrderItems.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host activity does not implement OnFragmentInteractionListener, so
        // notifyReorder always has a host to call while attached.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference after detach turns notifyReorder into a no-op instead of calling
        // a detached activity.
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onReorderRequested()
    }

    /**
     * position is not used. currentOrderId is set before the request so the dialog title matches
     * the tapped order.
     */
    override fun onOrderAction(position: Int, content: String?) {
        val gson = Gson()
        val order = gson.fromJson<OrderListResponse>(content, OrderListTypeToken().type)

        val orderID = order.orderAginID
        currentOrderId = orderID
        requestOrderDetails(order.orderAginID)
    }

    protected fun getProgressBar(): ProgressBar? {
        return progressBar
    }

    fun notifyReorder() {
        // The local copy lets Kotlin smart-cast the nullable property for the call.
        var listener = listener
        if (listener != null) {
            listener.onReorderRequested()
        }
    }

    /**
     * These TypeToken subclasses keep the generic type arguments at runtime, so Gson can parse and
     * write typed lists instead of raw maps.
     */
    class CustomerOrderListTypeToken : TypeToken<List<CustomerOrderListResponse>>() {

    }

    class CatalogueListTypeToken : TypeToken<List<CatalogueResponse>>() {

    }

    class OrderListTypeToken : TypeToken<OrderListResponse>() {

    }

    class CustomerOrderTypeToken : TypeToken<CustomerOrderListResponse>() {

    }

    class OrderDetailsListTypeToken : TypeToken<List<OrderDetailsResponse>>() {

    }


    companion object {
        private var argParam1 = "param1"
        private var argParam2 = "param2"

    }


}

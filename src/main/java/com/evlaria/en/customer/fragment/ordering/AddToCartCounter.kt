/*
 * A fragment showing the cart's item count and amount read from preferences, with buttons that
 * call the host's CartListener. showCart runs on resume and on each cart change callback, and it
 * draws nothing until the saved cart preference exists.
 */
package com.evlaria.en.customer.fragment.ordering

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.account.AccountUtilsKt.getCartAmount
import app.account.AccountUtilsKt.getCartCurrency
import app.account.AccountUtilsKt.getItemCount
import app.ordering.ui.ProductGridAdapter
import com.evlaria.en.customer.R
import ke.me.njesh.ericore.lib.utils.SharedMethods
import java.util.Locale

/**
 * The cart bar: how many products the cart holds and its amount, with "view cart" and "order".
 * It follows the catalogue's cart changes to stay current.
 */
class AddToCartCounter : Fragment() {

    private var listener: CartListener? = null
    /**
     * Set in onCreateView; showCart must not run before then.
     */
    private lateinit var itemCount: TextView
    private lateinit var amount: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CartListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_to_cart_counter, container, false)
        itemCount = view.findViewById(R.id.cart_item_count)
        amount = view.findViewById(R.id.cart_amount)
        view.findViewById<View>(R.id.btn_view_cart).setOnClickListener { listener?.onViewCart() }
        view.findViewById<View>(R.id.btn_place_order).setOnClickListener { listener?.placeOrder() }
        // The callback's five arguments are ignored; showCart rereads everything from preferences.
        ProductGridAdapter().setSecondaryCartChangeListener { _, _, _, _, _ -> showCart() }
        return view
    }

    override fun onResume() {
        super.onResume()
        showCart()
    }

    private fun showCart() {
        // Returns early while the fragment has no context, so a late callback touches no views.
        val context = context ?: return
        if (!SharedMethods.prefExists("pref_produce_data_points_v3", context)) return
        val count = getItemCount(context)
        // The plural form follows the count: 1 picks the "one" text, and 3 picks the "other" text
        // with 3 put in.
        itemCount.text = resources.getQuantityString(R.plurals.cart_item_count, count, count)
        // Locale.ENGLISH fixes the decimal point: 1234.5 becomes "1234.50" before separators are
        // added, and the currency is prepended directly, with no space.
        amount.text = getCartCurrency(context) +
                SharedMethods.addThousandsSeparators(String.format(Locale.ENGLISH, "%.2f", getCartAmount(context)))
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface CartListener {
        fun placeOrder()
        fun onViewCart()
    }
}

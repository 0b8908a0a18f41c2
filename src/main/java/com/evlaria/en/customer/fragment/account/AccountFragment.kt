/*
 * A fragment whose wallet card asks the host activity to open the wallet. The host is captured as
 * AccountListener in onAttach and released in onDetach.
 */
package com.evlaria.en.customer.fragment.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evlaria.en.customer.R

/**
 * The account's "Finance" tab: its wallet card opens the wallet for a signed-in customer.
 */
class AccountFragment : Fragment() {

    private var listener: AccountListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement AccountListener fails here, at attach, rather than at the
        // first tap.
        if (context is AccountListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement AccountListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_account, container, false)
        // Uses ?. so that a tap after onDetach does nothing.
        view.findViewById<View>(R.id.cardView_wallet).setOnClickListener { listener?.openWalletAuthIfSignedIn() }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface AccountListener {
        fun openWalletAuthIfSignedIn()
    }
}

package com.evlaria.en.customer.fragment.wallet

import androidx.fragment.app.Fragment

/**
 * Registers a wallet.
 */
class WalletRegistrationFragment : Fragment() {

    interface OnFragmentInteractionListener {
        fun openWalletAuth()
    }
}

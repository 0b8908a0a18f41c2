package com.evlaria.en.customer.fragment.account

import androidx.fragment.app.Fragment

/**
 * The account's "Finance" tab.
 */
class AccountFragment : Fragment() {

    interface AccountListener {
        fun openWalletAuthIfSignedIn()
    }
}

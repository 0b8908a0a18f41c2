package com.evlaria.en.customer.fragment.wallet

import androidx.fragment.app.Fragment

/**
 * The wallet's statement.
 */
class WalletStatement : Fragment() {

    interface OnStatementListener {
        fun onNoop(fragmentTag: String?)
        fun onNoop2()
    }
}

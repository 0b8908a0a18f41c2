/*
 * A fragment that requests the wallet statement for the stored M-Pesa number as soon as its view
 * is built and fills a list with the returned transactions. Results come back through the
 * ApiClient.Listener methods, which post their view updates to the main thread.
 */
package com.evlaria.en.customer.fragment.wallet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WalletApi
import app.ordering.ui.StatementAdapter
import co.obsalia.mbogavanlib.model.wallet.Transaction
import co.obsalia.mbogavanlib.utils.WalletNumberKt.getMpesaHttpNumber
import com.evlaria.en.customer.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ke.me.njesh.ericore.lib.network.ApiClient
import ke.me.njesh.ericore.lib.utils.SharedMethods
import org.json.JSONObject

/**
 * The wallet's transactions, newest first; a tap on one shows its reference. An expired session
 * (401) goes back, as the wallet screen does.
 */
class WalletStatement : Fragment(), ApiClient.Listener {

    private var listener: OnStatementListener? = null
    private lateinit var list: RecyclerView
    private lateinit var emptyText: TextView
    private lateinit var progressBar: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStatementListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnStatementListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_wallet_statement, container, false)
        list = view.findViewById(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        emptyText = view.findViewById(R.id.statement_missing_explanation)
        progressBar = view.findViewById(R.id.progressBar)
        // The exit button leaves through back navigation, as the 401 case does.
        view.findViewById<View>(R.id.exit).setOnClickListener { activity?.onBackPressed() }
        // The request starts in onCreateView, so each recreation of the view fetches the statement
        // again.
        val params = JSONObject().put("mpesaAccountNumber", getMpesaHttpNumber(requireContext())).toString()
        WalletApi.getWalletStatement(params, this, requireContext())
        return view
    }

    override fun onSuccess(initiator: String?, response: String?, responseCode: Int) {
        // Parsed as a JSON array of Transaction before switching threads; only the view changes
        // run in runOnMainThread.
        val transactions: List<Transaction> = Gson().fromJson(response, object : TypeToken<List<Transaction>>() {}.type)
        SharedMethods.runOnMainThread {
            // The progress bar is hidden on every outcome, success or failure.
            progressBar.visibility = View.GONE
            // An empty array shows the explanation text over an empty list instead of leaving a
            // blank screen.
            emptyText.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = StatementAdapter(context, transactions)
        }
    }

    override fun onFailure(initiator: String?, responseCode: Int, errorDetails: String?) {
        SharedMethods.runOnMainThread {
            progressBar.visibility = View.GONE
            // A 401 shows the session-expired toast and leaves the screen through back navigation.
            if (responseCode == 401) {
                Toast.makeText(activity, R.string.session_expired, Toast.LENGTH_SHORT).show()
                activity?.onBackPressed()
            } else {
                emptyText.visibility = View.VISIBLE
                // Code 100 shows errorDetails verbatim; any other code shows the generic statement
                // error.
                emptyText.text = if (responseCode == 100) errorDetails else getString(R.string.label_statement_error)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnStatementListener {
        fun onNoop(fragmentTag: String?)
        fun onNoop2()
    }
}

/*
 * Holds one wallet transaction as immutable string fields; only the narrative may be null.
 */
package co.obsalia.mbogavanlib.model.wallet

data class Transaction(val mpesaAccountNo: String, val amount: String, val txRef: String,
                       val txID: String, val txDate: String,
                       val txType: String, val tcNarrative: String?){
}

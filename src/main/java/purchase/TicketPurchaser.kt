package purchase

import android.content.Context
import android.util.Log
import app.util.CartItem

/**
 * Reports a ticket purchase that went through (the analytics' purchase event): the currency, the
 * tickets bought and the payment method. The app has no analytics service of its own; the report
 * goes to the log.
 */
class TicketPurchaser(@Suppress("unused") private val context: Context) {

    fun onPurchase(currency: String, items: List<CartItem>, paymentMethod: String) {
        // Only the number of tickets is logged, not the items themselves. An empty payment method
        // is logged as "free".
        Log.i(TAG, "purchase: ${items.size} ticket(s) in $currency by ${paymentMethod.ifEmpty { "free" }}")
    }

    private companion object {
        const val TAG = "TicketPurchaser"
    }
}

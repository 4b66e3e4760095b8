package userinfo

import android.content.Context

/**
 * "Use my information" on a ticket of the purchase (from EventTicketPurchaseModel
 * and the purchase view model): remembers which ticket (one-based) was last filled from the
 * signed-in member's data.
 */
class UseMyInformation(@Suppress("unused") private val context: Context) {
    /**
     * Stays 0 until a ticket is set, since tickets are numbered from one.
     */
    private var index: Int = 0

    fun setTicketIndex(ticket: Int) {
        index = ticket
    }
}

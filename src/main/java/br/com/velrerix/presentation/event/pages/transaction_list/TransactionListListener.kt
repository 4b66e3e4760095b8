package br.com.velrerix.presentation.event.pages.transaction_list

import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.presentation.event.model.EventTransactionListModel

/**
 * What a transaction of the member's event transaction list asks of its screen. The screen does
 * the work (copy a code, confirm a cancellation, show the tickets); the item's own actions
 * (on...) are routed to it here.
 */
interface TransactionListListener {
    /** Shows the transaction's only ticket directly, or a pager over its tickets. */
    fun showTicketsOrDetail(eventTicketTransactionModel: EventTransactionListModel)

    /** Shows the selected ticket of the transaction with its QR code. */
    fun showTicketDetail(eventTicketTransactionModel: EventTransactionListModel)

    fun copyPixDigits(eventTransactionListModel: EventTransactionListModel)

    fun copyBilletDigits(eventTransactionListModel: EventTransactionListModel)

    /** Asks the member to confirm cancelling the transaction. */
    fun showCancelDialog(eventTransactionListModel: EventTransactionListModel)

    /** The pix code for a pix payment, the billet digits for any other. */
    fun onCopyPaymentCode(model: EventTransactionListModel) {
        // The payment is read on each tap. Any method but PIX goes to copyBilletDigits.
        if (model.getPayment().method == PaymentMethod.PIX) copyPixDigits(model) else copyBilletDigits(model)
    }

    /** A paid transaction's code is its tickets' code, shown with the tickets. */
    fun onCopyTicketCode(model: EventTransactionListModel) = showTicketsOrDetail(model)

    /**
     * Nothing is cancelled here; the screen's confirmation decides.
     */
    fun onCancelTransaction(model: EventTransactionListModel) = showCancelDialog(model)

    /**
     * Same as onCopyTicketCode: both open the tickets.
     */
    fun onOpenTicketsQrCode(model: EventTransactionListModel) = showTicketsOrDetail(model)
}

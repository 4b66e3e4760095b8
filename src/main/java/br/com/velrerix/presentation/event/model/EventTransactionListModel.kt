/*
 * Adapts an event transaction for the ticket list screen. It turns payment status, paid flag and
 * event data into display text and visibility checks. User actions are passed back to the listener
 * with this model as the argument. The dialog and retry behaviour comes from lambdas that the
 * screen assigns after construction. The selected ticket position decides which ticket's code,
 * type and owner are shown.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.presentation.event.pages.transaction_list.TransactionListListener
import br.com.velrerix.vndvivendonovodeus.R
import entity.EventTransaction
import entity.TicketEntity
import br.com.velrerix.presentation.common.RetryClickListener
import java.io.Serializable

class EventTransactionListModel(
    entity: EventTransaction,
    private val listener: TransactionListListener,
) : EventTransactionBaseModel(entity), RetryClickListener, Serializable {

    /**
     * Starts empty; nothing in this class writes to it, so the screen sets it.
     */
    var selectedTicketModel = MutableLiveData<EventTicketModel?>(null)

    /**
     * Zero-based index into the entity's tickets; selectedTicket and the position label both read
     * it.
     */
    var selectedTicketPos = 0

    var closeDialog: () -> Unit = {}

    /**
     * Retry clicks run whatever lambda is stored here at click time, so the screen must assign it
     * or the retry does nothing.
     */
    var retryLoadingBuyerInfoList: () -> Unit = {}

    override var copyCode: () -> Unit = {
        if (this.entity.paymentStatus.hasPaymentCode) {
            listener.onCopyPaymentCode(this)
        } else {
            listener.onCopyTicketCode(this)
        }
    }

    fun cancelTransaction() = listener.onCancelTransaction(this)

    fun openTicketsQrCode() = listener.onOpenTicketsQrCode(this)

    override fun onRetryClick() = retryLoadingBuyerInfoList()

    fun getFormattedDateToShowOnTicket(context: Context): String {
        return entity.event?.dateInfo?.format(context) ?: ""
    }

    fun getTicketPositionLabel(context: Context): String {
        // A null ticket list takes the numbered branch with a total of 1; for example, position 0
        // of 3 tickets passes 1 and 3 to the string.
        return if (ticketList.value?.size == 1) {
            context.resources.getString(R.string.event_ticket_detail_item_unique_ticket)
        } else {
            context.resources.getString(
                R.string.event_ticket_detail_ticket_number,
                (selectedTicketPos + 1),
                ticketList.value?.size ?: 1
            )
        }
    }

    val selectedTicket: TicketEntity?
        get() = entity.tickets?.get(selectedTicketPos)

    fun qrCodeAvailable() = entity.paymentStatus.isQrCodeAvailable

    fun showCopyBilletDigitsButton() = entity.paymentStatus.hasBilletDigits

    fun showTicketOwnerName() = ticketOwnerName.isNotEmpty()

    fun showQrCode() = entity.paymentStatus.isQrCodeAvailable

    /**
     * isPaid is nullable, so a null value hides both the payment status and the cancel button.
     */
    fun showPaymentStatus() = entity.isPaid == false

    fun showCancelButton() = entity.isPaid == true && entity.event?.isFinished == false

    val ticketType: String?
        get() = selectedTicket?.ticketType?.title

    val eventTitle: String?
        get() = entity.event?.name

    val ticketOwnerName: String
        get() = selectedTicket?.fullName ?: selectedTicket?.owner?.fullName ?: ""

    val price: String
        get() = entity.price?.toString() ?: ""

    val local: String
        get() = entity.event?.locationInfo?.address ?: ""

    val startSpecificDate: String
        get() {
            val date = entity.event?.dateInfo?.start?.format("dd/MM/yyyy")
            val time = entity.event?.dateInfo?.start?.format("HH:mm")
            // Builds day/month/year, a dash, then hour:minute followed by an h.
            return "$date - ${time}h"
        }

    val code: String?
        get() = selectedTicket?.code

    val ticketList: MutableLiveData<List<EventTicketModel>?>
        get() {
            // Each read builds a new MutableLiveData from the current tickets, so two reads never
            // share an instance.
            val list = entity.tickets?.map { ticket -> EventTicketModel(ticket) }
            return MutableLiveData(
                list
            )
        }
}

/*
 * Wraps a TicketEntity for display, exposing strings read null-safely from the ticket, its event
 * and its owner. It also holds callbacks that default to doing nothing, and onRetryClick forwards
 * to retryLoadingBuyerInfoList.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import entity.TicketEntity
import br.com.velrerix.presentation.common.RetryClickListener
import java.io.Serializable

class EventTicketModel(private val entity: TicketEntity) : RetryClickListener, Serializable {

    val buyerInfoListResponse = MutableLiveData<Any?>()
    var closeDialog: () -> Unit = {}

    var retryLoadingBuyerInfoList: () -> Unit = { }
    override fun onRetryClick() {
        retryLoadingBuyerInfoList.invoke()
    }
    fun getEntity(): TicketEntity = entity
    fun getTicketType(): String? = entity.ticketType?.title
    fun getEventTitle(): String? = entity.ticketEvent?.name
    fun getFormattedDateToShowOnTicket(context: Context): String = entity.ticketEvent?.dateInfo?.format(context).orEmpty()
    fun getLocal(): String = entity.ticketEvent?.locationInfo?.address.orEmpty()
    fun getCode(): String? = entity.code
    fun getOwnerName(): String = entity.owner?.fullName.orEmpty()
    fun getPrice(): String = entity.price?.toString().orEmpty()
    /**
     * Null when the price is absent, so callers compare the result with true.
     */
    fun isFreeEvent(): Boolean? = entity.price?.isZero()
    fun getPaymentStatus(): String? = entity.status
    fun getPaymentType(): String {
        val paymentName = entity.method
        // A paid ticket with a method shows that method. A free ticket, or one with no method,
        // uses the transaction's method, and if that is missing too it shows " - ".
        return if (isFreeEvent() != true && paymentName != null) paymentName
        else entity.transaction?.method ?: " - "
    }
    fun showTicketOwnerName() = getTicketOwnerName().length > 0
    /**
     * A blank fullName falls back to the owner's name, so showTicketOwnerName is true only if one
     * of the two is non-empty.
     */
    fun getTicketOwnerName(): String = entity.fullName.orEmpty().takeIf { it.isNotBlank() } ?: getOwnerName()

    fun getStartSpecificDate(): String {
        val start = entity.ticketEvent?.dateInfo?.start?.format("dd/MM/yyyy HH:mm")
        val end = entity.ticketEvent?.dateInfo?.end?.format("dd/MM/yyyy HH:mm")

        // A missing start or end is interpolated as the text "null" in the range.
        return "$start - $end"
    }
}

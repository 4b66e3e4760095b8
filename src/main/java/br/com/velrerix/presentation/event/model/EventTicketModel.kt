package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import entity.TicketEntity
import br.com.velrerix.presentation.common.RetryClickListener
import java.io.Serializable

/**
 * The callback properties are lambdas, so serialization only works if they are serializable as
 * well.
 */
class EventTicketModel(private val entity: TicketEntity) : RetryClickListener, Serializable {

    val buyerInfoListResponse = MutableLiveData<Any?>()
    var closeDialog: () -> Unit = {}

    var retryLoadingBuyerInfoList: () -> Unit = { }
    override fun onRetryClick() {
        retryLoadingBuyerInfoList.invoke()
    }
    fun getEntity(): TicketEntity = entity
    fun getTicketType(): String? = entity.product?.type
    fun getEventTitle(): String? = entity.event?.title
    fun getFormattedDateToShowOnTicket(context: Context): String = entity.event?.dateInfo?.format(context).orEmpty()
    fun getLocal(): String = entity.event?.location?.name.orEmpty()
    fun getCode(): String? = entity.code
    fun getOwnerName(): String = entity.owner?.name.orEmpty()
    fun getPrice(): String = entity.price?.toString().orEmpty()
    fun isFreeEvent(): Boolean? = entity.price?.isZero()
    fun getPaymentStatus(): String? = entity.paymentStatus
    fun getPaymentType(): String {
        val paymentName = entity.paymentName
        // Free events always use the payment method name, and " - " is shown when neither name
        // exists.
        return if (isFreeEvent() != true && paymentName != null) paymentName
        else entity.paymentMethod?.name ?: " - "
    }
    fun showTicketOwnerName() = getTicketOwnerName().length > 0
    /**
     * A blank ticket owner name falls back to the buyer name, which may itself be empty.
     */
    fun getTicketOwnerName(): String = entity.ticketOwnerName.orEmpty().takeIf { it.isNotBlank() } ?: getOwnerName()

    fun getStartSpecificDate(): String {
        val date1 = entity.event?.dateInfo?.birthday?.startValue
        val date2 = entity.event?.dateInfo?.birthday?.endValue

        // Missing values appear as the text "null", for example "null - null".
        return "$date1 - $date2"
    }
}

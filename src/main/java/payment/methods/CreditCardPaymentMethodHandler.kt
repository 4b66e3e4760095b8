/*
 * Holds credit card payment state: the cards wrapped as CreditCardModel items, installment labels,
 * and recurrence with its day. setCreditCards fills the list, and selectCreditCard marks at most
 * one card by id. validate requires exactly one selected card and publishes its errors into the
 * shared errorFields LiveData. buildRequest reads the selected card and the recurrence settings
 * into PaymentData.
 */
package payment.methods

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.notifyChanged
import br.com.velrerix.domain.model.currency.Money
import br.com.velrerix.domain.model.paymentnew.PaymentMethod
import br.com.velrerix.presentation.paymentnew.model.CreditCardModel
import br.com.velrerix.presentation.paymentnew.model.Recurrence
import br.com.velrerix.presentation.paymentnew.model.RecurrenceDay
import br.com.velrerix.vndvivendonovodeus.R
import payment.card.CreditCardData
import payment.model.PaymentData
import payment.model.PaymentMethodInfo
import functions.OnItemClickListener
import java.util.EnumMap

class CreditCardPaymentMethodHandler(
    private val entity: PaymentMethodInfo,
    private val errorFields: MutableLiveData<EnumMap<PaymentMethod, Int>>,
    ) : PaymentMethodHandler {

    val cpf = ObservableField("")

    /**
     * Mutable only inside this class; observers get it read-only through creditCardsLiveData.
     */
    private val creditCards = MutableLiveData<List<CreditCardModel>>()
    val creditCardsLiveData: LiveData<List<CreditCardModel>> = creditCards

    val installments = MutableLiveData<List<String>>()

    val recurrence = MutableLiveData(Recurrence.UNIQUE)
    val recurrenceDay = MutableLiveData(RecurrenceDay.FIRST)

    /**
     * A missing list or no selected card reports select-card, and more than one selected card
     * reports insert-card. Only exactly one selected card publishes an empty map and returns true.
     */
    override fun validate(): Boolean {
        val errorFields = EnumMap<PaymentMethod, Int>(PaymentMethod::class.java)
        val cardsList = creditCards.value?.filter { it.selected.value == true }
        when {
            cardsList.isNullOrEmpty() -> errorFields[PaymentMethod.CREDIT_CARD] = R.string.payment_warn_select_card
            cardsList.size > 1 -> errorFields[PaymentMethod.CREDIT_CARD] = R.string.payment_warn_insert_card
        }
        this.errorFields.setValue(errorFields)
        return errorFields.isEmpty()
    }

    override fun buildRequest(money: Money?): PaymentData {
        // first throws when no card is selected, so this relies on a selected card existing, which
        // validate checks. A null list gives a null card, and every card field is then null.
        val creditCard = creditCards.value?.first { it.selected.value ?: false }
        val installmentCount = if (cpf.get()?.isBlank() == true) 1 else installments.value?.indexOf(cpf.get())?.plus(1)
        return PaymentData(
            paymentMethod = "credit",
            money = money ?: entity.defaultAmount,
            creditCardTitle = creditCard?.data?.title,
            creditCardMask = creditCard?.data?.mask,
            creditCardBrand = creditCard?.data?.brand,
            creditCardIssuer = creditCard?.data?.issuer,
            creditCardPersonalCPF = creditCard?.data?.personalCpf,
            creditCardInstallments = installmentCount,
            isPreapproved = recurrence.value == Recurrence.MONTHLY,
            preApprovalDay = recurrenceDay.value?.value,
        )
    }

    /**
     * Clears every selection, then selects the first card whose id matches; an id that matches no
     * card leaves none selected. notifyChanged re-emits the same list so observers see the changed
     * flags.
     */
    fun selectCreditCard(id: Int?) {
        creditCards.value.orEmpty().forEach { it.setSelected(false) }
        creditCards.value?.let {
            it.firstOrNull { cardModel -> cardModel.data?.id == id }?.setSelected(true)
        }
        creditCards.notifyChanged()
    }

    fun onRecurrenceChanged(recurrence: Recurrence) {
        when (recurrence) {
            Recurrence.MONTHLY -> cpf.set(installments.value?.get(0))
            else -> return
        }
    }

    fun setRecurrence(recurrence: Recurrence) {
        this.recurrence.setValue(recurrence)
    }

    fun setRecurrenceDay(recurrenceDay: RecurrenceDay) {
        this.recurrenceDay.setValue(recurrenceDay)
    }

    fun setCreditCards(
        creditCards: List<CreditCardData>,
        onRemoveCreditCard: OnItemClickListener,
        onSelectCreditCard: OnItemClickListener,
        isRecurrent: Boolean
    ) {
        // isFirst is true for index 0 and false for the rest when recurrent, and null for every
        // card otherwise. For example, three recurrent cards give true, false, false.
        this.creditCards.setValue(creditCards.mapIndexed { index, model ->
            CreditCardModel(
                model,
                onRemoveCreditCard,
                onSelectCreditCard,
                isFirst = if (isRecurrent) index == 0 else null
            )
        })
    }

    override fun paymentMethod() = PaymentMethod.CREDIT_CARD
    override fun isAvailable() = entity.creditCardEnabled
}

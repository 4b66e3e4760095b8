package br.com.velrerix.presentation.paymentnew.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import functions.OnItemClickListener
import payment.card.CreditCardData

/**
 * A saved credit card as listed on the payment screen. Tapping the card or its remove button
 * hands the card's id to the matching listener; isFirst is set only for recurrent payments.
 */
class CreditCardModel(
    val data: CreditCardData?,
    private val onRemoveCreditCard: OnItemClickListener,
    private val onSelectCreditCard: OnItemClickListener,
    val isFirst: Boolean? = null,
) {
    /**
     * A card starts unselected until the list selects it.
     */
    private val _selected = MutableLiveData(false)
    val selected: LiveData<Boolean> = _selected

    fun setSelected(selected: Boolean) {
        _selected.value = selected
    }

    fun onSelectClicked() {
        // A model without data hands a null id to both listeners.
        onSelectCreditCard(data?.id)
    }

    fun onRemoveClicked() {
        onRemoveCreditCard(data?.id)
    }
}

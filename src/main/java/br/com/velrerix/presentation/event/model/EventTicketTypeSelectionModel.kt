/*
 * Extends a ticket type with a selectable flag and a LiveData quantity, from which the total price
 * is computed.
 */
package br.com.velrerix.presentation.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import date.BirthDate as Birthday
import shop.CartProduct

class EventTicketTypeSelectionModel constructor(
    entity: CartProduct,
    limitDate: Birthday?,
    val selectable: Boolean
) : EventTicketTypeModel(entity, limitDate) {

    constructor(parentModel: EventTicketTypeModel, selectable: Boolean) : this(
        parentModel.entity,
        parentModel.limitDate,
        selectable
    )

    private val selectedQuantity = MutableLiveData(0)
    val selectedQuantityLive: LiveData<Int> = selectedQuantity

    /**
     * With amount 50 and quantity 3 this gives 150.0; a missing price or quantity counts as 0.
     */
    fun getTotalPrice() = (entity.price?.amount?.toDouble() ?: 0.0) * (selectedQuantity.value ?: 0)

    fun setQuantity(quantity: Int) {
        selectedQuantity.value = quantity
    }
}

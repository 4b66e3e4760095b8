/*
 * Backs a date-type ticket info field. The bound text is its value, and validate checks it and
 * writes a string resource id into errorState. Blank input passes unless the entity is mandatory.
 * Non-blank input is checked as a date only when fieldType is DATE, and any other type accepts it
 * as is. getInputMask supplies the matching mask for the view.
 */
package br.com.velrerix.presentation.event.model

import androidx.databinding.ObservableField
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import app.util.InputValidator

class DateTicketInfoFieldModel(entity: EventTicketInfoFieldEntity) :
    EventTicketInfoFieldModel<Any?>(entity) {
    /**
     * Starts empty, so a new instance or a copy validates as blank until the view writes into
     * textField.
     */
    private val text = ObservableField("")
    val textField: ObservableField<String>
        get() = text

    override fun getValue(): Any? = text.get()

    override fun validate(): Boolean {
        val input = text.get() ?: ""
        return when {
            input.isBlank() -> {
                if (entity.mandatory) {
                    errorState.value = R.string.event_ticket_purchase_info_field_item_mandatory_field
                    return false
                }

                errorState.value = null
                return true
            }
            else -> when (fieldType) {
                EventTicketInfoFieldEnumChoiceModel.DATE -> {
                    if (InputValidator.isValidDate(input)) {
                        errorState.postValue(null)
                        true
                    } else {
                        errorState.postValue(R.string.register_warn_date_invalid)
                        false
                    }
                }
                else -> {
                    errorState.value = null
                    true
                }
            }
        }
    }

    /**
     * Any fieldType other than DATE gets null, meaning no mask is applied.
     */
    fun getInputMask(): String? = when (fieldType) {
        EventTicketInfoFieldEnumChoiceModel.DATE -> "##/##/####"
        else -> null
    }

    /**
     * The copy shares the entity but not the typed text.
     */
    fun copy(): DateTicketInfoFieldModel = DateTicketInfoFieldModel(entity)
}

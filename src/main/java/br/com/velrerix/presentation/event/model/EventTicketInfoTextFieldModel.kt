/*
 * Text field of the ticket-holder form. The view binds to valueField, and validate() reads it,
 * sets the inherited error state and returns whether the value passes. Blank input fails only when
 * the field is mandatory. Non-blank input is checked by field type for names, CPF and email, and
 * other types are always accepted. The input type and the mask are likewise chosen from the field
 * type.
 */
package br.com.velrerix.presentation.event.model

import android.text.InputType
import androidx.databinding.ObservableField
import br.com.velrerix.vndvivendonovodeus.R
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity
import util.hasFirstAndLastName
import util.isValidCpf
import util.isValidEmail

class EventTicketInfoTextFieldModel(
    entity: EventTicketInfoFieldEntity
) : EventTicketInfoFieldModel<String?>(entity) {
    @JvmField val valueField = ObservableField("")

    override fun getValue(): String? = valueField.get()

    override fun validate(): Boolean {
        // A null value is treated as empty text.
        val value = valueField.get() ?: ""

        if (value.isBlank()) {
            if (getEntity().mandatory) {
                getErrorState().value = R.string.event_ticket_purchase_info_field_item_mandatory_field
                return false
            } else {
                getErrorState().value = null
            }
            return true
        }

        return when (getFieldType()) {
            EventTicketInfoFieldEnumChoiceModel.NAME -> {
                val isValidName = value.hasFirstAndLastName()
                // postValue applies the error later on the main thread, whereas the blank and
                // default branches set it at once.
                getErrorState().postValue(
                    if (isValidName) null else R.string.register_warn_name_required
                )
                isValidName
            }

            EventTicketInfoFieldEnumChoiceModel.CPF -> {
                val isCpfValid = value.isValidCpf()
                getErrorState().postValue(
                    if (isCpfValid) null else R.string.payment_warn_cpf_invalid
                )
                isCpfValid
            }

            EventTicketInfoFieldEnumChoiceModel.EMAIL -> {
                val isEmailValid = value.isValidEmail()
                getErrorState().postValue(if (isEmailValid) null else R.string.register_warn_email_invalid)
                isEmailValid
            }

            else -> {
                // Field types without a specific check pass and clear any previous error.
                getErrorState().value = null
                true
            }
        }
    }

    /**
     * The copy shares the entity but starts with an empty value and no error.
     */
    fun copy(): EventTicketInfoTextFieldModel =
        EventTicketInfoTextFieldModel(getEntity())

    /**
     * Returns input type flags for the field; types not listed get sentence capitalisation.
     */
    fun getInputType(): Int? =
        when (getFieldType()) {
            EventTicketInfoFieldEnumChoiceModel.CPF ->
                InputType.TYPE_CLASS_NUMBER
            EventTicketInfoFieldEnumChoiceModel.NAME ->
                InputType.TYPE_TEXT_FLAG_CAP_WORDS
                    .or(InputType.TYPE_TEXT_VARIATION_PERSON_NAME)

            EventTicketInfoFieldEnumChoiceModel.EMAIL ->
                InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                    .or(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

            EventTicketInfoFieldEnumChoiceModel.RG -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }

    /**
     * Only CPF and date fields have a mask; null leaves the input unmasked.
     */
    fun getMask(): String? = when (getFieldType()) {
        EventTicketInfoFieldEnumChoiceModel.CPF -> "###.###.###-##"
        EventTicketInfoFieldEnumChoiceModel.DATE -> "##/##/####"
        else -> null
    }

    fun getValueField(): ObservableField<String> = valueField
}

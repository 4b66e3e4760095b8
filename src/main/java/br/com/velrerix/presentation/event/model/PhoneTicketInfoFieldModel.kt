/*
 * Backs a phone ticket info field that relies on a country code picker and an edit text handed in
 * by the view. The picker supplies the submitted value and decides validity, while the bound text
 * only tells validate whether anything was typed. Without setCountryPicker, getValue returns null.
 */
package br.com.velrerix.presentation.event.model

import android.widget.EditText
import androidx.databinding.ObservableField
import br.com.velrerix.vndvivendonovodeus.R
import com.hbb20.CountryCodePicker
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity

class PhoneTicketInfoFieldModel(entity: EventTicketInfoFieldEntity) :
    EventTicketInfoFieldModel<Any?>(entity) {
    private val text = ObservableField("")
    private var countryPicker: CountryCodePicker? = null
    private var phoneEditText: EditText? = null

    fun getTextField(): ObservableField<String> = text
    override fun getValue(): Any? = countryPicker?.fullNumberWithPlus

    override fun validate(): Boolean {
        if (text.get().isNullOrBlank()) {
            if (entity.mandatory) {
                errorState.value = R.string.event_ticket_purchase_info_field_item_mandatory_field
                return false
            }

            errorState.value = null
            return true
        }

        // Without a picker any non-blank number counts as invalid; an invalid number shows the
        // invalid-phone error and a valid one clears any earlier error.
        val isValid = countryPicker?.isValidFullNumber ?: false
        errorState.value = if (isValid) null else R.string.update_register_warn_phone_invalid
        return isValid
    }

    fun setCountryPicker(cpp: CountryCodePicker) {
        this.countryPicker = cpp
    }

    fun setPhoneEditText(editText: EditText) {
        this.phoneEditText = editText
    }

    /**
     * A number containing a plus goes to the picker as a full number, and anything else goes into
     * the edit text as typed. If that target is unset, the call does nothing.
     */
    fun setPhone(phone: String) {
        if (phone.contains("+")) {
            countryPicker?.setFullNumber(phone)
        } else {
            phoneEditText?.setText(phone)
        }
    }

    /**
     * The copy shares the entity but starts with empty text and no picker or edit text attached.
     */
    fun copy(): PhoneTicketInfoFieldModel = PhoneTicketInfoFieldModel(entity)
}

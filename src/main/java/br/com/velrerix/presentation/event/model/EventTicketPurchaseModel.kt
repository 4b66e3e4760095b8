/*
 * Binds one ticket in a purchase to its list of question fields, on top of the date and stock
 * logic it inherits from EventTicketTypeModel. fillUserData copies values from the stored user
 * profile into matching fields, choosing each by its field class and origin key, and then turns
 * off the autofill flag shared through canFillUserDataLiveData. isUserDataFillable reads that same
 * flag, so once autofill has run it reports false until something sets the flag back to true.
 * areAllFieldsValid runs every field's own check before the order goes ahead.
 */
package br.com.velrerix.presentation.event.model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.vndvivendonovodeus.R
import date.BirthDate as Birthday
import shop.CartProduct
import java.util.Locale
import org.apache.commons.lang.time.DateFormatUtils
import org.apache.commons.lang.time.DateUtils
import app.util.AppPreferences
import userinfo.UseMyInformation

class EventTicketPurchaseModel(
    entity: CartProduct,
    limitDate: Birthday?,
    val position: Int,
    val useMyInformation: UseMyInformation,
    val infoFields: MutableList<EventTicketInfoFieldModel<*>>?,
    val canFillUserDataLiveData: MutableLiveData<Boolean>
) : EventTicketTypeModel(entity, limitDate) {
    var quantity: Int = 0
    var totalTickets: Int = 0

    /**
     * Fills nothing when no user is stored, yet still clears the autofill flag at the end. Each
     * origin key is compared with a lowercased enum name, so USER_NAME matches the key
     * "user_name". A field whose class or key matches no branch is left as it is.
     */
    fun fillUserData() {
        val userDb = AppPreferences.instance.user
        // Passes a 1-based ticket number, so the ticket at position 0 is reported as 1.
        useMyInformation.setTicketIndex(position + 1)

        userDb?.let { user ->
            infoFields?.forEach { field ->
                when (field) {
                    is EventTicketInfoTextFieldModel -> field.entity.origin?.key?.let { originKey ->
                        when (field.fieldType) {
                            EventTicketInfoFieldEnumChoiceModel.NAME -> {
                                if (originKey == QuestionOrigin.USER_NAME.name.lowercase(Locale.getDefault())) {
                                    field.valueField.set(user.fullName)
                                }
                            }

                            EventTicketInfoFieldEnumChoiceModel.EMAIL -> {
                                if (originKey == QuestionOrigin.USER_EMAIL.name.lowercase(Locale.getDefault())) {
                                    field.valueField.set(user.user?.email)
                                }
                            }

                            EventTicketInfoFieldEnumChoiceModel.RG -> {
                            }

                            EventTicketInfoFieldEnumChoiceModel.CPF -> {
                                if (originKey == QuestionOrigin.USER_CPF.name.lowercase(Locale.getDefault())) {
                                    field.valueField.set(user.cpf)
                                }
                            }

                            else -> {
                                // These two keys have no QuestionOrigin entry, so they are filled
                                // here but never make isUserDataFillable true on their own.
                                if (originKey == "user_address")
                                    user.location?.let {
                                        field.valueField.set(it.fullAddress)
                                    }
                                if (originKey == "user_church")
                                    user.tertiaryGroup?.let {
                                        field.valueField.set(it.name)
                                    }
                            }
                        }

                    }

                    is EventTicketInfoFieldChoiceModel -> {
                        field.entity.origin?.key?.let { originKey ->
                            if (originKey == QuestionOrigin.USER_GENDER.name.lowercase(Locale.getDefault())) {
                                // A gender that is null, blank or exactly "male" selects choice 0;
                                // any other value, such as "female", selects choice 1.
                                if (!user.gender.isNullOrBlank() && user.gender != "male") {
                                    field.selectChoice(1)
                                } else {
                                    field.selectChoice(0)
                                }
                            }
                        }
                    }

                    is DateTicketInfoFieldModel -> {
                        field.entity.origin?.key?.let { originKey ->
                            if (originKey == QuestionOrigin.USER_BIRTH_DATE.name.lowercase(Locale.getDefault())) {
                                user.birthday?.let {
                                    // The patterns are tried in order, so "1990-05-12" and
                                    // "1990-05-12T08:30:00" both parse and are shown as
                                    // "12/05/1990". A value matching neither pattern makes
                                    // parseDate throw a ParseException.
                                    val birthday = DateUtils.parseDate(
                                        it,
                                        arrayOf(
                                            "yyyy-MM-dd",
                                            "yyyy-MM-dd'T'HH:mm:ss"
                                        )
                                    )
                                    field.textField.set(
                                        DateFormatUtils.format(
                                            birthday,
                                            "dd/MM/yyyy"
                                        )
                                    )
                                }
                            }
                        }
                    }

                    is PhoneTicketInfoFieldModel -> {
                        // The mobile number is used when present, with the plain phone field as
                        // fallback; if both are null the field is untouched.
                        field.entity.origin?.key?.let { originKey ->
                            if (originKey == QuestionOrigin.USER_PHONE.name.lowercase(Locale.getDefault())) {
                                (user.mobilePhone ?: user.phone)?.let { phone ->
                                    field.setPhone(phone)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs even when no user was found, so autofill is offered at most once per flag reset.
        // LiveData.setValue must be called on the main thread.
        canFillUserDataLiveData.setValue(false)
    }

    /**
     * Formats quantity and totalTickets into the order line as the first and second arguments, for
     * example 1 and 3. Both start at 0 until the caller sets them.
     */
    fun getOrderDescription(context: Context): String {
        return context.applicationContext.resources.getString(
            R.string.event_ticket_purchase_item_order,
            quantity,
            totalTickets
        )
    }

    fun areAllFieldsValid(): Boolean {
        // A ticket with no question list counts as valid.
        val fields = infoFields ?: return true
        // Every field is validated, without stopping at the first invalid one
        var allValid = true
        fields.forEach {
            if (!it.validate()) {
                allValid = false
            }
        }
        return allValid
    }

    /**
     * Returns true only when at least one field's origin key is one of the seven lowercased
     * QuestionOrigin names and the flag holds true. A null origin key never matches, and a flag
     * that was never set has a null value, which also gives false.
     */
    fun isUserDataFillable(): Boolean {
        val questions = QuestionOrigin.values().map { it.name.lowercase(Locale.getDefault()) }
        return infoFields?.any { questions.contains(it.entity.origin?.key) } == true && canFillUserDataLiveData.value == true
    }

    /**
     * Lists the origins that make autofill available; each is matched in lowercase against a
     * field's origin key.
     */
    enum class QuestionOrigin {
        USER_NAME,
        USER_EMAIL,
        USER_CPF,
        USER_RG,
        USER_GENDER,
        USER_BIRTH_DATE,
        USER_PHONE
    }
}

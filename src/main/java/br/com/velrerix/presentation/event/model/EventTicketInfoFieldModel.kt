/*
 * Base for ticket-holder form fields. It resolves the field type from the entity's text and builds
 * the display title and the key. It also exposes a LiveData error that subclasses set from
 * validate() as a string resource id, where null means no error.
 */
package br.com.velrerix.presentation.event.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.velrerix.domain.model.event.EventTicketInfoFieldEntity

abstract class EventTicketInfoFieldModel<T>(@JvmField val entity: EventTicketInfoFieldEntity) {
    /**
     * Type text that matches no enum title falls back to OTHER.
     */
    @JvmField val fieldType: EventTicketInfoFieldEnumChoiceModel =
        EventTicketInfoFieldEnumChoiceModel.values().find { it.title == entity.fieldType } ?: EventTicketInfoFieldEnumChoiceModel.OTHER

    @JvmField protected val errorState = MutableLiveData<Int?>(null)
    private val errorObservable: LiveData<Int?> = errorState

    abstract fun validate(): Boolean

    /**
     * A text field label takes precedence over the title, and mandatory fields get a trailing "
     * *".
     */
    fun getDisplayTitle(): String =
        ("${entity.textField?.label ?: entity.title}${if (entity.mandatory) " *" else ""}")

    fun getEntity() = entity

    fun getErrorObservable() = errorObservable

    fun getTitle(): String = entity.title

    fun getKey(): String = "${entity.fieldType}__${entity.entityId}"

    fun getFieldType(): EventTicketInfoFieldEnumChoiceModel = fieldType

    abstract fun getValue(): T

    fun getErrorState() = errorState
}

package br.com.velrerix.domain.model.event

import java.io.Serializable

/**
 * A field the buyer fills in when buying a ticket, as the purchase screen builds its inputs from
 * it: its title, the field type the server names (see EventTicketInfoFieldEnumChoiceModel), the
 * label of its text input when it has one, whether it must be filled in, the user data it can be
 * filled from (origin) and, for a multiple-choice field, its choices.
 */
data class EventTicketInfoFieldEntity(
    val entityId: Int?,
    val title: String,
    val fieldType: String?,
    val textField: TextField?,
    val mandatory: Boolean,
    val isRequired: Boolean,
    val origin: Origin?,
    val option: Option?,
) : Serializable {

    /**
     * The text input of a field; label replaces the field's title when given.
     */
    data class TextField(
        val label: String?,
    ) : Serializable

    /**
     * The user data a field can be filled from, e.g. key "user_name" or "user_email".
     */
    data class Origin(
        val key: String?,
    ) : Serializable

    /**
     * The choices of a multiple-choice field.
     */
    data class Option(
        val choices: List<Choice>?,
    ) : Serializable

    /**
     * One choice; isOther marks the choice whose answer the buyer types in.
     */
    data class Choice(
        val id: Int?,
        val name: String?,
        val isOther: Boolean,
    ) : Serializable
}

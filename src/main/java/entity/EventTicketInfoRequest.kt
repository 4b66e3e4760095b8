package entity

import java.io.Serializable

/**
 * One answer to a ticket info field, kept with the ticket being bought.
 */
data class EventTicketInfoRequest(
    val requiredFieldId: Int?,
    val fieldValue: String?,
    val fieldName: String?,
    val fieldTypeId: Int?,
    val fieldType: String?,
) : Serializable {

    // the ticket purchase's answer, as its view model builds it
    /**
     * An answer as the ticket purchase gives it: the field's id, the text answered (a choice's own
     * text when "other" is picked), the image or file sent for it and the id of the choice picked.
     * The text, else the file, else the image goes as fieldValue; the choice's id as fieldTypeId.
     */
    constructor(requiredFieldId: Int?, value: String?, image: String?, upload: String?, choiceId: Int?) : this(
        requiredFieldId,
        value?.takeIf { it.isNotBlank() } ?: upload ?: image,
        null,
        choiceId,
        null,
    )
}

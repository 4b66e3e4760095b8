package br.com.velrerix.presentation.event.model

/**
 * The kinds of field a buyer fills in when buying a ticket; title is the field type the server
 * sends. Types it sends that match none of these are treated as OTHER.
 */
enum class EventTicketInfoFieldEnumChoiceModel(val title: String) {
    /**
     * A title that differs from the server's type text sends that field to OTHER.
     */
    NAME("name"),
    EMAIL("email"),
    CPF("cpf"),
    RG("rg"),
    DATE("date"),
    PHONE("phone"),
    CHOICES("choices"),
    IMAGE("image"),
    UPLOAD("upload"),
    OTHER("other"),
    // a plain text answer (the purchase view model reads it)
    TEXT("text"),
}

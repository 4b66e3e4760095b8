package br.com.velrerix.presentation.event.pages.ticket_purchase

/**
 * Where the ticket purchase goes next: its three steps (choosing the tickets, their info fields,
 * the payment) or, when a step's check fails, the validation error.
 */
enum class EventTicketPurchaseNavigationOptions {
    SELECT_TICKETS_FRAGMENT,
    INFORMATION_FRAGMENT,
    PAYMENT_FRAGMENT,
    /**
     * Not a step: its event carries the failed check's throwable instead of a step index.
     */
    VALIDATION_ERROR,
}

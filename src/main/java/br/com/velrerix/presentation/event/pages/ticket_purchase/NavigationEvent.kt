package br.com.velrerix.presentation.event.pages.ticket_purchase

/**
 * One move of the ticket purchase: the option asked for and what goes with it (the step's index
 * 0, 1 or 2 for the steps, the failed check's throwable for a validation error).
 */
data class NavigationEvent(
    val option: EventTicketPurchaseNavigationOptions,
    val data: Any?,
)

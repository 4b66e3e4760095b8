package br.com.velrerix.presentation.event.model

/**
 * The answer of a multiple-choice ticket field: the chosen choice's id and, for an "other" choice,
 * the text the buyer typed (from EventTicketInfoFieldChoiceModel and the purchase
 * view model, which send id as the choice and value as the answer).
 */
data class EventTicketInfoChoicesModel(val id: Int?, val value: String?)

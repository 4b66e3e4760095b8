/*
 * Derives summary text from an event detail: start day number, first three label characters, code
 * hash and description.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.event.EventDetailModel

class TransactionSummaryModel(val entity: EventDetailModel) {

    val numberText: String
        get() = entity.period.start.day.toString()

    /**
     * The start date label must have at least three characters, or substring throws.
     */
    val prefix: String
        get() = entity.period.start.dateLabel.substring(0, 3)

    val statusCode: Int
        get() = entity.code.hashCode()

    val description: String
        get() = entity.description.orEmpty()
}

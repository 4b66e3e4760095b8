/*
 * Wraps a transaction and adds a close callback for the screen to assign.
 */
package br.com.velrerix.presentation.event.model

import entity.EventTransaction

class EventTransactionModel(
    entity: EventTransaction,
) : EventTransactionBaseModel(entity) {
    var closeDialog: () -> Unit = { }
}

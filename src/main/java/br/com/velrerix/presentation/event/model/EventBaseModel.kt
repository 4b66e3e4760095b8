/*
 * Maps an event's inscription status onto a fixed enum. It first matches the entity's raw status
 * string against each constant's name. Only when the entity has no status does it derive one from
 * the open flag, the subscription text and the slot count.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.event.EventDetailModel

abstract class EventBaseModel(val entity: EventDetailModel) {
    enum class EventBaseInscriptionStatus(val inscriptionStatusName: String) {
        NO_NEED_FOR_SUBSCRIPTION("no_subscriptions"),
        OPEN("active"),
        FULL("sold_out"),
        OUT_OF_DATE("expired"),
        SALE_NOT_STARTED("sale_not_started")
    }

    val inscriptionStatus: EventBaseInscriptionStatus
        get() {
            // A null status falls back to derivation. A non-null string that matches no name ends
            // at NO_NEED_FOR_SUBSCRIPTION, so "sold_out" gives FULL and any unknown text gives
            // NO_NEED_FOR_SUBSCRIPTION.
            val status = entity.inscriptionStatus ?: return resolveInscriptionStatus()
            for (s in EventBaseInscriptionStatus.values()) {
                if (status == s.inscriptionStatusName) return s
            }
            return EventBaseInscriptionStatus.NO_NEED_FOR_SUBSCRIPTION
        }

    private fun resolveInscriptionStatus(): EventBaseInscriptionStatus {
        val availableSlots = entity.availableSlots
        // Branch order decides ties. An open flag wins even with 0 slots, and empty text wins over
        // 0 slots. A null text with 0 slots gives FULL, and everything else gives OUT_OF_DATE.
        return when {
            entity.isSubscriptionOpen == true -> EventBaseInscriptionStatus.OPEN
            entity.subscriptionText == "" -> EventBaseInscriptionStatus.NO_NEED_FOR_SUBSCRIPTION
            availableSlots == 0 -> EventBaseInscriptionStatus.FULL
            else -> EventBaseInscriptionStatus.OUT_OF_DATE
        }
    }
}

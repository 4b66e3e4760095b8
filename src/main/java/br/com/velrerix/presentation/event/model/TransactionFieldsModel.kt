/*
 * Exposes an event's contact channels so the screen can show each one and start it. Each has-check
 * decides whether its channel is shown. Each action method forwards the raw value to the optional
 * listener. Website, Facebook and Instagram all go through the same link callback.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.event.EventDetailModel

class TransactionFieldsModel(
    val entity: EventDetailModel,
    val listener: EventViewHandler?,
) {
    val email: String?
        get() = entity.email

    val phone: String?
        get() = entity.phone

    val whatsapp: String?
        get() = entity.whatsapp

    // True when at least one of the values is filled in
    fun hasData() = hasPhone() || (
        !email.isNullOrBlank() ||
            !whatsapp.isNullOrBlank() ||
            hasWebsite() ||
            hasFacebook() ||
            hasInstagram()
        )

    /**
     * Actions check only for null, not blank, and do nothing when the listener is null.
     */
    fun sendEmail() {
        email?.let { listener?.onEmailClick(it) }
    }

    fun callPhone() {
        phone?.let { listener?.onPhoneClick(it) }
    }

    fun openWebsite() {
        entity.website?.let { listener?.onLinkClick(it) }
    }

    fun openWhatsapp() {
        whatsapp?.let { listener?.onWhatsappClick(it) }
    }

    fun openFacebook() {
        entity.facebook?.let { listener?.onLinkClick(it) }
    }

    fun openInstagram() {
        entity.instagram?.let { listener?.onLinkClick(it) }
    }

    fun hasEmail() = email.isNullOrBlank().not()

    fun hasPhone() = entity.phone.isNullOrBlank().not()

    fun hasWebsite() = entity.website.isNullOrBlank().not()

    fun hasWhatsapp() = entity.whatsapp.isNullOrBlank().not()

    fun hasFacebook() = entity.facebook.isNullOrBlank().not()

    fun hasInstagram() = entity.instagram.isNullOrBlank().not()
}

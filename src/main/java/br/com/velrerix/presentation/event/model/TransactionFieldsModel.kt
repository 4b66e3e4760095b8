package br.com.velrerix.presentation.event.model

import br.com.velrerix.domain.model.event.EventDetailModel

class TransactionFieldsModel(
    val entity: EventDetailModel,
    val listener: EventViewHandler?,
) {
    val firstValue: String?
        get() = entity.email

    val secondValue: String?
        get() = entity.phone

    val fourthValue: String?
        get() = entity.whatsapp

    // True when at least one of the values is filled in
    fun hasData() = hasSecondValue() || (
        !firstValue.isNullOrBlank() ||
            !fourthValue.isNullOrBlank() ||
            hasThirdValue() ||
            hasFifthValue() ||
            hasSixthValue()
        )

    fun sendFirstField() {
        // A null value sends nothing; a blank one still reaches the listener, unlike the has
        // checks.
        firstValue?.let { listener?.onEmailClick(it) }
    }

    fun sendSecondField() {
        secondValue?.let { listener?.onPhoneClick(it) }
    }

    fun sendThirdField() {
        val thirdValue = entity.website
        // Website, Facebook and Instagram all go to the same link handler.
        thirdValue?.let { listener?.onLinkClick(it) }
    }

    fun sendFourthField() {
        fourthValue?.let { listener?.onWhatsappClick(it) }
    }

    fun sendFifthField() {
        val fifthValue = entity.facebook
        fifthValue?.let { listener?.onLinkClick(it) }
    }

    fun sendSixthField() {
        val sixthValue = entity.instagram
        sixthValue?.let { listener?.onLinkClick(it) }
    }

    fun hasFirstValue() = firstValue.isNullOrBlank().not()

    fun hasSecondValue() = entity.phone.isNullOrBlank().not()

    fun hasThirdValue() = entity.website.isNullOrBlank().not()

    fun hasFourthValue() = entity.whatsapp.isNullOrBlank().not()

    fun hasFifthValue() = entity.facebook.isNullOrBlank().not()

    fun hasSixthValue() = entity.instagram.isNullOrBlank().not()
}

package br.com.velrerix.presentation.event.model

/**
 * What an event's contact row does when tapped (TransactionFieldsModel hands it the value):
 * write to the e-mail, call the phone, open the link (site, Facebook, Instagram), talk on WhatsApp.
 */
interface EventViewHandler {
    fun onEmailClick(email: String)

    fun onPhoneClick(phone: String)

    /**
     * One callback serves the site, Facebook and Instagram links alike.
     */
    fun onLinkClick(link: String)

    fun onWhatsappClick(number: String)
}

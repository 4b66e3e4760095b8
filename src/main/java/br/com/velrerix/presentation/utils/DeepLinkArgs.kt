package br.com.velrerix.presentation.utils

/**
 * The query parameters of the app's deep links (app://com.example.mobile.<section>?...), by the
 * name written in the link.
 */
enum class DeepLinkArgs(val value: String) {
    TITLE("title"),
    CONTENT("content"),
    /**
     * The value must match the query parameter name exactly as the link writes it.
     */
    PAYMENT_FOR("payment_for")
}

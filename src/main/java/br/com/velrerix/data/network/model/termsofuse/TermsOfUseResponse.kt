package br.com.velrerix.data.network.model.termsofuse

/**
 * The terms of use in force (their title and text, which the terms screen shows) and whether the
 * signed-in member has accepted them.
 */
data class TermsOfUseResponse(
    val id: Int,
    val accepted: Boolean,
    val title: String? = null,
    val text: String? = null,
)

package br.com.velrerix.data.network.model.termsofuse

/**
 * The terms of use in force and whether the signed-in member has accepted them.
 */
data class TermsOfUseResponse(
    val id: Int,
    val accepted: Boolean,
)

/*
 * One account deletion reason the server offers; only its id is non-null.
 */
package br.com.velrerix.data.network.model.settings

data class DeleteAccountReasonResponse(
    val group: String?,
    val hasUserInput: Boolean?,
    val id: Int,
    val reason: String?,
    val resourceUri: String?
)

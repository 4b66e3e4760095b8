package br.com.velrerix.data.network.model.settings

/**
 * Body of the account deletion request.
 */
data class DeleteAccountPayloadRequest(
    val isConfirmed: Boolean,
    val deleteAccountReasonId: Int,
    val suggestion: String
)

/*
 * Converts a network DeleteAccountReasonResponse into the app's DeleteAccountReason model, copying
 * every field across unchanged.
 */
package app.mapper

import app.mapper.Mapper
import app.model.DeleteAccountReason
import br.com.velrerix.data.network.model.settings.DeleteAccountReasonResponse

class DeleteAccountReasonMapper : Mapper<DeleteAccountReasonResponse, DeleteAccountReason> {
    override fun map(input: DeleteAccountReasonResponse): DeleteAccountReason {
        return toModel(input)
    }

    private fun toModel(response: DeleteAccountReasonResponse): DeleteAccountReason {
        return with(response) {
            // Named arguments keep each field paired correctly even if the constructor's parameter
            // order changes.
            DeleteAccountReason(
                group = group,
                hasUserInput = hasUserInput,
                id = id,
                reason = reason,
                resourceUri = resourceUri
            )
        }
    }
}

/*
 * Maps an AssetQuery to a DeleteAccountPayloadRequest by passing its confirmation flag, reason id
 * and suggestion positionally, so they must match the constructor's parameter order.
 */
package app.mapper

import app.mapper.Mapper
import app.model.AssetQuery
import br.com.velrerix.data.network.model.settings.DeleteAccountPayloadRequest

class DeleteAccountPayloadMapper : Mapper<AssetQuery, DeleteAccountPayloadRequest> {
    override fun map(input: AssetQuery): DeleteAccountPayloadRequest {
        return toRequest(input)
    }

    private fun toRequest(model: AssetQuery): DeleteAccountPayloadRequest {
        return with(model) {
            DeleteAccountPayloadRequest(isConfirmed, deleteAccountReasonId, suggestion)
        }
    }
}

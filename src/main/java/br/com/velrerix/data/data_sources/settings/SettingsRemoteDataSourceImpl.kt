/*
 * Fetches the reasons offered for deleting an account and sends the deletion itself, both through
 * SettingsService.
 */
package br.com.velrerix.data.data_sources.settings

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.settings.DeleteAccountPayloadRequest
import br.com.velrerix.data.network.model.settings.DeleteAccountReasonResponse
import br.com.velrerix.data.network.service.SettingsService
import br.com.velrerix.models.Message
import retrofit2.HttpException
import retrofit2.Response

/**
 * The settings calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class SettingsRemoteDataSourceImpl(private val service: SettingsService) {

    /**
     * groupId picks whose reasons are listed. The paged wrapper comes back as the server sent it.
     */
    suspend fun deleteAccountReasons(groupId: Int): PagedListResponse<DeleteAccountReasonResponse> =
        service.deleteAccountReasons(groupId).bodyOrThrow()

    suspend fun deleteAccount(request: DeleteAccountPayloadRequest): Message =
        service.deleteAccount(request).bodyOrThrow()

    /**
     * The !! throws NullPointerException when a 2xx reply has no body, so callers can see that
     * besides HttpException.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}

/*
 * Turns an AcceptJesus model into an AcceptJesusRequest, posts it through GeneralService and
 * reports the outcome as a Result. sendAcceptJesus wraps the post in safeApiCall, so thrown
 * network and HTTP failures become Result.Error on the IO dispatcher.
 */
package br.com.velrerix.data.repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.model.acceptjesus.AcceptJesusRequest
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.network.util.safeApiCall
import accept.jesus.AcceptJesus
import app.data.remote.DataSyncSource

class AcceptJesusRepositoryImpl(
        private val generalService: GeneralService
): DataSyncSource {

    private suspend fun postAcceptJesus(acceptJesus: AcceptJesus): Result<Any?> {
        val request = AcceptJesusRequest(
                name = acceptJesus.name,
                birthday = acceptJesus.birthday.toRequestFormat(),
                cellphone = acceptJesus.cellphone,
                hasWhatsapp = acceptJesus.hasWhatsapp,
                email = acceptJesus.email,
                transmission = acceptJesus.transmission
        )
        val response = generalService.sendAcceptJesus(request)
        // A non-2xx response that returns normally maps to GENERIC rather than HTTP, because only
        // a thrown HttpException reaches the HTTP branch of safeApiCall.
        return if (response.isSuccessful)
            Result.Success(true)
        else
            Result.Error(Result.Error.Type.GENERIC)
    }

    override suspend fun sendAcceptJesus(acceptJesus: AcceptJesus): Result<Any?> {
        return safeApiCall { postAcceptJesus(acceptJesus) }
    }
}

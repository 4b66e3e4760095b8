/*
 * Maps the prayer form to a request and posts it through GeneralService. Only the answer's status
 * is read, never its body.
 */
package br.com.velrerix.data.repository

import app.data.remote.FormSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.network.util.safeApiCall
import prayer.FormSubmission
import prayer.request.PrayerRequestMapper
import retrofit2.HttpException

/**
 * Sends the prayer request form: Success(true) once the server took it, an Error otherwise.
 */
class RequestPrayerRepositoryImpl(
    private val service: GeneralService,
    private val mapper: PrayerRequestMapper,
) : FormSource {

    override suspend fun submitForm(payload: FormSubmission): Result<Any?> = safeApiCall {
        val response = service.sendPrayerRequest(mapper.toRequest(payload))
        // A non-success status is thrown as HttpException inside safeApiCall, so Success(true) is
        // reached only on success.
        if (!response.isSuccessful) throw HttpException(response)
        Result.Success(true)
    }
}

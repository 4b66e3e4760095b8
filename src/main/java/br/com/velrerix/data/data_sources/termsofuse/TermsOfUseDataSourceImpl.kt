package br.com.velrerix.data.data_sources.termsofuse

import br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
import br.com.velrerix.data.network.service.TermsOfUseService
import br.com.velrerix.models.Message
import retrofit2.HttpException
import retrofit2.Response

/**
 * Asks the server for the terms of use and accepts them. Only 2xx replies return the body; any
 * other status throws HttpException.
 */
class TermsOfUseDataSourceImpl(private val termsOfUseService: TermsOfUseService) {

    suspend fun getTermsOfUse(): TermsOfUseResponse = termsOfUseService.getTermsOfUse().bodyOrThrow()

    /**
     * A non-2xx reply throws HttpException, as in getTermsOfUse.
     */
    suspend fun accept(id: Int): Message = termsOfUseService.accept(id).bodyOrThrow()

    /**
     * A 2xx with an empty body throws NullPointerException from !!.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}

package br.com.velrerix.data.network.service

import br.com.velrerix.data.network.model.termsofuse.TermsOfUseResponse
import br.com.velrerix.models.Message
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The terms of use in force, with whether the signed-in member accepted them, and their acceptance.
 */
interface TermsOfUseService {

    /**
     * One terms document, the one in force, not a list.
     */
    @GET("/api/v1/terms_of_use/")
    suspend fun getTermsOfUse(): Response<TermsOfUseResponse>

    /**
     * The id is the terms' own id, as given by getTermsOfUse.
     */
    @POST("/api/v1/terms_of_use/{id}/accept/")
    suspend fun accept(@Path("id") id: Int): Response<Message>
}

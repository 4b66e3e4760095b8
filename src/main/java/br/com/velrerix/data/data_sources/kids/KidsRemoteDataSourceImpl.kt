/*
 * Wraps KidsService for the kids area: the config, the kids and their guardians, classroom
 * reservations, and check-in and check-out. Every method awaits one service call and passes its
 * reply through bodyOrThrow, so the caller gets the decoded body or an exception. Nothing is
 * retried or cached. Paged lists take limit and offset exactly as given.
 */
package br.com.velrerix.data.data_sources.kids

import br.com.velrerix.data.network.model.base.PagedListResponse
import br.com.velrerix.data.network.model.kids.CheckInRequest
import br.com.velrerix.data.network.model.kids.CheckInResponse
import br.com.velrerix.data.network.model.kids.CheckRequest
import br.com.velrerix.data.network.model.kids.CheckoutResponse
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.GuardianResponse
import br.com.velrerix.data.network.model.kids.KidCheckoutResponse
import br.com.velrerix.data.network.model.kids.KidRequest
import br.com.velrerix.data.network.model.kids.KidResponse
import br.com.velrerix.data.network.model.kids.KidsConfigResponse
import br.com.velrerix.data.network.model.kids.KidsReservationResponse
import br.com.velrerix.data.network.model.kids.RelativesChangeRequest
import br.com.velrerix.data.network.model.kids.RelativesRequest
import br.com.velrerix.data.network.model.kids.ReservationRequest
import br.com.velrerix.data.network.service.KidsService
import retrofit2.HttpException
import retrofit2.Response

/**
 * The kids calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException. A blank date is not sent.
 */
class KidsRemoteDataSourceImpl(private val kidsService: KidsService) {

    suspend fun getConfig(): KidsConfigResponse = kidsService.getConfig().bodyOrThrow()

    suspend fun getKids(limit: Int, offset: Int): PagedListResponse<KidResponse> =
        kidsService.getKids(limit, offset).bodyOrThrow()

    suspend fun getKid(id: Int): KidResponse = kidsService.getKid(id).bodyOrThrow()

    suspend fun createKid(body: KidRequest): KidResponse = kidsService.createKid(body).bodyOrThrow()

    suspend fun updateKid(id: Int, body: KidRequest): KidResponse = kidsService.updateKid(id, body).bodyOrThrow()

    /**
     * Both guardian calls answer with the whole kid, so a caller can refresh its copy from the
     * reply.
     */
    suspend fun addGuardians(kidId: Int, body: RelativesRequest): KidResponse =
        kidsService.addGuardians(kidId, body).bodyOrThrow()

    suspend fun linkGuardians(kidId: Int, body: RelativesChangeRequest): KidResponse =
        kidsService.linkGuardians(kidId, body).bodyOrThrow()

    suspend fun updateGuardian(id: Int, body: GuardianRequest): GuardianResponse =
        kidsService.updateGuardian(id, body).bodyOrThrow()

    /**
     * The decoded body is discarded and the caller gets Unit. The call is made for its status, so
     * a non-2xx reply still throws.
     */
    suspend fun removeGuardian(id: Int) {
        kidsService.removeGuardian(id).bodyOrThrow()
    }

    /**
     * The date goes to the service unchanged, blank or not.
     */
    suspend fun getAvailableClassrooms(date: String): PagedListResponse<KidResponse> =
        kidsService.getAvailableClassrooms(date).bodyOrThrow()

    /**
     * isNotBlank is false for "" and for "  ", so both become null. Any other text is sent
     * unchanged.
     */
    suspend fun getReservations(limit: Int, offset: Int, date: String): PagedListResponse<KidsReservationResponse> =
        kidsService.getReservations(limit, offset, date.takeIf { it.isNotBlank() }).bodyOrThrow()

    suspend fun createReservations(body: List<ReservationRequest>): List<KidsReservationResponse> =
        kidsService.createReservations(body).bodyOrThrow()

    /**
     * The ids are wrapped in a map with the single key "ids" instead of being sent as a bare list.
     * An empty list is still sent.
     */
    suspend fun cancelReservations(ids: List<Int>) {
        kidsService.cancelReservations(mapOf("ids" to ids)).bodyOrThrow()
    }

    suspend fun checkIn(body: CheckInRequest): CheckInResponse = kidsService.checkIn(body).bodyOrThrow()

    /**
     * Same blank-date rule as getReservations.
     */
    suspend fun getCheckouts(limit: Int, offset: Int, date: String): PagedListResponse<KidCheckoutResponse> =
        kidsService.getCheckouts(limit, offset, date.takeIf { it.isNotBlank() }).bodyOrThrow()

    /**
     * Several checks go in one call and come back as one CheckoutResponse for the whole batch.
     */
    suspend fun checkOut(body: List<CheckRequest>): CheckoutResponse = kidsService.checkOut(body).bodyOrThrow()

    /**
     * A 2xx reply must carry a body, because the !! throws NullPointerException when it is null.
     * Any other status becomes an HttpException holding the Response, so callers can read its
     * code.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}

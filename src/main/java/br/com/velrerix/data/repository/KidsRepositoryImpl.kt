package br.com.velrerix.data.repository

import app.data.remote.KidsRemote
import app.kids.mapper.CheckInRequestMapper
import app.kids.mapper.CheckInResponseMapper
import app.kids.mapper.CheckoutResponseMapper
import app.kids.mapper.KidResponseMapper
import app.kids.mapper.KidsConfigResponseMapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.data_sources.kids.KidsRemoteDataSourceImpl
import br.com.velrerix.data.network.model.kids.CheckRequest
import br.com.velrerix.data.network.model.kids.GuardianRequest
import br.com.velrerix.data.network.model.kids.GuardianResponse
import br.com.velrerix.data.network.model.kids.KidCheckoutResponse
import br.com.velrerix.data.network.model.kids.KidRequest
import br.com.velrerix.data.network.model.kids.KidResponse
import br.com.velrerix.data.network.model.kids.KidsNotificationResponse
import br.com.velrerix.data.network.model.kids.KidsReservationResponse
import br.com.velrerix.data.network.model.kids.RelativesChangeRequest
import br.com.velrerix.data.network.model.kids.RelativesRequest
import br.com.velrerix.data.network.model.kids.ReservationRequest
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.Guardian
import br.com.velrerix.domain.model.kids.Kid
import br.com.velrerix.domain.model.kids.KidCheckout
import br.com.velrerix.domain.model.kids.KidsReservation
import br.com.velrerix.domain.model.kids.Reservation
import checkin.CheckInInput
import checkin.CheckInResult
import kidscheckout.CheckRequestSource
import kidscheckout.CheckoutResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.NullableMapper
import mappers.ValueMapper
import model.KidsConfig
import model.KidsNotification

/**
 * The kids' ministry on the server, each call a cold Flow that emits its one mapped answer (or
 * throws the server's error). Each method is named for the call it makes.
 */
class KidsRepositoryImpl(
    private val remoteDataSource: KidsRemoteDataSourceImpl,
    private val kidsPagedMapper: PagedListMapper<KidResponse, Kid>,
    private val notificationsPagedMapper: PagedListMapper<KidsNotificationResponse, KidsNotification>,
    private val nullableKidRequestMapper: ValueMapper<Kid, KidRequest>,
    private val kidResponseMapper: KidResponseMapper,
    private val guardianResponseMapper: ValueMapper<GuardianResponse, Guardian>,
    private val guardianRequestMapper: ValueMapper<Guardian, GuardianRequest>,
    private val relativesRequestMapper: ValueMapper<GuardianRequest, RelativesRequest>,
    private val relativesChangeRequestMapper: ValueMapper<GuardianRequest, RelativesChangeRequest>,
    private val nullableReservationRequestMapper: NullableMapper<Reservation, ReservationRequest>,
    private val checkInRequestMapper: CheckInRequestMapper,
    private val checkRequestSourceMapper: NullableMapper<CheckRequestSource, CheckRequest>,
    private val kidsConfigResponseMapper: KidsConfigResponseMapper,
    private val kidsReservationPagedMapper: PagedListMapper<KidsReservationResponse, KidsReservation>,
    private val checkInResponseMapper: CheckInResponseMapper,
    private val kidsCheckoutPagedMapper: PagedListMapper<KidCheckoutResponse, KidCheckout>,
    private val checkoutResponseMapper: CheckoutResponseMapper,
) : KidsRemote {

    /** The kids module's config. */
    override fun getConfig(): Flow<KidsConfig> = flow {
        // The flow is cold: each collection makes a new call.
        emit(kidsConfigResponseMapper.map(remoteDataSource.getConfig()))
    }

    /** The member's kids, limit of them from offset. */
    override fun getKids(limit: Int, offset: Int): Flow<PagedList<Kid>> = flow {
        emit(kidsPagedMapper.toPagedList(remoteDataSource.getKids(limit, offset)))
    }

    /** One kid's details; a null id fails. */
    override fun getKidDetail(id: Int?): Flow<Kid> = flow {
        // A null id throws IllegalArgumentException when the flow is collected, before any call is
        // made.
        emit(kidResponseMapper.map(remoteDataSource.getKid(requireNotNull(id) { "Criança sem id" })))
    }

    /** Registers a kid. */
    override fun createKid(kid: Kid): Flow<Kid> = flow {
        emit(kidResponseMapper.map(remoteDataSource.createKid(nullableKidRequestMapper.map(kid))))
    }

    /** Saves a registered kid's changes. */
    override fun updateKid(kid: Kid): Flow<Kid> = flow {
        // A kid without an id throws here, before its request is built or sent.
        val id = requireNotNull(kid.id) { "Criança sem id" }
        emit(kidResponseMapper.map(remoteDataSource.updateKid(id, nullableKidRequestMapper.map(kid))))
    }

    /** Adds a new guardian to the kid [kidId]. */
    override fun addGuardian(guardian: Guardian, kidId: Int): Flow<Kid> = flow {
        // The guardian is mapped twice: first to a GuardianRequest, then wrapped as a
        // RelativesRequest to add a new guardian.
        val request = relativesRequestMapper.map(guardianRequestMapper.map(guardian))
        emit(kidResponseMapper.map(remoteDataSource.addGuardians(kidId, request)))
    }

    /** Links an existing guardian (by its resource URI) to the kid [kidId]. */
    override fun linkGuardian(guardian: Guardian, kidId: Int): Flow<Kid> = flow {
        // The same first mapping as addGuardian, wrapped instead as a RelativesChangeRequest,
        // which links an existing guardian.
        val request = relativesChangeRequestMapper.map(guardianRequestMapper.map(guardian))
        emit(kidResponseMapper.map(remoteDataSource.linkGuardians(kidId, request)))
    }

    /** Saves a guardian's changes. */
    override fun updateGuardian(guardian: Guardian, kidId: Int): Flow<Guardian> = flow {
        // A guardian without an id throws before any call.
        val id = requireNotNull(guardian.id) { "Responsável sem id" }
        emit(guardianResponseMapper.map(remoteDataSource.updateGuardian(id, guardianRequestMapper.map(guardian))))
    }

    /** Removes a guardian. */
    override fun removeGuardian(guardian: Guardian): Flow<Unit> = flow {
        // A guardian without an id throws before any call; the flow emits Unit when removal
        // succeeds.
        emit(remoteDataSource.removeGuardian(requireNotNull(guardian.id) { "Responsável sem id" }))
    }

    /** The member's kids with the classrooms open for them on [date] ("yyyy-MM-dd"). */
    override fun getAvailableClassrooms(date: String): Flow<PagedList<Kid>> = flow {
        emit(kidsPagedMapper.toPagedList(remoteDataSource.getAvailableClassrooms(date)))
    }

    /** The member's reservations, limit from offset, on [date] (blank: all). */
    override fun getReservations(limit: Int, offset: Int, date: String?): Flow<PagedList<KidsReservation>> = flow {
        // A null date is sent as "", which asks for all dates.
        emit(kidsReservationPagedMapper.toPagedList(remoteDataSource.getReservations(limit, offset, date.orEmpty())))
    }

    /** Books each kid into its classroom. */
    override fun createReservations(reservations: MutableList<Any?>?): Flow<List<KidsReservation>> = flow {
        // Null elements, and those the mapper maps to null, are dropped. An element that is not a
        // Reservation throws ClassCastException.
        val requests = reservations.orEmpty().mapNotNull { nullableReservationRequestMapper.map(it as Reservation?) }
        // The server answers a plain list, so it is wrapped in a one-page response for the paged
        // mapper, and only its items are kept. For 3 reservations the meta is built as (3, null,
        // 0, 3).
        emit(remoteDataSource.createReservations(requests).let { answer ->
            kidsReservationPagedMapper.toPagedList(
                br.com.velrerix.data.network.model.base.PagedListResponse(
                    br.com.velrerix.data.network.model.base.MetaResponse(answer.size.toLong(), null, 0, answer.size.toLong()),
                    answer,
                )
            ).items
        })
    }

    /** Cancels the reservations of these ids. */
    override fun cancelReservations(reservationIds: MutableList<Any?>?): Flow<Unit> = flow {
        // Each id is cast to Int, so a null or non-Int element throws ClassCastException. A null
        // list sends no ids.
        emit(remoteDataSource.cancelReservations(reservationIds.orEmpty().map { it as Int }))
    }

    /** Checks kids in (with the printer module's code, or "" without). */
    override fun checkIn(input: CheckInInput): Flow<CheckInResult> = flow {
        // The request mapper puts the printer module's code into the request, or "" without the
        // module.
        emit(checkInResponseMapper.map(remoteDataSource.checkIn(checkInRequestMapper.map(input))))
    }

    /** The kids checked in on [date] that can be checked out, limit from offset. */
    override fun getCheckouts(limit: Int, offset: Int, date: String?): Flow<PagedList<KidCheckout>> = flow {
        // A null date is sent as "".
        emit(kidsCheckoutPagedMapper.toPagedList(remoteDataSource.getCheckouts(limit, offset, date.orEmpty())))
    }

    /** Checks these kids out of their classrooms. */
    override fun checkOut(sources: MutableList<Any?>?): Flow<CheckoutResult> = flow {
        // Same rule as createReservations: null elements and null mappings are dropped, and other
        // types throw.
        val requests = sources.orEmpty().mapNotNull { checkRequestSourceMapper.map(it as CheckRequestSource?) }
        emit(checkoutResponseMapper.map(remoteDataSource.checkOut(requests)))
    }
}

package br.com.velrerix.data.di

import app.data.remote.KidsRemote
import app.kids.mapper.CheckInRequestMapper
import app.kids.mapper.CheckInResponseMapper
import app.kids.mapper.CheckRequestSourceMapper
import app.kids.mapper.CheckoutResponseMapper
import app.kids.mapper.GuardianRequestMapper
import app.kids.mapper.GuardianResponseMapper
import app.kids.mapper.KidCheckoutResponseMapper
import app.kids.mapper.KidRequestMapper
import app.kids.mapper.KidResponseMapper
import app.kids.mapper.KidsConfigResponseMapper
import app.kids.mapper.KidsNotificationResponseMapper
import app.kids.mapper.KidsReservationResponseMapper
import app.kids.mapper.RelativesChangeRequestMapper
import app.kids.mapper.RelativesRequestMapper
import app.kids.mapper.ReservationRequestMapper
import app.mapper.MetaMapper
import app.mapper.PagedListMapper
import br.com.velrerix.data.data_sources.kids.KidsRemoteDataSourceImpl
import br.com.velrerix.data.network.service.KidsService
import br.com.velrerix.data.repository.KidsRepositoryImpl
import functions.CoroutineFunction2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mapper.NullableMapper
import mappers.ResponseMapper
import mappers.ValueMapper

/**
 * Factory object responsible for creating instances of [KidsRepositoryImpl].
 *
 * This object is used to instantiate [KidsRepositoryImpl] with all necessary dependencies
 * and configurations required for its operation, leveraging dependency injection.
 */
internal object KidsRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, KidsRemote> {
    /**
     * Every value below is resolved or built once per call and passed to a single repository. Any
     * type fetched with get must be registered in the scope, or the whole factory fails. The
     * parameter holder is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): KidsRemote {
        /**
         * Remote data source for Kids operations.
         * Responsible for communicating with the backend service via the [KidsService].
         */
        val remoteDataSource = KidsRemoteDataSourceImpl(
            scope.get<KidsService>(),
        )

        /**
         * Mapper for handling paginated responses related to Kids.
         * Combines [MetaMapper] with a [ResponseMapper] of [KidResponseMapper].
         */
        val kidsPagedMapper = PagedListMapper(
            metaMapper = MetaMapper(),
            listMapper = ResponseMapper(scope.get<KidResponseMapper>()),
        )

        /**
         * Mapper for handling paginated responses related to Kids Notification.
         * Combines [MetaMapper] with a [ResponseMapper] of [KidsNotificationResponseMapper].
         */
        val notificationsPagedMapper = PagedListMapper(
            metaMapper = MetaMapper(),
            listMapper = ResponseMapper(scope.get<KidsNotificationResponseMapper>()),
        )

        /**
         * Mapper for kid requests, wrapping [KidRequestMapper] in a [ValueMapper].
         */
        val nullableKidRequestMapper = ValueMapper(scope.get<KidRequestMapper>())

        /**
         * Mapper for kid responses.
         * Retrieved from the Koin scope.
         */
        val kidResponseMapper: KidResponseMapper = scope.get()

        /**
         * Mapper for guardian requests, wrapping [GuardianRequestMapper] in a [ValueMapper].
         */
        val guardianRequestMapper = ValueMapper(
            scope
                .get<GuardianRequestMapper>(),
        )

        /**
         * Mapper for guardian responses, wrapping [GuardianResponseMapper] in a [ValueMapper].
         */
        val guardianResponseMapper = ValueMapper(
            scope
                .get<GuardianResponseMapper>(),
        )

        /**
         * Mapper for relatives requests, wrapping [RelativesRequestMapper] in a [ValueMapper].
         */
        val relativesRequestMapper = ValueMapper(scope.get<RelativesRequestMapper>())

        /**
         * Mapper for relatives change requests, wrapping [RelativesChangeRequestMapper] in a [ValueMapper].
         */
        val relativesChangeRequestMapper = ValueMapper(scope.get<RelativesChangeRequestMapper>())

        /**
         * Mapper for nullable reservation requests.
         */
        val nullableReservationRequestMapper = NullableMapper(scope.get<ReservationRequestMapper>())

        /**
         * Mapper for handling check-in requests.
         */
        val checkInRequestMapper = scope.get<CheckInRequestMapper>()

        /**
         * Mapper for handling nullable check request sources.
         */
        val checkRequestSourceMapper = NullableMapper(scope.get<CheckRequestSourceMapper>())

        /**
         * Mapper for the Kids configuration response.
         */
        val kidsConfigResponseMapper = scope.get<KidsConfigResponseMapper>()

        // Paged mapper for reservation responses. It uses the same meta mapper plus response mapper
        // pairing as the other paged mappers.
        val kidsReservationPagedMapper = PagedListMapper(
            metaMapper = MetaMapper(),
            listMapper = ResponseMapper(scope.get<KidsReservationResponseMapper>()),
        )

        /**
         * Mapper for handling check-in responses.
         */
        val checkInResponseMapper = scope.get<CheckInResponseMapper>()

        /**
         * Mapper for handling paginated kid checkout responses.
         * Combines [MetaMapper] with a [ResponseMapper] of [KidCheckoutResponseMapper].
         */
        val kidCheckoutPagedMapper = PagedListMapper(
            metaMapper = MetaMapper(),
            listMapper = ResponseMapper(scope.get<KidCheckoutResponseMapper>()),
        )

        /**
         * Mapper for handling checkout responses.
         */
        val checkoutResponseMapper = scope.get<CheckoutResponseMapper>()

        // Named arguments fix each mapper to its parameter. Several values share a mapper type,
        // such as the four paged mappers and the ValueMapper wrappers, so positional order could
        // silently swap them. The guardian response and request arguments are listed in the
        // opposite order to how they were declared.
        return KidsRepositoryImpl(
            remoteDataSource = remoteDataSource,
            kidsPagedMapper = kidsPagedMapper,
            notificationsPagedMapper = notificationsPagedMapper,
            nullableKidRequestMapper = nullableKidRequestMapper,
            kidResponseMapper = kidResponseMapper,
            guardianResponseMapper = guardianResponseMapper,
            guardianRequestMapper = guardianRequestMapper,
            relativesRequestMapper = relativesRequestMapper,
            relativesChangeRequestMapper = relativesChangeRequestMapper,
            nullableReservationRequestMapper = nullableReservationRequestMapper,
            checkInRequestMapper = checkInRequestMapper,
            checkRequestSourceMapper = checkRequestSourceMapper,
            kidsConfigResponseMapper = kidsConfigResponseMapper,
            kidsReservationPagedMapper = kidsReservationPagedMapper,
            checkInResponseMapper = checkInResponseMapper,
            kidsCheckoutPagedMapper = kidCheckoutPagedMapper,
            checkoutResponseMapper = checkoutResponseMapper,
        )
    }
}

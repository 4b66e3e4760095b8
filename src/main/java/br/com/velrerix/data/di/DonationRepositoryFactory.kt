package br.com.velrerix.data.di

import app.data.remote.SessionSource
import br.com.velrerix.data.network.service.DonationService
import br.com.velrerix.data.repository.DonationRepositoryImpl
import donation.DonationListMapper
import donation.DonationMapper
import donation.DonationRequestMapper
import functions.CoroutineFunction2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mappers.NullableMapper
import payments.DonationItemMapper
import donationsource.DonationSourceMapper

/**
 * [DonationRepositoryFactory]
 *
 * Factory class for creating instances of [DonationRepositoryImpl].
 * This factory initializes the DonationRepositoryImpl with required dependencies
 * like [DonationService] and various data mappers.
 */
internal object DonationRepositoryFactory : CoroutineFunction2<Scope, ParametersHolder, SessionSource> {
    /**
     * Arguments are positional, so this order must match the constructor. The single donation
     * mapper is wrapped in NullableMapper, while the list and request mappers are not. Only the
     * service is resolved from the scope; every mapper is built here, and the parameter holder is
     * ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionSource = DonationRepositoryImpl(
        scope.get<DonationService>(),
        NullableMapper(DonationMapper(DonationItemMapper())),
        DonationListMapper(DonationSourceMapper()),
        DonationRequestMapper(),
    )
}

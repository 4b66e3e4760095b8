package br.com.velrerix.data.repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.service.DonationService
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.repository.DonationRepository
import donation.DonationListMapper

/**
 * The donations the server offers, as a Result (safeApiCall): Result.Success with the donation
 * types in the server's order, or Result.Error with the kind of failure.
 */
class DonationRepositoryImpl(
    private val donationService: DonationService,
    private val donationListMapper: DonationListMapper,
) : DonationRepository {

    /**
     * safeApiCall's answer is untyped here, so it is cast; a Result.Error passes the cast too,
     * since generics are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDonationTypes(): Result<List<DonationType>> = safeApiCall {
        Result.Success(donationListMapper.map(donationService.getDonationTypes()))
    } as Result<List<DonationType>>
}

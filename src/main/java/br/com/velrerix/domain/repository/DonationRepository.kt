package br.com.velrerix.domain.repository

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.donation.DonationType

/**
 * The donations the server offers (the data layer's DonationRepositoryImpl implements it).
 */
interface DonationRepository {

    /**
     * The donation types the member can donate to, in the server's order.
     */
    suspend fun getDonationTypes(): Result<List<DonationType>>
}

package donationusecase

import br.com.velrerix.common.model.Result
import br.com.velrerix.domain.model.donation.DonationType
import br.com.velrerix.domain.repository.DonationRepository

/**
 * The donation types the donations screen lists; the repository's result is passed on as it
 * stands.
 */
class DonationOptionsUseCase(
    private val repository: DonationRepository,
) {
    /**
     * No caching here: each call asks the repository again.
     */
    suspend fun execute(): Result<List<DonationType>> = repository.getDonationTypes()
}

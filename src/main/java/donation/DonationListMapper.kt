package donation

import app.mapper.Mapper
import br.com.velrerix.data.network.model.base.BaseLightListResponse
import br.com.velrerix.data.network.model.donation.DonationTypeResponse
import br.com.velrerix.domain.model.donation.DonationType
import donationsource.DonationSourceMapper

/** The donation types of the server's list, in its order; no list gives an empty one. */
class DonationListMapper(
    private val itemMapper: DonationSourceMapper,
) : Mapper<BaseLightListResponse<DonationTypeResponse>, List<DonationType>> {
    /**
     * A null objects gives an empty list; each item takes DonationSourceMapper's defaults.
     */
    override fun map(input: BaseLightListResponse<DonationTypeResponse>) =
        input.objects.orEmpty().map(itemMapper::map)
}

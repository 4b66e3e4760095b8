/*
 * Maps the kids settings: printerStatus becomes useModuleWithPrinter, and
 * checkInCheckoutAuthorizedChildren becomes checkInCheckOutAuthorizedChildren. A null in either
 * becomes false, so a missing setting reads as off.
 */
package app.kids.mapper

import model.KidsConfig
import app.mapper.Mapper
import br.com.velrerix.data.network.model.kids.KidsConfigResponse

class KidsConfigResponseMapper : Mapper<KidsConfigResponse, KidsConfig> {
    override fun map(input: KidsConfigResponse): KidsConfig {
        return KidsConfig(
            useModuleWithPrinter = input.printerStatus ?: false,
            checkInCheckOutAuthorizedChildren = input.checkInCheckoutAuthorizedChildren ?: false
        )
    }
}

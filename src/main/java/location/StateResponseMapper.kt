/*
 * Every field passes through unchanged, with no defaults or checks. resource_uri becomes
 * resourceUri, and slug is kept where the city mapper keeps state instead.
 */
package location

import app.mapper.Mapper
import br.com.velrerix.data.network.model.address.RegionResponse
import model.Region

/**
 * Copies a state (UF) from the server's response.
 */
class StateResponseMapper : Mapper<RegionResponse, Region> {
    override fun map(input: RegionResponse): Region {
        return Region(
            id = input.id,
            name = input.name,
            resourceUri = input.resource_uri,
            slug = input.slug
        )
    }
}

/*
 * Every field passes through unchanged, with no defaults or checks, so whatever the server leaves
 * null reaches City as it is. resource_uri becomes resourceUri.
 */
package location

import app.mapper.Mapper
import br.com.velrerix.data.network.model.address.CityResponse
import model.City

/**
 * Copies a city from the server's response.
 */
class CityResponseMapper : Mapper<CityResponse, City> {
    override fun map(input: CityResponse): City {
        return City(
            id = input.id,
            name = input.name,
            resourceUri = input.resource_uri,
            state = input.state
        )
    }
}

package location

import app.mapper.Mapper
import br.com.velrerix.data.network.model.address.AddressResponse
import model.Address

/**
 * The address of a CEP from the server's answer; a part the server leaves out is empty.
 */
class AddressMapper : Mapper<AddressResponse, Address> {
    /**
     * Every part, URIs and zip code included, falls back to empty, so callers never see null but
     * cannot tell missing from blank.
     */
    override fun map(input: AddressResponse) = Address(
        address = input.address.orEmpty(),
        city = input.city.orEmpty(),
        cityUri = input.city_uri.orEmpty(),
        country = input.country.orEmpty(),
        countryUri = input.country_uri.orEmpty(),
        neighborhood = input.neighborhood.orEmpty(),
        state = input.state.orEmpty(),
        stateUri = input.state_uri.orEmpty(),
        uf = input.uf.orEmpty(),
        zipCode = input.zip_code.orEmpty()
    )
}

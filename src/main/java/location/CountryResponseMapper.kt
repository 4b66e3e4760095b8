package location

import app.mapper.Mapper
import br.com.velrerix.data.network.model.address.CountryResponse
import model.CountryOption

/**
 * A country the member can pick, from the server's list.
 */
class CountryResponseMapper : Mapper<CountryResponse, CountryOption> {
    /**
     * A missing code or name becomes empty, so an option may have a blank code.
     */
    override fun map(input: CountryResponse) = CountryOption(
        code = input.code.orEmpty(),
        name = input.name.orEmpty()
    )
}

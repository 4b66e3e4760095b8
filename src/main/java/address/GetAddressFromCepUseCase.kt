package address

import app.data.remote.AddressSource
import br.com.velrerix.common.model.Result
import model.Address

/**
 * Looks up the address of a CEP.
 */
class GetAddressFromCepUseCase(private val repository: AddressSource) {
    /**
     * Erased generics make this cast unchecked, so it never throws here.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(cep: String): Result<Address> = repository.fetchAddress(cep) as Result<Address>
}

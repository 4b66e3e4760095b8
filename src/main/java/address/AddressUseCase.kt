package address

import app.data.remote.AddressSource

/**
 * The CEP lookup's use case as its Koin definition (domain/di/AddressUseCaseFactory) builds it:
 * over the address source (AddressSource). No file calls a member of it; the lookup the profile's
 * address step runs is GetAddressFromCepUseCase.
 */
class AddressUseCase(private val repository: AddressSource)

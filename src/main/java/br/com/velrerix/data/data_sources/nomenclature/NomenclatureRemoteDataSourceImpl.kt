/*
 * Fetches nomenclatures from the service and unwraps the Retrofit response into its body.
 */
package br.com.velrerix.data.data_sources.nomenclature

import br.com.velrerix.data.network.service.NomenclatureService
import retrofit2.HttpException

class NomenclatureRemoteDataSourceImpl(private val service: NomenclatureService) : NomenclatureRemoteDataSource {

    override suspend fun getNomenclatures() = service.getNomenclatures().run {
        // Status codes outside 200–299 become HttpException; a successful response with a null
        // body throws NullPointerException.
        if (isSuccessful) body()!! else throw HttpException(this)
    }
}

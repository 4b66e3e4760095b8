package br.com.velrerix.data.repository

import app.data.remote.LatestSource
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.network.service.GeneralService
import br.com.velrerix.data.network.util.safeApiCall

/**
 * The church's institutional pages from the server: a Success with the list of
 * [br.com.velrerix.data.network.model.institutionalpage.InstitutionalPageGroupMenu], or an error.
 */
class InstitutionalPageRepositoryImpl(
    private val generalService: GeneralService,
) : LatestSource {

    /**
     * The objects list is returned as the server sends it, with no mapping.
     */
    override suspend fun fetchLatest(): Result<Any?> =
        safeApiCall { Result.Success(generalService.getInstitutionalPages().objects) }
}

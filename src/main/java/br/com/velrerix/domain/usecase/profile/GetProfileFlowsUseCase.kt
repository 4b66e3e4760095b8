package br.com.velrerix.domain.usecase.profile

import app.data.remote.DocumentRemote
import br.com.velrerix.domain.model.profile.ProfileFlow
import kotlinx.coroutines.flow.Flow

/**
 * The member's profile flows, as the profile flow repository (bound as DocumentRemote, whose
 * flow mapper builds ProfileFlow objects) emits them.
 */
class GetProfileFlowsUseCase(private val repository: DocumentRemote) {
    /**
     * The erased cast checks only for a Flow; the list elements are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<List<ProfileFlow>> = repository.observeDocuments() as Flow<List<ProfileFlow>>
}

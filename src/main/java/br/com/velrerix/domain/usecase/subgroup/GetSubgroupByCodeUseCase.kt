package br.com.velrerix.domain.usecase.subgroup

import app.data.remote.EventTimeSource

/**
 * Built by its Koin definition (GetSubgroupByCodeUseCaseDefinition) over the church groups' repository, which
 * also finds sub groups (SubGroupLoader); no screen calls it, so it holds only its source.
 */
class GetSubgroupByCodeUseCase(private val repository: EventTimeSource)

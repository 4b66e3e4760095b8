package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote

/**
 * Built by its Koin definition (ObserveKidsUseCaseFactory) over the kids repository; no screen calls
 * it, so it holds only its source.
 */
class ObserveKidsUseCase(private val repository: KidsRemote)

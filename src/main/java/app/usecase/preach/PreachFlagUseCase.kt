package app.usecase.preach

import app.data.remote.FlowFilterSource

/**
 * Caso de uso para observar o repositório conforme a flag informada.
 */
class PreachFlagUseCase(val repository: FlowFilterSource) {
  /**
   * Delegates to the repository, and whatever it observes is returned unchanged.
   */
  fun observe(forceRequest: Boolean) = repository.checkTerms(forceRequest)
}

package app.usecase.preach

import app.data.remote.FlowFilterSource

/**
 * Caso de uso para obter a lista de itens pelos ids.
 */
class PreachesByIdUseCase(val repository: FlowFilterSource) {
  /**
   * Passes the ids straight to the repository without filtering them.
   */
  fun acceptTerms(termIds: List<Int>) = repository.acceptTerms(termIds)
}

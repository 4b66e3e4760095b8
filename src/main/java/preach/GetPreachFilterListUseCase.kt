package preach

import br.com.velrerix.domain.model.preach.PreachFilter

/** The search filters the member kept selected. */
class GetPreachFilterListUseCase(private val storage: PreachFilterStorage) {
    /**
     * Gives an empty list when nothing was ever saved or the list was cleared.
     */
    operator fun invoke(): List<PreachFilter> = storage.load()
}

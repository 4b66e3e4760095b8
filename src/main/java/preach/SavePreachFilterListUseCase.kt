package preach

import br.com.velrerix.domain.model.preach.PreachFilter

/** Keeps the search filters the member selected (an empty list clears them). */
class SavePreachFilterListUseCase(private val storage: PreachFilterStorage) {
    /**
     * Replaces the whole stored list; nothing is merged with what was kept before.
     */
    operator fun invoke(filters: List<PreachFilter>) = storage.save(filters)
}

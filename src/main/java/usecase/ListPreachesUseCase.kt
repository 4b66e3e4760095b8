package usecase

import app.data.remote.MemberRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.preach.Preach
import kotlinx.coroutines.flow.Flow

/**
 * A page of preaches: those of a series ([seriesId]), in an order, or only the highlighted ones.
 */
class ListPreachesUseCase(private val repository: MemberRemote) {
    /**
     * Unchecked cast of the repository's flow; every argument, nulls included, is passed as it
     * comes.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(limit: Int, offset: Int, seriesId: Int?, orderBy: String?, highlighted: Boolean?): Flow<PagedList<Preach>> =
        repository.observePreaches(limit, offset, seriesId, orderBy, highlighted) as Flow<PagedList<Preach>>

    /**
     * Only forwards to execute with the same arguments.
     */
    operator fun invoke(limit: Int, offset: Int, seriesId: Int?, orderBy: String?, highlighted: Boolean?) =
        execute(limit, offset, seriesId, orderBy, highlighted)
}

/*
 * Asks the member remote for a series by id and hands its flow back as the library's series type.
 */
package preachseries

import app.data.remote.MemberRemote
import kotlinx.coroutines.flow.Flow
import br.com.velrerix.domain.model.preach.PreachSeries as LibrarySeries

/** One preach series with its preaches. */
class GetPreachSeriesUseCase(private val repository: MemberRemote) {
    /**
     * The cast checks nothing, so each emitted value is taken as a library series.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(seriesId: Int): Flow<LibrarySeries> = repository.observeSeriesById(seriesId) as Flow<LibrarySeries>
}

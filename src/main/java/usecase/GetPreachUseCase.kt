/*
 * Passes the id straight to MemberRemote.observePreach and casts its flow to Flow<Preach>.
 */
package usecase

import app.data.remote.MemberRemote
import br.com.velrerix.domain.model.preach.Preach
import kotlinx.coroutines.flow.Flow

/** One preach by its id. */
class GetPreachUseCase(private val repository: MemberRemote) {
    /**
     * Called as getPreach(id), through invoke.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(id: Int): Flow<Preach> = repository.observePreach(id) as Flow<Preach>
}

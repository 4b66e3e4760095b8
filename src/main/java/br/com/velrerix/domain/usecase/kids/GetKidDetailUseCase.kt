package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.kids.Kid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one kid, with its guardians, classrooms and check-in state, by id.
 */
class GetKidDetailUseCase(private val repository: KidsRemote) {
    /**
     * A null id is passed on to the repository unchanged; the flow runs on Dispatchers.IO.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(id: Int?): Flow<Kid> = (repository.getKidDetail(id) as Flow<Kid>).flowOn(Dispatchers.IO)
}

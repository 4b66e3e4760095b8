package br.com.velrerix.domain.usecase.kids

import app.data.remote.KidsRemote
import br.com.velrerix.domain.model.base.PagedList
import br.com.velrerix.domain.model.kids.Kid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the signed-in guardian's kids with the classrooms open to each on the given day
 * (yyyy-MM-dd) and those each is already booked in.
 */
class GetKidAvailableClassroomsUseCase(private val repository: KidsRemote) {
    /**
     * The date string is passed on as given, with no format check here; the repository flow runs
     * on Dispatchers.IO.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(date: String): Flow<PagedList<Kid>> =
        (repository.getAvailableClassrooms(date) as Flow<PagedList<Kid>>).flowOn(Dispatchers.IO)
}

package br.com.velrerix.domain.usecase.member

import br.com.velrerix.common.model.Result
import app.data.remote.ProfileSource
import java.util.HashMap
import kotlinx.coroutines.flow.flow
import app.util.AppPreferences

class UpdateMemberProfileUseCase(
    private val repository: ProfileSource
) {

    // The user is read when the flow is created, not when it is collected.
    suspend operator fun invoke(map: HashMap<String, Any?>) = AppPreferences.getInstance().user.let { person ->
        flow {
            // An empty map skips the network call and reports success without touching the
            // repository.
            if (map.isEmpty()) {
                emit(Result.Success(Unit))
            } else {
                // A missing user sends an empty resource URI; the repository's result is emitted
                // unchanged, success or failure.
                val memberData = repository.updateMemberField(person?.memberResourceUri ?: "", map)

                emit(memberData)
            }
        }
    }
}

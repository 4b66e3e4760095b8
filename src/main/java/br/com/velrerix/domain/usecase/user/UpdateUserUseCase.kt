package br.com.velrerix.domain.usecase.user

import app.data.remote.UserRemote
import app.util.AppPreferences
import br.com.velrerix.common.model.Result
import br.com.velrerix.models.BasicUserPerson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Fetches the signed-in person again by their account e-mail, so the stored user can be refreshed.
 * With no stored user (or no e-mail) the flow is empty.
 */
class UpdateUserUseCase(private val repository: UserRemote) {

    @Suppress("UNCHECKED_CAST")
    fun execute(): Flow<Result<BasicUserPerson>?> {
        // The e-mail is read when execute is called, not when the flow is collected, so a later
        // sign-in is not seen.
        val email = AppPreferences.getInstance().getUser()?.email ?: return emptyFlow()

        return repository.observeByEmail(email) as Flow<Result<BasicUserPerson>?>
    }
}

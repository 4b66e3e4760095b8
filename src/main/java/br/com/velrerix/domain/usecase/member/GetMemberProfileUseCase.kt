package br.com.velrerix.domain.usecase.member

import app.data.remote.ProfileSource
import kotlinx.coroutines.flow.flow
import app.util.AppPreferences

class GetMemberProfileUseCase(private val repository: ProfileSource) {

    // The user is read when the flow is created, not when it is collected.
    operator fun invoke() = AppPreferences.getInstance().user.let { person ->
        flow {
            // With no stored user the profile is requested with an empty resource URI rather than
            // skipped.
            val memberData = repository.getMemberProfile(person?.memberResourceUri ?: "")

            emit(memberData)
        }
    }
}

/*
 * Submits the stored user's member resource URI and the given details as a Contestation, and
 * requires a non-null stored user.
 */
package br.com.velrerix.domain.usecase.member

import profile.Contestation
import app.data.remote.ProfileSource
import app.util.AppPreferences

class SetMemberResourceUseCase(private val repository: ProfileSource) {

    suspend operator fun invoke(details: String) = AppPreferences.getInstance().user!!.let { person ->
        repository.submitProfile(Contestation(person.memberResourceUri, details))
    }
}

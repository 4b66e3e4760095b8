package br.com.velrerix.domain.usecase.user

import app.util.AppPreferences
import br.com.velrerix.models.BasicUserPerson

/**
 * The signed-in user as stored by AppPreferences; null when nobody is signed in.
 */
class GetUserUseCase {

    /**
     * Reads the stored user on every call; nothing is cached here.
     */
    fun execute(): BasicUserPerson? = AppPreferences.getInstance().getUser()
}

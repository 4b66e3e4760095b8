package usecase

import app.util.AppPreferences
import br.com.velrerix.data.repository.PreachRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * The token the member's preaching audio is fetched with: the one stored with the session, else
 * the server's, which is then stored. The flow fails when the server gives none.
 */
class GetUserSoundcloudAccessToken(private val repository: PreachRepositoryImpl) {

    fun execute(): Flow<String> = flow {
        // A stored token wins, so the server is asked only when none was kept.
        val stored = AppPreferences.getInstance().getString(SOUNDCLOUD_ACCESS_TOKEN_KEY, null)
        if (!stored.isNullOrEmpty()) {
            emit(stored)
        } else {
            // Each server token is checked before it is stored. An empty one fails the flow with
            // IllegalArgumentException and is never stored.
            emitAll(repository.observeAudioToken().onEach { token ->
                require(token.isNotEmpty()) { "No SoundCloud access token given" }
                AppPreferences.getInstance().setString(SOUNDCLOUD_ACCESS_TOKEN_KEY, token)
            })
        }
    }

    companion object {
        const val SOUNDCLOUD_ACCESS_TOKEN_KEY = "PREFERENCES_SOUNDCLOUD_ACCESS_TOKEN_KEY"
    }
}

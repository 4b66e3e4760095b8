package usecase

import app.util.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads the signed-in member's SoundCloud access token from the stored session when the flow is
 * collected; with no token stored the flow fails.
 */
class GetUserSoundcloudAccessToken {

    fun execute(): Flow<String> = flow {
        val token = AppPreferences.getInstance().getString(SOUNDCLOUD_ACCESS_TOKEN_KEY, null)

        emit(requireNotNull(token?.takeIf { it.isNotEmpty() }) { "No SoundCloud access token stored" })
    }

    companion object {
        const val SOUNDCLOUD_ACCESS_TOKEN_KEY = "PREFERENCES_SOUNDCLOUD_ACCESS_TOKEN_KEY"
    }
}

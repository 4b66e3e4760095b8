package br.com.velrerix.data.data_sources.user

import br.com.velrerix.data.network.service.UserService
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.Message
import br.com.velrerix.models.UpdateBasicUserPersonRequest
import retrofit2.HttpException
import retrofit2.Response

/**
 * The user calls of the server. Only 2xx replies return the body; any other status throws
 * HttpException.
 */
class UserRemoteDataSourceImpl(private val userService: UserService) {

    /** The user with this account e-mail, or null when there is none. */
    suspend fun findByEmail(email: String): BasicUserPerson? =
        userService.findByEmail(email).bodyOrThrow().objects?.firstOrNull()

    /**
     * userId is a Long here but an Int in the calls below.
     */
    suspend fun update(userId: Long, body: UpdateBasicUserPersonRequest): BasicUserPerson =
        userService.update(userId, body).bodyOrThrow()

    /**
     * Only the one key "wasUserValidated" goes in the body, so no other field is sent.
     */
    suspend fun setWasUserValidated(userId: Int, validated: Boolean): BasicUserPerson =
        userService.setWasUserValidated(userId, mapOf("wasUserValidated" to validated)).bodyOrThrow()

    suspend fun unlink(userId: Int): Message = userService.unlink(userId).bodyOrThrow()

    /** Asks for a verification code to be sent to the new e-mail. */
    suspend fun requestEmailChange(email: String): Message =
        userService.requestEmailChange(mapOf("email" to email)).bodyOrThrow()

    /** Sends the code received by e-mail; the answer is the user with the new e-mail. */
    suspend fun validateEmailChange(token: String): BasicUserPerson =
        userService.validateEmailChange(mapOf("token" to token)).bodyOrThrow()

    /**
     * A 2xx with an empty body throws NullPointerException at !!. findByEmail returns null only
     * when objects is null or empty.
     */
    private fun <T> Response<T>.bodyOrThrow(): T = if (isSuccessful) body()!! else throw HttpException(this)
}

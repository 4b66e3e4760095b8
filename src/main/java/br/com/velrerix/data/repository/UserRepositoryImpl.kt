package br.com.velrerix.data.repository

import android.util.Base64
import app.data.remote.UserRemote
import br.com.velrerix.common.model.Result
import br.com.velrerix.data.data_sources.user.UserRemoteDataSourceImpl
import br.com.velrerix.data.network.util.safeApiCall
import br.com.velrerix.data.network.util.unsafeApiCall
import br.com.velrerix.models.BasicUserPerson
import br.com.velrerix.models.Photo
import br.com.velrerix.models.UpdateBasicUserPersonRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import profile.ProfileUpdateInfo
import java.io.File
import java.net.HttpURLConnection

/**
 * The signed-in user's account on the server. The calls whose callers read a Result answer one
 * (safeApiCall); the others throw the server's message (unsafeApiCall) for the callers' catch.
 */
class UserRepositoryImpl(
    private val userRemoteSource: UserRemoteDataSourceImpl,
) : UserRemote {

    /** Sends whether the member confirmed their profile data. */
    override suspend fun setActive(userId: Int, active: Boolean): Any? =
        unsafeApiCall { userRemoteSource.setWasUserValidated(userId, active) }

    /** Uploads the photo file at profile.photo; answers Result.Success with the updated user. */
    override suspend fun updateProfile(userId: Int, profile: ProfileUpdateInfo): Any? = safeApiCall {
        // The whole file is read into memory and sent as a data URI, "data:image/jpeg;base64,…",
        // always labeled as JPEG. NO_WRAP keeps the base64 on one line, which the URI needs. With
        // no photo path, the photo field goes as null.
        val photo = profile.photo?.let {
            Photo("photo", "image/jpeg", "data:image/jpeg;base64," + Base64.encodeToString(File(it).readBytes(), Base64.NO_WRAP))
        }
        // Only the photo field is set; every other field of the request goes as null.
        val body = UpdateBasicUserPersonRequest(null, null, null, null, null, null, photo, null, null, null, null, null, null)
        // The request takes the user id as a Long, so the Int id is widened.
        Result.Success(userRemoteSource.update(userId.toLong(), body))
    }

    override suspend fun unlinkUser(userId: Int): Any? = unsafeApiCall { userRemoteSource.unlink(userId) }

    override fun updateBasic(userId: Long, body: UpdateBasicUserPersonRequest): Flow<Result<Any?>> = flow {
        // safeApiCall runs inside the flow, so a failure is emitted as a value and the flow
        // completes normally.
        emit(safeApiCall { Result.Success(userRemoteSource.update(userId, body)) })
    }

    /** Validates the code sent to the new e-mail; emits the user. */
    override fun observeUser(token: String): Flow<BasicUserPerson> = flow {
        // The answer is cast to BasicUserPerson. Any other type throws ClassCastException to the
        // collector. The call runs on Dispatchers.IO.
        emit(unsafeApiCall { userRemoteSource.validateEmailChange(token) } as BasicUserPerson)
    }.flowOn(Dispatchers.IO)

    /** Asks for the e-mail change to the given address; emits the answer. */
    override fun observeByCpf(email: String): Flow<Any?> = flow {
        // The data source's answer is emitted unmapped. A failure from unsafeApiCall is thrown to
        // the collector.
        emit(unsafeApiCall { userRemoteSource.requestEmailChange(email) })
    }.flowOn(Dispatchers.IO)

    /** The user with this e-mail as a Result; Result.Error 404 when the server has none. */
    override fun observeByEmail(query: String): Flow<Result<Any?>> = flow {
        emit(safeApiCall {
            // A null from findByEmail becomes an HTTP 404 error, so callers treat "no such user"
            // the same way as a 404 answer.
            userRemoteSource.findByEmail(query)?.let { Result.Success(it) } ?: Result.Error(Result.Error.Type.HTTP, HttpURLConnection.HTTP_NOT_FOUND)
        })
    }
}

/*
 * Wraps suspending network calls so that failures become either Result.Error values or rethrown
 * Throwables. safeApiCall moves the work to the IO dispatcher and maps connection, HTTP and other
 * failures to the NETWORK, HTTP and GENERIC types. unsafeApiCall stays on the caller's dispatcher
 * and rethrows instead. Both read the server's message from an HTTP error body through
 * parseErrorBody.
 */
package br.com.velrerix.data.network.util

import br.com.velrerix.common.model.Result
import br.com.velrerix.models.Message
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

// Returns null when the error body is missing or cannot be parsed.
private fun parseErrorBody(e: HttpException): Message? {
    return try {
        // A missing response or error body leaves an empty string, which JSONObject rejects, so
        // the catch below returns null.
        val errorJsonString = e.response()?.errorBody()?.string() ?: ""
        Gson().fromJson(JSONObject(errorJsonString).toString(), Message::class.java)
    } catch (e: Throwable) {
        null
    }
}

suspend fun safeApiCall(call: suspend () -> Result<Any?>): Result<Any?> {
    return withContext(Dispatchers.IO) {
        try {
            call()
        } catch (e: IOException) {
            Result.Error(Result.Error.Type.NETWORK)
        } catch (e: HttpException) {
            // The HTTP status code is kept alongside the server message, and that message is null
            // when the error body does not parse.
            Result.Error(Result.Error.Type.HTTP, e.code(), parseErrorBody(e)?.error?.message)
        } catch (t: Throwable) {
            Result.Error(Result.Error.Type.GENERIC)
        }
    }
}


// Rethrows failures, using the server's error message for HTTP errors.
suspend fun unsafeApiCall(call: suspend () -> Any?): Any?  {
    return coroutineScope {
        try {
            call()
        } catch (t: Throwable) {
            if (t is IOException) {
                Result.Error(Result.Error.Type.NETWORK)
                throw Throwable("Ocorreu um problema de conexão")
            } else if (t is HttpException) {
                val genericMessage = parseErrorBody(t)
                Result.Error(Result.Error.Type.HTTP, t.code(), genericMessage?.error?.message)
                throw Throwable(genericMessage?.error?.message)
            } else {
                Result.Error(Result.Error.Type.GENERIC)
                throw t
            }
        }
    }
}

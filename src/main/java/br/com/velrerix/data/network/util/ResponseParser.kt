package br.com.velrerix.data.network.util

import br.com.velrerix.models.Message
import com.google.gson.Gson
import retrofit2.Response

/**
 * Reads the error body of a failed Retrofit response. The body is read from a copy of its buffer,
 * so a second parse of the same response (another type, then the message) reads it again.
 */
object ResponseParser {

    /**
     * The error body parsed as the given type; null when there is no body or it does not parse.
     */
    @JvmStatic
    fun <T> parseError(response: Response<*>, type: Class<T>): T? {
        return try {
            // request(Long.MAX_VALUE) buffers the whole body; reading a clone leaves the buffer
            // full, so the body can be parsed again.
            val body = response.errorBody()?.source()?.let { it.request(Long.MAX_VALUE); it.buffer.clone().readUtf8() }
            if (body.isNullOrBlank()) null else Gson().fromJson(body, type)
        } catch (e: Exception) {
            // Any read or JSON error yields null, letting parseMessage fall back to its default
            // text.
            null
        }
    }

    /**
     * The error body as a Message; when it is missing or has no error text, a failed Message with
     * defaultMessage is returned, so there is always a text to show.
     */
    @JvmStatic
    fun parseMessage(response: Response<*>, defaultMessage: String): Message {
        val message = parseError(response, Message::class.java)

        return if (message?.error?.message.isNullOrBlank()) {
            Message(false, Message.Error(defaultMessage))
        } else {
            message!!
        }
    }
}

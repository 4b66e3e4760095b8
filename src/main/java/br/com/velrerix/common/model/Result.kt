package br.com.velrerix.common.model

/**
 * The outcome of a call to the server: its data, or the kind of failure with the HTTP code and
 * the server's message where there is one.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    /**
     * As a Result<Nothing>, an Error fits any Result<T>. Code and message default to null when
     * there is none.
     */
    data class Error(
        val type: Type,
        val code: Int? = null,
        val message: String? = null
    ) : Result<Nothing>() {
        enum class Type { NETWORK, HTTP, GENERIC }
    }
}

package br.com.velrerix.presentation.model

/**
 * A value that a screen shows while it loads: its status, the data and the error.
 */
sealed class Resource<out T>(val status: Status, open val data: T?, val error: Throwable?) {
    /**
     * Only Success narrows data to non-null.
     */
    class Success<out T>(override val data: T) : Resource<T>(Status.SUCCESS, data, null)
    class Loading<out T> : Resource<T>(Status.LOADING, null, null)
    class Error<out T>(error: Throwable?) : Resource<T>(Status.ERROR, null, error)
    class Empty<out T> : Resource<T>(Status.EMPTY_RESPONSE, null, null)

    companion object {
        fun <T> success(data: T): Resource<T> = Success(data)
        fun <T> loading(): Resource<T> = Loading()
        fun <T> error(error: Throwable?): Resource<T> = Error(error)
        /**
         * idle() also returns an Empty, so an EMPTY_RESPONSE status cannot tell "no request yet"
         * apart from an empty answer.
         */
        fun <T> empty(): Resource<T> = Empty()

        /** Nothing to handle: no data and no error, as before any request. */
        fun <T> idle(): Resource<T> = Empty()
    }
}

package br.com.velrerix.data.network.util

import retrofit2.Call

/**
 * Helpers for Retrofit calls kept by screens.
 */
object CallUtils {

    /**
     * Cancels every given call that is not null and not already cancelled.
     */
    @JvmStatic
    fun cancel(vararg calls: Call<*>?) {
        // Nulls are skipped, so a screen can pass calls it never started.
        calls.forEach { call ->
            if (call != null && !call.isCanceled) call.cancel()
        }
    }
}

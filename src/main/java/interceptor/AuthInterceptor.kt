package interceptor

import api.ApiClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the headers every request to the app's server carries (channel, app id, version, and the
 * stored authorization or, without one, the stored tertiary group), read from AppPreferences by
 * ApiClient.addAuthHeaders, the one place that writes them.
 */
class AuthInterceptor : Interceptor {

    /**
     * Returns whatever ApiClient.addAuthHeaders returns, so the headers are set in that one place.
     */
    override fun intercept(chain: Interceptor.Chain): Response = ApiClient.addAuthHeaders(chain)
}

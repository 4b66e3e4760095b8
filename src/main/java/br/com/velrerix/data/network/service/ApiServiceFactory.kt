/*
 * Builds one Retrofit instance per factory. Its OkHttp client applies 30-second connect, read and
 * write timeouts and runs AuthInterceptor before the logging interceptor on each request. Bodies
 * pass through ResponseConverterFactory and then Gson, which writes null fields only when
 * serializeNulls is true. Callers obtain typed service proxies through createService, and every
 * proxy shares that one client and base URL.
 */
package br.com.velrerix.data.network.service

import com.google.gson.GsonBuilder
import converter.ResponseConverterFactory
import interceptor.AuthInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiServiceFactory(
        baseUrl: String,
        serializeNulls: Boolean = false
) {

    private val logging = HttpLoggingInterceptor().apply {
        // Level NONE makes the logging interceptor record nothing, although it stays in the
        // interceptor chain.
        level = HttpLoggingInterceptor.Level.NONE
    }

    private val serializeNullsFactory = if (serializeNulls)
        GsonConverterFactory.create(GsonBuilder().serializeNulls().create())
    else
        GsonConverterFactory.create()

    /**
     * Converter factories are tried in the order added, so ResponseConverterFactory is asked first
     * and hands every non-empty body on to the Gson factory.
     */
    val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(AuthInterceptor())
                    .addInterceptor(logging)
                    .build())
            .addConverterFactory(ResponseConverterFactory())
            .addConverterFactory(serializeNullsFactory)
            .build()

    fun <T> createService(clazz: Class<T>): T {
        return retrofit.create(clazz)
    }

}

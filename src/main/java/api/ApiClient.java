/*
 * Builds the one HTTP stack that every service interface uses. It is a shared OkHttp client with
 * 25-second connect, read and write timeouts, a header-adding interceptor and a logging
 * interceptor set to Level.NONE, wrapped in a Retrofit builder with the base URL from ApiSettings.
 * The static initializer runs once, before createService or buildRetrofit can be used. Each
 * request passes through addAuthHeaders, then the logging interceptor, then the network. Retrofit
 * asks ResponseConverterFactory first for a converter and falls back to Gson for types it does not
 * handle.
 */
package api;

import converter.ResponseConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.commons.lang.StringUtils;

import app.util.AppPreferences;
import app.util.SearchTextUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api Client
 */
public abstract class ApiClient {

    /**
     * Interceptors run in the order they are added, so this header interceptor runs before the
     * logging interceptor added in the static block and the logger sees the added headers.
     */
    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addInterceptor(ApiClient::addAuthHeaders);
    public static final Retrofit.Builder retrofitBuilder;

    static {
        // Logging interceptor
        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // OkHttpClient.Builder setters mutate and return the same builder, so this is
        // clientBuilder itself. The client is built once below, and later changes to clientBuilder
        // do not reach that Retrofit instance.
        final OkHttpClient.Builder clientBuilderWithLogginInterceptor = clientBuilder
                .addInterceptor(interceptor)
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);

        // Converter factory
        retrofitBuilder = new Retrofit
                .Builder()
                .baseUrl(ApiSettings.baseUrl())
                .client(clientBuilderWithLogginInterceptor.build())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * Create a new instance from service
     *
     * @param service to be created
     * @param <T>     implementation instance
     * @return instance
     */
    public static <T> T createService(Class<T> service) {
        // Each call builds a new Retrofit from the shared builder, but every one of them reuses
        // the single OkHttpClient built in the static block.
        return buildRetrofit().create(service);
    }

    /**
     * Adds the authentication header for every request
     *
     * @param chain interceptor chain
     * @return the authenticated response
     * @throws IOException the exception to be thrown if the request fails
     */
    public static Response addAuthHeaders(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        AppPreferences appPreferences = AppPreferences.getInstance();

        // header() replaces any header of the same name already on the request, and method() keeps
        // the original method and body unchanged.
        Request.Builder requestBuilder = original
                .newBuilder()
                .header("Channel", "android")
                .header("AppId", appPreferences.getBundleId())
                .header("Version", "29.14.0")
                .method(original.method(), original.body());

        String authorization = appPreferences.getStringOrEmpty("PREFERENCES_AUTHORIZATION_KEY");
        String groupId = appPreferences.getStringOrEmpty("PREFERENCES_TERTIARY_GROUP_ID");

        // Authorization takes precedence. The group header is sent only when the stored
        // authorization is null, empty or whitespace and SearchTextUtils.isValid accepts the group
        // id. When both are present, only Authorization goes out.
        if (StringUtils.isNotBlank(authorization)) {
            requestBuilder.header("Authorization", authorization);
        } else if (SearchTextUtils.isValid(groupId)) {
            requestBuilder.header("TertiaryGroup", groupId);
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Build and get retrofit constructor
     *
     * @return the built object
     */
    public static Retrofit buildRetrofit() {
        return retrofitBuilder.build();
    }
}

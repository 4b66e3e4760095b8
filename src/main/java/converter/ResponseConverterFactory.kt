package converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Reads an empty response body (a 204, or a 200 with no content) as null instead of failing in
 * the JSON converter; any other body goes to the next converter that can read its type.
 */
class ResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Looked up once per type, when Retrofit builds the converter, not on every response.
        val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                // Closed here because the next converter, which would close it, is skipped.
                body.close()
                null
            } else {
                next.convert(body)
            }
        }
    }
}

package app.image

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class ImageCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        // Resource uris depend on the current configuration, so it becomes part of the key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other uris key on their full string form alone.
            data.toString()
        }
    }
}

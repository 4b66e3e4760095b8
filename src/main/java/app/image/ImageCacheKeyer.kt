package app.image

import android.content.ContentResolver
import android.net.Uri
import coil.request.j_2
import coil.util.i_2

class ImageCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: j_2): String {
        // Resource uris depend on the current configuration, so it becomes part of the key
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${i_2.k(options.g().resources.configuration)}"
        } else {
            // Other uris key on their full string form alone.
            data.toString()
        }
    }
}

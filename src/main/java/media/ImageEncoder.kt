package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Encodes the image behind a content or file URI for sending: JPEG at full quality, as a Base64
 * data URI (the same form PersonalDataActivity sends for a profile photo).
 */
object ImageEncoder {
    fun encode(uri: Uri, context: Context): String? {
        // Null when the resolver gives no stream or the bytes don't decode to a bitmap.
        val bitmap: Bitmap = context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)
        } ?: return null
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        // NO_WRAP keeps the Base64 on one line, as a data URI needs.
        return "data:image/jpeg;base64," + Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)
    }
}

package profileflow

import android.util.Base64
import app.mapper.Mapper
import br.com.velrerix.data.network.model.profile.ProfileDocumentFileRequest
import java.io.File
import java.net.URLConnection

/**
 * A document's file from its path: its name, its type (from the name; an image when unknown) and
 * its content as a base64 data URI; a path that names no readable file sends the name alone.
 */
class ProfileDocumentFileMapper : Mapper<String, ProfileDocumentFileRequest> {
    override fun map(input: String): ProfileDocumentFileRequest {
        val file = File(input)
        // The type is guessed from the file name's extension alone; an unknown extension is sent
        // as image/jpeg.
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg"
        // A missing path, a directory or an unreadable file leaves the content null instead of
        // throwing. A readable file is read whole into memory.
        val content = if (file.isFile && file.canRead()) {
            "data:$type;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } else {
            null
        }
        return ProfileDocumentFileRequest(name = file.name, content_type = type, file = content)
    }
}

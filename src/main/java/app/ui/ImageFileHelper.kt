package app.ui

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files for photos taken with the camera.
 */
object ImageFileHelper {

    /**
     * Creates an empty, uniquely named JPEG file (JPEG_yyyyMMdd_HHmmss_<random>.jpg) in the app's
     * own pictures folder, falling back to its files folder when external storage is unavailable.
     * Throws IOException when the file cannot be created.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        // Locale.US keeps the digits ASCII whatever the device's language is.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // getExternalFilesDir returns null when external storage is unavailable.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        // createTempFile adds a random part, so two photos taken in the same second get different
        // names. The file exists, empty, once this returns.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }
}

/*
 * Downloads a DownloadFile into the app's external documents folder with the system
 * DownloadManager and opens the result through a viewer chooser. onDownloadInitiatedFor replaces
 * or reuses an existing file, then enqueues the request, records its id and target path, and
 * queues a pending callback. The receiver registered at construction later matches the completion
 * id, opens the file, runs and removes the matching callback and notifies the listener.
 * isDownloading and the pending callback list live in the companion object, so every instance
 * shares them.
 */
package br.com.velrerix.presentation.utils.management.download_file

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import br.com.velrerix.domain.model.download.DownloadFile
import br.com.velrerix.vndvivendonovodeus.R
import java.io.File

class DownloadFileManagement(private val activity: FragmentActivity, private val listener: DownloadFileManagementListener, folder: String, private val overwrite: Boolean = false) {
    class DownloadFileWithCallback(val downloadFile: DownloadFile) {
        var callback: () -> Unit = {}
    }

    /**
     * Documents directory path, then folder, then a %s slot for the file name; folder must supply
     * the separators, e.g. "/pdfs/" yields ".../Documents/pdfs/%s".
     */
    private val pathPattern = activity.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + folder + "%s"

    /**
     * Id of the most recent enqueue; the receiver only acts on a completion with this id, so
     * starting another download replaces the one being watched.
     */
    private var downloadId: Long = 0
    /**
     * Target path of the most recent download, checked on completion to see whether the file
     * arrived.
     */
    private var currentPath = ""

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // A broadcast carrying ISDELETED set to true is handled as a deletion notice before
            // any id check, whatever its id.
            if (intent.getBooleanExtra("ISDELETED", false)) {
                notifyDeleted()
            } else if (downloadId == id) {
                // A failed or cancelled download leaves no file (DownloadManager deletes it); the
                // listener reads the status back from disk, so the missing file shows as not downloaded.
                if (!File(currentPath).exists()) {
                    notifyFinished()
                    Log.e("DownloadError", "Download não concluído: $id")
                    return
                }
                val file = File(currentPath)
                val uri  = getUriFromFile(file)

                openFile(uri)
                // Runs after openFile; the callback lookup uses the FileProvider URI's last
                // segment, which is the local file name.
                runCallbackFor(uri)
                notifyFinished()
            }
        }
    }

    init {
        activity.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Ties the receiver to the hosting activity so it is unregistered on ON_DESTROY.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) activity.unregisterReceiver(downloadReceiver)
        })
    }

    companion object {
        /**
         * Set true when a download is enqueued and false on finish, missing file, deletion notice
         * or when an existing file is opened.
         */
        var isDownloading: Boolean = false
            private set
        /**
         * Entries are added after each enqueue; callers can assign callback afterwards, and
         * runCallbackFor removes an entry once it has run.
         */
        val pendingCallbacks = mutableListOf<DownloadFileWithCallback>()
    }

    /**
     * Returns true only when a new download was enqueued; false when an existing file was opened
     * instead or an exception was caught and logged.
     */
    fun onDownloadInitiatedFor(downloadFile: DownloadFile): Boolean {
        return try {
            // An existing file is either replaced or opened instead of downloading again
            if (overwrite) deleteExisting(downloadFile) else if (openCompletedDownload(downloadFile)) return false

            val targetPath = getTargetPath(downloadFile)
            currentPath = targetPath

            startDownload(getDownloadManagerRequest(downloadFile, targetPath))
            addPendingCallback(downloadFile)
            true
        } catch (e: Exception) {
            handleDownloadError(e)
            false
        }
    }

    private fun openCompletedDownload(downloadFile: DownloadFile): Boolean = openExistingFile(downloadFile).also { if (it) notifyFinished() }

    /**
     * e.g. fileName "a.pdf" fills the %s slot; getFileFor builds the same path.
     */
    private fun getTargetPath(downloadFile: DownloadFile) = String.format(pathPattern, downloadFile.fileName)

    /**
     * A null uri becomes an empty string, which the Request constructor rejects with
     * IllegalArgumentException, later caught and logged by onDownloadInitiatedFor.
     */
    private fun getDownloadManagerRequest(downloadFile: DownloadFile, path: String) = DownloadManager.Request(Uri.parse(downloadFile.uri ?: "")).apply {
        setTitle("Download")
        setDescription("Download")
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        setDestinationUri(Uri.fromFile(File(path)))
        setAllowedOverMetered(true)
        setAllowedOverRoaming(true)
    }

    private fun deleteExisting(downloadFile: DownloadFile) = getFileFor(downloadFile).run { if (exists()) { delete(); true } else false }

    private fun startDownload(request: DownloadManager.Request) {
        downloadId = (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    /**
     * Gives the viewer a content URI under the app's FileProvider authority, readable through the
     * grant flag set in openFile.
     */
    fun getUriFromFile(file: File): Uri = FileProvider.getUriForFile(
        activity.applicationContext, "br.com.velrerix.vndvivendonovodeus.provider", file
    )

    private fun handleDownloadError(throwable: Throwable) {
        when (throwable) {
            is SecurityException -> Log.e("DownloadError", "Erro de segurança: ${throwable.message}")
            is IllegalArgumentException -> Log.e("DownloadError", "Argumento ilegal: ${throwable.message}")
            else -> Log.e("DownloadError", "Erro desconhecido: ${throwable.message}")
        }
    }

    private fun notifyDeleted() { isDownloading = false; listener.onDeleted() }

    private fun notifyFinished() { isDownloading = false; listener.onFinished() }

    private fun addPendingCallback(downloadFile: DownloadFile) {
        isDownloading = true
        pendingCallbacks.add(DownloadFileWithCallback(downloadFile))
    }

    /**
     * Opens the file only if it already exists at the target path, and reports whether it did.
     */
    private fun openExistingFile(downloadFile: DownloadFile) = getFileFor(downloadFile).run { if (exists()) { openFile(getUriFromFile(this)); true } else false }

    fun getFileFor(downloadFile: DownloadFile) = File(String.format(pathPattern, downloadFile.fileName))

    private fun openFile(uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The MIME type comes from the content resolver for the FileProvider URI, so the
            // chooser lists apps for that type.
            intent.setDataAndType(uri, activity.contentResolver.getType(uri))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.download_open_file)))
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the file, a toast is shown in place of the chooser.
            Toast.makeText(activity, activity.getString(R.string.download_file_not_opened), Toast.LENGTH_LONG).show()
        }
    }

    private fun runCallbackFor(uri: Uri) {
        // Compares the last segment of the remote URI with the local file name, e.g. remote
        // ".../files/report.pdf" saved as "report.pdf" matches; it only matches when the saved
        // name equals that segment.
        val index = pendingCallbacks.indexOfFirst { it.downloadFile.uri?.substringAfterLast("/") == uri.lastPathSegment }

        if (index >= 0) {
            pendingCallbacks[index].callback()
            // Only the first match runs and is removed; a duplicate entry for the same name waits
            // for a later completion.
            pendingCallbacks.removeAt(index)
        }
    }
}

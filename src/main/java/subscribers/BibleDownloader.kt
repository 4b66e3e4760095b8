package subscribers

import app.storage.BibleStorage
import app.util.BibleSettings
import br.com.velrerix.data.network.service.BibleService
import de.greenrobot.event.EventBus
import event.BibleDownloadErrorEvent
import event.BibleReloadEvent
import event.BibleSelectedEvent

/**
 * Answers the Bible reader's BibleReloadEvent (posted on the de.greenrobot EventBus the reader
 * uses): downloads the default version from the server, keeps it with BibleStorage and posts
 * BibleSelectedEvent with the book the reader's settings point at; any failure posts
 * BibleDownloadErrorEvent. Created with the Koin graph at the start; one downloader answers per
 * process, the one of the graph in force (a new graph's downloader takes the place of the last).
 */
class BibleDownloader(private val service: Lazy<BibleService>) {

    /**
     * Registering in init makes each new instance replace the last listener, so one reload is
     * answered once.
     */
    init {
        listenInstead(this)
    }

    /** Runs on EventBus's background thread, so the call and the saving stay off the main thread. */
    fun onEventBackgroundThread(event: BibleReloadEvent) {
        val version = BibleStorage.getDefaultVersion().name
        val saved = try {
            val books = service.value.getBible(version).execute().takeIf { it.isSuccessful }?.body()
            // An empty or failed answer saves nothing, so the stored Bible stays as it was.
            if (!books.isNullOrEmpty()) BibleStorage.saveBible(version, books.toTypedArray())
            !books.isNullOrEmpty()
        } catch (e: Exception) {
            false
        }

        // Exactly one event per reload: the selected book on success, the error otherwise.
        EventBus.getDefault().post(
            if (saved) BibleSelectedEvent(BibleStorage.getBook(BibleSettings.getBibleBook())) else BibleDownloadErrorEvent(),
        )
    }

    private companion object {
        private var listening: BibleDownloader? = null

        @Synchronized
        fun listenInstead(downloader: BibleDownloader) {
            // The old listener leaves before the new one joins; @Synchronized keeps two graphs
            // from both staying registered.
            listening?.let { EventBus.getDefault().unregister(it) }
            EventBus.getDefault().register(downloader)
            listening = downloader
        }
    }
}

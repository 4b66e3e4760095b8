package subscribers

import br.com.velrerix.domain.usecase.nomenclature.SyncNomenclatureUseCase
import events.SyncEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Answers the splash's SyncEvent: the church's nomenclatures are synced with
 * SyncNomenclatureUseCase (its repository fetches them at most every 12 hours and keeps them in
 * Room), off the main thread. A failed sync (no member signed in, no network) leaves the names
 * the app already has. Created with the Koin graph at the start; the one of the graph in force
 * listens (a new graph's takes the place of the last).
 */
class NomenclatureSync(private val syncNomenclature: Lazy<SyncNomenclatureUseCase>) {

    init {
        listenInstead(this)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSync(event: SyncEvent) {
        try {
            // BACKGROUND delivery keeps this off the main thread; runBlocking waits there for the
            // suspend sync to finish.
            runBlocking { syncNomenclature.value() }
        } catch (e: Exception) {
            // the names stay as they were; the next start tries again
        }
    }

    private companion object {
        private var listening: NomenclatureSync? = null

        @Synchronized
        fun listenInstead(sync: NomenclatureSync) {
            // The old instance is unregistered first so one SyncEvent runs one sync; @Synchronized
            // keeps concurrent graph starts from both registering.
            listening?.let { EventBus.getDefault().unregister(it) }
            EventBus.getDefault().register(sync)
            listening = sync
        }
    }
}

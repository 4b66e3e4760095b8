package br.com.velrerix.presentation.live.detail

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import br.com.velrerix.data.network.service.LiveService
import org.koin.java.KoinJavaComponent

/**
 * Counts the member in the audience of the transmission [KEY_LIVE_ID] at the server; its output
 * [KEY_VIEWS] is the audience after the count. A refused or failed call fails the work.
 */
class LiveViewWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val liveService by KoinJavaComponent.inject<LiveService>(LiveService::class.java)

    override suspend fun doWork(): Result {
        // A missing id reads as -1, and any negative id fails without calling the server.
        val id = inputData.getInt(KEY_LIVE_ID, -1)
        if (id < 0) return Result.failure()
        return try {
            val response = liveService.registerView(id)
            val body = response.body()
            // Success needs both a successful response and a body.
            if (response.isSuccessful && body != null) Result.success(workDataOf(KEY_VIEWS to body.views))
            else Result.failure()
        } catch (e: Exception) {
            // Any exception, network errors included, fails the work instead of retrying it.
            Result.failure()
        }
    }

    companion object {
        const val KEY_LIVE_ID = "live_id"
        const val KEY_VIEWS = "views"
    }
}

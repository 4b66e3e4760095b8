/*
 * Runs as a WorkManager coroutine job that collects the user update flow from a use case resolved
 * through Koin and passes each emission to UserResultCollector, which stores successful results.
 * The job returns success whether or not the flow failed.
 */
package br.com.velrerix.presentation.user.widgets.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import br.com.velrerix.domain.usecase.user.UpdateUserUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import org.koin.java.KoinJavaComponent

class UpdateUserWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        useCase.execute().catch {
            // Failures are ignored; the worker still reports success
        }.collect(UserResultCollector)
        Result.success()
    }

    /**
     * Resolved lazily through Koin on first access, which happens inside doWork.
     */
    private val useCase by KoinJavaComponent.inject<UpdateUserUseCase>(UpdateUserUseCase::class.java)
}

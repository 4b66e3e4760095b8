/*
 * Saves a feeling through the repository, creating or updating it according to its id, after
 * scheduling the daily notification work.
 */
package usecase

import br.com.velrerix.presentation.feeling.work_manager.FeelingWorkManager
import feeling.entity.Feeling
import kotlinx.coroutines.flow.Flow
import app.data.remote.ClockSource

class SaveFeelingUseCase(
    private val feelingRepository: ClockSource,
    private val dailyNotificationScheduler: FeelingWorkManager,
) {
    fun saveFeeling(feeling: Feeling): Flow<*> {
        // Scheduling runs before the save on every call, whether the feeling is new or existing.
        dailyNotificationScheduler.schedule()
        // a feeling without an id is new, otherwise it is an update
        return if (feeling.id == null) {
            feelingRepository.createFeeling(feeling)
        } else {
            feelingRepository.updateFeeling(feeling)
        }
    }
}

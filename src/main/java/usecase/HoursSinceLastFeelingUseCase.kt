/*
 * Reports the whole hours elapsed since the repository's last update, or null when none is
 * recorded.
 */
package usecase

import app.data.remote.ClockSource
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class HoursSinceLastFeelingUseCase(
    private val repository: ClockSource,
) {
    fun getHoursSinceLastFeeling(): Int? {
        val lastFeelingTimestamp = repository.readLastUpdate() ?: return null
        // until counts only complete hours, so an update 90 minutes ago gives 1.
        return lastFeelingTimestamp
            .until(
                LocalDateTime.now(),
                ChronoUnit.HOURS,
            ).toInt()
    }
}

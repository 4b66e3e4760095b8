package app.groups

import app.data.remote.EventTimeSource
import app.util.AppPreferences
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

class SubGroupLoader(private val repository: EventTimeSource) {

    suspend fun fetchSubGroup(key: String, ignoreAfterMillis: Duration?): Any? {
        val prefs = AppPreferences.getInstance()
        val subGroup = prefs.getSubGroup()
        // A missing duration is sent as 0 milliseconds; the stored sub group id must parse as an
        // Int or toInt throws.
        return repository.save(
            key,
            subGroup.id.toInt(),
            ignoreAfterMillis?.let { DurationUtils.limit(it) } ?: 0L
        )
    }
}

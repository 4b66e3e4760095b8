package app.groups

import app.data.remote.EventTimeSource
import app.util.AppPreferences
import br.com.velrerix.domain.model.base.Duration
import br.com.velrerix.domain.model.base.DurationUtils

class SubGroupLoader(private val repository: EventTimeSource) {

    suspend fun searchTertiaryGroups(query: String, paging: Duration?): Any? {
        val prefs = AppPreferences.getInstance()
        val subGroup = prefs.getSubGroup()
        // A missing paging is sent as offset 0; the stored sub group id must parse as an
        // Int or toInt throws.
        return repository.searchTertiaryGroups(
            query,
            subGroup.id.toInt(),
            paging?.let { DurationUtils.nextOffset(it) } ?: 0L
        )
    }
}

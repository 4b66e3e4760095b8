/*
 * Keeps the whole filter list as one JSON text under a single key in a private preferences file,
 * so load parses it back with a type token and save replaces it entirely.
 */
package preach

import android.content.Context
import br.com.velrerix.domain.model.preach.PreachFilter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The search filters the member keeps selected, stored on the device between searches. */
class PreachFilterStorage(context: Context) {
    private val preferences = context.getSharedPreferences("preach_filters", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * When nothing was ever saved the result is an empty list, not null.
     */
    fun load(): List<PreachFilter> =
        preferences.getString(KEY, null)?.let { gson.fromJson<List<PreachFilter>>(it, object : TypeToken<List<PreachFilter>>() {}.type) }.orEmpty()

    fun save(filters: List<PreachFilter>) {
        // apply returns before the write reaches disk.
        preferences.edit().putString(KEY, gson.toJson(filters)).apply()
    }

    private companion object {
        const val KEY = "PREACH_FILTER_LIST"
    }
}

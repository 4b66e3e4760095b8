package br.com.velrerix.data.data_sources.nomenclature

import android.content.SharedPreferences

/**
 * When the stored nomenclatures were last refreshed from the server (epoch millis; 0 when never),
 * kept in the app's preferences beside the Room cache they time.
 */
class NomenclatureLocalDataSource(private val preferences: SharedPreferences) {

    /**
     * The value is epoch millis, and 0 means never refreshed.
     */
    fun getLastRefreshTime(): Long = preferences.getLong(KEY_LAST_REFRESH, 0L)

    fun saveRefreshTime(time: Long) {
        // apply() writes to disk in the background. The new value is readable at once through
        // these preferences.
        preferences.edit().putLong(KEY_LAST_REFRESH, time).apply()
    }

    companion object {
        /**
         * This is the preferences file this class expects to be given.
         */
        const val PREFERENCES_NAME = "nomenclature_cache"
        private const val KEY_LAST_REFRESH = "LAST_REFRESH_TIME"
    }
}

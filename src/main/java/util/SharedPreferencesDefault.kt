package util

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences file (`<package>_preferences`), kept apart from the session that
 * AppPreferences stores, so clearing it leaves the member signed in. init runs once from
 * VelreRixApp.onCreate, before getInstance.
 */
class SharedPreferencesDefault private constructor(private val prefs: SharedPreferences) {

    fun clear() {
        // apply writes to disk in the background, but reads right after it already see the cleared
        // values.
        prefs.edit().clear().apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    companion object {
        // Volatile so that a thread calling getInstance sees the instance that init set on another
        // thread.
        @Volatile
        private var instance: SharedPreferencesDefault? = null

        @JvmStatic
        fun init(context: Context) {
            // The application context is kept so the singleton never holds an Activity.
            val appContext = context.applicationContext ?: context
            instance = SharedPreferencesDefault(
                appContext.getSharedPreferences(appContext.packageName + "_preferences", Context.MODE_PRIVATE)
            )
        }

        @JvmStatic
        fun getInstance(): SharedPreferencesDefault =
            checkNotNull(instance) { "SharedPreferencesDefault.init(context) must run first" }
    }
}

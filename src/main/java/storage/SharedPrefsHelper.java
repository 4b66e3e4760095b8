/*
 * Static helpers that open the same private preferences file by name on each call and read, write
 * or remove one string key.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes texts in one shared preferences file of the app.
 */
public final class SharedPrefsHelper {
    private static final String PREFS_NAME = "br.com.velrerix.vndvivendonovodeus.prefs";

    /**
     * No instances; only the static methods are used.
     */
    private SharedPrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // defaultValue comes back when the key is absent.
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply queues the disk write and returns at once, while later reads of this file already
        // see the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}

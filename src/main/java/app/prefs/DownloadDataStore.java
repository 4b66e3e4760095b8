/*
 * Keeps a string-to-string map in memory and mirrors it into one shared-preferences entry as JSON.
 * The constructor loads that entry, and every put or remove rewrites the whole entry. The
 * subscribed id is kept apart under its own preference key and read or written directly, never
 * through the map. getInstance hands out one shared store: the first call creates it, and later
 * calls return the same object whatever context they pass.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import storage.DataStore;
import storage.SharedPrefsHelper;

import java.util.HashMap;
import java.util.Map;

public class DownloadDataStore implements DataStore {
    public Map dataMap;
    public Context context;
    public static DataStore instance;

    /**
     * The context passed on the first call builds the store; on later calls the argument is
     * ignored.
     */
    public static DataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDataStore(context);
        }
        return instance;
    }

    public DownloadDataStore(final Context context) {
        this.dataMap = new HashMap();
        // Keeps the application context, so the long-lived store holds no reference to the
        // caller's own context.
        this.context = context.getApplicationContext();
        // Replaces the empty map made just above with the stored contents, when there are any.
        loadDataMap();
    }

    @Override
    public void put(final String dataKey, final String dataValue) {
        this.dataMap.put(dataKey, dataValue);
        // Each change serializes and writes the whole map, so a write costs in proportion to the
        // map's size.
        saveDataMap();
    }

    @Override
    public void remove(final String dataKey) {
        this.dataMap.remove(dataKey);
        saveDataMap();
    }

    public final void loadDataMap() {
        final String dataString = SharedPrefsHelper.getString(this.context.getApplicationContext(), "br.com.bemobi.download.DATA_MAP_PREF", "");
        if (!TextUtils.isEmpty(dataString)) {
            // Gson parses the stored JSON object into a Map<String,String>, so {"a":"1"} yields
            // one entry whose key is a and whose value is 1; a missing or empty preference takes
            // the else branch instead.
            this.dataMap = new Gson().fromJson(dataString, new TypeToken<Map<String, String>>() {}.getType());
        } else {
            this.dataMap = new HashMap();
        }
    }

    public final void saveDataMap() {
        SharedPrefsHelper.putString(this.context.getApplicationContext(), "br.com.bemobi.download.DATA_MAP_PREF", new Gson().toJson(this.dataMap));
    }

    @Override
    public String get(final String dataKey) {
        // Returns null for a key that is absent.
        return (String) this.dataMap.get(dataKey);
    }

    @Override
    public String getSubscribedId() {
        // Returns an empty string when no id has been stored.
        return SharedPrefsHelper.getString(this.context.getApplicationContext(), "PREF_SUBSCRIBED_ID", "");
    }

    @Override
    public void setSubscribedId(final String subscribedId) {
        SharedPrefsHelper.putString(this.context.getApplicationContext(), "PREF_SUBSCRIBED_ID", subscribedId);
    }

    @Override
    public void clearSubscribedId() {
        SharedPrefsHelper.remove(this.context.getApplicationContext(), "PREF_SUBSCRIBED_ID");
    }

    @Override
    public boolean contains(final String dataKey) {
        return this.dataMap.containsKey(dataKey);
    }

    @Override
    public boolean isEmpty() {
        return this.dataMap.isEmpty();
    }
}

/*
 * Keeps app settings in a private SharedPreferences file named after the package, and caches the
 * user, subgroup, tertiary group and bundle id in static fields shared by every instance. init
 * must run before getInstance, which otherwise throws IllegalStateException. Getters load from
 * storage on the first call and reuse the cached value afterwards. Setters write storage and
 * update the cache together. setUser fans out into setTertiaryGroup and setSubGroup, and
 * clearSession empties the user book, the authorization and tertiary group id keys, and the cached
 * user and tertiary group.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.SubGroup;
import br.com.velrerix.models.TertiaryGroup;

import com.google.gson.Gson;

import io.paperdb.Book;
import io.paperdb.Paper;

import java.util.Calendar;

import logging.Logger;

public final class AppPreferences {
    /**
     * the user
     */
    public static BasicUserPerson user;

    /**
     * the bundle id
     */
    public static String bundleId;

    /**
     * the subgroup
     */
    public static SubGroup subGroup;

    /**
     * the tertiary group
     */
    public static TertiaryGroup tertiaryGroup;

    /**
     * Static, so every instance shares one handle, and each constructor call replaces it.
     */
    public static SharedPreferences prefs;

    public static AppPreferences instance;

    public AppPreferences(Context context) {

        String packageName = context.getPackageName();
        prefs = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if(instance == null) {
            // The application context is kept, so the preferences outlive whichever screen called
            // init; once an instance exists, later calls are ignored.
            instance = new AppPreferences(context.getApplicationContext());
        }
    }

    public static AppPreferences getInstance() {

        if(instance != null) {
            return instance;
        }

        throw new IllegalStateException("Preferences Wrapper wasn't initialized. Call initPreferences(Context context) to initialize this.");
    }

    public final void putInt(String key, int val) {
        // apply writes to disk asynchronously, while the new value is visible to later reads at
        // once.
        prefs.edit().putInt(key, val).apply();
    }

    public final void putLong(String key, long val) {
        prefs.edit().putLong(key, val).apply();
    }

    public final void putString(String key, String val) {
        prefs.edit().putString(key, val).apply();
    }

    public final void putBoolean(String key, boolean val) {
        prefs.edit().putBoolean(key, val).apply();
    }

    /**
     * Gets the app bundle id.
     *
     * @return bundle id.
     */
    public String getBundleId() {
        // Loaded only once. A stored value that fails isValidBundleId falls back to
        // com.example.app, and that fallback is cached, so later calls skip the check.
        if(this.bundleId == null) {
            String bundleId = this.getStringOrEmpty("PREFERENCES_BUNDLE_ID");

            if(SearchTextUtils.isValidBundleId(bundleId)) {
                this.bundleId = bundleId;
            }
            else {
                this.bundleId = "com.example.app";
            }
        }

        return this.bundleId;
    }

    /**
     * Gets the tertiary group.
     *
     * @return tertiary group.
     */
    public synchronized TertiaryGroup getTertiaryGroup() {
        if(tertiaryGroup == null) {
            // If the read yields null, the field stays null and the next call reads storage again.
            tertiaryGroup = Paper.book("TERTIARY_GROUP_BOOK").read("PREFERENCES_TERTIARY_GROUP");
        }

        return tertiaryGroup;
    }

    /**
     * Gets the cached user.
     *
     * @return user instance.
     */
    public synchronized BasicUserPerson getUser() {
        if(user == null) {
            try{
                // The key, including its trailing space, must match the one setUser writes. Any
                // read failure is logged and null is returned, and the next call tries again.
                user = Paper.book("USER_BOOK").read("BASIC_USER_PERSON_KEY ");
            }
            catch(Exception e) {
                Logger.logError(e, "Error getting user from paperDB");
            }
        }

        return user;
    }

    /**
     * Gets the subgroup.
     *
     * @return subgroup.
     */
    public synchronized SubGroup getSubGroup() {

        if(subGroup == null) {
            // Stored as JSON by setSubGroup; when no string is stored, the result is null.
            String subGroupString = this.getString("PREFERENCES_SUBGROUP", null);

            if(subGroupString != null) {
                Gson gson = new Gson();

                subGroup = gson.fromJson(subGroupString, SubGroup.class);
            }
        }

        return subGroup;
    }

    /**
     * Sets the bundle id.
     *
     * @param bundleId bundle id.
     */
    public void setBundleId(String bundleId) {
        // Stored as given; the validity check only applies when getBundleId loads the value from
        // storage.
        putString("PREFERENCES_BUNDLE_ID", bundleId);

        this.bundleId = bundleId;
    }

    /**
     * Sets subgroup (auto saves objects).
     *
     * @param subGroup sub group.
     */
    public synchronized void setSubGroup(SubGroup subGroup) {
        Gson gson = new Gson();
        putString("PREFERENCES_SUBGROUP", gson.toJson(subGroup));

        // Also records when the subgroup was cached, in epoch milliseconds.
        putLong("PREFERENCES_SUBGROUP_LAST_TIME_CACHE",
                Calendar.getInstance().getTimeInMillis());

        this.subGroup = subGroup;
    }

    /**
     * Sets the tertiary group cache.
     *
     * @param tertiaryGroup tertiary group.
     */
    public synchronized void setTertiaryGroup(TertiaryGroup tertiaryGroup) {
        this.tertiaryGroup = tertiaryGroup;

        Paper.book("TERTIARY_GROUP_BOOK").write("PREFERENCES_TERTIARY_GROUP", tertiaryGroup);
        // The id is mirrored into preferences as text, under the key that clearSession blanks.
        this.setString("PREFERENCES_TERTIARY_GROUP_ID", tertiaryGroup.getId().toString());
    }

    /**
     * Sets the user (also caches the TertiaryGroup and the user's SubGroup, the church the screens
     * read).
     *
     * @param basicUserPerson user instance.
     */
    public synchronized void setUser(BasicUserPerson basicUserPerson) {
        this.user = basicUserPerson;
        try {
            Book book = Paper.book("USER_BOOK");
            // The old entry is removed before the new one is written. A failure here is logged,
            // and the in-memory user set above is kept regardless.
            book.delete("BASIC_USER_PERSON_KEY ");
            book.write("BASIC_USER_PERSON_KEY ", basicUserPerson);
        }
        catch(Exception e) {
            Logger.logError(e, "Error setting user");
        }


        // The tertiary group is replaced only when the user has one and none is cached or the
        // user's group has a different id.
        if(tertiaryGroup == null) {
            // Example: with a cached group of id 5 and a user group of id 7, the cache is
            // replaced; equal ids, or a user without a group, keep the cached one.
            if(user.getTertiaryGroup() != null) {
                this.setTertiaryGroup(user.getTertiaryGroup());
            }
        }
        else if(
                user.getTertiaryGroup() != null &&
                !user.getTertiaryGroup().getId().equals(tertiaryGroup.getId())
            ) {
            this.setTertiaryGroup(user.getTertiaryGroup());
        }

        // Unlike the tertiary group, a non-null user subgroup always overwrites the stored one and
        // refreshes its cache timestamp.
        if(user.getSubgroup() != null) {
            this.setSubGroup(user.getSubgroup());
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        // Missing keys read as 0.
        return prefs.getLong(key, 0);
    }

    public String getStringOrEmpty(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void setInt(String key, int value) {
        putInt(key, value);
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    /**
     * The subgroup, bundle id and other preferences are kept; only the session keys, the user book
     * and two caches are reset.
     */
    public void clearSession() {
        this.setString("PREFERENCES_AUTHORIZATION_KEY", "");
        this.setString("PREFERENCES_TERTIARY_GROUP_ID", "");

        Paper.book("USER_BOOK").destroy();

        this.tertiaryGroup = null;
        this.user = null;
    }
}

/*
 * Reads and writes the last Bible position through AppPreferences, so AppPreferences.init must
 * have run first. An unset position reads as book gn, chapter 1, verse 1, the same values
 * resetBibleReference stores. clearSubGroup works on a separate preferences file and removes only
 * the listed keys.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BibleSettings {

    static public void clearSubGroup(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("pref_subgroup", Context.MODE_PRIVATE).edit();
        editor.remove("subGroupId");
        editor.remove("subGroupName");
        editor.remove("subGroupBonusUrl");
        editor.remove("subGroupResourceUri");
        editor.remove("visitorGroupResourceUri");
        editor.apply();
    }

    static public void resetBibleReference() {
        setBibleBook("gn");
        setBibleChapter(1);
        setBibleVerse(1);
    }

    static public String getBibleBook() {
        // The key spelling must stay identical in each getter and setter pair, or saved positions
        // are lost.
        return AppPreferences.getInstance().getString("biblieBook", "gn");
    }
    static public int getBibleChapter() {
        return AppPreferences.getInstance().getInt("biblieChapter", 1);
    }
    static public int getBibleVerse() {
        return AppPreferences.getInstance().getInt("biblieVerse", 1);
    }

    static public void setBibleBook(String book) {
        AppPreferences.getInstance().setString("biblieBook", book);
    }
    static public void setBibleChapter(int chapter) {
        AppPreferences.getInstance().setInt("biblieChapter", chapter);
    }
    static public void setBibleVerse(int verse) {
        AppPreferences.getInstance().setInt("biblieVerse", verse);
    }
}

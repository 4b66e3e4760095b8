package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Collects the parameters of a screen or action event and logs the event.
 */
public class AnalyticsTracker {
    /**
     * Parameters are never cleared, so a reused tracker logs every earlier key again.
     */
    private final Bundle params = new Bundle();

    public void putString(String key, String value) {
        params.putString(key, value);
    }

    public void putInt(String key, int value) {
        params.putInt(key, value);
    }

    public void logEvent(Context context, String name) {
        // The event is only written to the log, with the screen's class name.
        Log.i(AppLog.prefixedTag("Analytics"), name + " " + params + " in " + context.getClass().getSimpleName());
    }
}

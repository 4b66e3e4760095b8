package logging;

import android.util.Log;

import app.util.AppLog;

/**
 * Writes the app's warnings and errors to the log under its prefixed tag.
 */
public final class Logger {
    public static final Logger instance = new Logger();

    private static final String TAG = AppLog.tagFor(Logger.class);

    public static void logError(Throwable e, String message) {
        AppLog.logPrintln(TAG, Log.ERROR, e, message);
    }

    public static void logWarning(String format, Object... args) {
        // String.format runs before logging, so arguments that do not fit the format throw here.
        AppLog.logPrintln(TAG, Log.WARN, null, String.format(format, args));
    }

    public void error(String message) {
        // The instance form attaches no throwable to the message.
        logError(null, message);
    }
}

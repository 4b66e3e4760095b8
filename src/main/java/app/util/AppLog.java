package app.util;

import android.util.Log;

/**
 * Builds log tags with a fixed app prefix and prints messages that pass Log.isLoggable.
 */
public abstract class AppLog {
    /**
     * Length of "AcmeApps_", used to keep prefixed tags near the 23-character tag limit.
     */
    public static final int PREFIX_LENGTH;

    static {
        // length of the tag prefix
        PREFIX_LENGTH = 9;
    }

    /**
     * Prefixes the tag with the app prefix, truncating long tags.
     *
     * @param tag the tag to be changed.
     * @return the prefixed tag.
     */
    public static String prefixedTag(final String tag) {
        final int tagLength = tag.length();
        // A tag longer than 14 characters is cut to 13, giving 9 + 13 = 22 characters.
        return "AcmeApps_" +
                (
                        tagLength > 23 - PREFIX_LENGTH
                                ? tag.substring(0, 23 - PREFIX_LENGTH - 1)
                                : tag
                );
    }

    /**
     * Prefix the tag based on a given class.
     *
     * @param type target class
     * @return the prefixed tag.
     */
    public static String tagFor(final Class type) {
        return AppLog.prefixedTag(type.getSimpleName());
    }

    public static void logPrintln(final String tag, int priority, final Throwable e, final Object... args) {
        if (Log.isLoggable(tag, priority)) {
            final String text;

            // With exactly one argument and no throwable, the argument is used as is; a null
            // argument is printed as "null".
            if(e == null && args != null && args.length == 1) {
                text = String.valueOf(args[0]);
            }
            else{
                final StringBuilder sb = new StringBuilder();
                if(args != null) {
                    for (Object msg : args) {
                        sb.append(msg);
                    }
                }

                if(e != null) {
                    sb.append("\n");
                    sb.append(Log.getStackTraceString(e));
                }

                text = sb.toString();
            }

            Log.println(priority, tag, text);
        }
    }

    public static void logDebug(final String tag, final Object... args) {
        // Debug output is disabled.
    }

    public static void logError(final String tag, final Object... args) {
        AppLog.logPrintln(tag, Log.ERROR, null, args);
    }
}

package logging;

import android.util.Log;

/**
 * The app's log: debug(format, args) writes a formatted debug line, error(throwable, message) an error.
 */
public final class AppLog {

    private static final String TAG = "App";

    private AppLog() {
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void error(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}

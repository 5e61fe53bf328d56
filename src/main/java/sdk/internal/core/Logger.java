/*
 * Logs a throwable at error level under the tag MibeFen, using the throwable's own message as the
 * text.
 */
package sdk.internal.core;

import android.util.Log;

public final class Logger {

    private static final String TAG = "MibeFen";

    private Logger() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}

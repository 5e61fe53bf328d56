package Xj;

import android.util.Log;

/**
 * The app's log: a(format, args) writes a formatted debug line, e(throwable, message) an error.
 */
public final class a_2 {

    public static final a_2 a = new a_2();

    private static final String TAG = "App";

    private a_2() {
    }

    public void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void e(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }
}

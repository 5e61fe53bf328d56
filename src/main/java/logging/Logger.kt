/*
 * Sends an error message and its throwable to Android's log, tagged Logger.
 */
package logging

import android.util.Log

object Logger {

    private const val TAG = "Logger"

    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}

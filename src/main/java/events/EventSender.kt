package events

import android.content.Context
import android.content.Intent

object EventSender {

    /**
     * Broadcasts the action to the app's own receivers.
     */
    fun send(context: Context, action: String) {
        context.sendBroadcast(Intent(action).setPackage(context.packageName))
    }
}

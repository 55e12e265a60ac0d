// Stands in for the live-chat SDK's (Mobilisten) connectivity receiver.
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import globals.ChatGlobals

class ConnectivityReceiver : BroadcastReceiver() {
    /** Notes whether the device is online now. */
    override fun onReceive(context: Context, intent: Intent) {
        ChatGlobals.connected = ChatGlobals.isNetworkAvailable()
    }
}

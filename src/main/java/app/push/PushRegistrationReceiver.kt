package app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talleren.data.repository.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Stores the registration id the push service hands the app, so initUserMessage sends it after login. */
class PushRegistrationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val registrationId = intent.getStringExtra("registration_id") ?: return
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try { GlobalContext.get().get<AuthRepository>().saveRegistrationId(registrationId) } finally { pending.finish() }
        }
    }
}

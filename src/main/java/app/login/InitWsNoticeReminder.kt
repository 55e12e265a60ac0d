package app.login

import android.content.Context
import com.talleren.common.viewmodels.MainViewModel

/**
 * Åtgärd som initierar påminnelsen om notiser via WebSocket.
 */
data class InitWsNoticeReminder(
    val mainViewModel: MainViewModel,
    val context: Context
) : LoginAction()

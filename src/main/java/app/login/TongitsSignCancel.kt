package app.login

import intents.TongitsIntent

/**
 * Åtgärd som avbryter en Tongits-anmälan för angiven lista.
 */
data class TongitsSignCancel(val listId: String) : TongitsIntent()

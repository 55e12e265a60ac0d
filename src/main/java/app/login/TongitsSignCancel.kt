package app.login

/**
 * Åtgärd som avbryter en Tongits-anmälan för angiven lista.
 */
data class TongitsSignCancel(val listId: String) : GameAction()

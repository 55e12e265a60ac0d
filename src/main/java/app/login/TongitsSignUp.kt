package app.login

import intents.TongitsIntent

import com.talleren.data.model.response.GameData

/**
 * Åtgärd som anmäler till ett Tongits-spel.
 */
data class TongitsSignUp(val data: GameData, val gameCode: String, val currency: String, val listId: String) : TongitsIntent()

package app.triggers

import com.zoho.livechat.android.utils.N_2

import session.TriggerSession

import java.util.Hashtable

/**
 * Runs the pending bot trigger with the stored visitor id, then clears that id.
 */
class TriggerLambda(
    private val chatHandler: BackClickAction,
    private val triggerId: Int,
    private val params: Hashtable<Any?, Any?>,
) {

    /**
     * The id is cleared only after triggerBot returns, so if that call throws, the stored id stays
     * set.
     */
    suspend operator fun invoke() {
        N_2.e
        val visitorId = TriggerSession.visitorId
        chatHandler.triggerBot(
            triggerId,
            visitorId,
            params
        )
        TriggerSession.visitorId = null
    }
}

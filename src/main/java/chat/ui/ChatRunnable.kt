/*
 * Runnable whose action is chosen by an integer type. Types 0 and 1 scroll a ChatFragment to the
 * top when enabled. Any other type sets a player's flag to enabled, reaching the player through an
 * AudioEventDispatcher.
 */
package chat.ui

import app.job.AudioEventDispatcher
import player.PlayerComponentListener
import player.PlayerEvent

class ChatRunnable private constructor(
    private val type: Int,
    private val owner: Any,
    private val enabled: Boolean
) : Runnable {

    /**
     * This constructor fixes the type at 2, so run() always takes the player branch.
     */
    constructor(dispatcher: AudioEventDispatcher, enabled: Boolean) : this(2, dispatcher, enabled)

    /**
     * Callers should pass 0 or 1 here, since any other type makes run() cast the fragment to
     * AudioEventDispatcher.
     */
    constructor(enabled: Boolean, owner: ChatFragment, type: Int) : this(type, owner, enabled)

    override fun run() {
        when (type) {
            0 -> {
                val fragment = owner as ChatFragment
                if (enabled) fragment.scrollToTop()
            }

            1 -> {
                val fragment = owner as ChatFragment
                if (enabled) fragment.scrollToTop()
            }

            else -> {
                // The listener must be a PlayerComponentListener, or this cast throws.
                val player = ((owner as AudioEventDispatcher).listener as PlayerComponentListener).player
                // Only notify listeners (event 23) when the flag actually changes
                if (player.flagEnabled != enabled) {
                    player.flagEnabled = enabled
                    player.listeners.sendEvent(23, PlayerEvent(1, enabled))
                }
            }
        }
    }
}

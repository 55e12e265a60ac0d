// Stands in for the live-chat SDK's (Mobilisten) obfuscated utils.N: flags the SDK keeps in memory
// while it runs (only those the project's code reads or sets).
package com.zoho.livechat.android.utils

object N_2 {
    /** Set once the SDK's library properties have come from the chat service (TaskRunnable). */
    @JvmField
    var e: Boolean = false

    /** Set while the SDK hides its chat (the launcher then stays away); nothing here sets it. */
    @JvmField
    var f: Boolean = false

    /**
     * Set when the launcher follows the SDK's live state (version, embed, app and per-activity
     * settings) rather than the stored launcher preferences; nothing here sets it.
     */
    @JvmField
    var m: Boolean = false

    /** The launcher's suppression state. */
    @JvmField
    val x: LauncherState = LauncherState()

    class LauncherState {
        /** While set, no launcher and no drag-to-dismiss target are shown; nothing here sets it. */
        @JvmField
        var c: Boolean = false
    }
}

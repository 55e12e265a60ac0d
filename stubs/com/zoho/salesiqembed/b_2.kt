// Stands in for the live-chat SDK's (Mobilisten) obfuscated salesiqembed.b: when the chat launcher
// shows (its launcher visibility modes, in the order the launcher's rules go by).
package com.zoho.salesiqembed

enum class b_2 {
    /** Always. */
    ALWAYS,
    /** By the SDK's own rules only (the launcher setting, embed allowed, business hours). */
    NEVER,
    /** Only while a chat is open. */
    WHEN_ACTIVE_CHAT,
}

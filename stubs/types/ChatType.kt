// Stands in for the live-chat SDK's (Mobilisten) kinds of chat UI that can be shown or hidden per
// activity.
package types

enum class ChatType { CHAT }

// Stands in for the live-chat SDK's (Mobilisten) marker of where a message came from.
package app.source

enum class MessageOrigin { Local, Server }

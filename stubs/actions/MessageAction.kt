// Stands in for the live-chat SDK's (Mobilisten) message actions: what a long-press on a message offers.
package actions

enum class MessageAction { Copy, Delete, Edit, Reply, Retry, Read }

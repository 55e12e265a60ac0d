// Stands in for the live-chat SDK's (Mobilisten) visitor name as a message row keeps it.
package app.visitor

data class VisitorInfo(val visitorName: String?, val mask: Boolean)

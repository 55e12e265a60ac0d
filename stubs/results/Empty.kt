// Stands in for the live-chat SDK's (Mobilisten) callback error codes.
package results

enum class Empty(val code: Int, val message: String) {
    REGISTRATION_FAILED(1, "Visitor registration failed"),
}

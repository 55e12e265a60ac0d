// Stands in for the live-chat SDK's (Mobilisten) reason an authentication runs.
package models

enum class AuthType {
    /** While the SDK starts. */
    Initialisation,
}

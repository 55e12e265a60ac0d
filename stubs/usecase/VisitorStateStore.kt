// Stands in for one of the live-chat SDK's (Mobilisten) JWT use cases: a holder of the
// authentication repository, and the registered visitor's stored data.
package usecase

import android.content.SharedPreferences
import globals.ChatGlobals
import repository.AuthenticationRepository

class VisitorStateStore(val authenticationRepository: AuthenticationRepository) {
    class RegisteredVisitor {
        /** Where the visitor's data is stored. */
        fun preferenceStore(): SharedPreferences? = ChatGlobals.getPreferences()
    }

    val registeredVisitor = RegisteredVisitor()
}

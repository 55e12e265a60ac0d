// Stands in for the live-chat SDK's (Mobilisten) JWT client holder: a holder of the authentication
// repository.
package builder

import repository.AuthenticationRepository

class MessageBuilder(val authenticationRepository: AuthenticationRepository)

// Stands in for the live-chat SDK's (Mobilisten) JWT client holder (the first commit names it
// builder.MessageBuilder): a holder of the authentication repository.
package builder

import repository.AuthenticationRepository

class JwtClientHolder(val authenticationRepository: AuthenticationRepository)

// Stands in for one of the live-chat SDK's (Mobilisten) JWT use cases: a holder of the
// authentication repository.
package usecase

import repository.AuthenticationRepository

class CurrentAuthStore(val authenticationRepository: AuthenticationRepository)

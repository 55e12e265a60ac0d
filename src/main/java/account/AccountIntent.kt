package account

/**
 * What the account screens ask [com.talleren.viewmodel.AccountViewModel] to do.
 */
abstract class AccountIntent {
    /** Loads the avatar list. */
    object LoadAvatars : AccountIntent()

    /** Puts the account state back to its reset value. */
    object ResetState : AccountIntent()

    /** Stores the login state as logged out. */
    object SetLoggedOut : AccountIntent()
}

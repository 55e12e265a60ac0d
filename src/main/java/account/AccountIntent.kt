package account

/**
 * What the account screens ask [com.talleren.viewmodel.AccountViewModel] to do.
 */
abstract class AccountIntent {
    /** Loads the avatar list. */
    object CaptchaLambda : AccountIntent()

    /** Puts the account state back to its reset value. */
    object PasswordNavLambda : AccountIntent()

    /** Stores the login state as logged out. */
    object FunctionIdAction : AccountIntent()
}

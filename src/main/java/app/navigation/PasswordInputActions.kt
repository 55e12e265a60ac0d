/*
 * Wraps a password string from an untyped callback in a LoginPasswordIntent. Variants 0 and 2
 * update the password, and every other variant updates the confirm-password field.
 */
package app.navigation

import com.synovik.settings.viewmodels.LoginPasswordIntent
import com.synovik.settings.viewmodels.PasswordViewmodel

class PasswordInputActions(
    val viewModel: PasswordViewmodel,
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // The cast runs before the branch, so every variant needs a String argument; null or any
        // other type throws ClassCastException.
        val password = p1 as String
        when (variant) {
            0 -> viewModel.passwordIntent(LoginPasswordIntent.UpdatePassword(password))
            1 -> viewModel.passwordIntent(LoginPasswordIntent.UpdateConfirmPassword(password))
            2 -> viewModel.passwordIntent(LoginPasswordIntent.UpdatePassword(password))
            else -> viewModel.passwordIntent(LoginPasswordIntent.UpdateConfirmPassword(password))
        }
    }
}

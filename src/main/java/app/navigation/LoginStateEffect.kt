/*
 * Copies the login flag out of the shared main state into a separate holder whenever the current
 * state is a login state.
 */
package app.navigation

import android.util.Log
import androidx.compose.runtime.MutableState
import com.talleren.common.viewmodels.MainState

/**
 * When [mainState] is [MainState.LoginState], stores its data in [loginData].
 */
class LoginStateEffect(
    private val mainState: MutableState<MainState>,
    private val loginData: MutableState<Boolean?>
) {
    suspend operator fun invoke() {
        Log.d("AllGameScreen", "state: ${mainState.value}")
        // Any other state leaves loginData holding its previous value.
        if (mainState.value is MainState.LoginState) {
            loginData.value = (mainState.value as MainState.LoginState).data
        }
    }
}

/*
 * Marks the user as logged out by saving a false login state.
 */
package app.login

import com.talleren.viewmodel.TongitsViewModel

/**
 * 清空登录状态
 */
suspend fun clearLoginState(viewModel: TongitsViewModel) {
    viewModel.authRepository.saveLoginState(false)
}

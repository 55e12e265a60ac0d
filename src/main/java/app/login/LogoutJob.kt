/*
 * Logs out locally by saving false as the login state in the auth repository.
 */
package app.login

import com.talleren.viewmodel.AccountViewModel

/**
 * 退出登录任务
 *
 * 将登录状态保存为未登录。
 */
class LogoutJob(
    private val accountModel: AccountViewModel
) {
    suspend operator fun invoke() {
            accountModel.authRepository.saveLoginState(false)
    }
}

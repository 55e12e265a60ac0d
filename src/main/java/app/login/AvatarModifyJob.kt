/*
 * Changes the current user's avatar on the server and reports the outcome through the view model's
 * uiState. Invoking the job reloads viewModel.loginData, stops quietly when there is no login
 * name, and then calls accountRepository.modifyAvatar with the customer id, login name and
 * avatarUrl.
 */
package app.login

import logging.Logger2
import android.util.Log
import com.talleren.viewmodel.AccountViewModel

/**
 * 更换头像请求任务
 *
 * 向服务器发送请求，更新用户的头像。
 */
class AvatarModifyJob(
    private val viewModel: AccountViewModel,
    private val avatarUrl: String
) {

    suspend operator fun invoke() {
        try {
            // 从授权仓库中获取当前的登录信息
            viewModel.loginData = viewModel.authRepository.retrieveLoginData()

            // 如果登录名为空，则直接返回
            if (viewModel.loginData?.loginName.isNullOrEmpty()) return

            // 调用账户仓库更新头像
            val result = viewModel.loginData?.let {
                // The earlier return means loginName is non-empty here, so the empty-string
                // fallback only satisfies the nullable type.
                viewModel.accountRepository.modifyAvatar(
                    it.customerId,
                    it.loginName ?: "",
                    avatarUrl
                )
            }

            Log.d("AccountViewModel", "Response: $result")

            // 处理请求结果
            if (result?.head?.errCode == "0000") {
                // 更新UI状态，显示头像更新成功
                viewModel.uiState.value = UpdateAvatarSuccess
                Logger2.log(Log.d("AccountViewModel", "Avatar modified successfully:${result.body}"))
            } else {
                val message = "Failed to modify avatar: ${result?.head?.errMsg}"
                viewModel.uiState.value = AccountErrorResult(message)
            }
        } catch (ex: Exception) {
            // 异常处理，记录错误日志
            Logger2.log(Log.e("AccountViewModel", "Error retrieving login data", ex))
            // Any exception, including one from retrieveLoginData, ends as an AccountErrorResult
            // that carries the exception message.
            viewModel.uiState.value = AccountErrorResult("Failed to modify avatar: ${ex.message}")
        }
    }
}

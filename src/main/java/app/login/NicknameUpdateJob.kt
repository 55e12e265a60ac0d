/*
 * Sends a new nickname for the current user to the server and publishes success or failure to the
 * view model's uiState. It follows the same sequence as the avatar job: refresh
 * viewModel.loginData, return silently on an empty login name, call
 * accountRepository.updateNickname, and treat errCode "0000" as success.
 */
package app.login

import logging.Logger2
import android.util.Log
import com.talleren.viewmodel.AccountViewModel

/**
 * 更新用户昵称的请求任务
 *
 * 向服务器发送请求，更新当前用户的昵称。
 */
class NicknameUpdateJob(
    private val viewModel: AccountViewModel,
    private val nickname: String
) {

    suspend operator fun invoke() {
        try {
            // 从授权仓库中获取当前的登录信息
            viewModel.loginData = viewModel.authRepository.retrieveLoginData()

            // 如果登录名为空，则直接返回
            if (viewModel.loginData?.loginName.isNullOrEmpty()) return

            // 调用账户仓库更新用户昵称
            val result = viewModel.loginData?.let {
                viewModel.accountRepository.updateNickname(
                    it.customerId,
                    it.loginName ?: "",
                    nickname
                )
            }

            Log.d("AccountViewModel", "Response: $result")

            // 处理请求结果
            if (result?.head?.errCode == "0000") {
                // 更新UI状态，显示昵称更新成功
                viewModel.uiState.value = UpdateNicknameSuccess
                Logger2.log(Log.d("AccountViewModel", "Nickname updated successfully"))
            } else {
                // A null result or any other errCode ends up here, and a null errMsg appears as
                // the text null in the message.
                val message = "Failed to update nickname: ${result?.head?.errMsg}"
                viewModel.uiState.value = AccountErrorResult(message)
            }
        } catch (ex: Exception) {
            Log.e("AccountViewModel", "Error retrieving login data", ex)
            // Unlike the avatar job, this path does not pass the exception's own message to the
            // UI.
            val message = "Error retrieving login data"
            viewModel.uiState.value = AccountErrorResult(message)
        }
    }
}

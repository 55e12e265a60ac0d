/*
 * Asks the server whether the deposit identified by rechargeInfo.referenceId was the user's first,
 * and fires firstTimeDepositGpEvent when it was. The job reads the login name and customer id,
 * skips the request when the login name is empty, and never touches UI state.
 */
package app.login

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.talleren.afeventtracking.firstTimeDepositGpEvent
import com.talleren.data.model.request.CheckDepositTransRequest
import com.talleren.data.model.response.RechargeBean
import com.talleren.viewmodel.HomeViewModel

/**
 * 充值检查任务
 *
 * 用于检查用户是否进行过首次充值的请求任务。
 */
class DepositCheckJob(
    private val homeModel: HomeViewModel,
    private val rechargeInfo: RechargeBean,
    private val context: Context?
) {
    suspend operator fun invoke() {
        try {
            // 获取当前用户的登录信息
            val loginName = homeModel.authRepository.retrieveLoginData()?.loginName.orEmpty()
            // Login data is read a second time here, and a missing customer id becomes an empty
            // string instead of stopping the job.
            val customerId = homeModel.authRepository.retrieveLoginData()?.customerId.orEmpty()

            // 如果用户名为空，直接返回
            if (TextUtils.isEmpty(loginName)) return

            // 构建请求，检查存款交易是否完成
            val result = homeModel.homeRepository.checkDepositTrans(
                CheckDepositTransRequest(
                    loginName = loginName,
                    requestId = rechargeInfo.referenceId,
                    customerId = customerId
                )
            )
            Log.e("mResult", "checkDepositTrans---$result----loginName:$loginName")
            // 处理返回的结果
            if (result.head.errCode == "0000" && result.body?.firstDepositFlag == true) {
                // The tracking call needs a Context, so a null context skips the event even on a
                // first deposit.
                context?.let { firstTimeDepositGpEvent(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

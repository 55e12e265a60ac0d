package app.login

import android.text.TextUtils
import android.util.Log
import com.talleren.viewmodel.TongitsViewModel

/**
 * 比赛列表实时更新: every notice_reminder frame the server pushes on the user's channel reloads
 * the match list, so the tournament cards follow the server. Suspends while the subscription lasts.
 */
suspend fun subscribeTongitsMatchList(viewModel: TongitsViewModel) {
    val loginName = viewModel.authRepository.retrieveLoginData()?.loginName
    if (TextUtils.isEmpty(loginName)) {
        return
    }
    viewModel.tongitsRepository.subscribeMatchListChange(loginName ?: "") { data ->
        Log.d("HomeTongitsViewModel", "matchListChange: $data")
        if (data.contains("/topic/notice_reminder")) {
            loadTongitsMatches(viewModel)
        }
    }
}

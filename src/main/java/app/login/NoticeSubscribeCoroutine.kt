/*
 * Subscribes the logged-in user to notice reminder changes and passes each received message to
 * NoticeReminderHandler with both view models and the context.
 */
package app.login

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.viewmodel.HomeViewModel

suspend fun NoticeSubscribeCoroutine(
    homeViewModel: HomeViewModel, mainViewModel: MainViewModel,
    context: Context
) {
    val loginName = homeViewModel.authRepository.retrieveLoginData()?.loginName ?: ""
    // Without a stored login name, no subscription is made.
    if (TextUtils.isEmpty(loginName))
        return
    Log.d("getWsNoticeReminder", "getWsNoticeReminder()")
    homeViewModel.homeRepository.subscribeNoticeReminderChange(loginName) {
        NoticeReminderHandler(it, homeViewModel, mainViewModel, context)
    }
}

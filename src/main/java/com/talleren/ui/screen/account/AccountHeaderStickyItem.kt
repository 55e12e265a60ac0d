/*
 * Renders the sticky account header of the lazy list. It passes the current account response and
 * notification flag into AccountHeader and turns the header's avatar and copy events into state
 * changes. An avatar tap sends LoadAvatars to AccountViewModel and then makes showAvatarModalState
 * visible. A copy result writes a short message into errorMessageState through setCopyResult.
 */
package com.talleren.ui.screen.account

import androidx.navigation.NavHostController
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import account.AccountIntent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.ui.section.account.AccountHeader
import com.talleren.viewmodel.AccountViewModel

internal class AccountHeaderStickyItem(
    private val navController: NavHostController,
    private val accountViewModel: AccountViewModel,
    private val getByIdState: State<ApiResponse<IdData>?>,
    private val hasNotificationState: State<Boolean>,
    private val showAvatarModalState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The response and the notification flag are read from their State holders on each
        // composition, so the header follows their latest values.
        AccountHeader(
            navController = navController,
            response = accountResponse(getByIdState),
            hasNotification = hasNotificationValue(hasNotificationState),
            onAvatarClick = { showAvatarSheet(accountViewModel, showAvatarModalState) },
            onAccountIdCopied = { success -> showCopyResult(errorMessageState, success) },
        )
    }

    private companion object {
        private fun showAvatarSheet(
            model: AccountViewModel,
            showAvatarModal: MutableState<Boolean>,
        ) {
            // Order: the intent (the preset avatar list) goes to the view model first, then the
            // avatar sheet opens; its photo entries open the image picker.
            model.handleIntent(AccountIntent.LoadAvatars)
            setModalVisible(showAvatarModal, true)
        }

        private fun showCopyResult(
            errorMessage: MutableState<String>,
            success: Boolean,
        ) {
            // A successful copy writes "Copied!" and a failed one writes "Try Again!". The shared
            // errorMessageState is the only channel that reports the result.
            setCopyResult(errorMessage, if (success) "Copied!" else "Try Again!")
        }
    }
}

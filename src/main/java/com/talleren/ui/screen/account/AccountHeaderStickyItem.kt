package com.talleren.ui.screen.account

import D3.U
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.login.AccountIntent
import c0.g0_2
import c0.r1_2
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.ui.section.account.AccountHeader
import com.talleren.viewmodel.AccountViewModel
import e.h_2

/**
 * Sticky list item that renders the account header from the shared profile, notification and modal
 * states held by its owning screen.
 */
internal class AccountHeaderStickyItem(
    private val navController: U,
    private val accountViewModel: AccountViewModel,
    private val galleryLauncher: h_2,
    private val getByIdState: r1_2<ApiResponse<IdData>?>,
    private val hasNotificationState: r1_2<Boolean>,
    private val showAvatarModalState: g0_2<Boolean>,
    private val errorMessageState: g0_2<String>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        AccountHeader(
            navController = navController,
            response = accountResponse(getByIdState),
            hasNotification = hasNotificationValue(hasNotificationState),
            onAvatarClick = { launchAvatarPicker(accountViewModel, galleryLauncher, showAvatarModalState) },
            onCopyResult = { success -> showCopyResult(errorMessageState, success) },
        )
    }

    private companion object {
        private fun launchAvatarPicker(
            model: AccountViewModel,
            launcher: h_2,
            showAvatarModal: g0_2<Boolean>,
        ) {
            // Order: the intent goes to the view model first, then the avatar modal is hidden,
            // then the image picker opens.
            model.handleIntent(AccountIntent.OpenGallery)
            setModalVisible(showAvatarModal, false)
            // Opens the picker for any image type.
            launcher.a("image/*")
        }

        private fun showCopyResult(
            errorMessage: g0_2<String>,
            success: Boolean,
        ) {
            // Success and failure both go through the same message state. Only the text differs.
            setCopyResult(errorMessage, if (success) "Copied!" else "Try Again!")
        }
    }
}

/*
 * Renders the body of the KYC prompt: a line of explanation, a Verify Now button and a Later link.
 * When tapped, the button reads the latest ID response from responseState. It then opens either
 * the KYC status page or the KYC form through the web route, using a percent-encoded address built
 * on AppBizEnvi.baseURL. Later only writes false to showDialogState, and whatever observes that
 * state decides whether the dialog closes.
 */
package com.synovik.withdraw

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.GrayText as grayText
import com.talleren.designsystem.utils.openSansBoldFont
import web.openWeb as navigateToWeb

internal class KycDialogContent(
    private val responseState: State<ApiResponse<IdData>?>,
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val showDialogState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(
            Modifier.fillMaxWidth().wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GZWordCommonText(
                "According to PAGCOR regulations, users must complete KYC certification first!",
                style = TextStyle(
                    color = grayText,
                    textAlign = TextAlign.Center,
                ),
            )
            RoundedCornerButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                onClick = {
                    val response = responseState.value
                    val idData = response?.body
                    val ekycStatus: Int = if (idData != null) {
                        // A missing body gives -1, but the check below drops that case anyway, so
                        // -1 never reaches the routing.
                        idData.ekycStatus
                    } else {
                        -1
                    }
                    if (idData != null && ekycStatus != 1) {
                        // This branch runs only when there is a body whose ekycStatus is not 1.
                        // With status 1 or no body, the button does nothing.
                        val canKyc = responseState.value?.body?.canKycTime!!
                        // A canKycTime of zero or less, such as 0, sends the user to the status
                        // page whatever the ekycStatus is.
                        if (canKyc <= 0) {
                            // Uri.encode also escapes the slashes, colon, '?' and '=', so the
                            // whole address is passed on as one encoded string.
                            navigateToWeb("web/kyc/", Uri.encode("${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1"), navController)
                        } else {
                            val currentResponse = responseState.value
                            // When canKycTime is above zero, statuses 0 and 4 still go to the
                            // status page. Any other status, such as 2 with canKycTime 3, goes to
                            // the KYC form.
                            if (currentResponse?.body?.ekycStatus == 0 || currentResponse?.body?.ekycStatus == 4) {
                                navigateToWeb("web/kyc/", Uri.encode("${AppBizEnvi.baseURL}/account/kyc/status?pacorLoginEkyc=1"), navController)
                            } else {
                                val encodedUrl = Uri.encode("${AppBizEnvi.baseURL}/account/kyc?pacorLoginEkyc=1")
                                // Only the form path calls setKYCHeader, and it makes that call
                                // before navigating.
                                mainViewModel.setKYCHeader(false, true)
                                navigateToWeb("web/kyc/", encodedUrl, navController)
                            }
                        }
                    }
                },
            ) {
                Text(text = "Verify Now")
            }
            // Tapping Later sets showDialogState to false and does nothing else: there is no
            // navigation and no view-model call.
            Text(
                text = "Later",
                modifier = Modifier.clickable(onClick = { showDialogState.value = false }),
                style = TextStyle(
                    color = grayText,
                    fontSize = 16.sp,
                    fontFamily = openSansBoldFont,
                    textDecoration = TextDecoration.Underline,
                )
            )
        }
    }
}

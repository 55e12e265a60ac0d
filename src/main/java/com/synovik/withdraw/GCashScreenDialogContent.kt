/*
 * Builds the body of a dialog telling the user that KYC certification is required. The main button
 * reads the latest getByID response when tapped and, if that response has a body, passes it to
 * jumpKyc with the nav controller and view model. The Later link closes the dialog by writing
 * false to showDialog, which the caller owns and reads to decide whether the dialog is shown.
 */
package com.synovik.withdraw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.utils.OpenSansBoldFont

internal class GCashScreenDialogContent(
    private val getByID: State<ApiResponse<IdData>?>,
    private val navController: NavController,
    private val mainViewModel: MainViewModel,
    private val showDialog: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The column fills the width but takes only the height its three children need, and
        // centres each child horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GZWordCommonText(
                text = "According to PAGCOR regulations, users must complete KYC certification first!",
                textStyle = TextStyle(color = GrayText, textAlign = TextAlign.Center)
            )
            // The click lambda is remembered against the three values it captures, so it is
            // rebuilt only when one of them changes.
            RoundedCornerButton(
                onClick = remember(getByID, navController, mainViewModel) {
                    { openKyc(navController, mainViewModel, getByID) }
                },
                text = `ComposableSingletons$GCashScreenKt`.`lambda-1`,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
            // Tapping Later only hides the dialog and never starts KYC.
            GZWordCommonText(
                text = "Later",
                fontFamily = OpenSansBoldFont,
                modifier = Modifier.clickable(onClick = remember { { dismissDialog(showDialog) } }),
                textStyle = TextStyle(
                    color = GrayText,
                    fontSize = TextUnit(16f, TextUnitType.Sp),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }

    companion object {
        /**
         * Reading getByID.value inside the click, rather than during composition, uses the
         * response current at the moment of the tap.
         */
        private fun openKyc(navController: NavController, model: MainViewModel, getByID: State<ApiResponse<IdData>?>) {
            // A null response or a null body makes the tap do nothing, and the dialog stays open.
            val kyc = getByID.value?.body
            kyc?.let { jumpKyc(it, navController, model) }
        }

        /**
         * Writing false here is the only way this content closes the dialog.
         */
        private fun dismissDialog(showDialog: MutableState<Boolean>) {
            showDialog.value = false
        }
    }
}

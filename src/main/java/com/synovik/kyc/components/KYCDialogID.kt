/*
 * Shows a modal dialog that previews a sample ID image with the chosen ID label, a yellow warning
 * line, four tips and a confirm button. The dialog can close three ways: a back press or tap
 * outside, the close icon, or the confirm button. The confirm button first reports the selected ID
 * through onSelectID and then calls onDismiss. The composable keeps no state of its own, so it
 * stays on screen until the caller stops composing it in response to onDismiss.
 */
package com.synovik.kyc.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.synovik.kyc.R
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.DialogBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.YellowWarning
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton

/**
 * BasicAlertDialog is an experimental Material3 API, so the opt-in is needed to compile. Every
 * parameter has a default so the dialog can render with no arguments, which the preview relies on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun KYCDialogID(
    selectedID: String = "Sample ID",
    sampleIDImage: Int = R.drawable.ic_launcher_background,
    onSelectID: (String) -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // A back press or a tap outside the dialog goes to the same onDismiss callback as the close
    // icon, so the caller handles every way of closing in one place.
    BasicAlertDialog(onDismissRequest = { onDismiss() }) {

        // The clip comes before the background so the fill follows the 16dp rounded corners. The
        // padding comes after both, so the content is inset inside the rounded card rather than
        // outside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(16.dp))
                .background(color = DialogBackground)
                .padding(4.dp)
        ) {
            // The row is 40dp tall and uses Arrangement.End, so its single child, the close icon,
            // sits at the right edge and is centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is clipped to a circle before clickable is applied, so the touch ripple
                // stays within the circular icon instead of its square bounds.
                Icon(
                    painter = painterResource(R.drawable.exit_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(25.dp)
                        .clip(CircleShape)
                        .clickable { onDismiss() },
                    tint = Color.White
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Only the height is fixed at 100dp. The image comes from the drawable resource id
                // passed as sampleIDImage, and the surrounding row centres it horizontally.
                Image(
                    painter = painterResource(sampleIDImage),
                    contentDescription = "Sample Valid ID",
                    modifier = Modifier.height(100.dp)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // This shows the ID label the caller passed in. The same string is sent back through
            // onSelectID when the user confirms.
            GZWordCommonText(
                text = selectedID,
                style = TextStyle(color = Color.White),
                modifier = Modifier.padding(start = 8.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            GZWordCommonText(
                text = "-Make sure to follow these tips!",
                style = TextStyle(color = YellowWarning),
                modifier = Modifier.padding(start = 8.dp)
            )
            // Divider line between the warning and the tips
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 16.dp)
                    .height(2.dp)
                    .background(DarkBackground)
            )
            // The four tips are loaded from string resources and shown in fixed order, each
            // separated by 8dp spacers and indented 8dp to line up with the text above.
            GZWordCommonText(
                text = stringResource(R.string.first_valid_id_tip),
                style = TextStyle(color = GrayText),
                modifier = Modifier.padding(start = 8.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            GZWordCommonText(
                text = stringResource(R.string.second_valid_id_tip),
                style = TextStyle(color = GrayText),
                modifier = Modifier.padding(start = 8.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            GZWordCommonText(
                text = stringResource(R.string.third_valid_id_tip),
                color = GrayText,
                modifier = Modifier.padding(start = 8.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            GZWordCommonText(
                text = stringResource(R.string.fourth_valid_id_tip),
                color = GrayText,
                modifier = Modifier.padding(start = 8.dp)
            )

            // The click handler calls onSelectID before onDismiss, so the caller receives the
            // selection before it is asked to remove the dialog.
            RoundedCornerButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                onClick = {
                    onSelectID(selectedID)
                    onDismiss()
                }
            ) {
            }
        }
    }
}

/**
 * The preview centres the dialog in a full-size box and uses only the default arguments.
 */
@Composable
@Preview(showBackground = true)
private fun KYCDialogIDPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        KYCDialogID()
    }
}

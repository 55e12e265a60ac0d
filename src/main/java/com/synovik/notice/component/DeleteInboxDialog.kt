/*
 * Shows a modal confirmation before every notice is cleared. The Yes button sends
 * DeleteNoticesEvent through onEvent and then calls onDismiss. The close icon, the "No" text and a
 * dismiss request from the dialog window all call only onDismiss. The dialog never hides itself,
 * so the caller controls whether it is shown and must stop composing it once onDismiss fires.
 */
package com.synovik.notice.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.login.DeleteNoticesEvent
import app.login.NoticeIntent
import com.synovik.notice.R
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_322F37
import com.talleren.designsystem.Color_999999
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Both callbacks default to no-ops, so a caller that omits onDismiss gets a dialog that nothing in
 * this function can remove.
 */
@Composable
fun DeleteInboxDialog(
    onEvent: (NoticeIntent) -> Unit = { },
    onDismiss: () -> Unit = { }
) {
    // A back press or a tap outside the dialog, under default dialog properties, arrives here and
    // takes the same path as the close icon.
    Dialog(
        onDismissRequest = { onDismiss() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color_2C2931,
                    shape = RoundedCornerShape(15.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A Box lets the centred title and the end-aligned close icon share one header row.
            // Rounding only the top corners to 15dp matches the outer Column, so the darker header
            // stays inside its rounded shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color_322F37,
                        shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp)
                    )
            ) {
                GZWordCommonText(
                    text = "Alert!",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color.White, fontSize = 18.sp
                    ),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 10.dp),
                )

                // Padding comes before clickable, so the 15dp end inset is not part of the tap
                // area and only the icon itself responds.
                Image(
                    painter = painterResource(id = R.drawable.ic_close_dialog),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 15.dp)
                        .clickable { onDismiss() }
                )
            }

            GZWordCommonText(
                text = "All Messages Will Be Deleted And Cannot Be Recovered, Do You Want To Confirm The Deletion?",
                style = TextStyle(
                    color = Color_999999,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.sp
                ),
                modifier = Modifier
                    .padding(15.dp)
            )
            // onEvent runs before onDismiss, so the delete intent is sent before the caller
            // removes the dialog. The label composable deleteInboxYesLabel supplies the button
            // content.
            RoundedCornerButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp),
                onClick = {
                    onEvent(DeleteNoticesEvent)
                    onDismiss()
                },
                content = { deleteInboxYesLabel() }
            )
            // Cancelling sends no event at all. The clickable area covers only the text bounds.
            GZWordCommonText(
                text = "No",
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color.White,
                    textDecoration = TextDecoration.Underline
                ),
                modifier = Modifier.clickable { onDismiss() }
            )
            // The Column has no bottom padding, so this spacer keeps the "No" text off the rounded
            // bottom edge.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}

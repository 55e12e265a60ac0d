/*
 * Draws one row with a text column and an optional Spin button. The column is weighted to take
 * whatever width the fixed-size button leaves. Both taps go through the one depositProcessEvent
 * callback, and its Boolean tells them apart.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.buttons.GZBasicButton
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Head of the deposit activity card: the activity's title and subtitle (a tap asks for the rules,
 * depositProcessEvent(subTitle, false)) and, while [parentDepositSeq] spins remain, a Spin button
 * that opens the gift wheel (depositProcessEvent(subTitle, true)).
 */
@Composable
fun DepositRewardActionSection(
    activeData: DepositActivityCache,
    depositProcessEvent: (String, Boolean) -> Unit,
    parentDepositSeq: Int,
) {
    // A null subtitle becomes "", so the text and both callbacks share one non-null string and a
    // missing subtitle is sent as "".
    val subTitle = activeData.subTitle ?: ""
    // Centring keeps the 30 dp button level with the middle of the two-line text column.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The click covers only the text column, so tapping the Spin button never also sends the
        // rules request (false).
        Column(modifier = Modifier.weight(1f).clickable { depositProcessEvent(subTitle, false) }) {
            // The title falls back to activityName and then to "", so the bold line always has a
            // string to draw.
            GZWordCommonText(
                activeData.title ?: activeData.activityName ?: "",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color.White, fontSize = 14.sp)
            )
            // The same subTitle is passed back in both callbacks, so the receiver knows which
            // activity's rules or wheel is meant.
            GZWordCommonText(subTitle, style = TextStyle(color = Color_B9B3C8, fontSize = 12.sp))
        }
        // Only a positive count shows the button; 0 or a negative value hides it, while 3 shows
        // "Spin x3".
        if (parentDepositSeq > 0) {
            GZBasicButton(
                text = "Spin x$parentDepositSeq",
                modifier = Modifier.width(96.dp).height(30.dp),
                onClick = { depositProcessEvent(subTitle, true) }
            )
        }
    }
}

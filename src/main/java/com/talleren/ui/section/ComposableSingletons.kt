/*
 * Keeps composable lambdas stored as values: one renders nothing for a game tab given an Int, and
 * one renders a row for a jackpot winner. The winner row formats the amount with a grouping
 * pattern in the default locale, so 1234567 shows as "1,234,567" where the comma is the separator.
 */
package com.talleren.ui.section

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_999999
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.ui.component.JackpotTag
import com.talleren.ui.model.JackpotWinner
import java.text.DecimalFormat

/**
 * Empty content for a game tab.
 */
internal val gameTabEmptyContent: @Composable (Int) -> Unit = { }

/**
 * Row showing a jackpot winner: avatar, masked user name, time, tag and amount.
 */
internal val jackpotWinnerRow: @Composable (JackpotWinner) -> Unit = { jackpotWinner ->
    val formattedAmount = DecimalFormat("#,###").format(jackpotWinner.jackpotAmount)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar is clipped to 6 dp rounded corners.
        IconImage(
            icon = jackpotWinner.avatar,
            size = 28.dp,
            modifier = Modifier.clip(RoundedCornerShape(6.dp))
        )
        Spacer(modifier = Modifier.width(4.dp))
        // With weight(1f), this inner row gets the width left after the avatar, spacer, tag,
        // amount and trailing icon. Name and time are top-aligned within it.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            // Keep the first two and last three characters of the name
            val userName = jackpotWinner.userName
            // There are always exactly four stars, whatever the name's length. For example,
            // "johnsmith" becomes "jo****ith". A name of five or fewer characters repeats
            // characters, so "abc" gives "ab****abc".
            ScalableText(
                text = userName.take(2) + "*".repeat(4) + userName.takeLast(3),
                minFontSize = 8f,
                maxFontSize = 12f
            )
            // "PM" is literal text and does not come from the time value.
            ScalableText(
                text = " | PM ${jackpotWinner.time}",
                minFontSize = 8f,
                maxFontSize = 12f,
                color = Color_999999
            )
        }
        // The tag takes no data from the winner.
        JackpotTag(modifier = Modifier.padding(horizontal = 4.dp))
        // The amount is shown with grouping only and no currency symbol.
        ScalableText(
            modifier = Modifier.padding(horizontal = 4.dp),
            text = formattedAmount,
            minFontSize = 9f,
            maxFontSize = 12f
        )
        // The trailing 16 dp icon is passed as a literal integer resource id.
        IconImage(
            icon = 2131231183,
            size = 16.dp
        )
    }
}

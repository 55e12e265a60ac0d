/*
 * Shows one match as a single rounded row, with its name at the start, its prize in the middle and
 * a fixed status label at the end.
 */
package com.quarevex.tongits.sections.tounament

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.sections.numberFormatter
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.arialBoldFont

/**
 * A tournament that has already started (startStatus 1), listed above the ones still open for
 * sign-up (TongitsTournament's TournamentGames): its name and prize, marked as in progress.
 */
@Composable
fun JoinTournament(bean: TongitsMatchBean) {
    // Background is applied before padding, so the rounded 10dp fill also covers the 12dp inset;
    // SpaceBetween puts the first and last texts at the edges and the prize in the centre.
    Row(
        Modifier.fillMaxWidth().background(Color(0xFF2F2C34), RoundedCornerShape(10.dp)).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        GZWordCommonText(bean.matchName, style = TextStyle(color = Color.White, fontSize = 14.sp))
        // The prize string is parsed and divided by 1000 before formatting, e.g. "250000" passes
        // 250.0; text that does not parse as a number passes 0.0.
        GZWordCommonText(
            "₱ ${numberFormatter(bean.totalPrizeNum.toDoubleOrNull()?.div(1000) ?: 0.0)}",
            fontFamily = arialBoldFont,
            style = TextStyle(color = Color(0xFFFFDF5F), fontSize = 14.sp)
        )
        // This label is the same for every bean.
        GZWordCommonText("In Processes", style = TextStyle(color = Color(0xFF57E142), fontSize = 12.sp))
    }
}

/*
 * Provides two stateless pieces for the notice screen: a delete icon pinned to the end of an
 * enclosing Box, and an end-of-list marker. DeleteIcon only reports taps through onClick and
 * leaves the delete action to the caller. NoticeFooter takes no input and always draws the same
 * centred label between two short lines.
 */
package com.synovik.notice.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.notice.R
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_979599
import com.talleren.designsystem.components.GZWordCommonText

/**
 * The BoxScope receiver is what makes align(CenterEnd) available, so this can only be called
 * inside a Box. When visible is false, nothing is emitted, so no tap target exists either.
 */
@Composable
fun BoxScope.DeleteIcon(visible: Boolean = true, onClick: () -> Unit = {}) {
    if (visible) {
        // The 14dp padding is applied before clickable, so the tappable region is the inner area
        // around the icon, not the padded margin.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(14.dp)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_delete_icon),
                contentDescription = null
            )
        }
    }
}

@Composable
fun NoticeFooter() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 60dp width includes the 10dp end padding, so about 50dp of line is drawn with a 10dp
        // gap before the text. The second divider mirrors this on its start side.
        HorizontalDivider(
            modifier = Modifier
                .width(60.dp)
                .padding(end = 10.dp),
            thickness = 1.dp,
            color = Color_3B3741
        )
        GZWordCommonText(
            text = "No more",
            style = TextStyle(color = Color_979599, fontSize = 12.sp)
        )
        HorizontalDivider(
            modifier = Modifier
                .width(60.dp)
                .padding(start = 10.dp),
            thickness = 1.dp,
            color = Color_3B3741
        )
    }
}

/*
 * Draws a rounded panel with a localized heading over one tappable channel row; it keeps no state,
 * so the caller supplies the channel and reacts to taps through onCheckChanged.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.PayChannel
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.R

/**
 * The bind-channel card of the deposit page: a title over the chosen level-2 channel (its picture,
 * falling back to channelPic2, and its English name); a tap opens the channel sheet.
 */
@Composable
fun ChannelTitleSection(channel: PayChannel, onCheckChanged: () -> Unit) {
    // The first horizontal padding sits outside the background and the second inside it, so the
    // panel is inset 16dp from the screen edges and its content another 16dp from the panel edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .background(Color_2F2C34, RoundedCornerShape(10)).padding(horizontal = 16.dp)
    ) {
        GZWordCommonText(
            stringResource(R.string.deposit_x_withdraw_info),
            fontFamily = openSansBoldFont,
            style = TextStyle(fontSize = 16.sp),
            modifier = Modifier.padding(vertical = 12.dp)
        )
        // clickable comes after the bottom padding, so the 10dp gap below the row is not tappable,
        // while the bordered area and its inner padding are.
        Row(
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp).clickable(onClick = onCheckChanged)
                .background(Color_2F2C34, RoundedCornerShape(10.dp))
                .border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                .padding(vertical = 8.dp).padding(start = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // channelPic2 is used only when channelPic1 is an empty string.
            FrescoImage(
                url = if (channel.channelPic1.isNotEmpty()) channel.channelPic1 else channel.channelPic2,
                modifier = Modifier.size(50.dp, 25.dp),
            )
            // A Spacer with 8dp horizontal padding on each side takes 16dp of width.
            Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            // As the only weighted child, the name takes all width left after the image, gap and
            // arrow, whatever the 0.8 value, which pushes the arrow to the end.
            GZWordCommonText(channel.channelEnName, style = TextStyle(color = Color.White, fontSize = 14.sp), modifier = Modifier.weight(0.8f))
            // Color.Unspecified keeps the drawable's own colours instead of the default content
            // tint.
            Icon(painterResource(R.drawable.right_arrow), contentDescription = null, tint = Color.Unspecified)
        }
    }
}

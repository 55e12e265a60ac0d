/*
 * Shows a bottom sheet that lists pay channels and reports the one the user taps.
 * ChooseChannelModal builds the sheet and its list, and ChannelItem draws each row. The highlight
 * comes only from the `channel` argument, so it changes only when the caller passes a new channel
 * after `onSelected`. Closing from the header or by dismissing the sheet both go through
 * `onDismiss`.
 */
package com.talleren.wallet.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talleren.data.model.response.PayChannel
import com.talleren.designsystem.R as DesignSystemResources
import com.talleren.designsystem.Color_FFC972 as color_FFC972
import com.talleren.designsystem.components.BottomModalHeader
import com.talleren.designsystem.components.CustomBottomModal
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.DarkBackground as darkBackground
import com.talleren.designsystem.GrayText as grayText
import com.talleren.designsystem.Orange as orange
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.wallet.R

@Composable
fun ChooseChannelModal(
    channel: PayChannel? = null,
    channelList: List<PayChannel>,
    isModalVisible: Boolean = false,
    onSelected: (PayChannel) -> Unit = {},
    onDismiss: (Boolean) -> Unit = {}
) {
    var selectedIndex by remember { mutableStateOf<Int?>(null) }

    if (isModalVisible) {
        selectedIndex = -1
    }
    // Both close paths pass the negation of `isModalVisible`, so while the sheet is shown the
    // callback receives false.
    CustomBottomModal(
        header = {
            BottomModalHeader(
                title = stringResource(R.string.choose_the_exchange_channel),
                onClose = {
                    onDismiss(!isModalVisible)
                }
            )
        },
        visible = isModalVisible,
        onDismiss = {
            onDismiss(!isModalVisible)
        },
        content = {
            LazyColumn(
                contentPadding = PaddingValues(all = 16.dp)
            ) {
                // A row is highlighted when its channelEnName equals that of `channel`. A null
                // `channel` highlights nothing, and channels that share a name are all highlighted
                // together.
                itemsIndexed(channelList) { index, item ->
                    val selected =
                        channel != null && channel.channelEnName == item.channelEnName
                    
                    // A tap hands the tapped item to `onSelected`. The highlight does not move
                    // until the caller recomposes with that item as `channel`.
                    ChannelItem(selected = selected, item, {
                        selectedIndex = index
                        onSelected(item)
                    })

                    Spacer(modifier = Modifier.height(5.dp))
                }
                // Adds 16dp after the last row, on top of that row's own 5dp spacer.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    )
}

@Composable
private fun ChannelItem(selected: Boolean, channel: PayChannel, onClick: () -> Unit) {
    val textColor = if (selected) {
        color_FFC972
    } else {
        grayText
    }
    val icon = if (selected) {
        DesignSystemResources.drawable.ic_rounded_check
    } else {
        DesignSystemResources.drawable.ic_rounded_uncheck
    }
    val background = if (selected) {
        Color.Black
    } else {
        darkBackground
    }
    // Falls back to channelPic2 whenever channelPic1 is empty, even if channelPic2 is empty too.
    val pic = if (channel.channelPic1.isNotEmpty()) {
        channel.channelPic1
    } else {
        channel.channelPic2
    }
    // The clip comes before the background so the fill takes the 10dp rounded shape. Clickable
    // comes before padding so the padded area also takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(background)
            .then(
                if (selected) Modifier.border(
                    1.dp,
                    orange,
                    RoundedCornerShape(10.dp)
                ) else Modifier
            )
            .clickable { onClick() }
            .padding(12.dp, 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FrescoImage(
            pic,
            modifier = Modifier.size(50.dp, 25.dp)
        )
        // This is the only weighted child, so it takes all the width left by the 50dp image and
        // the 25dp icon, which pushes the icon to the right edge.
        GZWordCommonText(
            text = channel.channelEnName,
            color = textColor,
            modifier = Modifier.weight(0.8f)
        )
        // The icon is decorative; the null description keeps accessibility services from
        // announcing it.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(25.dp)
        )
    }
}

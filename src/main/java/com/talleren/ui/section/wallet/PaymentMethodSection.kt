package com.talleren.ui.section.wallet

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.model.response.PayChannel
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_7D7888 as color_7D7888
import com.talleren.designsystem.Color_B9B3C8 as color_B9B3C8
import com.talleren.designsystem.Color_FF3300 as color_FF3300
import com.talleren.designsystem.Color_FF8737 as color_FF8737
import com.talleren.designsystem.Color_FF9F40 as color_FF9F40
import com.talleren.designsystem.Color_FFBA59 as color_FFBA59
import com.talleren.designsystem.Color_FFD17C as color_FFD17C
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.ui.model.mock.paymentMethodList

@Composable
fun PaymentMethodSection(
    modifier: Modifier = Modifier,
    isWithdraw: Boolean = false,
    paymentMethodList: List<PayChannel> = emptyList(),
    overCounterSelected: (payChannel: PayChannel) -> Unit = {},
    onHowToDeposit: (payChannel: PayChannel) -> Unit = {},
    selectedPaymentMethod: (payChannel: PayChannel) -> Unit = {},

    ) {
    // This starts as a default PayChannel. The "How to Deposit" link therefore depends on that
    // default's depositShowFlag until the grid reports a tap.
    var selectedPaymentViewData by remember {
        mutableStateOf(PayChannel())
    }
    Row(
        modifier = modifier
            .padding(horizontal = 12.dp)
    ) {
        GZWordCommonText(
            text = "Payment Methods",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = color_B9B3C8,
                fontSize = 14.sp,
            )
        )
        Spacer(modifier = Modifier.weight(1f))

        // The link shows only when the last tapped channel has depositShowFlag 1, and it passes
        // that same channel back.
        if (selectedPaymentViewData.depositShowFlag == 1) {
            GZWordCommonText(
                text = "How to Deposit？",
                fontFamily = openSansRegularFont,
                style = TextStyle(
                    color = color_7D7888,
                    fontSize = 12.sp,
                ),
                modifier = Modifier.clickable {
                    onHowToDeposit(selectedPaymentViewData)
                }
            )
        }
    }

    // This is emitted as a sibling of the header Row, not inside it. The caller must supply a
    // vertical layout, as the preview does with Column.
    PaymentItemGrid(
        isWithdraw = isWithdraw,
        paymentMethodItems = paymentMethodList,
        overCounterSelected = overCounterSelected,
        selectedPaymentMethod = selectedPaymentMethod,
        selectedPayChannel = {
            selectedPaymentViewData = it
        }
    )
}


/**
 * Lint is suppressed because card width is derived from configuration.screenWidthDp.
 */
@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun PaymentItemGrid(
    isWithdraw: Boolean = false,
    paymentMethodItems: List<PayChannel>,
    overCounterSelected: (payChannel: PayChannel) -> Unit = {},
    selectedPaymentMethod: (payChannel: PayChannel) -> Unit = {},
    selectedPayChannel: (payChannel: PayChannel) -> Unit = {},

    ) {
    // Selection is kept by position, starting at the first card. If the list changes, the
    // highlight stays on the same index, not the same channel. The parent's header state is not
    // set until a card is tapped.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val configuration = LocalConfiguration.current

    // 获取屏幕的宽度
    val screenWidth = configuration.screenWidthDp
    // Each card is a fixed fraction of the screen width. For example, 360dp gives about 102.9dp
    // per card, which is wider than a third, so the row scrolls when there are more than three
    // cards.
    val cardSize = screenWidth / 3.5f
    // Only level-1 channels get their own cards. Channels at any other level are dropped, except
    // that level 2 gets the single placeholder added below.
    var paymentMethodList = paymentMethodItems.filter { it.level == 1 }
    // Level-2 channels are collapsed into a single trailing entry
    if (paymentMethodItems.any { it.level == 2 }) {
        // All level-2 channels become one trailing placeholder with only level set. Tapping it
        // passes this placeholder, not any real level-2 channel, to the callbacks.
        paymentMethodList = paymentMethodList.plus(
            PayChannel(
                level = 2,
            )
        )
    }
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()  // 让 LazyRow 填满父容器的宽度
            .padding(top = 4.dp),
        contentPadding = PaddingValues(horizontal = 12.dp),
        // 设置内容的两侧空间
        horizontalArrangement = Arrangement.spacedBy(8.dp)  // 设置项之间的间距
    ) {
        items(paymentMethodList.size) { index ->
            val channel = paymentMethodList[index]
            PaymentMethodItem(
                isWithdraw = isWithdraw,
                modifier = Modifier
                    .width(cardSize.dp)  // 设置宽度
                    .wrapContentHeight()
                    .clickable {
                        // The order is: update the highlight, then call the level-specific
                        // callback, then always report the channel so the parent's header follows
                        // the tapped card.
                        selectedIndex = index
                        if (channel.level == 2) {
                            overCounterSelected(channel)
                        } else {
                            selectedPaymentMethod(channel)
                        }
                        selectedPayChannel(channel)
                    },
                channel = channel,
                isSelected = index == selectedIndex
            )
        }
    }
    Spacer(modifier = Modifier.size(10.dp))

}

@Composable
fun PaymentMethodItem(
    modifier: Modifier = Modifier,
    channel: PayChannel,
    isSelected: Boolean = false,
    isWithdraw: Boolean = false
) {
    // The same channelName maps to a different type, and so a different drawable, for withdraw
    // than for deposit.
    val type = if (isWithdraw) {
        getPaymentTypeForWithdraw(channel.channelName)
    } else {
        getPaymentType(channel.channelName)
    }
    val brush = Brush.linearGradient(
        listOf(
            color_FFD17C,
            color_FF9F40
        )
    )
    // When selected, this is a 20%-alpha gradient used as fill and overlay. When not selected, it
    // is solid color_FF3300, which only the level-2 background uses.
    val borderBrush = if (isSelected) {
        Brush.linearGradient(
            listOf(
                color_FFBA59.copy(alpha = 0.2f), color_FF8737.copy(alpha = 0.2f)
            )
        )
    } else {
        Brush.linearGradient(
            listOf(
                color_FF3300, color_FF3300
            )
        )
    }
    // Selected cards get the translucent fill plus a 1dp gradient border. An unselected level-2
    // card gets the solid fill. Other cards get no decoration.
    val modifier2 = if (isSelected) {
        modifier
            .background(
                borderBrush,
                RoundedCornerShape(10.dp)
            )
            .border(
                1.dp,
                brush,
                RoundedCornerShape(10.dp)
            )
    } else if (channel.level == 2) {
        modifier.background(borderBrush, RoundedCornerShape(10.dp))
    } else {
        modifier
    }
    Box(
        modifier = modifier2,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .height(44.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
            ) {
                // channelPic1 wins; channelPic2 is used only when pic1 is empty.
                val image = channel.channelPic1.ifEmpty { channel.channelPic2 }
                // The level-2 placeholder shows a local drawable from its type instead of a remote
                // picture.
                if (channel.level == 2) {
                    if (isSelected) {
                        Box {
                            Image(
                                painter = painterResource(id = type.drawableRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.Black, RoundedCornerShape(10.dp))
                                    .padding(horizontal = 16.dp),
                                contentScale = ContentScale.Fit
                            )
                            // This overlay is declared after the image, so the translucent tint is
                            // drawn on top of it.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp)
                                    .background(
                                        borderBrush,
                                        RoundedCornerShape(10.dp),
                                    )
                            ) {}
                        }
                    } else {
                        Image(
                            painter = painterResource(id = type.drawableRes),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black, RoundedCornerShape(10.dp))
                                .padding(horizontal = 16.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                } else {
                    if (isSelected) {
                        Box {
                            FrescoImage(
                                image,
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(Color.Black)
                                    .height(44.dp)
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(44.dp)
                                    .background(
                                        borderBrush,
                                        RoundedCornerShape(10.dp),
                                    )
                            ) {}
                        }
                    } else {
                        FrescoImage(
                            image,
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color.Black)
                                .height(44.dp)
                        )
                    }
                }
            }
        }
        // Declared last in the Box, so the check mark draws above the card at its bottom-end
        // corner.
        if (isSelected) {
            IconImage(
                id = R.drawable.ic_rounded_check,
                iconSize = 14,
                modifier = Modifier
                    .padding(4.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}


@Preview
@Composable
private fun PaymentSectionPreview() {
    // Column is needed because the section emits the header and grid as separate siblings.
    Column {
        PaymentMethodSection(
            isWithdraw = false,
            paymentMethodList = paymentMethodList
        )
    }
}

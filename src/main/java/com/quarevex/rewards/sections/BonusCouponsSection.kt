/*
 * Shows a horizontally scrolling row of bonus coupons, with one coupon selected at a time.
 * CouponsSection keeps the selected index in remembered state and gives each CouponItem a selected
 * flag. Tapping an item moves the selection, decodes that coupon's platform lists from JSON
 * strings and reports them through onSelectedBonus. CouponItem changes its size, background,
 * colors and extra bonus line based on the flag. The first coupon shows as selected from the
 * start, but onSelectedBonus runs only after a tap.
 */
package com.quarevex.rewards.sections

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.facebook.drawee.drawable.ScalingUtils
import com.google.gson.Gson
import com.quarevex.rewards.R
import com.quarevex.rewards.component.RewardCountdown
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.PlatformInfo
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableAnnotatedString
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.getTwoDecimal
import com.talleren.designsystem.utils.toFormattedNumber
import java.text.NumberFormat

/**
 * Draws one coupon: a stretched background image with a countdown row and a credit amount on top,
 * plus a dot marker below when selected; onClick is its only way to report back to the caller.
 */
@Composable
fun CouponItem(selected: Boolean, chips: Chips, onClick: () -> Unit) {
    // The selected coupon grows wider
    val couponWidth by animateDpAsState(if (selected) 126.dp else 100.dp)
    // This is the base color for the credit text. The unselected spans set no color of their own,
    // so this value is what shows there.
    val creditTextColor: Color = if (selected) Color(0xFFF1C76B) else Color_B9B3C8
    // These are relative paths; they are joined to AppBizEnvi.baseURL when the background is
    // loaded below.
    val bgAssetPath = if(selected) "/assets/on-coupons-DdXZb3kE.png" else "/assets/coupons-BjMdfWCt.png"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // The click has no ripple because interactionSource and indication are null. Only the
        // width is animated; the height jumps between 60 and 72 dp. The unselected coupon also
        // gets 4 dp of vertical padding, which keeps it centred against the taller selected one.
        Box(
            modifier = Modifier
                .clickable(interactionSource = null, indication = null) { onClick() }
                .height(if (selected) 72.dp else 60.dp)
                .width(couponWidth)
                .then(if (selected) Modifier else Modifier.padding(vertical = 4.dp)),
            contentAlignment = Alignment.Center) {
            // FIT_XY stretches the asset to fill the box, so it is distorted while the width
            // animates between 100 and 126 dp.
            FrescoImage(
                AppBizEnvi.baseURL + bgAssetPath,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ScalingUtils.ScaleType.FIT_XY)
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(6.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painterResource(if (selected) R.drawable.ic_timer_white else R.drawable.ic_timer_active),
                        contentDescription = null,
                        modifier = Modifier.size(10.dp))
                    // Receives the coupon's endTime plus singular and plural day labels. Selected
                    // coupons use long labels with a leading space; unselected ones use short
                    // upper-case words.
                    RewardCountdown(chips.endTime,
                        if(selected) " Day Remaining" else "DAY",
                        if(selected) " Days Remaining" else "DAYS",
                        textStyle = TextStyle(
                            color = if (selected) Color.White else Color(0xFFF1C76B),
                            fontSize = 10.sp))
                }
                // weight(1f) gives this column whatever height the countdown row leaves.
                // SpaceEvenly then spreads the amount and the optional bonus line across that
                // height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    Row (
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        // Splits the amount into a whole part and a small 10 sp fraction. toInt
                        // drops the fraction, so 1234.56 becomes 1234, which the default-locale
                        // number format groups as "1,234" under an English locale. A dot and the
                        // getTwoDecimal result follow. The text scales between 12 and 18 sp to
                        // fit.
                        ScalableAnnotatedString(
                            text = buildAnnotatedString {
                                // In the selected case every span sets Color_FFDF5F, which
                                // overrides creditTextColor from the base style.
                                if (selected) {
                                    withStyle(SpanStyle(color = Color_FFDF5F)) {
                                        append("₱ ")
                                    }
                                    withStyle(SpanStyle(color = Color_FFDF5F)) {
                                        append(NumberFormat.getNumberInstance().format(chips.currentCredit.toInt()))
                                    }
                                    withStyle(SpanStyle(color = Color_FFDF5F, fontSize = 10.sp)) {
                                        append(".${chips.currentCredit.getTwoDecimal()}")
                                    }
                                } else {
                                    withStyle(SpanStyle()) {
                                        append("₱ ${NumberFormat.getNumberInstance().format(chips.currentCredit.toInt())}")
                                    }
                                    withStyle(SpanStyle(fontSize = 10.sp)) {
                                        append(".${chips.currentCredit.getTwoDecimal()}")
                                    }
                                }
                            },
                            minFontSize = 12f,
                            maxFontSize = 18f,
                            fontFamily = arialBoldFont,
                            textStyle = TextStyle(
                                color = creditTextColor,
                                fontStyle = FontStyle.Normal,
                                textAlign = TextAlign.Center))
                    }
                    // The total bonus line appears only on the selected coupon. It is built from
                    // bornCredit's string form passed through toFormattedNumber(true).
                    if (selected) {
                        ScalableText(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = "Total Bonus ${chips.bornCredit.toString().toFormattedNumber(true)}",
                            minFontSize = 8f,
                            maxFontSize = 12f,
                            textStyle = TextStyle(
                                color = Color(0xFFD4AD75),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center))
                    }
                }
            }
        }
        // A small dot under the column marks the selected coupon. Unselected items leave out this
        // image, so their columns are shorter.
        if (selected) {
            Image(
                painterResource(com.talleren.designsystem.R.mipmap.ic_circle_no_shadow),
                contentDescription = "circle",
                modifier = Modifier
                    .wrapContentWidth()
                    .size(12.dp))
        }
    }
}

/**
 * Lays out the coupons in a snapping LazyRow and owns the selection. The item tap handler is the
 * only place where the selection changes and onSelectedBonus is called.
 */
@Composable
fun CouponsSection(
    modifier: Modifier = Modifier,
    list: List<Chips> = emptyList(),
    onSelectedBonus: (voucherId : String,
                      platformList: List<PlatformInfo> ,
                      disablePlatformList: List<PlatformInfo>) -> Unit = {_, _, _ -> },
    onGetMoreBonus: () -> Unit = {}
) {
    // The selection starts at 0 and is not reset when list changes. If the list shrinks so that
    // selectedIndex is past the end, no item matches and none shows as selected.
    var selectedIndex by remember {
        mutableIntStateOf(0)
    }
    // The same state goes to both the LazyRow and the snap fling behavior, so a fling settles with
    // an item aligned.
    val listState = rememberLazyListState()
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        flingBehavior = rememberSnapFlingBehavior(listState)
    ) {
        // Items are keyed by position because no key is given, so the selection follows the index
        // and not the coupon.
        itemsIndexed(list) { index, chips ->
            CouponItem(index == selectedIndex, chips) {
                // The index is set before any JSON parsing. If Gson throws on a malformed string,
                // the coupon still shows as selected, but onSelectedBonus is not called.
                selectedIndex = index
                // A new Gson instance is created on every tap; it is used for both lists.
                val gson = Gson()
                // Platform lists arrive as JSON strings
                val selectedPlatformList = chips.platformList?.takeIf { it.isNotEmpty() }?.map {
                    gson.fromJson(it, PlatformInfo::class.java)
                } ?: emptyList()
                // This is decoded the same way as the selected list; only the source field
                // differs.
                val disablePlatformList = chips.disablePlatformList?.takeIf { it.isNotEmpty() }?.map {
                    gson.fromJson(it, PlatformInfo::class.java)
                } ?: emptyList()
                // Reports the tapped coupon's voucherId with both decoded lists. Coupons are never
                // deselected, so tapping the selected coupon again reports it once more.
                onSelectedBonus(chips.voucherId, selectedPlatformList, disablePlatformList)
            }
        }
        // A single coupon is followed by a tile offering more bonuses
        if(list.size == 1) {
            // The tile is added only when there is exactly one coupon; an empty list or two or
            // more coupons show no tile. It sits 21 dp past the 8 dp arrangement gap.
            item{
                // clip comes before clickable, so the touch feedback stays inside the 10 dp
                // rounded corners of the fixed 155 by 70 dp tile.
                Box(
                    modifier = Modifier
                        .padding(start = 21.dp)
                        .size(155.dp, 70.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .clickable { onGetMoreBonus() },
                    contentAlignment = Alignment.Center) {
                    // The background image is drawn first, so the label row below is layered on
                    // top of it; the Box centers both.
                    Image(
                        painterResource(R.drawable.bg_get_more_bonus),
                        contentDescription = null)
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        // The label and arrow are centred together as one group inside the 10 dp
                        // horizontal padding.
                        GZWordCommonText(
                            text = "Get More Bonus",
                            style = TextStyle(color = Color.White, fontSize = 12.sp))
                        Image(
                            painterResource(R.mipmap.ic_circle_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                    }
                }
            }
        }
    }
}

/*
 * Draws a two-tab header on a rounded gradient panel, with a background image for the selected
 * side, and shows each tab's title with an optional peso amount. Selection is not stored here: the
 * caller passes selectedTabIndex and must feed the index from onTabSelected back in for the
 * highlight and background to change. The amount for each tab comes from listAndBalanceData and
 * loginStatus, and it is rendered only when that data is non-null.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.rewards.R
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.texts.ScalableAnnotatedString
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.getTwoDecimal

@Composable
fun GzRewardsTab(
    selectedTabIndex: Int = 0,
    onTabSelected: (Int) -> Unit = {},
    loginStatus: Boolean = false,
    listAndBalanceData: ListAndBalanceData? = null
) {
    // The order matters: index 0 ("Bonus Credits") gets the left background and availableAmount,
    // and index 1 gets the right background and boundsBalance.
    val tabs = listOf("Bonus Credits", "Wager Rewards")

    // Any index other than 0 falls through to the right-hand image, so the background has only two
    // states.
    val bgRes = if (selectedTabIndex == 0)
        R.drawable.bg_rewards_tab_left
    else
        R.drawable.bg_rewards_tab_right

    // 外层背景（左右两个 Tab 共用）
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .background(
                Brush.linearGradient(
                    listOf(
                        Color(0xFF433E4A),
                        Color(0xFF302C37),
                        Color(0xFF433E4A)
                    )
                ),
                shape = RoundedCornerShape(15.dp)
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // The image layer is drawn first and shifted up 4dp, while the TabRow below is pushed down
        // 4dp, so the tab content sits on top of the artwork with the two offset 8dp from each
        // other.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-4).dp)
        ) {
            // FillHeight scales the artwork to the box height and keeps its aspect ratio, so its
            // width follows the image rather than the screen.
            Image(
                painter = painterResource(bgRes),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
        }

        // 真正的 Tab
        TabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = Color.Transparent,
            indicator = {}, // ✅ 禁用 TabRow 下划线
            divider = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        ) {
            tabs.forEachIndexed { index, title ->
                val selected = selectedTabIndex == index

                // The click only reports the index; nothing updates until the caller passes a new
                // selectedTabIndex.
                Tab(
                    selected = selected,
                    onClick = { onTabSelected(index) }
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The selected title is drawn white at 14sp and the others muted at 12sp,
                        // which gives a visible state even though the underline indicator is
                        // disabled.
                        GZWordCommonText(
                            text = title,
                            fontFamily = openSansBoldFont,
                            style = TextStyle(
                                color = if (selected) Color.White else Color(0xFFA59FB3),
                                fontSize = if (selected) 14.sp else 12.sp,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            ),
                            modifier = Modifier
                        )
                        val lists = listAndBalanceData;
                        // When logged out, both tabs show 0.0 whatever the data holds; when logged
                        // in, tab 0 reads availableAmount and any other tab reads
                        // balance.boundsBalance.
                        val balanceAmount = when {
                            !loginStatus -> 0.0
                            index != 0 -> lists?.balance?.boundsBalance
                            else -> lists?.availableAmount
                        }
                        // With no data, only the title is shown; with data, the amount is shown
                        // even when logged out.
                        if (lists != null) {
                            Spacer(modifier = Modifier.width(4.dp))
                            val numberStyle = SpanStyle()
                            val annotatedText = buildAnnotatedString {
                                withStyle(numberStyle){
                                    // toInt() truncates toward zero, so a balance of 12.75 gives
                                    // "₱12" here, and the fraction is appended separately below.
                                    append("₱${balanceAmount?.toInt()}")
                                }
                                // 小数点
                                withStyle(
                                    SpanStyle(
                                        fontSize = if((balanceAmount?.toInt() ?: 0)>99){
                                            if (selected) 10.sp else 8.sp
                                        }else{
                                            if (selected) 10.sp else 8.sp
                                        },
                                    )
                                ) {
                                    // The fractional text comes from getTwoDecimal and is written
                                    // in a smaller span after a literal dot, so the whole and
                                    // decimal parts can be sized independently.
                                    append(".${balanceAmount?.getTwoDecimal()}")
                                }
                            }
                            // For unselected tabs the min and max are both 10, so only the
                            // selected tab can auto-size, and only within 10 to 14.
                            ScalableAnnotatedString(
                                autoSize = true,
                                text = annotatedText,
                                minFontSize = 10f,
                                maxFontSize = if(selected) 14f else 10f,
                                fontFamily = arialBoldFont,
                                textStyle = TextStyle(
                                    color = if(selected) Color_FFDF5F else Color.White,
                                    fontStyle = FontStyle.Italic,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

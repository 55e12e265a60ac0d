/*
 * Draws a two-tab Deposit/Withdraw header and passes the selected index to a content lambda, so
 * callers render the matching page below it. CustomTabRow holds the index in remembered state and
 * stacks two layers in one box. The lower layer is a gradient bar with both titles in gray, and
 * the upper layer is a row of WalletTab boxes. The selected box is weighted wider and paints an
 * icon image and a white title over the bar, while the other box paints nothing, so the gray title
 * beneath shows through. A click first calls onChange and then updates the index, which recomposes
 * both layers and the content.
 */
package com.talleren.ui.section.wallet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_302C37
import com.talleren.designsystem.Color_4E4851
import com.talleren.designsystem.Color_963F3B46
import com.talleren.designsystem.Color_96756E82
import com.talleren.designsystem.Color_CBC8D4
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.R
import kotlin.Unit

/**
 * Base style that every title copies, overriding colour, size and alignment per use.
 */
private val tabTextStyle = TextStyle(
    color = Color.White,
    fontSize = 16.sp,
    fontFamily = openSansBoldFont,
    textAlign = TextAlign.Center,
    lineHeight = 18.sp
)

// No-op handler for tab change events.
fun noopBooleanCallback(flag: Boolean) = Unit

/**
 * The selected tab lives only in this composable's remembered state, so it starts at Deposit and
 * callers see it through content and onChange rather than setting it.
 */
@Composable
fun CustomTabRow(
    checked: Boolean = false,
    onChange:(Boolean)->Unit = {},
    content: @Composable (index: Int)->Unit = {}
) {

    var selectedTabIndex by remember { mutableIntStateOf(0) }
    // Parallel lists indexed by tab: the forEachIndexed loop below reads icons[index] for each
    // title, so both lists must keep the same length and order.
    val tabTitles = listOf("Deposit", "Withdraw")
    val icons = listOf(R.drawable.ic_deposit, R.drawable.ic_withdraw)

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 10.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // The bar is 44dp tall, inside the 50dp tabs, so the selected tab's stretched image
            // can overlap its edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        brush = Brush.linearGradient(listOf(Color_302C37, Color_4E4851)),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .border(
                        width = 1.dp,
                        brush = Brush.linearGradient(listOf(Color_963F3B46, Color_96756E82)),
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // These gray labels sit under the tab row and remain visible only where the
                // overlying tab draws nothing, which is the unselected side.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 52.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GZWordCommonText(
                        text = tabTitles[0],
                        style = tabTextStyle.copy(
                            color = Color_CBC8D4,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Start
                        ),
                        fontFamily = openSansBoldFont
                    )
                    GZWordCommonText(
                        text = tabTitles[1],
                        style = tabTextStyle.copy(
                            color = Color_CBC8D4,
                            fontSize = 16.sp,
                            textAlign = TextAlign.End
                        ),
                        fontFamily = openSansBoldFont
                    )
                }
            }
            Row(modifier = Modifier.fillMaxWidth()) {
                // The paddings depend on the selected index, not the tab, but only the selected
                // tab draws its image. With Deposit selected, its image gets start 0dp and end
                // 14dp. With Withdraw selected, it gets start 14dp and end 0dp, so the image is
                // flush with its outer edge and inset toward the centre. With weights 0.6 and 0.4,
                // the selected tab takes 60% of the row.
                tabTitles.forEachIndexed { index, title ->
                    WalletTab(
                        text = title,
                        icon = icons[index],
                        selected = selectedTabIndex == index,
                        startPadding = if(selectedTabIndex == 0)0.dp else 14.dp,
                        endPadding = if(selectedTabIndex == 1)0.dp else 14.dp,
                        weight = if (selectedTabIndex == index) 0.6f else 0.4f,
                        onClick = remember(onChange,index) {
                            {
                                // onChange always receives false, even when the already selected
                                // tab is clicked again, and it runs before the index changes.
                                onChange(false)
                                selectedTabIndex = index
                            }
                        }
                    )
                }
            }
        }
        // Called after the header, so the page content sits below the tabs and recomposes when the
        // index changes.
        content(selectedTabIndex)
    }

}

/**
 * The RowScope receiver is required for Modifier.weight, so this can only be placed inside a Row.
 */
@Composable
fun RowScope.WalletTab(
    text: String,
    icon: Int,
    selected: Boolean,
    startPadding: Dp,
    endPadding: Dp,
    weight: Float,
    onClick: () -> Unit
) {

    Box(
        modifier = Modifier
            .weight(weight)
            .height(50.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // An unselected tab renders an empty but clickable box, leaving the gray label beneath
        // visible.
        if(selected) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(start = startPadding, end = endPadding),
                contentScale = ContentScale.FillBounds
            )

                GZWordCommonText(
                    text = text,
                    style = tabTextStyle.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start
                    ),
                    fontFamily = openSansBoldFont,
                    modifier = if (text == "Deposit") {
                        Modifier.padding(start = 0.dp, end = 20.dp)
                    } else {
                        Modifier.padding(start = 20.dp, end = 0.dp)
                    }
                )
        }
    }
}

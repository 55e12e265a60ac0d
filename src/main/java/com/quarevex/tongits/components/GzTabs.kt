/*
 * Draws a horizontal row of text tabs, one per string, and highlights the tab whose index equals
 * selectedTabIndex with a gradient pill outline, a tinted gradient fill and larger text in the
 * selected color. The composable holds no selection state: a tap only calls onTabSelected with
 * that tab's index. A private sample then shows two tabs on a dark rounded bar.
 */
package com.quarevex.tongits.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Stateless: a click only reports its index through onTabSelected, so the caller must pass the new
 * selectedTabIndex back. If that index matches no entry, no tab is highlighted.
 */
@Composable
fun GZTongitsTab(
    list:List<String>,
    selectedTabIndex:Int,
    onTabSelected:(Int) -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = Color(0xFFA59FB3),
) {

    // The 0.2 alpha lets the row's own background show through the selected tab.
    val selectedGradientBg = listOf(
        Color(0xFFFFBF59).copy(alpha = 0.2f),
        Color(0xFFFF8E37).copy(alpha = 0.2f)
    )

    // The border colors keep full opacity, so the outline stays bright over the faint fill;
    // linearGradient with no offsets runs from the top-left to the bottom-right corner.
    val selectedGradientBorder = listOf(
        Color(0xFFFFEB7C),
        Color(0xFFFFB940)
    )


    // With the indicator left empty, the highlight comes only from each tab's own modifier and
    // text style.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = backgroundColor,
        // Default indicator and divider are suppressed
        indicator = {},
        divider = {}
    ) {

        // Tabs follow list order and are matched by position, so duplicate labels still get
        // separate tabs; an empty list gives an empty row.
        list.forEachIndexed { index, tab ->
            val isSelected = selectedTabIndex == index
            // Padding comes after the 30dp height, so the border and fill are drawn inside a 5dp
            // margin on each side, leaving 10dp between neighbouring pills.
            Tab(
                selected = isSelected,
                onClick = { onTabSelected(index) },
                modifier = Modifier
                    .height(30.dp)
                    .padding(start = 5.dp, end = 5.dp)
                    .then(
                        if (isSelected) {
                        // Both radii exceed half of the 30dp height and are clamped to 15dp, so
                        // the border and fill trace the same pill outline.
                        Modifier
                            .border(1.dp, Brush.linearGradient(selectedGradientBorder), RoundedCornerShape(30.dp))
                            .background(Brush.linearGradient(selectedGradientBg), RoundedCornerShape(20.dp))
                        } else {
                            // An unselected tab gets no border or fill; only its color and its
                            // 10sp size set it apart.
                            Modifier
                        }
                    ),
                text = {

                    val textStyle = TextStyle(
                        color = if (isSelected) selectedTextColor else unselectedTextColor,
                        fontSize = if (isSelected) 12.sp else 10.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.sp
                    )

                    GZWordCommonText(
                        text = tab,
                        fontFamily = openSansBoldFont,
                        style = textStyle,
                        maxLines = 1
                    )
                }
            )
        }
    }
}


@Composable
private fun TabPreview() {
    Column(modifier = Modifier) {
        val list = listOf("Tab1", "Tab2")
        // Padding comes before background and border, so the outer 36dp stays empty around the
        // rounded bar.
        val modifier = Modifier
            .padding(36.dp)
            .background(color = Color(0xFF302D34), shape = RoundedCornerShape(50.dp))
            .border(color = Color(0xFF3F3B44), width = 1.dp, shape = RoundedCornerShape(50.dp))

        // The click handler does nothing, so the first tab stays highlighted after any tap.
        GZTongitsTab(
            list = list,
            selectedTabIndex = 0,
            onTabSelected = {},
            modifier = modifier,
        )
    }
}

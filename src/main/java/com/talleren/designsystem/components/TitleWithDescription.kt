/*
 * Lays out a title above a description in a fixed-height column, with font sizes picked at runtime
 * rather than taken from the size parameters. Three remembered loops measure fixed sample strings
 * and step a size down until the sample fits a quarter of the screen width or a floor is reached.
 * Their results replace the fontSize values, and the description's lineHeight, in the styles
 * passed in.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * The default titleStyle and descriptionStyle are built from the individual color, style and
 * alignment parameters, so those parameters shape the styles only when the style arguments are
 * left at their defaults.
 */
@Composable
fun TitleWithDescription(
    title: String = "Title",
    description: String = "description",
    titleColor: Color = Color(0xFFFFFFFF),
    titleFontSize: TextUnit = 12.sp,
    titleFontStyle: Int = FontStyle.Normal.value,
    titleTextAlign: TextAlign = TextAlign.Left,
    descriptionFontSize: TextUnit = 12.sp,
    descriptionFontStyle: Int = FontStyle.Normal.value,
    descriptionColor: Color = Color(0xFFA59FB3),
    descriptionTextAlign: TextAlign = TextAlign.Left,
    titleStyle: TextStyle = TextStyle(
        color = titleColor,
        fontSize = titleFontSize,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle(titleFontStyle),
        fontFamily = openSansRegularFont,
        textAlign = titleTextAlign,
    ),
    descriptionStyle: TextStyle = TextStyle(
        color = descriptionColor,
        fontSize = descriptionFontSize,
        fontStyle = FontStyle(descriptionFontStyle),
        fontFamily = openSansRegularFont,
        textAlign = descriptionTextAlign,
        lineHeight = 12.sp,
        lineBreak = LineBreak.Paragraph,
    ),
) {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val maxLargeHeight = 188.dp
    val configuration = LocalConfiguration.current
    // Quarter of the screen width in dp as a plain Float, e.g. 100f on a 400dp-wide screen. It is
    // the width each sample must fit and the only key of the three remembers below.
    val maxHorizontalPadding = 0.25f * configuration.screenWidthDp
    // Each size steps down by 1.sp until the sample text fits into a quarter of the screen width or the minimum is reached.
    val calculateTitleFontSize = remember(maxHorizontalPadding) {
        var textSize = 14.sp
        // The 10.sp floor is never measured. Sizes 14, 13, 12 and 11 are tried, and if 11.sp still
        // overflows the loop exits at 10.sp, so the result is between 10 and 14 sp.
        while (textSize > 10.sp) {
            val textLayoutResult = textMeasurer.measure(
                text = AnnotatedString("PVP Authentic Poker Game"),
                style = TextStyle(fontSize = textSize, fontFamily = openSansBoldFont)
            )
            // This is converted to whole pixels with the current density, but density is not a
            // remember key, so a density change alone does not rerun the search.
            val maxWidthPx = with(density) {
                maxHorizontalPadding.dp.roundToPx()
            }
            if (textLayoutResult.size.width <= maxWidthPx) {
                break
            }
            textSize = (textSize.value - 1).sp
        }
        return@remember textSize
    }
    val calculateDescriptionFontSize = remember(maxHorizontalPadding) {
        // Same search on the same bold sample, but starting at 12.sp, so the description size is
        // between 10 and 12 sp.
        var textSize = 12.sp
        while (textSize > 10.sp) {
            val textLayoutResult = textMeasurer.measure(
                text = AnnotatedString("PVP Authentic Poker Game"),
                style = TextStyle(fontSize = textSize, fontFamily = openSansBoldFont)
            )
            val maxWidthPx = with(density) {
                maxHorizontalPadding.dp.roundToPx()
            }
            if (textLayoutResult.size.width <= maxWidthPx) {
                break
            }
            textSize = (textSize.value - 1).sp
        }
        return@remember textSize
    }
    val calculateDescriptionLineHeight = remember(maxHorizontalPadding) {
        var textSize = 20.sp
        while (textSize > 16.sp) {
            // The style uses titleFontSize, not textSize, so every pass measures the same width.
            // The result is 20.sp if the paragraph fits on the first pass; otherwise the loop
            // steps through 19, 18 and 17 to 16.sp.
            val textLayoutResult = textMeasurer.measure(
                text = AnnotatedString("PlayHub revamps its look and upgrades its interface. PlayHub sets its ambitious brand plans for 2025," +
                        "including famous brand ambassadors, operating a national tournament, and national brand campaigns for a broader reach and growing market."),
                style = TextStyle(fontSize = titleFontSize, fontFamily = openSansBoldFont)
            )
            val maxWidthPx = with(density) {
                maxHorizontalPadding.dp.roundToPx()
            }
            if (textLayoutResult.size.width <= maxWidthPx) {
                break
            }
            textSize = (textSize.value - 1).sp
        }
        return@remember textSize
    }
    // Height is fixed at 188.dp whatever the text length. With spacedBy(4.dp) the spacers add to
    // the gaps, giving 7dp above the title and 10dp between title and description.
    Column(
        modifier = Modifier.height(maxLargeHeight),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(3.dp))
        GZWordCommonText(
            text = title,
            fontFamily = openSansBoldFont,
            style = titleStyle.copy(fontSize = calculateTitleFontSize),
        )
        Spacer(modifier = Modifier.height(2.dp))
        // TextOverflow.Visible is passed here rather than an ellipsis or clip option.
        GZWordCommonText(
            text = description,
            fontFamily = openSansRegularFont,
            style = descriptionStyle.copy(fontSize = calculateDescriptionFontSize, lineHeight = calculateDescriptionLineHeight),
            overflow = TextOverflow.Visible,
        )
    }
}

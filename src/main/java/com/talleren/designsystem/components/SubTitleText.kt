/*
 * Wraps Material3 Text in preset text composables and builds a header row from an optional
 * async-loaded icon, a title and an all button. Most wrappers compute their default TextStyle from
 * their own color, size and weight parameters. So when a caller passes an explicit style, those
 * parameters are dropped, and only the values handed straight to Text still apply. The header
 * reuses GZCategoryText and AllButton.
 */
package com.talleren.designsystem.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.talleren.designsystem.R
import com.talleren.designsystem.components.buttons.AllButton
import com.talleren.designsystem.utils.arialFont
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * Always centers the text. The default style is built from textColor, fontSize and fontWeight.
 * fontFamily is passed straight to Text, which merges it over the style, so it applies even when a
 * custom style is given. Overflow only has an effect once maxLines is lowered from Int.MAX_VALUE.
 */
@Composable
fun GZNumberText(
    modifier: Modifier = Modifier,
    text: String = "",
    fontSize: TextUnit = 16.sp,
    fontFamily: FontFamily = openSansBoldFont,
    textColor: Color = Color(0xFF000000),
    fontWeight: FontWeight = FontWeight.SemiBold,
    maxLines: Int = Int.MAX_VALUE,
    textOverflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = TextStyle(
        color = textColor,
        fontSize = fontSize,
        fontWeight = fontWeight
    )){


    Text(
        text = text,
        modifier=modifier,
        style = style,
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
        overflow = textOverflow,
        maxLines = maxLines

    )
}

/**
 * Defaults to white, start-aligned text. textAlign, textDecoration and fontStyle reach Text only
 * through the default style, so they are lost when a custom style is supplied. fontFamily is
 * passed directly and still applies.
 */
@Composable
fun GZWordText(
    text: String = "",
    fontSize: TextUnit = 16.sp,
    fontStyle : FontStyle = FontStyle.Normal,
    color: Color = Color(0xFFFFFFFF),
    textDecoration: TextDecoration = TextDecoration.None,
    textAlign: TextAlign = TextAlign.Start,
    fontFamily: FontFamily = openSansRegularFont,
    fontWeight: FontWeight = FontWeight.SemiBold,
    style: TextStyle = TextStyle(
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        textDecoration = textDecoration,
        textAlign = textAlign
    ),
    maxLines: Int = Int.MAX_VALUE,
    textOverflow: TextOverflow = TextOverflow.Clip,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
){


    Text(
        text = text,
        modifier=modifier,
        style = style,
        fontFamily = fontFamily,
        overflow = textOverflow,
        maxLines = maxLines

    )
}

/**
 * Takes every visual setting from style alone, which defaults to 18sp white justified text in
 * openSansBoldFont. Callers therefore restyle it by replacing the whole style.
 */
@Composable
fun  GZCategoryText(text: String = "",    style: TextStyle = TextStyle(
    color = Color(0xFFFFFFFF),
    fontSize = 18.sp,
    fontFamily = openSansBoldFont,
    fontStyle = FontStyle.Normal,
    textAlign = TextAlign.Justify,
), @SuppressLint("ModifierParameter") modifier: Modifier = Modifier){
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}

/**
 * icon is any model Coil can load, such as a drawable resource id or a URL string, and it defaults
 * to a launcher drawable. The row lays out the icon or a spacer, then the title, then an optional
 * button aligned to the end.
 */
@Composable
fun HeaderIconWithTitle(
    modifier: Modifier = Modifier,
    icon: Any? = R.drawable.ic_launcher_background,
    title: String = "Title",
    showAll: Boolean = true,
    showIcon: Boolean = true,
    height: Dp = 0.dp,
    iconPadding: Dp = 8.dp,
    onAllClick: () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is shown at 22dp with iconPadding after it.
        if (showIcon) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = icon,
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = iconPadding)
                    .size(22.dp),
                contentScale = ContentScale.Fit,
            )
        } else {
            // Without an icon, a fixed 12dp gap replaces it so the title still starts indented.
            Spacer(Modifier.width(12.dp))
        }

        // The title is rendered at 14sp rather than the 18sp default of GZCategoryText.
        GZCategoryText(
            text = title,
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 14.sp,
                fontFamily = openSansBoldFont,
                textAlign = TextAlign.Justify,
            ),
        )
        // The button is hidden when showAll is false or when the title is exactly "Table". The
        // comparison is case-sensitive.
        if (title != "Table" && (showAll)) {
            // fillMaxWidth takes the width left in the Row after the title, so CenterEnd pushes
            // the button to the row's right edge.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
            ) {
                AllButton(onClick = onAllClick)
            }
        }
    }
}

/**
 * Renders the header with all defaults and a click handler that does nothing.
 */
@Composable
private fun HeaderIconWithTitlePreview() {
    HeaderIconWithTitle(onAllClick = {})
}


/**
 * color, fontFamily and textDecoration feed the default style and are also passed directly to
 * Text. The direct values win whenever they are specified, while Color.Unspecified and a null
 * fontFamily leave the style's values in place.
 */
@Composable
fun GZWordCommonText(
    text:String = "",
    annotatedText: AnnotatedString?=null,
    fontFamily: FontFamily? = openSansRegularFont,
    color: Color = Color.Unspecified,
    textDecoration: TextDecoration? = TextDecoration.None,
    style: TextStyle = TextStyle(
        color = color,
        textDecoration = textDecoration,
    ),
    softWrap: Boolean = true,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
  @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,   onTextLayout: ((TextLayoutResult) -> Unit) = {}
){
    // A non-null annotatedText takes precedence, and text is then ignored. Both branches otherwise
    // pass identical arguments.
    if(annotatedText!=null){
        Text(
            text = annotatedText,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
            softWrap = softWrap,
            minLines = minLines,
            lineHeight = lineHeight,
            overflow = overflow,
            modifier = modifier,
            color = color,
            fontFamily = fontFamily,
            textDecoration = textDecoration
        )
    }else{
        Text(
            text = text,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
            softWrap = softWrap,
            minLines = minLines,
            lineHeight = lineHeight,
            overflow = overflow,
            modifier = modifier,
            color = color,
            fontFamily = fontFamily,
            textDecoration = textDecoration
        )
    }
}


/**
 * Three sample calls that each copy opensansw70016sp with a blue color and their own font size.
 */
@Composable
private fun Test(){
    GZWordCommonText(
        text = "Simple text Title",
        style = opensansw70016sp.copy(color= Color.Blue,
            fontSize = 16.sp)
    )
    GZWordCommonText(
        text = "Simple text Description",
        style = opensansw70016sp.copy(color= Color.Blue,
            fontSize = 14.sp)
    )
    GZWordCommonText(
        text = "Simple text other",
        style = opensansw70016sp.copy(color= Color.Blue,
            fontSize = 14.sp,
            fontFamily = arialFont
           )
    )
}

/**
 * Sets only the font family, so size, weight and color come from copy calls or from the text
 * defaults.
 */
val opensansw70016sp = TextStyle(
    fontFamily = openSansBoldFont,
)

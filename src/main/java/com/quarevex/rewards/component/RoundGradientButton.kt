/*
 * Draws a pill-shaped Material3 button whose fill, border and icons are picked from the enable
 * flag and from the exact text shown, with "Claim" and "Tomorrow" overriding the flag. On every
 * layout pass the button stores its own measured size in remembered state. The measured width sets
 * where the horizontal gradients start, so a size change rebuilds the brushes on recomposition.
 * The flag only changes the look: it is not passed to Button, so a click always reaches onClick.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import com.quarevex.rewards.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.Gray

@Composable
fun RoundGradientButton(
    modifier: Modifier = Modifier,
    text: String = "Gradient Button",
    enable: Boolean = true,
    txtColor: Color = Color(0xffffffff),
    onClick: () -> Unit = {}
) {
    // Measured size of the button, used for the gradient start offset
    var width by remember {
        mutableFloatStateOf(0f)
    }
    var des by remember {
        mutableFloatStateOf(0f)
    }
    val enableLeftColor = Color(0x336D637C)
    val enableRightColor = Color(0xCCA295B5)

    val disableLeftColor= Color(0xFFFEA64D)
    val disableRightColor= Color(0xFFFFE283)

    val enableLeftColor2= Color(0x33FDB756)
    val enableRightColor2= Color(0xFFFEA64D)

    // The gradient runs right to left, with the first colour at 1.2 × width, past the right edge,
    // and the second at x = 2. For a 300 px button the start sits at 360 px, so the right edge
    // already shows a blend. Before the first measurement width is 0 and the gradient spans only 2
    // px.
    val gradientBrush = Brush.linearGradient(
        colors = listOf(enableLeftColor2, enableRightColor2),
        start = Offset(width * 1.2f, 0f),
        end = Offset(2f, 0f),
    )


    // Used only for the border, in exactly the cases where gradientBrush fills the background.
    val loseGradientBrush = Brush.linearGradient(
        colors = listOf(disableLeftColor, disableRightColor),
        start = Offset(width, 0f),
        end = Offset(2f, 0f),
    )
    val enableGradientBrush = Brush.linearGradient(
        colors = listOf(enableLeftColor, enableRightColor),
        start = Offset(width, 0f),
        end = Offset(2f, 0f),
    )

    // Both stops share one colour, so this border is drawn as a flat colour.
    val disableGradientBrush = Brush.linearGradient(
        colors = listOf(Color(0xFF5E5768), Color(0xFF5E5768)),
        start = Offset(0f, 0f),
        end = Offset(0f, 0f)

    )
    // The border test is the exact negation of the background test. With enable true and text
    // "Go", the fill is the grey-violet enableGradientBrush and the border is solid. With text
    // "Claim", or with enable false and any text but "Tomorrow", the fill is orange and the border
    // runs orange to yellow. The clip after background and border keeps the press ripple inside
    // the pill.
    Button(
        modifier = modifier.onGloballyPositioned {
            // Writes state during layout, so a new width brings new brush offsets on the next
            // recomposition.
            width = it.size.width.toFloat()
            des = it.size.height.toFloat()
        }.background(
                if ((enable && text != "Claim") || text == "Tomorrow") enableGradientBrush else gradientBrush,
                shape = RoundedCornerShape(40.dp)
            ).border(
                1.dp,
                if ((!enable || text == "Claim") && text != "Tomorrow") loseGradientBrush else disableGradientBrush,
                RoundedCornerShape(40.dp)
            ).clip(shape = RoundedCornerShape(40.dp)),
        onClick = onClick,
        colors = ButtonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = Gray
        ),
        contentPadding = PaddingValues(
            horizontal = 0.dp,
            vertical = 0.dp,
        )
    ) {
        // Zero contentPadding lets this row span the whole button, so Center places the group in
        // the middle of the pill.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The lock shows only on enabled buttons whose text is neither "Tomorrow" nor "Claim".
            if (enable && text != "Tomorrow" && text !="Claim") {
                Icon(
                    painter = painterResource(id = R.drawable.lock), null, modifier = Modifier
                        .size(
                            width = 8.dp,
                            height = 12.dp
                        )
                )
            }
            // This spacer stays even when no lock is drawn, which shifts the centred text 2 dp to
            // the right.
            Spacer(modifier = Modifier.width(4.dp))
            GZWordCommonText(text, color = txtColor, style = TextStyle(fontSize = 12.sp, textAlign = TextAlign.Center))
            // The arrow appears only on a disabled "Deposit". The -4 dp offset pulls the 20 dp
            // arrow back toward the text.
            if (!enable && text == "Deposit") {
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight, null, modifier = Modifier
                        .size(20.dp)
                        .offset(x = (-4).dp)
                )

            }

        }


    }
}

/**
 * Renders the defaults: enabled with text "Gradient Button", which gives the grey-violet fill, the
 * solid border and the lock icon.
 */
@Preview
@Composable
private fun LongRoundButtonPreview() {
    RoundGradientButton()
}

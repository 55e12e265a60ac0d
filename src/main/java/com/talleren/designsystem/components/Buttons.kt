/*
 * Provides a set of Compose button composables for the design system. Most of them are a Box whose
 * modifier chain draws a gradient or solid fill, a border and a rounded shape around
 * caller-supplied content. Callers pass a Modifier, an onClick lambda and usually a composable
 * content slot, and most content defaults render PrimaryButtonText with a fixed title. Two
 * variants wrap Material3 Button instead, and BackButton switches between a clickable icon and an
 * empty placeholder. No state is remembered: every look is derived from the parameters on each
 * recomposition.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_1B1B1E
import com.talleren.designsystem.Color_373737
import com.talleren.designsystem.Color_4B464F
import com.talleren.designsystem.Color_999999
import com.talleren.designsystem.R

/**
 * Draws a pill or box button whose look follows two flags, with isSelected checked before
 * isDisable in every branch. When isSelected is true (with either isDisable value) it uses the
 * selectedGradient border, the unSelectedGradient fill and 50dp corners. When only isDisable is
 * true it uses disableGradient for both and 5dp corners. When neither flag is set it uses
 * defaultGradient for both and 50dp corners.
 */
@Composable
fun RoundedCornerButton(
    modifier: Modifier = Modifier,
    isSelected: Boolean = true,
    isDisable: Boolean = false,
    onClick: () -> Unit = {},
    selectedGradient: List<Color> = listOf(
        Color(0xFFFFE283),
        Color(0xFFFEA64D),
    ),
    unSelectedGradient: List<Color> = listOf(
        Color(0xFFFDB756),
        Color(0xFFF78336),
    ),
    content: @Composable () -> Unit = { PrimaryButtonText(title = "NEXT") },
) {
    // Brush.linearGradient without explicit stops needs at least two colors, so the same color is
    // listed twice to get a flat fill with the same brush type as the other states.
    val defaultGradient = listOf(
        Color_4B464F,
        Color_4B464F
    )
    // Uses the same two-stop trick for the disabled look, and is used for both the border and the
    // fill.
    val disableGradient = listOf(
        Color_1B1B1E,
        Color_1B1B1E
    )
    // Padding comes first in the chain, so the border, background and click area are all inset by
    // it. When isDisable is true only the 8dp top padding stays, even if the button is also
    // selected: start 0, top 8, end 0, bottom 0.
    Box(
        modifier = modifier
            .wrapContentWidth()
            .padding(
                start = if (isDisable) 0.dp else 8.dp,
                top = 8.dp,
                end = if (isDisable) 0.dp else 8.dp,
                bottom = if (isDisable) 0.dp else 8.dp
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = when {
                        // Sets the border brush; a caller's selectedGradient must hold at least
                        // two colors for linearGradient to accept it.
                        isSelected -> {
                            selectedGradient
                        }

                        isDisable -> {
                            disableGradient
                        }

                        else -> {
                            defaultGradient
                        }
                    },
                ),
                shape = RoundedCornerShape(if (isDisable && !isSelected) 5.dp else 50.dp)
            )
            .background(
                brush = Brush.linearGradient(
                    colors = when {
                        // The fill takes unSelectedGradient when isSelected is true, so a selected
                        // button's border and fill come from two different parameter lists.
                        isSelected -> {
                            unSelectedGradient
                        }

                        isDisable -> {
                            disableGradient
                        }

                        else -> {
                            defaultGradient
                        }
                    },
                ), RoundedCornerShape(if (isDisable && !isSelected) 5.dp else 50.dp)
            )
            // Only a selected button reacts to clicks
            .then(if (isSelected) Modifier.clickable { onClick() } else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Content is centered by contentAlignment inside the padded, bordered area.
        content()
    }
}

/**
 * Draws a full-width pill button with a gradient fill and a gradient border, both with 50dp
 * corners. The clip comes after the background and border but before clickable, so the press
 * ripple and content are cut to the rounded shape. It has no enabled flag and always reacts to
 * taps.
 */
@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = { PrimaryButtonText(title = "Verify") },

    ) {
    // The caller's modifier comes first, so a width set there bounds how far fillMaxWidth can
    // stretch.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFD17C).copy(alpha = 0.3f),
                        Color.White.copy(alpha = 0.1f)
                    )
                ), RoundedCornerShape(50.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFE7CE96), Color(0xFF77572F)
                    )
                ),
                shape = RoundedCornerShape(50.dp)
            )
            .clip(RoundedCornerShape(50.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}


/**
 * Uses the same layering as GradientButton with 20dp corners. Its fill and border use the same
 * color pairs as a selected RoundedCornerButton with its default gradients.
 */
@Composable
fun ClaimButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = { PrimaryButtonText(title = "NEXT") },

    ) {
    // Clip sits before clickable, so the ripple stays inside the 20dp shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFDB756),
                        Color(0xFFF78336)
                    )
                ),
                RoundedCornerShape(20.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFFE283), Color(0xFFFEA64D)
                    )
                ),
                shape = RoundedCornerShape(20.dp)
            )
            .clip(RoundedCornerShape(20.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Draws a Material3 Button fixed at 80 by 36dp that shows the ALL constant at 14sp. No enabled
 * argument is passed, so the matching disabled colors only matter if that changes.
 */
@Composable
fun AllButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},

    ) {
    Button(
        onClick = { onClick() },
        modifier = modifier.size(width = 80.dp, height = 36.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF474451),
            contentColor = Color(0xFFD5D2E1),
            disabledContainerColor = Color(0xFF474451),
            disabledContentColor = Color(0xFFD5D2E1)
        ),
        content = {
            PrimaryButtonText(title = ALL, fontSize = 14.sp)
        },
    )
}

/**
 * Builds three layers: an outer Box casting a tinted 8dp shadow, a 38dp middle Box with a solid
 * fill, and a 36dp inner gradient Box aligned to its top. Because the inner layer is 2dp shorter
 * and top-aligned, a 2dp strip of the middle fill shows below it like a lip. The caller's modifier
 * is applied to the middle Box, so it acts inside the shadow container rather than around it.
 */
@Composable
fun OrangeButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = { PrimaryButtonText(title = JOIN_NOW) },

    ) {
    // Outer shadow container
    Box(
        modifier = Modifier
            .wrapContentHeight()
            .padding(2.dp)
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(8.dp),
            )
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(8.dp),
                ambientColor = Color(0xFFFA8F37),
                spotColor = Color(0xFFFA8F37),
            ),
    ) {
        // Middle Button Container with semi-transparent orange
        Box(
            modifier = modifier
                .height(38.dp)
                .wrapContentSize()
                .background(
                    color = Color(0xCCFA8F37),
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // Inner Gradient Button
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .border(
                        width = 1.dp,
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0x99FFAC11),
                                Color(0x99FFF0C6)
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFF57D1B),
                                Color(0xFFFFCD63)
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .clickable(onClick = onClick)
                    .padding(vertical = 6.dp),
            ) {
                // Clickable precedes the 6dp vertical padding, so taps on that padding also call
                // onClick. The content gets the remaining 24dp of the 36dp height.
                content()
            }
        }
    }
}

/**
 * Draws a Material3 Button with a 6dp rounded shape and caller-chosen container and content
 * colors. The label is rendered by GZWordCommonText with the given text.
 */
@Composable
fun BasicButton(
    modifier: Modifier = Modifier,
    containerColor: Color = Color_373737,
    contentColor: Color = Color_999999,
    text: String = "View All",
    onClick: () -> Unit = {},

    ) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        content = {
            GZWordCommonText(
                text = text,
            )
        },
    )
}

/**
 * Draws a white rounded Box that composes the painter first and then content in the same centered
 * Box, so content is layered over the image. The default painter comes from painterResource, a
 * composable call that this composable function may run as a default argument.
 */
@Composable
fun ImageButton(
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(id = R.drawable.bg_rounded_parallelogram),
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {},

    ) {
    Box(
        modifier = modifier
            .wrapContentHeight()
            .background(color = Color.White, shape = RoundedCornerShape(8.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // ContentScale.Fit keeps the image's aspect ratio inside the box, while wrapContentHeight
        // lets the height follow the image.
        Image(
            painter = icon,
            contentDescription = "Button",
            modifier = Modifier.wrapContentHeight(),
            contentScale = ContentScale.Fit,
        )
        // Composed after the Image, so it draws on top of it.
        content()
    }
}


/**
 * Draws a 38dp square with a white rounded fill and centered content. When isSelected is true it
 * adds an 8dp green dot. The two identical gradient stops give a flat fill, and the click handler
 * is attached before the background in the chain.
 */
@Composable
fun IconRoundedCornerBackground(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add Expense",
            tint = Color.White,
            modifier = Modifier.size(24.dp)
        )
    },

    ) {
    Box(
        modifier = modifier
            .size(38.dp)
            .clickable { onClick() }
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(Color.White, Color.White)
                ),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center,
    ) {
        content()
        // Selection dot in the top end corner
        if (isSelected) {
            // align(TopEnd) overrides the parent's center alignment for this child only. Because
            // it is composed after content, the dot draws over the icon.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = Color.Green,
                        shape = CircleShape
                    )
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * When enabled, shows a 24dp close icon that calls onClick. Otherwise an empty 24dp GZWordText
 * keeps the same space in the layout, with no click handler.
 */
@Composable
fun BackButton(
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    if (enabled) {
        IconImage(
            R.mipmap.ic_close_screen,
            modifier = Modifier
                .size(24.dp)
                .clickable { onClick() }
        )
    } else {
        GZWordText(
            modifier = Modifier
                .size(24.dp),
            text = ""
        )
    }
}

/**
 * Stacks sample layouts in a Column: two OrangeButtons (text and image content), a full-width
 * RoundedCornerButton and a GradientButton.
 */
@Composable
private fun ButtonPreview() {
    Column {
        // The trailing lambda fills the same content slot as the named content argument used
        // below.
        OrangeButton(onClick = {}) {
            PrimaryButtonText(
                title = "JOIN NOW"
            )
        }
        // This start padding lands on the middle Box, since OrangeButton applies the caller's
        // modifier there.
        OrangeButton(
            modifier = Modifier.padding(start = 16.dp),
            onClick = {},
            content = {
                Image(
                    painter = painterResource(id = R.drawable.img_discount),
                    modifier = Modifier
                        .size(20.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                )
            }
        )
        // isSelected defaults to true, so this sample shows the selected gradients, 50dp corners
        // and a clickable area.
        RoundedCornerButton(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp),
            onClick = {},
            content = {
                Image(
                    painter = painterResource(id = R.drawable.img_discount),
                    modifier = Modifier
                        .size(20.dp),
                    contentDescription = "",
                    contentScale = ContentScale.Fit,
                )
            })
        GradientButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp),
            onClick = {},
            content = {
                PrimaryButtonText(
                    title = "JOIN NOW"
                )
            }
        )
    }
}

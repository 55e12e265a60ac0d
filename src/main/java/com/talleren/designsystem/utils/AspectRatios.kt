/*
 * Derives on-screen sizes for design-system elements from the current screen width in dp, which it
 * reads through LocalConfiguration. Most functions take a fixed fraction of that width as the
 * element's width, then divide by a fixed width-to-height ratio to get the height, and return the
 * pair as (width, height). Because each function reads a CompositionLocal, the calling composables
 * recompose with new sizes when the configuration changes. getTongitsGameDimension instead scales
 * from a height passed in, and getResponsiveDialogDimensions can return a null height.
 */
package com.talleren.designsystem.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun getScreenSizeCategory(): ScreenSizeCategory {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The bounds are inclusive: up to 360dp is SMALL, 361 to 480 is NORMAL, 481 to 600 is LARGE,
    // and anything wider is XLARGE.
    return when {
        screenWidthDp <= 360 -> ScreenSizeCategory.SMALL
        screenWidthDp <= 480 -> ScreenSizeCategory.NORMAL
        screenWidthDp <= 600 -> ScreenSizeCategory.LARGE
        else -> ScreenSizeCategory.XLARGE
    }
}

@Composable
fun getCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.28f // 28% of screen width
    val aspectRatio = 0.84415585f

    val width = screenWidth * cardWidthPercentage
    // On a 360dp screen the width is 360 × 0.28 = 100.8dp and the height is 100.8 / 0.84415585 ≈
    // 119.4dp, so a ratio below 1 makes the card taller than it is wide.
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getButtonDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val width = screenWidth * 0.2f
    // This follows the same pattern with the ratio written inline: a 360dp screen gives 72dp wide
    // and 72 / 3.0714285 ≈ 23.4dp tall.
    val height = width / 3.0714285f

    return Pair(width, height)
}

@Composable
fun getGameCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.17f

    val width = screenWidth * cardWidthPercentage
    val height = width / 0.8108108f

    return Pair(width, height)
}

@Composable
fun getCategoryCardDimensions(index: Int): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val aspectRatio = 0.8028169f

    // The index picks the width fraction, which shrinks as the index grows from 3 to 7. Any other
    // value, including values below 3, falls back to 0.1. With index 4 on a 360dp screen the card
    // is 79.2dp wide and about 98.7dp tall.
    val widthPercentage = when (index) {
        3 -> 0.29f
        4 -> 0.22f
        5 -> 0.17f
        6 -> 0.14f
        7 -> 0.12f
        else -> 0.1f
    }
    val width = screenWidth * widthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getCategoryCardDimensions2(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp

    val widthPercentage = 0.2

    val aspectRatio = 0.8028169f

    // Computed in Double precision before converting to Dp
    val width = screenWidth * widthPercentage
    // Dividing the Double by the Float ratio keeps the result a Double. A 360dp screen gives 72.0
    // and about 89.7, which become Dp only at the return.
    val height = width / aspectRatio

    return Pair(width.dp, height.dp)
}

@Composable
fun getGameProviderDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.292f

    val width = screenWidth * cardWidthPercentage
    val height = width / 2.6136363f

    return Pair(width, height)
}

@Composable
fun getAdsCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.9f
    val aspectRatio = 1.7487923f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getCategoryLogoDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.12f
    // 1 / 1f evaluates to 1f, so the logo is square: a 360dp screen gives 43.2dp by 43.2dp.
    val aspectRatio = 1 / 1f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

/**
 * This function does not read the screen. It keeps the given height and scales the width by
 * 255/410, so an image 410dp high is 255dp wide.
 */
@Composable
fun getTongitsGameDimension(imageHeight: Dp): Pair<Dp, Dp> {
    val widthDp = imageHeight * (255f / 410f)
    val heightDp = imageHeight

    return Pair(widthDp, heightDp)
}

@Composable
fun getVenueLeftCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.34f
    val aspectRatio = 0.8f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getVenueRightTopCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.285f
    val aspectRatio = 1.4347368f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getVenueRightCardContainerDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.6f
    val aspectRatio = 1.4125f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getVenueRightBottomCardDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.182f
    val aspectRatio = 0.8974359f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getExclusiveRewardContainerDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // The container spans the full screen width and only the height depends on the ratio: a 360dp
    // screen gives about 242.7dp.
    val cardWidthPercentage = 1f
    val aspectRatio = 1.4831967f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getTongitsPlusDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.365f
    val aspectRatio = 0.86585367f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getDepositDialogDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.9f
    val aspectRatio = 1.039146f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}

@Composable
fun getCarouselDimensions(): Pair<Dp, Dp> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val cardWidthPercentage = 0.899f
    val aspectRatio = 2.8153846f

    val width = screenWidth * cardWidthPercentage
    val height = width / aspectRatio

    return Pair(width, height)
}
/**
 * @param referenceWidth The reference width of the design element (default is 292f if unspecified)
 * @param referenceHeight The reference height of the design element (default is null if unspecified, which means we ignore height)
 */
@Composable
fun getResponsiveDialogDimensions(
    referenceWidth: Float = 292f,
    referenceHeight: Float? = null
): Pair<Dp, Dp?> {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // The width is always the full screen width; referenceWidth only enters through the height
    // ratio.
    val width = screenWidth

    val height = if (referenceHeight != null) {
        // Calculate height as a ratio/aspect-ratio of the given reference sizes.
        val aspectRatio = referenceWidth / referenceHeight
        // This equals screenWidth × referenceHeight / referenceWidth. With the default 292f width,
        // a 146f height and a 360dp screen, the ratio is 2 and the height is 180dp.
        screenWidth / aspectRatio
    } else {
        // return null if height is not specified
        null
    }

    return Pair(width, height)
}

package com.talleren.designsystem.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * An image-based button that shows a different drawable while it is held down.
 *
 * @param modifier Modifier used to adjust the layout or behavior of the button.
 * @param resource Drawable resource shown when the button is not pressed.
 * @param pressedResource Drawable resource shown while the button is pressed.
 * @param enabled Whether the button reacts to presses and taps. Defaults to `true`.
 * @param onClick Callback invoked on a tap, only if [enabled] is `true`.
 */
@Composable
fun HoldableImageButton(
    modifier: Modifier = Modifier,
    resource: Int,
    pressedResource: Int,
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    var isPressed by remember { mutableStateOf(false) }
    val currentOnClick by rememberUpdatedState(onClick)

    val combinedModifier = modifier.wrapContentSize()
        .pointerInput(enabled) {
            // When disabled, no detector runs, so there is no pressed image and no onClick.
            if (enabled) {
                detectTapGestures(
                    onPress = {
                        isPressed = true
                        tryAwaitRelease()
                        isPressed = false
                    },
                    onTap = { currentOnClick() }
                )
            }
        }


    val painter = painterResource(if (isPressed) pressedResource else resource)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = combinedModifier,
        contentScale = ContentScale.Fit
    )
}

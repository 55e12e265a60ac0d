/*
 * Builds a full-screen gift-claim dialog in Compose: a header image, a close icon, a gift
 * animation, a chances counter and an image button, stacked around the center with fixed offsets.
 * GifClaimerDialog wraps GiftDialogContent in a BasicAlertDialog. The content sends giftStatus to
 * the animation section and buttonStatus to the button section, so the two can show different
 * states at once. When the animation reports that it finished while giftStatus is 2, the content
 * shows WinningGiftDialog, which hides again after two seconds or when its callback fires. That
 * visibility flag is the only state the content holds; statuses, chances and the prize all come
 * from the caller.
 */
package com.talleren.designsystem.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import com.talleren.data.model.response.data.SpinWheelData
import com.talleren.designsystem.R
import com.talleren.designsystem.buttons.HoldableImageButton
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.lotties.LottieAnimationView
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GifClaimerDialog(
    onButtonClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    imageTitle:String="",
    prizeState: SpinWheelData = SpinWheelData(),
    claimChances: Int=0,
    giftStatus:Int=0,
    buttonStatus:Int=0,
    enabled:Boolean=true,
    onFinished: (Boolean) -> Unit = {}
){
    // usePlatformDefaultWidth = false lets fillMaxSize span the whole window instead of the
    // platform's dialog width. decorFitsSystemWindows = false lets the content reach under the
    // system bars.
    BasicAlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxSize(),
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        Box(modifier= Modifier.fillMaxSize().padding(vertical = 16.dp)) {

            GiftDialogContent(onButtonClick, claimChances,imageTitle,prizeState,giftStatus,buttonStatus,enabled,onDismiss,onFinished)

        }
    }


}

    /**
     * Uses only the defaults: empty title, default SpinWheelData, zero chances and both statuses
     * 0. That resolves to the idle animation and the deposit button.
     */
    @Composable
    @DayNightPreview
    private fun GifClaimerDialogGifClaimerDialog(){
        Box(
            modifier= Modifier.fillMaxSize().background(Color.White),
            contentAlignment = Alignment.Center
        ) {

            GifClaimerDialog()
    }
}


@Composable
private fun GiftAnimationSection(
    buttonStatus: Int,
    prizeState: SpinWheelData = SpinWheelData(),
    onFinished: (Boolean) -> Unit
) {

    // A null prize value becomes 0, which later selects the defeat animation when the status is 2.
    val prizeValue = prizeState.prizeValue?.toInt() ?: 0

    // Recomputed only when the status or prize value changes. With status 2, a null or zero prize picks the
    // defeat animation. Any status other than 0 or 2 shows the idle animation.
    val lottieFile = remember(buttonStatus, prizeValue) {
        when {
            buttonStatus == 0 -> R.raw.gift_idle
            buttonStatus == 2 -> {
                if (prizeValue != 0) R.raw.gift_open_box else R.raw.gift_defeat
            }
            else -> R.raw.gift_idle // Fallback
        }
    }

    // Lottie file the section last switched to
    var previousLottieFile by remember { mutableIntStateOf(lottieFile) }
    var shouldAnimate by remember { mutableStateOf(false) }

    // Effect to handle animation transitions
    LaunchedEffect(lottieFile) {
        // previousLottieFile is seeded with the first lottieFile, so on first composition this
        // check is false and shouldAnimate stays false. Only a later change sets it, such as
        // status 0 turning to 2 with a prize of 50, which moves from gift_idle to gift_open_box.
        if (previousLottieFile != lottieFile) {
            shouldAnimate = true
            previousLottieFile = lottieFile
        }
    }

    val animationKey = remember(lottieFile) { lottieFile }

    // Only status 2 gets a background animation; every other status passes 0 as the background id.
    val secondResId = when {
        buttonStatus == 2 -> R.raw.gift_open_background
        else -> 0
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Restart the animation view whenever the lottie file changes
        key(animationKey) {
            LottieAnimationView(
                foregroundResId = lottieFile,
                backgroundResId = secondResId,
                onFinished = onFinished,
                status=buttonStatus
            )
        }
    }
}





@Composable
private fun GiftButtonSection(
    buttonStatus: Int,
    claimChances: Int,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // Keyed on both inputs, so the pair is picked again only when one of them changes. The cases
    // need both the status and the chances to match: status 0 with 3 chances falls through to
    // deposit, and so does status 1 with 0 chances.
    val (defaultImageRes, pressedImageRes) = remember(buttonStatus, claimChances) {
        when {
            // No chances and status 0 - show deposit button
            buttonStatus == 0 && claimChances == 0 ->
                Pair(
                    R.drawable.deposit_now_button,
                    R.drawable.deposit_now_button_clicked
                )

            // Has chances and status 1 - show open gift button
            claimChances > 0 && buttonStatus ==  1->
                Pair(
                    R.drawable.open_gift_button,
                    R.drawable.open_gift_button_clicked
                )

            // Has chances and status 2 - show try again button
            claimChances>0 && buttonStatus == 2 ->
                Pair(
                    R.drawable.try_again_button,
                    R.drawable.try_again_button_clicked
                )

            // Otherwise show deposit button
            else ->
                Pair(
                    R.drawable.deposit_now_button,
                    R.drawable.deposit_now_button_clicked
                )
        }
    }

    // The height is fixed at 55dp, and the width may range from 100dp to 200dp.
    HoldableImageButton(
        modifier = Modifier.sizeIn(minWidth = 100.dp, minHeight = 55.dp, maxWidth = 200.dp, maxHeight = 55.dp),
        resource = defaultImageRes,
        pressedResource = pressedImageRes,
        enabled = enabled,
        onClick = onClick
    )
}



@Composable
private fun GiftDialogContent(
    onButtonClick: () -> Unit,
    claimChances: Int,
    imageTitle: String = "",
    prizeState:SpinWheelData = SpinWheelData(),
    giftStatus: Int,
    buttonStatus:Int = 0,
    enabled: Boolean,
    onDismiss: () -> Unit = {},
    onFinished: (Boolean) -> Unit
) {
    // This flag is owned here. It is set from the animation's finish callback and cleared by the
    // timer below or by WinningGiftDialog's callback.
    var isWinningSummaryVisible by remember { mutableStateOf(false) }

    // The effect restarts whenever the flag changes. When the flag turns true, it waits 2000 ms
    // and then hides the summary. If the flag turns false sooner, the key change cancels the
    // pending delay.
    LaunchedEffect(isWinningSummaryVisible) {
        if (isWinningSummaryVisible) {
            delay(2000)
            isWinningSummaryVisible = false
        }
    }
    Box(
        modifier = Modifier
            .padding(top = 44.dp)
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Sits 230dp above center. zIndex 2 keeps the header drawn over the siblings declared
        // after it in this Box.
        Column(modifier = Modifier.offset(y = (-230).dp).zIndex(2f)) {
            StableHeaderImage(imageTitle)
        }
        // The 288dp width matches the header width, so CenterEnd puts the close icon at the
        // header's right edge, 180dp above center.
        Box(
            modifier = Modifier.width(288.dp).offset(y = (-180).dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Icon(
                painter = painterResource(id = R.drawable.clear_pass),
                contentDescription = "Exit Button",
                modifier = Modifier.size(25.dp).clickable { onDismiss() }
            )
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // This section receives giftStatus, not buttonStatus. With status 2, the finish result
            // is copied into the summary flag, so a false result hides the summary. The caller's
            // onFinished is called for every status.
            GiftAnimationSection(
                buttonStatus = giftStatus,
                prizeState = prizeState,
                onFinished = {
                    if(giftStatus==2)
                        isWinningSummaryVisible =it
                    onFinished(it)
                }
            )

            // The counter's own -30dp offset combines with this one, placing it 150dp below
            // center, just above the button at 210dp.
            Box(modifier = Modifier.offset(y = 180.dp).align(Alignment.Center)) {
                StableCounterSection(claimChances)
            }
            Box(modifier = Modifier.offset(y = 210.dp)) {
                GiftButtonSection(
                    buttonStatus = buttonStatus,
                    claimChances =claimChances ,
                    enabled = enabled,
                    onClick = onButtonClick
                )
            }
            // It is declared last in this Box, so it draws above the animation, the counter and
            // the button.
            if(isWinningSummaryVisible) {
                WinningGiftDialog(
                    prizeState,
                    function = {
                        isWinningSummaryVisible=false
                    }
                )
            }
        }
    }
}

@Composable
private fun StableCounterSection(claimChances: Int) {
    // Shifts the "x" and the count up by 30dp from the position given by the caller's offset.
    Column(
        modifier = Modifier.offset(y = (-30).dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GZWordCommonText(
            text = "x",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        )
        GZWordCommonText(
            text = claimChances.toString(),
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
private fun StableHeaderImage(imageTitle:String = "") {

        val placeholder = R.drawable.gift_prize_description

        // imageTitle is passed as the image URL. The header width is fixed at 288dp, and its
        // height may range from 80dp to 109dp.
        FrescoImage(
            url = imageTitle,
            modifier = Modifier.sizeIn(minWidth = 288.dp, minHeight = 80.dp, maxWidth = 288.dp, maxHeight = 109.dp),
            width = placeholder,
            height = placeholder
        )


}

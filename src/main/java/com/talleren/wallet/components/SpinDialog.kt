/*
 * Builds a prize-wheel dialog for the wallet screen: a spinning wheel, a spin button, and a panel
 * of deposit tasks underneath. SpinDialog reads four flows from WalletViewModel and asks it to
 * load the spin activity once. It passes the same prize list to SpinTheWheelScreen and BtnSpin.
 * Both turn that list into segment labels through the same mapping and moveFirstTwoToLast, so a
 * prize value resolves to the same index in each. When the view model publishes a prize value, the
 * wheel animates to that index. When the animation ends, SpinDialog opens the success dialog.
 */
package com.talleren.wallet.components

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.repeatCount
import com.talleren.data.model.response.data.SpinConfig
import com.talleren.data.model.response.data.SpinPrize
import com.talleren.data.model.response.data.SpinUserInfo
import com.talleren.data.model.response.data.TaskData
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_1F1D22 as color_1F1D22
import com.talleren.designsystem.Color_2C2931 as color_2C2931
import com.talleren.designsystem.Color_37333E as color_37333E
import com.talleren.designsystem.Color_403C48 as color_403C48
import com.talleren.designsystem.Color_B9B3C8 as color_B9B3C8
import com.talleren.designsystem.Color_FF8737 as color_FF8737
import com.talleren.designsystem.Color_FF9F40 as color_FF9F40
import com.talleren.designsystem.Color_FFBA59 as color_FFBA59
import com.talleren.designsystem.Color_FFD17C as color_FFD17C
import com.talleren.designsystem.Color_FFDF5F as color_FFDF5F
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.RoundedCornerButton
import com.talleren.designsystem.components.texts.StrokedText
import com.talleren.designsystem.utils.arialBoldFont
import com.talleren.designsystem.utils.arialFont
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.wallet.viewmodel.WalletViewModel
import spin.SpinState
import app.wallet.WalletIntent
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel
import androidx.compose.material3.MaterialTheme

@Composable
fun BtnSpin(
    onIntent: (WalletIntent) -> Unit,
    prizeValue: String = "",
    userInfo: SpinUserInfo = SpinUserInfo(),
    prizes: List<SpinPrize> = emptyList()
) {
    // Each prize becomes a label: its value as text, with 300000 shortened to "300k"; otherwise
    // its tag; otherwise "GOOD LUCK". For example, values [100, null with tag "x", 300000] give
    // ["100","x","300k"], and the reorder then gives ["300k","100","x"]. This must stay identical
    // to the mapping in SpinTheWheelScreen.
    val spinValues = moveFirstTwoToLast(prizes.map { prize ->
        prize.prizeValue?.let {
            if (it != 300000L) it.toString() else "300k"
        } ?: prize.prizeTag ?: "GOOD LUCK"
    })

    // Notify once the received prize is one of the wheel's segments
    LaunchedEffect(prizeValue) {
        // The incoming value is normalised the same way as the wheel's labels: "0" and "-1" both
        // mean no prize and become "GOOD LUCK", and "300000" becomes "300k". An empty string
        // passes through unchanged and normally matches no label, so no intent is sent.
        val value = if (prizeValue != "0" && prizeValue != "-1") {
            if (prizeValue == "300000") "300k" else prizeValue
        } else {
            "GOOD LUCK"
        }
        if (spinValues.indexOf(value) != -1) {
            onIntent(WalletIntent.PrizeReceived)
        }
    }

    Box(
        modifier = Modifier.size(345.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        Box(
            modifier = Modifier.width(170.dp).height(56.dp).padding(bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // With no spins left (total zero or negative), the disabled artwork is shown and has
            // no click handler. Only the enabled image sends WalletIntent.Spin.
            if (userInfo.total <= 0) {
                Image(
                    painter = painterResource(R.drawable.wallet_spin_button_off),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.wallet_spin_button),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickable { onIntent(WalletIntent.Spin) }
                )
            }
        }
        // Drawn after the button inside the same bottom-centred Box, so the "Spin x N" count sits
        // on top of the button image.
        StrokedText(
            modifier = Modifier.padding(bottom = 10.dp),
            text = buildString {
                append("Spin x ")
                append(userInfo.total)
            }
        )
    }
}

@Composable
fun CircleBox() {
    Box(
        modifier = Modifier.size(12.dp).clip(CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.mipmap.ic_circle_no_shadow),
            contentDescription = "Circle",
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
private fun CloseButton(boxScope: BoxScope, onClick: () -> Unit) {
    with(boxScope) {
        IconButton(
            onClick = {
                onClick()
            },
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

@Composable
private fun SpinBox(hasSpin: Boolean, data: TaskData) {
    // A task whose spin is already earned (hasSpin) gets the orange gradients; otherwise both fill
    // and border use the same flat colour.
    val gradientColors = if (hasSpin) {
        listOf(color_FFD17C, color_FF9F40)
    } else {
        listOf(color_403C48, color_403C48)
    }

    val borderGradientColors = if (hasSpin) {
        listOf(color_FFBA59.copy(alpha = 0.3f), color_FF8737.copy(alpha = 0.3f))
    } else {
        listOf(color_403C48, color_403C48)
    }

    Box(
        modifier = Modifier
            .width(76.dp)
            .height(50.dp)
            .background(Brush.linearGradient(borderGradientColors), RoundedCornerShape(10.dp))
            .border(1.dp, Brush.linearGradient(gradientColors), RoundedCornerShape(10.dp))
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(8.dp)
        ) {
            // Shows how many spins the task grants, then on a second line the minimum amount, with
            // a peso sign, that the task requires.
            val spinText = "Spin x${data.spinTimes}"
            val fontStyleSize = 14
            val textColor = if (hasSpin) Color.White else color_B9B3C8

            Text(
                text = spinText,
                modifier = Modifier.fillMaxWidth(),
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = textColor,
                    fontSize = fontStyleSize.sp,
                    textAlign = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.padding(2.dp))

            val conditionText = "₱ ${data.conditionMin}"
            GZWordCommonText(
                text = conditionText,
                fontFamily = arialBoldFont,
                style = TextStyle(
                    color = color_FFDF5F,
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic
                )
            )
        }
    }
}

@Composable
private fun SpinDescription(
    text: String,
    onChange: (String, Boolean) -> Unit = { _, _ -> }
) {
    Box(
        modifier = Modifier
            .height(50.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 0.7 leaves the rest of the row to ImageInfo. Long descriptions are cut to one
            // ellipsised line.
            GZWordCommonText(
                text = text,
                style = TextStyle(fontSize = 12.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(0.7f)
            )

            // The (String, Boolean) callback is handed straight through. SpinDetailContent ignores
            // both arguments and only uses the call as a signal.
            ImageInfo(onChange)
        }
    }
}

@Composable
private fun SpinDetailContent(
    detail: SpinState,
    index: Int,
    onClick: () -> Unit,
    onCancel: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 330.dp)
            .background(color_2C2931, RoundedCornerShape(10.dp))
            .border(1.dp, color_37333E, RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.padding(5.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.linearGradient(
                        listOf(
                            color_1F1D22.copy(alpha = 0.1f),
                            color_1F1D22,
                            color_1F1D22,
                            color_1F1D22.copy(alpha = 0.1f)
                        )
                    ),
                    RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The description row appears only when the text is non-empty. The smaller spacer
            // after it and the larger spacer without it keep the task row at a similar height.
            if (detail.description.isNotEmpty()) {
                SpinDescription(
                    text = detail.description,
                    onChange = { _, _ ->
                        onClick()
                    }
                )
                Spacer(modifier = Modifier.size(8.dp))
            } else {
                Spacer(modifier = Modifier.size(16.dp))
            }

            Box {
                Image(
                    painter = painterResource(R.mipmap.wallet_spin_gradient_line),
                    contentDescription = "Gradient Line",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .align(Alignment.BottomCenter)
                        .offset(y = (-4).dp)
                )
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Tasks before index count as done (highlighted box and circle marker). The
                    // task at index gets the current marker. Later tasks show the locked icon.
                    items(detail.taskData.size) { taskIndex ->
                        TaskItem(
                            taskData = detail.taskData[taskIndex],
                            first = taskIndex < index,
                            second = taskIndex == index
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.size(20.dp))
        }

        Spacer(modifier = Modifier.size(12.dp))

        UnlockDepositText(detail)

        Spacer(modifier = Modifier.size(12.dp))

        // Both branches call onCancel, so either button closes the dialog; only the label and
        // style differ. The same unlockAmount test is used in UnlockDepositText, so the text and
        // the button always agree.
        if (detail.unlockAmount.toInt() != 0) {
            RoundedCornerButton(
                onClick = onCancel,
            ) {
                Text(text = "Deposit")
            }
        } else {
            RoundedCornerButton(
                selected = false,
                enabled = true,
                onClick = onCancel,
            ) {
                Text(text = "Finished")
            }
        }

        Spacer(modifier = Modifier.size(20.dp))
    }
}

@Composable
fun SpinDialog(
    viewModel: WalletViewModel = koinViewModel(),
    onDismiss: () -> Unit = {},
    onResult: (Boolean) -> Unit = {},
    onClose: () -> Unit = {}
) {
    // All four flows are collected lifecycle-aware, so updates stop while the host lifecycle is
    // below STARTED.
    val spinDetail by viewModel.spinState.collectAsStateWithLifecycle()
    val spinActivity by viewModel.spinActivityData.collectAsStateWithLifecycle()
    val prizeValue by viewModel.spinPrizeValue.collectAsStateWithLifecycle()
    val spinWheelData by viewModel.spinResult.collectAsStateWithLifecycle()

    // showSuccess is set by the wheel's completion callback and cleared by either success-dialog
    // callback. This isSpinning is separate from the wheel's own flag and only controls whether
    // BtnSpin is shown.
    val showSuccess = remember { mutableStateOf(false) }
    // Held at its initial 0 in this composable. With that value, the first task is marked as
    // current and every other task as locked.
    val currentTaskIndex = remember { mutableIntStateOf(0) }
    val isSpinning = remember { mutableStateOf(false) }

    // Keyed on Unit, so the load intent is sent once each time SpinDialog enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(WalletIntent.LoadSpinActivity)
    }

    // The system dismiss request calls onClose, while the wheel's close icon and the detail
    // buttons call onDismiss. usePlatformDefaultWidth = false lets the content fill the screen
    // width.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The state is copied into a local val so that the repeated reads of spinConfig below all
        // use the same snapshot.
        val activity = spinActivity
        Box(modifier = Modifier.fillMaxSize()) {
            SpinTheWheelScreen(
                prizeValue = prizeValue,
                prizes = activity.spinConfig?.firstOrNull()?.spinPrize ?: emptyList(),
                spinConfig = activity.spinConfig?.firstOrNull() ?: SpinConfig(),
                onClose = onDismiss,
                onSpinComplete = { showSuccess.value = true }
            )
            // BtnSpin is removed entirely while this flag is true, which also drops its own
            // LaunchedEffect.
            if (!isSpinning.value) {
                BtnSpin(
                    onIntent = viewModel::handleIntent,
                    prizeValue = prizeValue,
                    userInfo = activity.spinUserInfo,
                    prizes = activity.spinConfig?.firstOrNull()?.spinPrize ?: emptyList()
                )
            }
            SpinDetailContent(
                detail = spinDetail,
                index = currentTaskIndex.intValue,
                onClick = { onResult(true) },
                onCancel = onDismiss
            )
        }
    }

    // Shown outside the Dialog block. The first callback stores its Boolean in isSpinning and
    // closes the success dialog; the second only closes it.
    if (showSuccess.value) {
        SpinSuccessDialog(
            spinWheelData,
            {
                isSpinning.value = it
                showSuccess.value = false
            },
            {
                showSuccess.value = false
            }
        )
    }
}

@Composable
private fun UnlockDepositText(detail: SpinState) {
    val text = buildAnnotatedString {
        // Same test as the button in SpinDetailContent. Only the amount is styled white in Arial;
        // the surrounding words keep the base style.
        if (detail.unlockAmount.toInt() != 0) {
            append("Deposit ")
            withStyle(TextStyle(color = Color.White, fontFamily = arialFont).toSpanStyle()) {
                append("₱ ${detail.unlockAmount.toInt()}")
            }
            append(" more to unlock extra spins!")
        } else {
            append("Finished all")
        }
    }

    GZWordCommonText(
        annotatedText = text,
        fontFamily = arialBoldFont,
        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 12.sp)
    )
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFF100808,
    widthDp = 375,
    heightDp = 812
)
@Composable
fun SpinDialogPreview() {
    SpinDialog()
}

@Composable
fun SpinLoadingAnimation(size: Int = -1) {
    // ImageDecoderDecoder uses the platform ImageDecoder, which allows animated images such as
    // this drawable to play instead of showing a still frame.
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(R.drawable.wallet_spin_loading)
        .decoderFactory(ImageDecoderDecoder.Factory())
        .repeatCount(size)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = "Animated WebP",
        modifier = Modifier.fillMaxWidth().height(300.dp)
    )
}

@Composable
fun SpinSuccessAnimation() {
    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(R.drawable.wallet_spin_success)
        .decoderFactory(ImageDecoderDecoder.Factory())
        .repeatCount(0)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = "Animated WebP",
        modifier = Modifier.fillMaxSize()
    )
}

@Composable
fun SpinTheWheelScreen(
    prizeValue: String = "",
    prizes: List<SpinPrize> = emptyList(),
    spinConfig: SpinConfig,
    onClose: () -> Unit = {},
    onSpinComplete: (String) -> Unit = {}
) {
    val spinValues = moveFirstTwoToLast(prizes.map { prize ->
        prize.prizeValue?.let {
            if (it != 300000L) it.toString() else "300k"
        } ?: prize.prizeTag ?: "GOOD LUCK"
    })
    // This is Float division, so an empty prize list gives Infinity. In that case spinValues is
    // also empty, indexOf returns -1, and the effect returns before the angle is used.
    val segmentAngle = 360f / prizes.size

    val rotation = remember { Animatable(0f) }
    val isSpinning = remember { mutableStateOf(false) }

    // Keyed on prizeValue, so each new value from the view model starts a new spin. A change
    // during the animation cancels this coroutine and starts the next spin from the current
    // rotation.
    LaunchedEffect(prizeValue) {
        val result = when (prizeValue) {
            "0", "-1" -> "GOOD LUCK"
            "300000" -> "300k"
            else -> prizeValue
        }
        Log.d("SpinDialog", "SpinTheWheelScreen: $prizeValue")
        val index = spinValues.indexOf(result)
        Log.d("SpinDialog", "spinValues: $spinValues")
        Log.d("SpinDialog", "index: $index")
        // A value that matches no segment does nothing: the wheel stays still and onSpinComplete
        // is not called.
        if (index == -1) return@LaunchedEffect

        isSpinning.value = true
        // Land the middle of the winning segment under the pointer at the top after five full turns
        val center = segmentAngle / 2f + index * segmentAngle
        val offset = center - 270f
        val currentRot = rotation.value % 360f
        // Subtracting the current remainder realigns to a whole turn, so the final angle mod 360
        // is 270 minus the segment centre. Worked example: 8 prizes give 45° segments, and index 2
        // gives a centre of 112.5 and an offset of -157.5. From rotation 0, the target is 1800 +
        // 157.5 = 1957.5, which is 157.5 mod 360.
        val targetRot = 5 * 360f + rotation.value - (currentRot + offset)
        Log.d(
            "Wheel",
            "spinning to result=$prizeValue index=$index center=$center offset=$offset " +
                "currentRot=$currentRot targetRot=$targetRot"
        )
        // animateTo suspends until the five-second tween finishes. Only then are the flag cleared
        // and the completion callback sent.
        rotation.animateTo(
            targetValue = targetRot,
            animationSpec = tween(durationMillis = 5000, easing = FastOutSlowInEasing)
        )
        isSpinning.value = false
        // The half-second pause gives the success animation, which appears once isSpinning is
        // false, time to start before the callback opens the success dialog.
        delay(500L)
        onSpinComplete(result)
    }

    Column(
        modifier = Modifier.offset(y = 10.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            Image(
                painter = painterResource(R.drawable.wallet_spin_wheel_border),
                contentDescription = "Wheel Border",
                modifier = Modifier.fillMaxWidth().height(370.dp).offset(y = (-30).dp)
            )
            // spinTitle is loaded by Coil straight from the config. Whatever that model holds is
            // passed through as is.
            Image(
                painter = rememberAsyncImagePainter(spinConfig.spinTitle),
                contentDescription = "Title Image",
                modifier = Modifier
                    .fillMaxWidth()
                    .size(90.dp)
                    .offset(y = (-20).dp)
                    .padding(horizontal = 20.dp),
                contentScale = ContentScale.FillBounds
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopEnd)
                    .padding(top = 65.dp, end = 16.dp)
            ) {
                CloseButton(
                    boxScope = this,
                    onClick = onClose
                )
            }
            Box(
                modifier = Modifier.size(350.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        painter = painterResource(R.drawable.wallet_spin_wheel_base),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Image(
                        painter = painterResource(R.drawable.wallet_spin_wheel_stand),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().padding(bottom = 15.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .size(300.dp)
                        .graphicsLayer { rotationZ = rotation.value % 360 },
                    contentAlignment = Alignment.Center
                ) {
                    // A remote background from the config is drawn at 240 dp. The bundled wheel
                    // drawable is used only when spinBackground is null, at 300 dp.
                    var wheelHeight = 300
                    val wheelPainter = if (spinConfig.spinBackground != null) {
                        wheelHeight = 240
                        rememberAsyncImagePainter(spinConfig.spinBackground)
                    } else {
                        painterResource(R.drawable.wallet_spin_wheel)
                    }
                    Image(
                        painter = wheelPainter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(wheelHeight.dp)
                    )
                    if (isSpinning.value) {
                        SpinLoadingAnimation(2)
                    }
                }
                // The pointer is drawn after the rotating Box, so it sits on top of the wheel and
                // does not rotate.
                Image(
                    painter = painterResource(R.drawable.wallet_spin_pointer),
                    contentDescription = null,
                    modifier = Modifier.size(75.dp)
                )
                // Shown when the wheel is still and prizeValue is neither empty nor one of the
                // no-prize codes, "0" and "-1". A "GOOD LUCK" result therefore gets no success
                // animation.
                if (!isSpinning.value && prizeValue != "0" && prizeValue != "" && prizeValue != "-1") {
                    SpinSuccessAnimation()
                }
            }
        }
    }
}

@Composable
fun TaskItem(taskData: TaskData, first: Boolean = false, second: Boolean = false) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        SpinBox(first, taskData)

        Spacer(modifier = Modifier.size(12.dp))

        // first is checked before second, so a task that is both done and current is shown as
        // done.
        if (first) {
            CircleBox()
        } else if (second) {
            Image(
                painter = painterResource(R.drawable.wallet_spin_task_current),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        } else {
            Image(
                painter = painterResource(R.mipmap.wallet_spin_task_locked),
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
        }

    }

}

/**
 * Rotates a list left by two, so [a,b,c,d] becomes [c,d,a,b]. Lists of zero or one element are
 * returned unchanged. The wheel and the spin button both use it, so they agree on segment indexes.
 */
fun <T> moveFirstTwoToLast(list: List<T>): List<T> {
    return if (list.size >= 2) {
        list.drop(2) + list.take(2)
    } else {
        list
    }
}

/*
 * Renders the body of a match confirmation dialog as one centred column: a caller-supplied
 * description, the match name, start time and buy-in rows, a registration notice, a main button
 * and an optional text link underneath. The only state read here is isCurEnabled, which the caller
 * owns. When it is true the main button is enabled and shows positiveButtonTitle. When it is false
 * the button is disabled and shows a "Close In hh:mm:ss Enter" countdown built from the three
 * strings the caller passes in. Taps go straight to onPositiveAction and onNegativeAction, and
 * isTongits only sets the button's selected flag.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.designsystem.Color_CEC7D8
import com.talleren.designsystem.Color_FF3300
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.RewardTitleColor
import com.talleren.designsystem.Yellow
import com.talleren.designsystem.utils.arialFont
import com.talleren.designsystem.utils.openSansBoldFont


/*** 带提示 */
@Composable
internal fun TongitsInfoConfirmDialogContent(modifier: Modifier, descriptionContent: @Composable () -> Unit, isTongits: Boolean, onPositiveAction: () -> Unit, negativeButtonTitle: String, onNegativeAction: () -> Unit, matchBean: TongitsMatchBean, isCurEnabled: MutableState<Boolean>, positiveButtonTitle: String, hoursShow: String, minutesShow: String, secondsShow: String) {
    // Wraps the whole layout in run, which just executes the block once during composition.
    run {

        // The 11dp horizontal padding is applied after fillMaxWidth, so every child lays out
        // within the full width minus 11dp on each side.
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The description slot comes first, so whatever the caller puts here appears above the
            // match details.
            descriptionContent()

            // The full-width Box with centred content keeps the match name centred even when it is
            // shorter than the row.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                GZWordCommonText(matchBean.matchName, style = TextStyle(fontSize = 14.sp,
                    color = RewardTitleColor,
                    textAlign = TextAlign.Center,
                ))
            }

            // The weighted Spacer inside this Row takes the leftover width. That pushes the label
            // to the start and the formatted time to the end.
            Row(
                modifier = Modifier.padding(top = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                GZWordCommonText(
                    text = "Start Time:", style = TextStyle(fontSize = 12.sp,
                        color = Color_FFC972,
                    ),
                    color = Color.White
                )
                // The Spacer takes all remaining width after both texts are measured, so the two
                // texts never overlap unless together they exceed the row.
                Spacer(Modifier.weight(1f))
                GZWordCommonText(
                    text = convertTimestampToDateTime(matchBean.startTime),
                    color = Color.White,
                    style = TextStyle(fontSize = 12.sp,
                        color = Color_FFC972,
                    )
                )
            }
            // This Row uses the same label/spacer/value layout as the start-time row, with 15dp
            // above it.
            Row(
                modifier = Modifier.padding(top = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                GZWordCommonText(
                    text = "Buy In:",
                    color = Color.White,
                    style = TextStyle(fontSize = 12.sp,
                        color = Color_FFC972,
                    )
                )
                Spacer(Modifier.weight(1f))
                // The buy-in is shown as signNum divided by 1000 after "P ". With an integer
                // signNum, 5000 and 5999 both show as "P 5", because the remainder is dropped.
                GZWordCommonText(
                    text = "P ${matchBean.signNum / 1000}",
                    style = TextStyle(fontSize = 12.sp,
                        color = Yellow,
                        fontStyle = FontStyle.Italic,
                    ),
                    fontFamily = arialFont,
                )
            }

            // The notice text sits in a full-width centred Box, so its wrapped lines stay centred
            // under the rows above.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                GZWordCommonText(
                    "Upon registration. your account will be credited with the amount of the fee，which will be refunded if the race is canceied",
                    modifier = Modifier.padding(top = 15.dp),
                    style = TextStyle(
                        fontSize = 12.sp,
                        color = RewardTitleColor,
                        textAlign = TextAlign.Center,
                    ),
                )
            }


            // Reading isCurEnabled.value during composition makes this function recompose whenever
            // the caller changes the state. The same snapshot value drives both the enabled flag
            // and the content choice below.
            val canClick = isCurEnabled.value

            // The button is disabled exactly while the countdown is shown, so onPositiveAction can
            // only fire once the caller sets isCurEnabled to true.
            RoundedCornerButton(
                modifier = Modifier

                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                enabled = canClick,
                selected = isTongits,
                onClick = onPositiveAction,
                content = {
                    if (isCurEnabled.value) {
                        // The fixed 36dp height is set only on the enabled branch. The countdown
                        // branch's height comes from its 12dp vertical text padding instead.
                        Box(Modifier.fillMaxWidth().height(36.dp)) {
                            GZWordCommonText(
                                positiveButtonTitle,
                                color = Color.White,
                                maxLines = 1,
                                modifier = Modifier.align(Alignment.Center),
                                fontFamily = openSansBoldFont,
                            )
                        }
                    } else {
                        // The three texts are laid out end to end in one line, giving "Close In "
                        // + "hh:mm:ss" + " Enter". For example, hoursShow "01", minutesShow "05"
                        // and secondsShow "09" read "Close In 01:05:09 Enter".
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The trailing space in this string and the leading space in " Enter"
                            // separate the words from the time, because the Row adds no spacing
                            // between its children.
                            GZWordCommonText(
                                "Close In ",
                                color = Color_CEC7D8,
                                maxLines = 1,
                                modifier = Modifier.padding(vertical = 12.dp),
                                style = TextStyle(
                                    fontSize = 14.sp,

                                    ),
                            )

                            // The three strings are computed by the caller on each composition;
                            // this text shows whatever values they hold when recomposition
                            // happens, such as on the caller's countdown tick.
                            GZWordCommonText(
                                "${hoursShow}:${minutesShow}:${secondsShow}",

                                color = Color_FF3300,
                                maxLines = 1,
                                modifier = Modifier.padding(vertical = 12.dp),
                                style = TextStyle(
                                    fontSize = 14.sp,

                                    ),
                            )
                            // This closing word uses the same colour and padding as "Close In ",
                            // so only the time stands out.
                            GZWordCommonText(
                                " Enter",
                                color = Color_CEC7D8,
                                maxLines = 1,
                                modifier = Modifier.padding(vertical = 12.dp),
                                style = TextStyle(
                                    fontSize = 14.sp,

                                    ),
                            )
                        }
                    }
                }
            )
            // An empty negativeButtonTitle removes the link entirely, leaving the main button as
            // the only action.
            if (negativeButtonTitle.isNotEmpty()) {
                // The clickable modifier comes after the padding, so only the text's own bounds
                // respond to taps, not the 20dp/8dp margin around it.
                GZWordCommonText(
                    negativeButtonTitle,
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                        .background(Color.Transparent, RoundedCornerShape(50))
                        .clickable(onClick = onNegativeAction),
                    color = Color_CEC7D8,
                    textDecoration = TextDecoration.Underline,
                    style = TextStyle(
                        color = Color_CEC7D8,
                        textAlign = TextAlign.Center,
                    ),
                    fontFamily = openSansBoldFont,
                )
            }
        }
    }
}

/*
 * Renders a know-your-customer progress card: a row of three captioned step icons above a row of
 * numbered circles joined by two lines, filled according to state.step. Both public composables
 * keep three remembered completion flags, set them from the step string each time they recompose,
 * and pass them to ProgressSection beneath StepSection. The second variant can also show a
 * reminder box above the steps, built from the IdData status and reject reason. The flags are only
 * ever set to true, so a step that has shown complete stays complete for the life of the
 * composition even if state.step later holds a lower value.
 */
package com.synovik.kyc.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.kyc.R
import com.synovik.kyc.components.CircleTag
import com.synovik.kyc.components.IconWithSubtitle
import com.synovik.kyc.components.ProgressLine
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.Color_41352C
import com.talleren.designsystem.Color_C08B69
import com.talleren.designsystem.Color_C7809E
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.DarkBackground
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.NightBackground
import com.talleren.designsystem.states.KYCState
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Shows a grey heading over a fixed 200dp card. Any step value other than "2" or "3", such as "1"
 * or an empty string, leaves every circle and line unfilled unless an earlier recomposition
 * already set them.
 */
@Composable
fun InformationCollectionSection(
    state: KYCState = KYCState()
) {
    // remember keeps these flags across recompositions. They are assigned directly in the
    // composable body, not in an effect, and nothing here sets them back to false.
    var step1Complete by remember { mutableStateOf(false) }
    var step2Complete by remember { mutableStateOf(false) }
    var step3Complete by remember { mutableStateOf(false) }

    // Worked case: step "2" fills circle 1, circle 2 and the line between them. The second line
    // and circle 3 stay unfilled, because both of them read step3Complete.
    if (state.step == "2") {
        step1Complete = true
        step2Complete = true
    }

    // Step "3" marks all three steps complete.
    if (state.step == "3") {
        step1Complete = true
        step2Complete = true
        step3Complete = true
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        GZWordCommonText(
            "Information Collection",
            style = TextStyle(
                color = GrayText,
                fontSize = 20.sp
            )
        )
        // Modifier order matters here. height(200.dp) fixes the outer size, and padding(vertical =
        // 20.dp) is applied before clip and background. The dark rounded area is therefore 160dp
        // tall, with a 20dp transparent band above and below it.
        Box(
            modifier = Modifier.fillMaxWidth()
                .height(200.dp)
                .padding(vertical = 20.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(DarkBackground, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The icons and captions come first and the numbered circles below them. Each row
                // places its content on its own, so the two rows are not tied to each other column
                // by column.
                StepSection()
                ProgressSection(step1Complete, step2Complete, step3Complete)
            }

        }
    }

}

/**
 * Uses only default arguments, so the preview shows whatever KYCState() holds in step, drawn on
 * the night background.
 */
@Composable
@Preview
private fun InformationCollectionSectionPreview(){
    Box(
        modifier = Modifier.fillMaxSize()
            .background(NightBackground, RectangleShape),
        contentAlignment = Alignment.Center
    ){
        InformationCollectionSection()
    }
}

/**
 * Unlike the first variant, this one has no fixed height or dark card background and uses a
 * different heading. A null data skips the reminder box entirely.
 */
@Composable
fun InformationCollectionSectionV2(
    data: IdData? = null,
    state: KYCState = KYCState()
) {
    // Same flag rules as InformationCollectionSection: flags only turn on, and step "3" marks
    // all three steps complete.
    var step1Complete by remember { mutableStateOf(false) }
    var step2Complete by remember { mutableStateOf(false) }
    var step3Complete by remember { mutableStateOf(false) }

    if (state.step == "2") {
        step1Complete = true
        step2Complete = true
    }

    if (state.step == "3") {
        step1Complete = true
        step2Complete = true
        step3Complete = true
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Status 2 shows the fixed rejection notice, status 3 shows data.rejectReason
        if (data != null && (data.ekycStatus == 2 || data.ekycStatus == 3)) {
            // The border and the background share the same 12dp rounded shape, so the outline
            // follows the tinted fill. padding comes last, so the text sits 12dp inside both.
            Column(
                modifier = Modifier
                    .border(0.5.dp, Color_C08B69, RoundedCornerShape(12.dp))
                    .fillMaxWidth()
                    .background(Color_41352C, RoundedCornerShape(12.dp))
                    .padding(12.dp)
            ) {
                GZWordCommonText(
                    "Reminder",
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                    ),
                )
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )

                // Builds one annotated string. The opening and closing sentences use the pink span
                // colour, the lead-in is bold white, and each bulleted reason is a white span
                // ending in a newline. The outer TextStyle supplies the 12sp size, and the span
                // colours override its white.
                if (data.ekycStatus == 2) {
                    GZWordCommonText(
                        annotatedText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color_C7809E,
                                )
                            ) {
                                append("We sincerely regret to inform you that your KYC，verification did not pass the review. ")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                    fontFamily = openSansBoldFont
                                )
                            ) {
                                append("This may be due to one of the following reasons:\n")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                )
                            ) {
                                append(" · Screen capture or reproduction\n")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                )
                            ) {
                                append(" · Document tampering or obstructions\n")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                )
                            ) {
                                append(" · Facial recognition error\n")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                )
                            ) {
                                append(" · Invalid or Expired ID\n")
                            }
                            withStyle(
                                style = SpanStyle(
                                    color = Color_C7809E,
                                )
                            ) {
                                append("We kindly ask you to resubmit your KYC documentation. Thank you for your" +
                                        " understanding.")
                            }
                        },
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    )
                }

                // The reason text is shown exactly as it arrives in data.rejectReason, with no
                // fallback wording supplied here.
                if (data.ekycStatus == 3) {
                    GZWordCommonText(
                        data.rejectReason,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                        )
                    )
                }
            }
        }

        // This spacer and the heading below it are drawn whether or not the reminder box appeared.
        Spacer(
            modifier = Modifier.height(10.dp)
        )
        GZWordCommonText(
            "Please complete the following",
            fontFamily = openSansBoldFont,
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
            ),
        )
        // The Box clips to rounded corners but draws no background, so the steps sit directly on
        // whatever is behind this section.
        Box(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(20.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                StepSection()
                ProgressSection(step1Complete, step2Complete, step3Complete)
            }
        }
        Spacer(
            modifier = Modifier.height(20.dp)
        )
    }
}

/**
 * Each line sits before the circle whose flag it shares: the first line uses step2Complete and the
 * second uses step3Complete. A line therefore fills only when the step after it is complete. The
 * inner Row keeps the circles, lines and spacers together as one group, and the outer SpaceEvenly
 * Row centres that single group.
 */
@Composable
private fun ProgressSection(
    step1Complete: Boolean = false,
    step2Complete: Boolean = false,
    step3Complete: Boolean = false
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            CircleTag(
                step1Complete,
                "1"
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            // Both lines get the same 75.dp argument, and each spacer is 12dp. Between circles 1
            // and 3 the fixed gaps add up to 2 × 75 + 4 × 12 = 198dp, plus the width of circle 2.
            ProgressLine(
                75.dp,
                step2Complete
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            CircleTag(
                step2Complete,
                "2"
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            ProgressLine(
                75.dp,
                step3Complete,
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            CircleTag(
                step3Complete,
                "3"
            )
        }


    }
}

/**
 * Static content with no parameters: the three drawables and captions are fixed here, spread
 * evenly across the width inside 4dp of side padding. Each icon sits in the same left-to-right
 * order as the circles numbered 1, 2 and 3.
 */
@Composable
private fun StepSection() {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        IconWithSubtitle(
            R.drawable.kyc_select_id,
            "Select ID And Scan it"
        )
        IconWithSubtitle(
            R.drawable.kyc_selfie,
            "Take A Selfie Scan"
        )
        IconWithSubtitle(
            R.drawable.kyc_submit,
            "Submit information"
        )
    }
}

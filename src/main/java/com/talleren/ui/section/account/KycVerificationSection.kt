/*
 * Draws a 60dp rounded card with a two-color gradient and a centered logo, then overlays a
 * status-dependent KYC message. Which text and controls appear is chosen by a `when` on `status`:
 * PendingSubmission shows a title, a message and a Verify button wired to `onClick`; PendingQuery
 * shows a title and a message with no button; every other status shows only the background and
 * logo. In both message branches the font size is found by measuring the full sentence with a
 * shared `TextMeasurer` against a width set at 40% of the screen.
 */
package com.talleren.ui.section.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.data.enums.EKycStatus
import com.talleren.designsystem.Color_3B3740
import com.talleren.designsystem.Color_4F4958
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.GZWordText
import com.talleren.designsystem.components.GradientButton
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.R

@Composable
fun KycVerificationCard(
    status: EKycStatus = EKycStatus.PendingQuery,
    onClick: () -> Unit = {}
) {
    // Created once per composition and reused by both font-fitting loops, so repeated measurements
    // don't allocate a new measurer.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val gradientColors = listOf(Color_4F4958, Color_3B3740)
    val configuration = LocalConfiguration.current
    // This is an Int count of dp, so the 0.4f multiplier below turns it into a Float dp count, not
    // a Dp value.
    val screenWidth = configuration.screenWidthDp

    // Budget for the message line, taken from the whole screen rather than the card's measured
    // width; for example a 400dp screen gives 160dp.
    val width = screenWidth * 0.4f

    // Because `contentAlignment` is CenterEnd, the status Row sits at the vertical center and
    // trailing edge unless a child sets its own alignment.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(
                brush = Brush.linearGradient(gradientColors),
                shape = RoundedCornerShape(10.dp)
            ),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Drawn first, so the status content composed after it paints on top; its own `align`
        // overrides the Box's CenterEnd default.
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = "GameZone Icon",
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .align(Alignment.Center),
            contentScale = ContentScale.FillHeight
        )
        when (status) {
            EKycStatus.PendingSubmission -> {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // With weights 3 and 1, the text column gets three quarters of the Row's width
                    // after padding and the button gets the remaining quarter.
                    Column(
                        modifier = Modifier.weight(3f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Converts the dp budget to pixels for comparison with measured text; at
                        // density 2.75, 160dp becomes 440px.
                        val maxWidthPx = with(density) { width.dp.toPx() }
                        // Shrink the font until the whole message fits into the available width
                        val fontSize = remember(maxWidthPx) {
                            var size = 16.sp
                            // Sizes from 16sp down to 10sp are measured, at most seven passes; if
                            // 10sp is still too wide the size drops to 9sp, the loop exits, and
                            // 9sp is returned without being measured.
                            while (size > 9.sp) {
                                val measuredWidth = textMeasurer.measure(
                                    AnnotatedString("Kindly complete KYC verification promptly "),
                                    style = TextStyle(fontSize = size, fontFamily = openSansBoldFont)
                                ).size.width
                                // The first size that fits is kept, so if 16sp measures 470px and
                                // 15sp measures 430px against a 440px budget, the result is 15sp.
                                if (measuredWidth <= maxWidthPx) break
                                size = (size.value - 1).sp
                            }
                            size
                        }
                        // The title keeps a fixed 16sp and is not part of the shrinking.
                        GZWordCommonText(
                            text = "KYC Verification ",
                            fontFamily = openSansBoldFont,
                            style = TextStyle(color = Color.White, fontSize = 16.sp),
                            modifier = Modifier.padding(bottom = 2.dp)
                        )
                        // The fitted size applies only to the message pieces below.
                        val messageStyle = TextStyle(color = Color(0xFFF5DEBE), fontSize = fontSize)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The sentence is split into three pieces so "KYC" can take its own
                            // color while all three share the fitted size.
                            GZWordText(text = "Kindly complete ", style = messageStyle)
                            GZWordText(
                                text = "KYC",
                                style = TextStyle(color = Color(0xFF57E142), fontSize = fontSize)
                            )
                            GZWordText(text = " verification promptly", style = messageStyle)
                        }
                    }

                    // The button exists only in this branch, so `onClick` is reachable only while
                    // status is PendingSubmission.
                    GradientButton(
                        modifier = Modifier
                            .size(80.dp, 26.dp)
                            .weight(1f),
                        onClick = onClick
                    ) {
                        Text(text = "Verify")
                    }
                }
            }

            EKycStatus.PendingQuery -> {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Column(
                        modifier = Modifier.weight(3f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Computed in the same way as in the PendingSubmission branch, and the
                        // `remember` is again keyed only on this pixel width.
                        val maxWidthPx = with(density) { width.dp.toPx() }
                        // Shrink the font until the whole message fits into the available width
                        val fontSize = remember(maxWidthPx) {
                            var size = 16.sp
                            // The floor here is one step higher than in the PendingSubmission
                            // branch: sizes 16sp to 11sp are measured, and 10sp is returned
                            // unmeasured if none fit.
                            while (size > 10.sp) {
                                val measuredWidth = textMeasurer.measure(
                                    AnnotatedString("Your KYC verification is being reviewed. Please be patient."),
                                    style = TextStyle(fontSize = size, fontFamily = openSansBoldFont)
                                ).size.width
                                if (measuredWidth <= maxWidthPx) break
                                size = (size.value - 1).sp
                            }
                            size
                        }
                        GZWordCommonText(
                            text = "KYC Verification ",
                            fontFamily = openSansBoldFont,
                            style = TextStyle(color = Color.White, fontSize = 16.sp),
                            modifier = Modifier.padding(bottom = 2.dp)
                        )
                        val messageStyle = TextStyle(color = Color(0xFFF5DEBE), fontSize = fontSize)
                        // No button follows this Row, so for this status the text column holds the
                        // only content and `onClick` is never called.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            GZWordText(text = "Your ", style = messageStyle)
                            GZWordText(
                                text = "KYC",
                                style = TextStyle(color = Color(0xFF57E142), fontSize = fontSize)
                            )
                            GZWordText(
                                text = " verification is being reviewed. Please be patient.",
                                style = messageStyle
                            )
                        }
                    }
                }
            }

            // This status and the three below render nothing over the background and logo.
            EKycStatus.PendingReview -> {}

            EKycStatus.Pass -> {}

            EKycStatus.AutoReject -> {}

            EKycStatus.ManualReject -> {}
        }
    }
}

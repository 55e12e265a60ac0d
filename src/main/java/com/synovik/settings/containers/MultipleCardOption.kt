/*
 * Draws a vertical list of settings rows and reports each tap back with the tapped Settings and
 * its index. MultipleCardOption walks the list and gives each row a ripple-clickable modifier. It
 * makes two checks, a phone entry with no status and the KYC-completion prompt, and these pick
 * both the width weights and what appears on the status side. CardOptionName draws the left label
 * and CardOptionContent draws the coloured status with a trailing arrow; both are passed to
 * CardOptionItem together with the chosen weights. The preview stacks kyc, link and policy lists.
 */
package com.synovik.settings.containers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.synovik.settings.R
import com.synovik.settings.Settings
import com.synovik.settings.link
import com.synovik.settings.policy
import com.talleren.common.KYCRoute
import com.talleren.common.OTPRoute
import com.talleren.data.enums.OTPType
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.DarkerYellow
import com.talleren.designsystem.DirtyWhite
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * Sample rows: "Not Set" matches no highlighted status, so it is drawn in Color_7D7888. The masked
 * phone status is not empty, so the Phone row shows that status rather than the bonus prompt.
 */
val kyc = listOf(
    Settings(
        name = "KYC",
        status = "Not Set",
        route = KYCRoute
    ),
    Settings(
        name = "Phone",
        status = "09*****2340",
        route = OTPRoute(OTPType.CHANGE_PHONE_NUMBER)
    )
)

/**
 * Status text followed by a 5dp gap and a 6 by 10 dp arrow tinted DirtyWhite.
 */
@Composable
private fun CardOptionContent(status: String) {
    val statusLowerCase = status.lowercase()
    // Statuses are compared lowercased, so "Under Review" and "under review" both select the
    // DarkerYellow highlight. Any status not listed here falls back to Color_7D7888.
    val isReviewView = statusLowerCase == "review" || statusLowerCase == "link" || statusLowerCase == "under review"

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Worked cases: "Link" becomes "link" and is drawn DarkerYellow. "Please Complete KYC
        // Verification" is drawn LightGray. "Not Set" is drawn Color_7D7888.
        GZWordCommonText(
            text = status, style = TextStyle(
                color =  if(isReviewView || statusLowerCase == "please complete kyc verification") {
                    // The KYC prompt shares this branch with the review statuses but is drawn
                    // LightGray rather than DarkerYellow.
                    if (statusLowerCase == "please complete kyc verification"){
                        Color.LightGray
                    } else DarkerYellow
                } else Color_7D7888, fontSize = 14.sp,
                fontFamily = openSansRegularFont
            )
        )
        Spacer(modifier = Modifier.width(5.dp))
        Icon(
            painter = painterResource(R.drawable.arrow_back_ios),
            contentDescription = "",
            modifier = Modifier.size(6.dp, 10.dp),
            tint = DirtyWhite
        )
    }
}

/**
 * Option label in Color_B9B3C8 at 14sp; the Row only centres it vertically.
 */
@Composable
private fun CardOptionName(name: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        GZWordCommonText(
            text = name, style = TextStyle(
                fontSize = 14.sp,
                fontFamily = openSansRegularFont, color = Color_B9B3C8
            )
        )
    }
}

@Composable
fun MultipleCardOption(
    optionList: List<Settings>,
    onClick: (clickedOption: Settings, index: Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Without key(), each remembered interaction source belongs to a position in the list, so
        // reordering optionList moves it to a different row.
        optionList.forEachIndexed { index, data ->
            val interactionSource = remember { MutableInteractionSource() }

            // Padding comes before clip and clickable, so the ripple and the touch area cover only
            // the inner box and leave out the 16dp side margins.
            val rowModifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RectangleShape)
            // The row is always enabled, and a tap passes the row's own Settings and index to the
            // caller.
            val clickModifier = rowModifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black),
                enabled = true,
                onClick = {
                    onClick(data, index)
                },
                onClickLabel = null,
                role = null
            )

            // A phone entry without a number shows the bonus prompt instead of its status.
            val optionRulesCondition = (data.name == "Phone" && data.status.isEmpty())
            // Matched lowercased, the same way as in CardOptionContent, so any capitalisation of
            // the prompt counts.
            val isPleaseStatus = data.status.lowercase() == "please complete kyc verification"

            Row(
                modifier = clickModifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight pairs passed to CardOptionItem. An ordinary row gives the status 2f and
                // the name 1f, which splits the shared width two thirds to one third. For the KYC
                // prompt or an empty phone status, only the name carries 2f and the status side is
                // left unweighted.
                val statusWeight = if (!optionRulesCondition) {
                    if (!isPleaseStatus) {
                        Modifier.weight(2f)
                    } else Modifier
                } else {
                    Modifier
                }
                val nameWeight = if (!optionRulesCondition) {
                    if (!isPleaseStatus) {
                        Modifier.weight(1f)
                    } else Modifier.weight(2f)
                } else {
                    Modifier.weight(2f)
                }
                CardOptionItem(modifier = statusWeight,
                    optionModifier = nameWeight,
                    optionContent = {
                        CardOptionName(data.name)
                    },
                    optionStatus = {
                        if (optionRulesCondition) {
                            // Bonus prompt used in place of CardOptionContent, so this row shows
                            // no arrow and no status colour.
                            Row(
                                modifier = Modifier.wrapContentWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Only the font size is set here; no colour or font family is
                                // given.
                                GZWordCommonText(
                                    text = "Complete To Receive",
                                    style = TextStyle(
                                        fontSize = 14.sp,
                                    )
                                )
                                Spacer(modifier = Modifier.width(5.dp))
                                // FillBounds stretches the bonus image to exactly 40 by 25 dp,
                                // whatever the image's own aspect ratio.
                                Image(
                                    painter = painterResource(R.drawable.complete_phone_bonus),
                                    contentDescription = null,
                                    modifier = Modifier.size(40.dp, 25.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        } else CardOptionContent(data.status)
                    })
            }
        }
    }
}

/**
 * Stacks four lists with 16dp gaps, kyc twice, and their click handlers ignore the tapped option
 * and index.
 */
@Composable
private fun SampleSettingsPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MultipleCardOption(kyc, onClick = { clickedOption, index -> })
        Spacer(modifier = Modifier.height(16.dp))
        MultipleCardOption(kyc, onClick = { clickedOption, index -> })
        Spacer(modifier = Modifier.height(16.dp))
        MultipleCardOption(link, onClick = { clickedOption, index -> })
        Spacer(modifier = Modifier.height(16.dp))
        MultipleCardOption(policy, onClick = { clickedOption, index -> })
    }
}

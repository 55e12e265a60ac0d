/*
 * Renders the placeholder shown when a rewards list has no locked rewards. GzRewardsEmptyContent
 * stacks NoRewardsYet (an icon and caption) above a divider image and a tappable banner. The
 * banner's only behaviour is to run the onAward callback, so navigation or other action comes
 * entirely from the caller. The two remote images load from paths appended to AppBizEnvi.baseURL,
 * so they follow whatever host that value holds.
 */
package com.quarevex.rewards.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.rewards.R
import com.talleren.data.api.AppBizEnvi
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage

/**
 * The default onAward is a no-op, so the banner still reacts to taps but does nothing unless a
 * handler is passed.
 */
@Composable
fun GzRewardsEmptyContent(onAward: () -> Unit = {}) {

    Column(
        modifier = Modifier
            .wrapContentHeight()
            .padding(bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        NoRewardsYet()
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Only the height is fixed at 50dp; the width comes from the image itself.
            FrescoImage(
                url = AppBizEnvi.baseURL + "/assets/line-empty-B-ANF_oN.png",
                modifier = Modifier
                    .height(50.dp),
            )
            // Modifier order matters here: padding sits inside the 155x72dp size, leaving a
            // 62dp-high clipped area. Clip comes before clickable, so the tap ripple stays within
            // the rounded corners.
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(width = 155.dp, height = 72.dp)
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable {
                        onAward.invoke()
                    }) {
                // This is declared first in the Box, so it draws underneath the text-and-arrow
                // Row, which is centred over it.
                FrescoImage(
                    url = AppBizEnvi.baseURL + "/assets/bg-bonus-empty-Do-wksiD.png",
                    modifier = Modifier
                        .fillMaxSize(),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,

                    ) {
                    GZWordCommonText(
                        text = "Get More Bonus",
                        style = TextStyle(
                            color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center
                        )
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_circle_arrow_right),
                        contentDescription = null, contentScale = ContentScale.Fit
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier is extended with fillMaxSize, so this column takes all the space its
 * parent allows and centres its content in it.
 */
@Composable
fun NoRewardsYet(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.mipmap.img_bonus_history_empty),
            contentDescription = null,
            modifier = Modifier.size(46.dp)
        )
        GZWordCommonText(
            text = "No locked rewards yet", color = Color(0xFF979599), style = TextStyle(
                fontSize = 12.sp
            ), modifier = Modifier.padding(top = 12.dp)
        )
    }
}

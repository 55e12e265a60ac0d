/*
 * Builds the shared footer from Compose pieces. CommonFooter stacks FollowFooter,
 * GamingResponsiblyFooter and TermsAndPrivacyPolicyFooter, separated by fixed spacers and 1dp
 * dividers. PAGCORFooter is a shorter variant with only the logo row and the terms block. The
 * social row uses socialMediaLinks unless a caller passes its own list. The terms and privacy
 * lambdas are not handled here: they pass down unchanged to the two underlined labels, and by
 * default they do nothing.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_ADA7B7
import com.talleren.designsystem.R
import com.talleren.designsystem.components.texts.ScalableText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.designsystem.utils.openSansRegularFont

/**
 * Default entries for the social row, shown left to right in this order. Each entry holds a
 * drawable, a short platform name and a profile link. The name is what CircleContainerImage
 * receives as appPackage.
 */
val socialMediaLinks: List<FollowMockList> = listOf(
    FollowMockList(
        R.drawable.ic_logo_instagram,
        "instagram",
        "https://www.instagram.com/sampleplay/?gtp=34871.login.follow_us.instagram.4cdedb81e1df9a"
    ),
    FollowMockList(
        R.drawable.ic_logo_facebook,
        "facebook",
        "https://www.facebook.com/sampleplay/"
    ),
    FollowMockList(
        R.drawable.ic_logo_tiktok,
        "tiktok",
        "https://www.tiktok.com/@sampleplay"
    ),
    FollowMockList(
        R.drawable.ic_logo_telegram,
        "telegram",
        "https://t.me/sampleplay"
    )
)

/**
 * hasSocialIcons controls two things: the follow row with its divider, and the Responsible Gaming
 * heading. With false, the stack is 20dp, then the logo row with no heading, then 15dp, a divider,
 * 16dp and the terms block.
 */
@Composable
fun CommonFooter(
    modifier: Modifier = Modifier,
    hasSocialIcons: Boolean = true,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    // The follow row shows whatever list this state holds. It starts as socialMediaLinks and is
    // remembered across recompositions.
    val followList by remember { mutableStateOf(socialMediaLinks) }

    Column(
        modifier = modifier
            .wrapContentSize()
            .padding(vertical = 2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (hasSocialIcons) {
            FollowFooter(follows = followList)
            Spacer(modifier = Modifier.height(16.dp))
            // Modifier order matters here. height(1.dp) comes before padding, so the line stays
            // 1dp tall. The horizontal padding comes before background, so the drawn line is inset
            // 24dp from each side.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .background(Color(0xFF332F38), RectangleShape)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        // The same flag hides the gaming heading, so a footer without social icons also drops that
        // label.
        GamingResponsiblyFooter(hasGamingLabel = hasSocialIcons)
        Spacer(modifier = Modifier.height(15.dp))
        // This divider is drawn whatever hasSocialIcons is, so the logo row is always separated
        // from the terms block.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(Color(0xFF332F38), RectangleShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        TermsAndPrivacyPolicyFooter(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
    }
}

/**
 * Shows a heading and a row of social icons, with one icon per entry in follows.
 */
@Composable
fun FollowFooter(modifier: Modifier = Modifier, follows: List<FollowMockList> = socialMediaLinks) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GZWordCommonText(
            text = "Follow Us On",
            fontFamily = openSansBoldFont,
            color = Color(0xFFADA7B7),
            style = TextStyle(fontSize = 14.sp)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The row only wraps its content, so its width grows with the list. With the four default
        // entries, there are three 24dp gaps (72dp) between icons, plus the 56dp padding on each
        // side.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 56.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            // An empty list leaves an empty row, but the heading and the 12dp spacer are still
            // drawn.
            follows.toList().forEach {
                CircleContainerImage(
                    icon = it.icon,
                    appPackage = it.name,
                    link = it.link
                )
            }
        }
    }
}

/**
 * hasGamingLabel hides only the heading. The 12dp spacer stays, so without the label the logo row
 * moves up by the heading's height alone.
 */
@Composable
fun GamingResponsiblyFooter(modifier: Modifier = Modifier, hasGamingLabel: Boolean = true) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (hasGamingLabel) {
            GZWordCommonText(
                text = "Responsible Gaming",
                fontFamily = openSansBoldFont,
                color = Color_ADA7B7,
                style = TextStyle(fontSize = 14.sp)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The row has a fixed 32dp height, so both logos are centered inside that band. Both are
        // tinted white and have no content description.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
        ) {
            Image(
                painter = painterResource(R.mipmap.img_logo_pagcor),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(
                modifier = Modifier.width(33.dp)
            )
            Image(
                painter = painterResource(R.drawable.ic_logo_gaming_for_21),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}

/**
 * Repeats the logo row from GamingResponsiblyFooter, with no heading and no top spacer, and puts a
 * divider and the terms block directly below it.
 */
@Composable
fun PAGCORFooter(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
        ) {
            Image(
                painter = painterResource(R.mipmap.img_logo_pagcor),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(
                modifier = Modifier.width(33.dp)
            )
            Image(
                painter = painterResource(R.drawable.ic_logo_gaming_for_21),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        // Here the padding is applied before height, so unlike the dividers in CommonFooter, the
        // 10dp vertical padding adds space around the line. The result is a 1dp line inside a 21dp
        // tall slot, inset 24dp on each side.
        Spacer(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 10.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(Color(0xFF332F38), RectangleShape)
        )
        TermsAndPrivacyPolicyFooter(
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick
        )
    }
}

@Composable
fun TermsAndPrivacyPolicyFooter(
    modifier: Modifier = Modifier,
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // spacedBy puts 24dp on each side of the middle bar, so the two labels are 49dp apart with
        // the separator centered between them.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The whole label is the click target, and a tap calls the caller's lambda with no
            // arguments.
            GZWordText(
                text = "Terms Of Use",
                fontSize = 12.sp,
                color = Color(0xFF645E6D),
                textDecoration = TextDecoration.Underline,
                fontFamily = openSansBoldFont,
                modifier = Modifier.clickable { onTermsClick() }
            )
            // A vertical bar 12dp tall and 1dp wide, drawn between the two links in the divider
            // color.
            Spacer(
                modifier = Modifier
                    .height(12.dp)
                    .width(1.dp)
                    .background(Color(0xFF332F38), RectangleShape)
            )
            GZWordText(
                text = "Privacy Policy",
                fontSize = 12.sp,
                color = Color(0xFF645E6D),
                textDecoration = TextDecoration.Underline,
                fontFamily = openSansBoldFont,
                modifier = Modifier.clickable { onPrivacyClick() }
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        // Each line is split into separate FooterText pieces so each part can take its own color
        // and weight. The contact address is drawn bold in a highlight color.
        Row(verticalAlignment = Alignment.CenterVertically) {
            FooterText(text = "Contact Information: ", fontSize = 12f, color = Color(0xFF645E6D))
            FooterText(text = "cs@sampleplay.example", fontSize = 12f, color = Color(0xFFFFB754), fontFamily = openSansBoldFont)
        }
        Spacer(modifier = Modifier.height(22.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Row adds no gaps between its children, so the trailing spaces inside the strings are
            // what keep the words apart.
            FooterText(text = "Copyright © 2025 ", fontSize = 12f, color = Color(0xFF645E6D))
            FooterText(text = "sampleplay.example ", fontSize = 12f, color = Color(0xFFFFFFFF), fontFamily = openSansBoldFont)
            FooterText(text = "All Rights Reserved", fontSize = 12f, color = Color(0xFF645E6D))
        }
        // A fixed 20dp margin below the last line, shared by CommonFooter and PAGCORFooter.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Wraps ScalableText with centered text. The font family defaults to regular, and callers pass the
 * bold font only for the emphasized pieces.
 */
@Composable
private fun FooterText(
    text: String,
    fontSize: Float,
    color: Color,
    fontFamily: FontFamily = openSansRegularFont,
    modifier: Modifier = Modifier
) {
    // The arguments are passed by position: the modifier, the text, the font family, then the
    // constant 10f and the caller's fontSize. The color and alignment go in through textStyle.
    ScalableText(
        modifier,
        text,
        fontFamily,
        10f,
        fontSize,
        textStyle = TextStyle(
            color = color,
            textAlign = TextAlign.Center
        )
    )
}

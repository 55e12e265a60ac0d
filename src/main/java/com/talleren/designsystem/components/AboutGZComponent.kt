/*
 * Builds the "About GameZone" section: a header followed by a two-by-two grid of cards, each
 * filled from one entry of a mock list chosen by a flag. AboutGZTournamentSection reads entries 0
 * to 3 and passes each entry's image URL, title and text to GameZoneCards. GameZoneCards draws one
 * rounded card with a 76dp image and two lines of text. Each row is sized to its intrinsic minimum
 * height, so the two cards in a row stretch to the same height.
 */
package com.talleren.designsystem.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import com.facebook.drawee.drawable.ScalingUtils
import com.talleren.designsystem.R
import com.talleren.designsystem.Color_A59FB3
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.mockTournamentMock
import com.talleren.designsystem.utils.mockTournamentMockTongits
import com.talleren.designsystem.utils.openSansBoldFont

@Composable
fun AboutGZTournamentSection(
    modifier: Modifier = Modifier,
    useTongitsMock: Boolean = false
){
    // The chosen list must hold at least four entries, because indexes 0 through 3 are read below.
    val data = if (useTongitsMock) mockTournamentMockTongits else mockTournamentMock
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The "show all" link is hidden, so the empty click handler is never used.
        HeaderIconWithTitle(
            modifier = Modifier.padding(top = 10.dp, bottom = 8.dp),
            icon = R.drawable.ic_about_gamezone,
            title = "About GameZone",
            showAll = false,
            iconPadding = 0.dp,
            onAllClick = {}
        )
        // Height IntrinsicSize.Min, together with fillMaxHeight in each card, makes both cards as
        // tall as the taller card's content, even when one description wraps to more lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GameZoneCards(
                image = data[0].imageUrl,
                title = data[0].title,
                description = data[0].text
            )

            GameZoneCards(
                image = data[1].imageUrl,
                title = data[1].title,
                description = data[1].text
            )
        }
        // Keeps the vertical gap between the two rows equal to the 8dp horizontal gap between
        // cards.
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GameZoneCards(
                image = data[2].imageUrl,
                title = data[2].title,
                description = data[2].text
            )

            // Only this card passes a local drawable, so data[3].imageUrl is ignored here.
            GameZoneCards(
                image = data[3].imageUrl,
                title = data[3].title,
                description = data[3].text,
                resource = R.drawable.ic_about_gaming_for_21


            )
        }
    }

}

/**
 * The RowScope receiver is needed for Modifier.weight, so this card can only be placed inside a
 * Row; resource 0 means "no local drawable".
 */
@Composable
fun RowScope.GameZoneCards(
    image: String,
    title: String,
    description: String,
    resource: Int = 0
){
    // With weight 1f on both cards, the row's width minus the 8dp spacing is split evenly. For
    // example, 336dp gives 164dp per card. The background draws the rounded fill, and the clip
    // that follows trims the image's corners to the same 10dp radius.
    Column(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight(1f)
            .background(color = Color(0xFF333037), shape = RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A local drawable takes precedence over the remote image
        if (resource > 0){
            // FillBounds stretches the drawable to the full width by 76dp, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(resource),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
                contentScale = ContentScale.FillBounds
            )
        } else {
            // FIT_XY also stretches to fill the box, so remote and local images occupy the same
            // 76dp area.
            FrescoImage(
                url = image,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(76.dp),
                contentScale = ScalingUtils.ScaleType.FIT_XY
            )
        }
        // The 8dp padding insets the text only, so the image above stays flush with the card
        // edges.
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            GZWordCommonText(
                text = title,
                fontFamily = openSansBoldFont,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The description uses the grey design-system colour and a thin weight, set apart from
            // the bold white title.
            GZWordCommonText(
                text = description,
                style = TextStyle(
                    color = Color_A59FB3,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W200
                )
            )
        }
    }

}

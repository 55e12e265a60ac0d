/*
 * Renders an ad card whose size comes from getAdsCardDimensions, with one drawable stretched to
 * fill it.
 */
package com.talleren.ui.section.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.talleren.designsystem.utils.getAdsCardDimensions
import com.talleren.ui.R

@Composable
fun AdsSection(
    modifier: Modifier = Modifier,
) {
    // The pair's first value sets the width and its second sets the height, so swapping them would
    // transpose the card.
    val adsCardDimensions = getAdsCardDimensions()
    val cardWidth = adsCardDimensions.first
    val cardHeight = adsCardDimensions.second
    Box(
        modifier = modifier
            .width(cardWidth)
            .height(cardHeight),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxSize keeps the image inside the box's width and height; a null contentDescription
        // marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.crypto),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
}

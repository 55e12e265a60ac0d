/*
 * Builds the venue side cards, each drawn as a clickable remote image sized by a shared
 * design-system dimension helper. The two right-side groups scan the incoming game blocks for
 * specific pagination tags and keep each match's icon URL in Compose state. An empty URL means
 * that card is left out of the column entirely, so a missing tag shrinks the stack. The Tongits
 * card instead renders one given block and substitutes a fixed default image when its icon is
 * empty.
 */
package com.talleren.ui.component.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.talleren.data.model.response.GameBlockData
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.getVenueLeftCardDimensions
import com.talleren.designsystem.utils.getVenueRightBottomCardDimensions
import com.talleren.designsystem.utils.getVenueRightTopCardDimensions

/**
 * Renders up to three equally sized cards for the table, bingo and all tags, each wired to its own
 * callback.
 */
@Composable
fun VenueRightBottomCards(
    gameBlocks: List<GameBlockData> = mutableListOf(),
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
    onThirdAction: () -> Unit = {}
) {
    val (cardWidth, cardHeight) = getVenueRightBottomCardDimensions()

    // Each state holds one card's icon URL; it starts empty, so nothing is drawn until the effect
    // below has run once.
    var firstCard by remember { mutableStateOf("") }
    var secondCard by remember { mutableStateOf("") }
    var thirdCard by remember { mutableStateOf("") }

    // Keyed on the list, so a new list reruns the lookup. When several blocks share a tag, the
    // first one wins, e.g. two blocks tagged TABLE and table give the first one's icon. With no
    // match or an empty list the state resets to an empty string and that card disappears.
    LaunchedEffect(gameBlocks) {
        firstCard = gameBlocks
            .firstOrNull { it.pagination.equals("table", ignoreCase = true) }
            ?.iconH5V2 ?: ""

        secondCard = gameBlocks
            .firstOrNull { it.pagination.lowercase() == "bingo" }
            ?.iconH5V2 ?: ""

        thirdCard = gameBlocks
            .firstOrNull { it.pagination.lowercase() == "all" }
            ?.iconH5V2 ?: ""
    }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // 第一个卡片
        if (firstCard.isNotEmpty()) {
            FrescoImage(
                url = firstCard,
                modifier = Modifier
                    .size(width = cardWidth, height = cardHeight)
                    .clickable { onFirstAction() }
            )
        }
        // 第二个卡片
        if (secondCard.isNotEmpty()) {
            FrescoImage(
                url = secondCard,
                modifier = Modifier
                    .size(width = cardWidth, height = cardHeight)
                    .clickable {
                        if (secondCard.isNotEmpty()) {
                            onSecondAction()
                        }
                    }
            )
        }
        // 第三个卡片
        if (thirdCard.isNotEmpty()) {
            FrescoImage(
                url = thirdCard,
                modifier = Modifier
                    .size(width = cardWidth, height = cardHeight)
                    .clickable { onThirdAction() }
            )
        }
    }
}

/**
 * Renders the Live and Spin cards in a fixed-height column, each with its own callback.
 */
@Composable
fun VenueRightTopCard(
    modifier: Modifier = Modifier,
    gameBlocks: List<GameBlockData> = mutableListOf(),
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {}
) {
    val (cardWidth, cardHeight) = getVenueRightTopCardDimensions()

    var firstCard by remember { mutableStateOf("") }
    var secondCard by remember { mutableStateOf("") }

    // Same lookup rules as the bottom cards: the first match wins, and no match yields an empty
    // string that hides the card.
    LaunchedEffect(gameBlocks) {
        firstCard = gameBlocks
            .firstOrNull { it.pagination.equals("Live", ignoreCase = true) }
            ?.iconH5V2 ?: ""

        secondCard = gameBlocks
            .firstOrNull { it.pagination == "Spin" }
            ?.iconH5V2 ?: ""
    }

    // The column height is fixed at 76dp and places its two cards 8dp apart.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (firstCard.isNotEmpty()) {
            FrescoImage(
                url = firstCard,
                modifier = Modifier
                    .size(width = cardWidth, height = cardHeight)
                    .clickable { onFirstAction() },
            )
        }
        if (secondCard.isNotEmpty()) {
            FrescoImage(
                url = secondCard,
                modifier = Modifier
                    .size(width = cardWidth, height = cardHeight)
                    .clickable { onSecondAction() },
            )
        }
    }
}

/**
 * Draws a single block's icon at the left-card size and makes the whole image clickable.
 */
@Composable
fun VenueTongitsCard(
    data: GameBlockData = GameBlockData(),
    onAction: () -> Unit = {}
) {
    val (cardWidth, cardHeight) = getVenueLeftCardDimensions()
    FrescoImage(
        url = data.iconH5V2.ifEmpty { "https://cdn.example/compic/46c7a663-b506-4127-8b79-82462279d2a1.webp" },
        modifier = Modifier
            .size(width = cardWidth, height = cardHeight)
            .clickable { onAction() }
    )
}

/**
 * Lays out the Tongits card above the right-side container for preview, with a locally remembered
 * navigation controller.
 */
@Composable
private fun VenueTongitsCardPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VenueTongitsCard()
        Spacer(modifier = Modifier.height(8.dp))
        VenueRightCardsContainer(rememberNavController())
    }
}

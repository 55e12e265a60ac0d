/*
 * Renders one game tile from a GameData: a background image, an optional provider logo, a
 * favourite heart, a new or hot tag and a maintenance overlay. GameCard measures its own pixel
 * size and scales the logo, heart and tag from that size. It reads the GameState it is given to
 * learn whether the game is a favourite and which provider logo to use. Clicks on the tile and on
 * the heart are ignored while the game's flag marks it as under maintenance.
 */
package com.talleren.designsystem.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.facebook.drawee.drawable.ScalingUtils
import com.talleren.ui.model.mock.mockGameData
import com.talleren.common.viewmodels.GameState
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.R
import com.talleren.designsystem.utils.FrescoImage

/**
 * The favourite state is held locally, and onFavoriteClick only reports a toggle. Callers supply
 * gameState so that favourites and the provider list can flow in from outside.
 */
@Composable
fun GameCard(
    modifier: Modifier = Modifier,
    game: GameData,
    gameState: GameState,
    imageWidth: Int = 10,
    isLoggedIn: Boolean = false,
    onClick: () -> Unit = {},
    isFavorite: Boolean = false,
    onFavoriteClick: (Boolean, GameData) -> Unit,
) {
    // These hold pixel sizes reported by onGloballyPositioned. They start at 0, so the logo, heart
    // and tag are zero-sized until the first layout pass reports a size.
    var width by remember { mutableFloatStateOf(0f) }
    var height by remember { mutableFloatStateOf(0f) }

    // This is seeded from isFavorite only on first composition. Later changes to isFavorite are
    // ignored; only a GetFavorites state or a heart tap changes it.
    var isLiked by rememberSaveable { mutableStateOf(isFavorite) }

    // This stays empty until a GetGameProvider state arrives. While it is empty, gameProvider is
    // null and the logo URL is "".
    var gameProviderList by rememberSaveable {
        mutableStateOf<List<GameProvider>>(emptyList())
    }
    // The first provider whose platformName equals the game's platformName wins, and the result is
    // null when none match.
    val gameProvider = remember(game, gameProviderList) {
        gameProviderList.firstOrNull { it.platformName == game.platformName }
    }

    val providerLogo = rememberSaveable(gameProvider) { gameProvider?.logoUrl ?: "" }
    // flag 2 marks a game under maintenance
    val isUnderMaintenance = rememberSaveable(game.flag) { game.flag == 2 }
    val heartIcon = if (isLiked) "/images/home/heart.webp" else "/images/home/heart-empty.webp"


    // The effect reruns whenever gameState changes. A later GameProvider state does not reset
    // isLiked, because each branch touches only its own variable.
    LaunchedEffect(gameState) {
        when (gameState) {
            is GameState.GetFavorites -> {
                isLiked =
                    gameState.games.any { it == game.id }
            }

            is GameState.GetGameProvider -> {
                gameProviderList = gameState.data
            }

            else -> Log.d("GameItem", "GameState is not GetFavorites: $gameState")
        }
    }

    // The Int overload of RoundedCornerShape takes a percent, so the default 10 rounds the corners
    // to 10% of the card's shorter side.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(imageWidth))
            .background(Color.LightGray)
            .onGloballyPositioned { coordinates ->
                width = coordinates.size.width.toFloat()
                height = coordinates.size.height.toFloat()
            },
    ) {
        // Absolute URLs are preferred, gameImageNew before gameImage. After that comes a relative
        // gameImage and then a relative gameImageNew, each appended to the base path. For example,
        // gameImageNew "" and gameImage "a.webp" give baseURL plus the path plus "a.webp".
        val gameImageUrl = when {
            game.gameImageNew.startsWith("http") -> game.gameImageNew

            game.gameImage.startsWith("http") -> game.gameImage

            game.gameImage.isNotEmpty() -> AppBizEnvi.baseURL + "/externals/C66FP/img/_wms/_l/electronicgames/" + game.gameImage

            game.gameImageNew.isNotEmpty() -> AppBizEnvi.baseURL + "/externals/C66FP/img/_wms/_l/electronicgames/" + game.gameImageNew

            else -> AppBizEnvi.baseURL + "/images/home/gamea_utoimg.webp"
        }


        FrescoImage(
            gameImageUrl,
            Modifier
                .fillMaxSize()
                .clickable(
                    onClick = {
                        // if the game is under maintenance, it will not call onClick
                        if (!isUnderMaintenance) {
                            onClick()
                        }
                    },
                ),
            contentScale = ScalingUtils.ScaleType.FIT_XY,
        )

        // The logo is sized as a fraction of the measured pixels and converted to dp. A 500 px
        // wide card gives a 70 px wide logo.
        FrescoImage(
            providerLogo,
            Modifier
                .padding(top = 3.dp)
                .align(Alignment.TopCenter)
                .height(with(LocalDensity.current) { (height * 0.036f).toDp() })
                .width(with(LocalDensity.current) { (width * 0.14f).toDp() }),
            contentScale = ScalingUtils.ScaleType.FIT_XY,
        )

        if (isLoggedIn) {
            Image(
                painter = rememberAsyncImagePainter(AppBizEnvi.baseURL + heartIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(with(LocalDensity.current) { (height * 0.07f).toDp() })
                    .padding(3.dp)
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = {
                            // Only allow toggle when the game is not under maintenance
                            if (!isUnderMaintenance) {
                                // The local flag flips first, so the callback receives the new
                                // value, not the old one.
                                isLiked = !isLiked
                                onFavoriteClick(isLiked, game)
                            }
                        },
                    ),
                contentScale = ContentScale.FillBounds,
            )
        }
        // Box draws its children in order, so the tag sits above the images and the maintenance
        // overlay, added last, covers everything.
        GameTag(height, width, game)
        if (isUnderMaintenance) {
            MaintenanceGameCard()
        }
    }
}

/**
 * This picks a tag image for the game and shows nothing when neither flag is set.
 */
@Composable
private fun GameTag(
    width: Float = 100f,
    height: Float = 100f,
    data : GameData = mockGameData[0],
) {
    Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {


        // newFlag is checked first, so a game with both flags set to 1 shows the new tag.
        val imgUrl = if(data.newFlag ==1){
            AppBizEnvi.baseURL+"/images/home/new.webp"

        } else if(data.hotFlag ==1){
            AppBizEnvi.baseURL+"/images/home/hot.webp"

        } else{
            ""
        }

        // The height is 5.2% of the width argument in pixels, converted to dp, and the image spans
        // the full available width.
        FrescoImage(
            imgUrl,
            Modifier
                .height(with(LocalDensity.current) { (width * 0.052f).toDp() })
                .fillMaxWidth()
                .align(Alignment.TopStart),
        )
    }
}

@Composable
private fun MaintenanceGameCard() {
    // The overlay fills the card with 80% opaque black and centres a 100 dp maintenance icon.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.8f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = rememberAsyncImagePainter(R.drawable.ic_game_maintainance),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            contentScale = ContentScale.FillBounds,
        )
    }
}

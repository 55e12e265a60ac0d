/*
 * Shows a bonus-credits block: a coupon strip, a list of at most ten games, and a button that
 * opens the full game list. When a voucher is picked in CouponsSection, its id and its allowed and
 * disabled platform lists are written into remembered state. On the next composition, those lists
 * filter the full catalog through filterData. The selected voucher id is later passed to
 * GameListRoute. Coupon and game taps both navigate first and then send a GameIntent, but game
 * taps do this only for VIP users.
 */
package com.quarevex.rewards.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.quarevex.rewards.component.MoreGamesButton
import com.talleren.common.GameListRoute
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.data.api.AppBizEnvi
import com.talleren.data.enums.GameListTicketType
import com.talleren.data.model.response.Chips
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.PlatformInfo
import com.talleren.designsystem.utils.FrescoImage

@Composable
fun BonusCreditsSection(
    navController: NavController = rememberNavController(),
    chips: List<Chips> = emptyList(),
    allGamesState: State<List<GameData>?>? = null,
    games: List<GameData> = emptyList(),
    providers: State<List<GameProvider>?>? = null,
    isVip: Boolean,
    state: GameState? = null,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onGameClick: (GameIntent) -> Unit = {},
    onGameLongClick: (GameIntent) -> Unit = {}
) {
    // Only the remember initializers below read this, and they run on first composition only, so
    // parsing happens once per entry into composition.
    val gson = Gson()

    // Stays empty until a voucher is picked; the button at the end passes it on unchanged.
    val selectedVoucherId = remember {
        mutableStateOf("")
    }

    val selectedPlatformList = remember {
        // Each string in the first chip's platformList is parsed as JSON into a PlatformInfo. If
        // there are no chips or the list is null, this starts as an empty list. The remember has
        // no key, so a later change to chips does not re-seed it; only the selection callback
        // does.
        mutableStateOf<List<PlatformInfo>?>(chips.getOrNull(0)?.platformList?.map {
            gson.fromJson(it, PlatformInfo::class.java)
        } ?: listOf())
    }

    val selectedDisablePlatform = remember {
        // Seeded the same way from the first chip's disabled platforms.
        mutableStateOf<List<PlatformInfo>?>(chips.getOrNull(0)?.disablePlatformList?.map {
            gson.fromJson(it, PlatformInfo::class.java)
        } ?: listOf())
    }

    // Overwritten on every composition before BonusRewardsGamesSection reads it.
    val couponList = remember {
        mutableStateOf(listOf<GameData>())
    }

    Column(
        modifier = Modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            FrescoImage(
                "${AppBizEnvi.baseURL}/assets/bg-line-DNsTm-oY.png",
                Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .padding(start = 12.dp, end = 12.dp)
                    .offset(y = (-4).dp)
                    .align(Alignment.BottomCenter)
            )
            CouponsSection(
                Modifier.wrapContentSize(),
                chips,
                { voucherId, platformList, disablePlatformList ->
                    selectedVoucherId.value = voucherId
                    // The platform lists may be set to null here, which makes mDisplayGames empty
                    // below.
                    selectedPlatformList.value = platformList
                    selectedDisablePlatform.value = disablePlatformList
                }
            ) {
                // This is null when the catalog is not loaded yet or has no game with this id.
                val tongitsGame = allGamesState?.value?.find {
                    it.gameId == "tongits"
                }
                // Without a matching provider the id falls back to the C66-prefixed platform id
                val providerId = providers?.value?.find {
                    it.platformId == tongitsGame?.platformId
                }?.gameId ?: "C66${tongitsGame?.platformId}"

                // Navigation happens even when tongitsGame is null; only the intent below depends
                // on finding it.
                navController.navigate("game/175/tongits/3")

                if (tongitsGame != null) {
                    onGameClick.invoke(
                        GameIntent.InGameUrlTongits(
                            tongitsGame,
                            providerId,
                            "{\"activity\":\"tournament_-1\"}"
                        )
                    )
                }
            }
        }

        // A null state, null catalog or null platform list gives an empty list. For example, a
        // voucher with platforms and 25 matching games yields 25 games here, of which 10 are
        // shown.
        val mDisplayGames = allGamesState?.value?.let { value ->
            val platformList = selectedPlatformList.value
            val disablePlatformList = selectedDisablePlatform.value
            if (platformList != null && disablePlatformList != null) {
                filterData(value, platformList, disablePlatformList)
            } else {
                null
            }
        } ?: emptyList()

        // Show at most ten games, filtered by the selected voucher's platforms when it has any
        couponList.value = if (!selectedPlatformList.value.isNullOrEmpty()) {
            mDisplayGames.take(10)
        } else {
            games.take(10)
        }

        // The weight lets the game list take the column height left over by the coupon strip and
        // the button.
        BonusRewardsGamesSection(
            Modifier.weight(1f),
            isVip,
            couponList.value,
            state,
            { isFavorite: Boolean, game: GameData ->
                onFavoriteClick.invoke(isFavorite, game)
            }
        ) { game: GameData ->
            if (isVip) {
                // This block is reached only for VIP users, so taps from other users do nothing.
                // It uses the same provider lookup and fallback as the coupon action.
                val providerId = providers?.value?.find {
                    it.platformId == game.platformId
                }?.gameId ?: "C66${game.platformId}"

                // For example, platformId 12, id 345 and gameType 2 give the route game/12/345/2.
                navController.navigate("game/${game.platformId}/${game.id}/${game.gameType}")

                // A tap on a game is reported through onGameLongClick with an empty JSON object as
                // the extra payload.
                onGameLongClick.invoke(GameIntent.InGameUrlTongits(game, providerId, "{}"))
            }
        }

        // The route carries the BONUS_CREDITS type and the current voucher id, which is empty if
        // no voucher has been picked.
        MoreGamesButton(Modifier.padding(bottom = 12.dp)) {
            navController.navigate(
                GameListRoute(
                    GameListTicketType.BONUS_CREDITS,
                    selectedVoucherId.value
                )
            )
        }
    }
}

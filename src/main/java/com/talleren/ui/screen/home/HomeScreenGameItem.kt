/*
 * Shows one game section for each game block whose pagination matches "All", and connects likes,
 * see-all navigation and game launch to the game and main view models. The typed invoke reads the
 * block list and does nothing when it is empty. Otherwise m9.b_2.u gets the block list and a
 * filtering lambda, and GameSection is emitted once for each entry in the result. A game tap while
 * logged out only raises the auth page flag. A tap while logged in requests the game route and
 * then sends two intents in a fixed order.
 */
package com.talleren.ui.screen.home

import D3.A_2
import android.util.Log
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.LazyItemScope
import c0.g0_2
import c0.r1_2
import com.talleren.common.GoGameAll
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.games.GameSection
import kotlin.text.StringsKt
import o0.r_2

/**
 * HomeScreen 游戏项组件
 *
 * @param gameBlock 游戏区块数据
 * @param gameState 游戏状态
 * @param gameViewmodel 游戏ViewModel
 * @param saveRoute 保存路由函数
 * @param navController 导航控制器
 * @param mainViewModel 主界面ViewModel
 * @param loginState 登录状态
 * @param gameProviders 游戏提供商列表
 * @param gameBaseAll 所有游戏基础数据
 */
class HomeScreenGameItem(
    private val gameBlock: r1_2,
    private val gameState: GameState,
    private val gameViewmodel: HomeGameViewModel,
    private val saveRoute: (String) -> Unit,
    private val navController: A_2,
    private val mainViewModel: MainViewModel,
    private val loginState: g0_2,
    private val gameProviders: r1_2,
    private val gameBaseAll: r1_2
) : oe.l {

    /**
     * Casts the untyped arguments and hands them to the typed invoke; any other argument type
     * throws a ClassCastException.
     */
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        invoke(item as LazyItemScope, composer as c0.l, (changed as Number).toInt())
        return Unit
    }

    fun invoke(item: LazyItemScope, composer: c0.l, i: Int) {
        val gameBlockValue = homeScreenLambda7(gameBlock)
        if (gameBlockValue.isNotEmpty()) {
            // The filtering lambda reads the block list through homeScreenLambda7 again rather
            // than reusing gameBlockValue, so it filters whatever that call returns when the
            // lambda runs.
            val safeBlockConfig = m9.b_2.u(
                arrayOf(gameBlockValue),
                null,
                {
                    // 按 pagination 与 "All"（忽略大小写）筛选游戏区块
                    homeScreenLambda7(gameBlock).filter { block ->
                        StringsKt.z(block.pagination, "All", true)
                    }
                },
                composer,
                0, 6
            ) as List<GameBlockData>
            // Both log lines run on every call with a non-empty block list and print the whole
            // block list and the filtered result.
            Log.d("HomeScreen", "safeBlockConfig gameBlock: ${homeScreenLambda7(gameBlock)}")
            Log.d("HomeScreen", "safeBlockConfig safeBlockConfig: $safeBlockConfig")

            // An empty filtered list emits no section; each matching block gets its own
            // GameSection with the same callbacks and shared view models.
            for (game in safeBlockConfig) {
                GameSection(
                    c_2.o(r_2.Companion, 12f, 0f, 2),
                    homeScreenLambda11(loginState),
                    null,
                    0,
                    gameState,
                    game.blockConfig,
                    homeScreenLambda6(gameBaseAll),
                    { isLike: Boolean, gameData: GameData ->
                        gameViewmodel.processIntent(
                            GameIntent.LikeGame(
                                isLike,
                                gameData.gameId,
                                gameData.platformId
                            )
                        )
                    },
                    { blockConfig: BlockConfig, index: Int ->
                        saveRoute("home")
                        // saveRoute("home") has already run when this navigation to GoGameAll,
                        // built from the tapped index and the block name, starts.
                        A_2.p(
                            navController,
                            GoGameAll(index, blockConfig.blockName),
                            null,
                            6
                        )
                    },
                    { gameData: GameData ->
                        mainViewModel.callAuthPage.value = !homeScreenLambda11(loginState)
                        // The auth flag written just above is true exactly when the user is logged
                        // out; in that case this branch is skipped and the tap does nothing more.
                        if (homeScreenLambda11(loginState)) {
                            val freeProvider = homeScreenLambda5(gameProviders)
                                .firstOrNull { provider ->
                                    provider.platformId == gameData.platformId
                                }
                            // Takes the gameId of the first provider whose platformId matches the
                            // tapped game; with no match or an empty provider list, it falls back
                            // to a fixed prefix followed by the platformId.
                            val sessionKey = freeProvider?.gameId ?: "C66${gameData.platformId}"
                            // Builds "game/{platformId}/{id}/{gameType}". For example, id 5 and
                            // platformId 12 give "game/12/5/" followed by gameType.
                            A_2.p(
                                navController,
                                "game/" +
                                        gameData.platformId +
                                        "/" +
                                        gameData.id +
                                        "/" +
                                        gameData.gameType,
                                null,
                                6
                            )
                            // After the route is requested, GetCurrentGame is sent with the game
                            // id and platform, and then InGameUrlTongits with the whole game and
                            // the session key, in that order.
                            gameViewmodel.processIntent(
                                GameIntent.GetCurrentGame(
                                    gameData.id,
                                    gameData.platformId
                                )
                            )
                            gameViewmodel.processIntent(
                                GameIntent.InGameUrlTongits(
                                    gameData,
                                    sessionKey,
                                )
                            )
                        }
                    },
                    navController,
                    mainViewModel,
                    gameViewmodel,
                    composer,
                    6,
                    0,
                    12
                )
            }
        }
    }
}

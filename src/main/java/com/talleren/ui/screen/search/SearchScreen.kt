/*
 * Shows a game search screen that switches content on the length of the query held in searchState:
 * under three characters it lists search history, popular searches and popular games, and at three
 * or more it lists games filtered from gameAll. The caller owns searchState, gameState and state,
 * and this screen reports typing, clearing and history deletion through callbacks instead of
 * changing that state itself. One effect sends three intents to the two view models when the
 * screen enters composition. A local flag opens a confirmation dialog before history is cleared,
 * and back presses pop the navigation stack.
 */
package com.talleren.ui.screen.search

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.rewards.sections.SearchTextField
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.SearchState
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2C2931
import com.talleren.designsystem.Color_37333E
import com.talleren.designsystem.Color_FFDF5F
import com.talleren.designsystem.components.CommonFooter
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.enterSlideInVertically
import com.talleren.designsystem.exitSlideOutVertically
import com.talleren.ui.component.GameSearched
import com.talleren.ui.screen.search.section.PopularGameSection
import com.talleren.ui.screen.search.section.PopularSearchSection
import com.talleren.ui.screen.search.section.SearchHistorySection
import org.koin.androidx.compose.koinViewModel

/**
 * The navigation controller and both view models have defaults, but gameState, searchState, state
 * and gameAll must be passed in, so the caller decides what data the screen shows.
 */
@Composable
fun SearchScreen(
    navController: NavHostController = rememberNavController(),
    viewModel: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel(),
    gameState: GameState,
    searchState: SearchState,
    state: MainState,
    gameAll: List<GameData>,
    onDeleteHistory: () -> Unit = {},
    termsClicked: () -> Unit = {},
    privacyClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    onDelete: () -> Unit = {},
) {
    // 删除搜索历史
    var deleteHistoryNotice by remember { mutableStateOf(false) }

    // 初始化数据
    LaunchedEffect(Unit) {
        // The key is Unit, so these intents are sent once each time the screen enters composition
        // and are not sent again on recomposition.
        gameViewModel.processIntent(GameIntent.GetGameProvider)
        // This sends gameAll as it was at first composition; a later, different list is not sent
        // again because the effect key never changes.
        viewModel.processIntent(MainIntent.GetGameBase(gameAll))
        viewModel.processIntent(MainIntent.LoginStatus)
    }

    // The flag is set only by the history section's delete action, and back or an outside tap
    // resets it through onDismissRequest.
    if (deleteHistoryNotice) {
        Dialog(
            onDismissRequest = { deleteHistoryNotice = false } // 关闭弹窗
        ) {
            // The Column has a fixed 109 dp height, and the weights of 2 and 1 split it about 73
            // dp for the title and 36 dp for the buttons.
            Column(
                modifier = Modifier
                    .width(235.68.dp)
                    .height(109.dp)
                    .background(Color_2C2931, RoundedCornerShape(15.dp))
                    .border(1.dp, Color_37333E, RoundedCornerShape(15.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(2f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GZWordCommonText("Clear Search History")
                }
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .height(24.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    GZWordCommonText(
                        "OK",
                        style = TextStyle(color = Color_FFDF5F),
                        modifier = Modifier.clickable {
                            // onDeleteHistory runs before the dialog closes, so the caller clears
                            // history while the flag is still true.
                            onDeleteHistory()
                            deleteHistoryNotice = false
                        }
                    )
                    GZWordCommonText(
                        "Cancel",
                        modifier = Modifier.clickable { deleteHistoryNotice = false }
                    )
                }
            }
        }
    }

    // Back handling is always enabled here and pops the back stack instead of using the default
    // back behaviour.
    BackHandler {
        navController.popBackStack()
    }

    // 搜索界面
    AnimatedVisibility(
        visible = true,
        modifier = Modifier
            .fillMaxSize()
            .background(Color_252328, RectangleShape)
            .padding(12.dp),
        enter = enterSlideInVertically(),
        exit = exitSlideOutVertically()
    ) {
        // The bottom padding keeps the last list item, the footer, 74 dp above the bottom edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 74.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // 搜索输入框
            item {
                // The field displays searchState.searchedGames rather than its own text, so typed
                // input appears only after the caller updates searchState through onSearch.
                SearchTextField(
                    searchName = searchState.searchedGames,
                    onQueryChanged = { newText ->
                        onSearch(newText)
                    },
                    onSearchCleared = {
                        onDelete()
                    }
                )
            }
            // 只在长度大于0且小于3时显示
            if (searchState.searchedGames.isNotEmpty() && searchState.searchedGames.length < 3) {
                item {
                }
            }
            // 显示热门搜索和游戏列表
            if (searchState.searchedGames.length < 3) {
                // 搜索历史
                if (searchState.searchHistory.isNotEmpty()) {
                    // The history row is skipped when the list is empty, so no header appears
                    // without entries.
                    item {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // The delete action here only opens the confirmation dialog, and
                            // history is removed only when the user taps OK.
                            SearchHistorySection(
                                searchHistory = searchState.searchHistory,
                                onDeleteHistory = { deleteHistoryNotice = true },
                                onSearch = { newText ->
                                    onSearch(newText)
                                })
                        }
                    }
                }
                // 热门搜索
                item {
                    // A tapped term goes through the same onSearch path as typing, so a term of
                    // three or more characters switches the list to search results.
                    PopularSearchSection(
                        onViewTermsClicked = { newText ->
                            onSearch(newText)
                        })
                }
                // 热门游戏
                item {
                    // Popular games receive the full unfiltered gameAll list, because no query
                    // filtering applies in this branch.
                    PopularGameSection(
                        navigator = navController,
                        viewModel = viewModel,
                        homeGameViewModel = gameViewModel,
                        gameState = gameState,
                        gameAll = gameAll
                    )
                }
            } else {
                // 搜索游戏
                item {
                    // flag 为 2 的不显示
                    val filteredGames =
                        gameAll.filter { it.nameZh.contains(searchState.searchedGames, ignoreCase = true) && it.flag != 2 }
                    // Matching is a case-insensitive substring test on nameZh that also drops
                    // entries with flag 2. For example, the query "abc" keeps "XABCY" but not "AB
                    // C". The filter runs again each time this item recomposes.
                    GameSearched(
                        navigator = navController,
                        viewModel = viewModel,
                        gameViewModel = gameViewModel,
                        gameState = gameState,
                        state = state,
                        gameAll = filteredGames
                    )
                }
            }
            // 声明
            item {
                // The footer is added after both branches, so it is always the last list item
                // whatever the query length.
                CommonFooter(
                    hasSocialIcons = false,
                    onTermsClick = termsClicked,
                    onPrivacyClick = privacyClick
                )
            }
        }
    }
}

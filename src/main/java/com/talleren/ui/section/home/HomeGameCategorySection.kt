/*
 * Builds the home screen's game area: a scrollable row of category tabs, a supplier filter modal
 * and a content pane whose layout depends on the selected tab. HomeGameCategorySection owns the
 * selection state (tab index, pending and committed supplier choice, login flag, block list) and
 * passes it down. HandleStateUpdates sends load intents whenever the tab changes and copies
 * MainState payloads back into that state through callbacks. GameCategoryContent maps the tab
 * index to a filtered game list for SortedGameContent, a provider grid or GameCategorySection.
 * Supplier choice happens in two steps: the modal edits a pending list, and only its confirm
 * callback commits it, which re-requests providers.
 */
package com.talleren.ui.section.home

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.talleren.common.GoGameAll
import com.talleren.common.MainIntent
import com.talleren.common.utils.GameKind
import com.talleren.common.viewmodels.GameIntent
import com.talleren.common.viewmodels.GameState
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainState
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.BlockConfig
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.designsystem.Color_FFC972
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.games.FixedGameSection
import com.talleren.designsystem.components.games.NoGamesAvailable
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.component.GradientIcon
import com.talleren.ui.model.GameCategoryModel
import com.talleren.ui.model.defaultGameCategoryList
import com.talleren.ui.section.home.gameTabSection.SupplierBottomModal
import org.koin.androidx.compose.koinViewModel

/**
 * Wires state and callbacks for the whole section. It takes two MainViewModel and two
 * HomeGameViewModel parameters. State reads and most intents go through mainState and
 * gameViewModel, while mainViewModel and homeGameViewModel are only handed on to
 * GameCategoryContent. Every category filters its games from gameAll.
 */
@Composable
fun HomeGameCategorySection(
    navController: NavController,
    mainViewModel: MainViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel(),
    categoryIndex: Int = 1,
    mainState: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel(),
    gameState: GameState,
    gameAll: List<GameData>,
    onSaveRoute: (String) -> Unit = {},
    onFavoriteClick: (Boolean, GameData) -> Unit
) {
    // Saveable, so the chosen tab survives recreation. It indexes defaultGameCategoryList
    // directly, so categoryIndex must lie inside that list.
    var selectedIndex by rememberSaveable { mutableIntStateOf(categoryIndex) }
    var isModalVisible by remember { mutableStateOf(false) }
    // A list holding only -1 means no supplier is picked. This is the pending choice edited in the
    // modal. The committed choice on the next line is what drives the content and the provider
    // reload.
    var selectedSupplierIndex by remember { mutableStateOf(listOf(-1)) }
    var confirmedSelectedSupplierIndex by remember { mutableStateOf(listOf(-1)) }
    val getProviderList by mainState.getProviders.collectAsStateWithLifecycle()
    // MainViewModel holds the providers untyped; they are the GameProvider list it was given.
    @Suppress("UNCHECKED_CAST")
    val getProviders = getProviderList as List<GameProvider>
    val favoriteGames by gameViewModel.faveGamesState.collectAsStateWithLifecycle()
    val recentGames by gameViewModel.recentGamesState.collectAsStateWithLifecycle()
    // Plain remember without a key, so later emissions of the provider flow do not overwrite a
    // selection already made here.
    var selectedSuppliers by remember { mutableStateOf(getProviders) }
    val state by mainState.state.collectAsState()
    var isLoggedIn by remember { mutableStateOf(false) }
    var gameBaseAll by rememberSaveable { mutableStateOf(emptyList<GameData>()) }
    var gameBlock by rememberSaveable { mutableStateOf(emptyList<BlockConfig>()) }

    // Recomputed on each recomposition from selectedIndex. An index outside the category list
    // throws here before anything is drawn.
    val selectedCategory = defaultGameCategoryList[selectedIndex] // current game category

    // Handle category changes and special cases (Hot/Favorites)
    LaunchedEffect(selectedIndex) {
        // Both the Hot tab and the last tab, which GameCategoryContent renders as favorites,
        // reload favorites on entry.
        if (selectedIndex == GameKind.HOT.gameRoute ||
            selectedIndex == defaultGameCategoryList.size - 1
        ) {
            gameViewModel.processIntent(GameIntent.GetFavorites)
            confirmedSelectedSupplierIndex = listOf(-1)
        }
        // Runs on every tab change, so the committed supplier choice ends up equal to the pending
        // one. onSelect has just reset the pending choice to listOf(-1), so a newly selected tab
        // starts with all providers shown.
        confirmedSelectedSupplierIndex = selectedSupplierIndex
    }

    // LaunchedEffect compares keys with equals, so replacing the list with an equal one, such as a
    // fresh listOf(-1), does not restart it. Providers are re-requested once on first composition
    // and then only when the committed selection's contents change.
    LaunchedEffect(confirmedSelectedSupplierIndex) {
        gameViewModel.processIntent(GameIntent.GetGameProvider)
    }

    // Handle core state updates
    HandleStateUpdates(
        state = state,
        gameState = gameState,
        viewModel = mainState,
        gameViewModel = gameViewModel,
        categoryIndex = selectedIndex,
        selectedGameCategory = selectedCategory,
        gameBaseAll = { gameBaseAll = it },
        gameBlock = { gameBlock = it },
        isLoggedIn = { isLoggedIn = it }
    )

    // Arguments are positional: provider list, visibility, pending indexes, a setter for chosen
    // suppliers, a setter for pending indexes, a confirm callback, and a second visibility
    // callback that discards edits.
    SupplierBottomModal(
        getProviders,
        isModalVisible,
        selectedSupplierIndex,
        { selectedSuppliers = it },
        { selectedSupplierIndex = it },
        { visible ->
            isModalVisible = visible
            // Committing the pending indexes changes the key of the provider effect above, which
            // triggers a provider reload.
            confirmedSelectedSupplierIndex = selectedSupplierIndex
            Log.d(
                "HomeGameCategorySection",
                "♀♀ confirmedSelectedSupplierIndex: $confirmedSelectedSupplierIndex"
            )
            Log.d(
                "HomeGameCategorySection",
                "♀♀ onConfirm  selectedSuppliers: ${selectedSuppliers.size}"
            )
        },
        { visible ->
            isModalVisible = visible
            // Closing without confirming rolls the pending indexes back to the committed ones, or
            // to the -1 sentinel when no suppliers remain chosen.
            selectedSupplierIndex =
                if (selectedSuppliers.isEmpty()) listOf(-1) else confirmedSelectedSupplierIndex
        }
    )

    Column(modifier = Modifier.fillMaxSize()) {

        // Category tabs
        CategoryTabs(
            selectedIndex = selectedIndex,
            onSelect = { index ->
                selectedIndex = index
                selectedSuppliers = emptyList()
                selectedSupplierIndex = listOf(-1)
            },
            onRefresh = {
                gameViewModel.processIntent(GameIntent.GetGameProvider)
                gameViewModel.processIntent(GameIntent.GetFavorites)
            }
        )

        // These logs run on every recomposition of the column, not only on changes.
        Log.d("HomeGameCategorySection", "▬ sortedGameBase: ${selectedCategory.categoryName}")
        Log.d("HomeGameCategorySection", "▬ selectedSuppliers: ${selectedSuppliers.size}")

        // Game content
        Box(modifier = Modifier.fillMaxSize()) {
            // On a game click, the provider's gameId is found by matching platformId, with a
            // fallback string built from the platformId. callAuthPage is set true only for a
            // logged-out user. Only a logged-in user navigates to the game route and sends the
            // game intents.
            GameCategoryContent(
                mainViewModel = mainViewModel,
                gameViewModel = homeGameViewModel,
                selectedIndex = selectedIndex,
                isLoggedIn = isLoggedIn,
                gameAll = gameAll,
                recentGames = recentGames as List<Int>,
                favoriteGames = favoriteGames as List<Int>,
                gameState = gameState,
                selectedGameCategory = selectedCategory,
                // No confirmed supplier selection means all providers are shown
                selectedSuppliers = if (confirmedSelectedSupplierIndex == listOf(-1)) getProviders else selectedSuppliers,
                onSuppliersSelected = { selectedSuppliers = it },
                getProviders = getProviders,
                gameBlock = gameBlock,
                navController = navController,
                onRefresh = {},
                onFavoriteClick = { isFavorite, game -> onFavoriteClick(isFavorite, game) },
                onModalVisible = { isModalVisible = it },
                onItemClick = { game ->
                    val gameId = getProviders.firstOrNull { it.platformId == game.platformId }?.gameId
                        ?: "C66${game.platformId}"
                    mainState.callAuthPage.value = !isLoggedIn
                    if (isLoggedIn) {
                        navController.navigate("game/${game.platformId}/${game.id}/${game.gameType}")
                        // Once gameState becomes GetCurrentGame, the watcher in HandleStateUpdates
                        // reloads recent games, so the Recent tab picks up the game just opened.
                        gameViewModel.processIntent(GameIntent.GetCurrentGame(game.id, game.platformId))
                        gameViewModel.processIntent(GameIntent.InGameUrlTongits(game, gameId))
                    }
                },
                onBlockClick = { blockConfig, index ->
                    navController.navigate(GoGameAll(index, blockConfig.blockName))
                    onSaveRoute("HomeGameRoute/$selectedIndex")
                }
            )
        }
    }
}

/**
 * Handle state updates from the view models
 */
@Composable
private fun HandleStateUpdates(
    state: MainState,
    gameState: GameState,
    viewModel: MainViewModel,
    gameViewModel: HomeGameViewModel,
    categoryIndex: Int,
    selectedGameCategory: GameCategoryModel,
    gameBaseAll: (List<GameData>) -> Unit = {},
    gameBlock: (List<BlockConfig>) -> Unit = {},
    isLoggedIn: (Boolean) -> Unit = {},
) {
    // Keyed on categoryIndex, so every tab switch reloads data for the new tab.
    // selectedGameCategory is not a key, but the caller derives it from the same index, so they
    // always match. Pagination is requested by category name, followed by recent games, login
    // status and favorites.
    LaunchedEffect(Unit, categoryIndex) {
        viewModel.isSubTab.value = true
        viewModel.processIntent(MainIntent.GamePagination(selectedGameCategory.categoryName))
        gameViewModel.processIntent(GameIntent.GetRecentGames)
        viewModel.processIntent(MainIntent.LoginStatus)
        gameViewModel.processIntent(GameIntent.GetFavorites)
    }

    // Handle different state types
    LaunchedEffect(state, gameState) {
        Log.d("HomeGameCategorySection Screen", "HomeGameCategorySection state: $state")
        Log.d("HomeGameCategorySection Screen", "HomeGameCategorySection gameState: $gameState")

        // Only three MainState variants are forwarded, each through its own callback. Any other
        // state leaves the caller's gameBaseAll, gameBlock and isLoggedIn unchanged.
        when (state) {
            is MainState.GetGameBase -> {
                gameBaseAll(state.data)
            }

            is MainState.GetGameBlock -> {
                gameBlock(state.data)
            }

            is MainState.LoginState -> {
                isLoggedIn(state.data)
            }

            else -> {}
        }

        // Restarts whenever either state object changes. A GetCurrentGame game state means a game
        // was just opened, so the recent list is refreshed.
        if (gameState is GameState.GetCurrentGame) {
            gameViewModel.processIntent(GameIntent.GetRecentGames)
        }
    }
}

@Composable
private fun CategoryTabs(
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    onRefresh: () -> Unit = {}
) {
    val listState = rememberLazyListState()

    // Keep the selected tab in view
    LaunchedEffect(selectedIndex) {
        // Also runs on first composition, so the initial tab, index 1 by default, is scrolled into
        // view at once.
        listState.animateScrollToItem(selectedIndex)
    }

    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF1B1A1E)),
        contentAlignment = Alignment.Center
    ) {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(50.dp)),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            val categories = defaultGameCategoryList
            // items passes the element, not its position, so the index is recovered with indexOf.
            // indexOf returns the first match, so two equal category entries would both select the
            // first one's index.
            items(categories) { category ->
                val index = categories.indexOf(category)
                // A click first selects the tab and then reloads providers and favorites through
                // onRefresh.
                CategoryTabLayout(
                    model = category,
                    isSelected = selectedIndex == index,
                    onClick = {
                        onSelect(index)
                        onRefresh()
                    }
                )
            }
        }
    }
}

@Composable
private fun CategoryTabLayout(
    model: GameCategoryModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // A selected tab gets gold text, an orange gradient icon, a border and a filled background. An
    // unselected tab gets grey text, a transparent background and a brush with two identical grey
    // stops, so its icon is drawn flat.
    val textColor = if (isSelected) Color(0xFFFFC972) else Color(0xFFA59FB3)
    val iconBrush = when (isSelected) {
        true -> Brush.linearGradient(
            colors = listOf(Color(0xFFFFDF7D), Color(0xFFFF821B)),
            start = Offset(10f, 0f),
            end = Offset(0f, 66f)
        )

        false -> Brush.linearGradient(
            colors = listOf(Color(0xFFA59FB3), Color(0xFFA59FB3))
        )
    }

    Box(
        modifier = Modifier
            .border(
                1.dp,
                if (isSelected) Color(0xFF403B48) else Color.Transparent,
                RoundedCornerShape(50.dp)
            )
            .clip(RoundedCornerShape(50.dp))
            .background(if (isSelected) Color(0xFF312D37) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(2.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GradientIcon(model, model.categoryImage, 22.dp, iconBrush, isSelected)
            // A category named All, in any letter case, is shown as All Games. Other names are
            // shown as they are.
            GZWordCommonText(
                text = if (model.categoryName.equals("All", ignoreCase = true)) "All Games" else model.categoryName,
                fontFamily = openSansBoldFont,
                style = TextStyle(color = textColor, fontSize = 12.sp)
            )
        }
    }
}

@Composable
fun CategorySubTab(
    selectedGameCategory: GameCategoryModel,
    selectedSuppliers: List<GameProvider>,
    getProviders: List<GameProvider>,
    isVisible: Boolean,
    onModalVisible: (Boolean) -> Unit
) {
    // An empty choice and a choice of every provider count the same. Example with 10 providers: 10
    // chosen shows All in white, 3 chosen shows +3 in gold. A single chosen provider shows its own
    // name, because the size-1 branch is tested before isAllSelected.
    val isAllSelected = selectedSuppliers.isEmpty() || selectedSuppliers.size == getProviders.size

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 12.dp, 0.dp, 0.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The first chip only shows the current category name and has no click action.
        GameCategorySubSection(value = selectedGameCategory.categoryName)

        // The click toggles relative to isVisible. SortedGameContent always passes false, so from
        // there a click always asks to open the modal.
        GameCategorySubSection(
            label = "Supplier",
            value = when {
                selectedSuppliers.size == 1 -> selectedSuppliers.first().platformName
                isAllSelected -> "All"
                else -> "+${selectedSuppliers.size}"
            },
            valueColor = if (isAllSelected) Color.White else Color_FFC972,
            onClick = { onModalVisible(!isVisible) },
            content = {
                Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
            }
        )
    }
}

@Composable
private fun GameCategoryContent(
    mainViewModel: MainViewModel = koinViewModel(),
    gameViewModel: HomeGameViewModel = koinViewModel(),
    selectedIndex: Int,
    isLoggedIn: Boolean,
    gameAll: List<GameData>,
    recentGames: List<Int>,
    favoriteGames: List<Int>,
    gameState: GameState,
    selectedGameCategory: GameCategoryModel,
    selectedSuppliers: List<GameProvider>,
    onSuppliersSelected: (List<GameProvider>) -> Unit,
    getProviders: List<GameProvider>,
    gameBlock: List<BlockConfig>,
    navController: NavController,
    onRefresh: () -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit,
    onModalVisible: (Boolean) -> Unit,
    onItemClick: (GameData) -> Unit,
    onBlockClick: (BlockConfig, Int) -> Unit = { _, _ -> }
) {
    val categoryList = defaultGameCategoryList

    // Branches are tested top to bottom, so if a GameKind route equals one of the size-relative
    // indexes, the earlier branch wins. The size-relative tabs count from the end. With eight
    // categories, 7 is favorites, 6 is new, 5 is recent and 4 is providers.
    when (selectedIndex) {
        // All games
        GameKind.GAMES.gameRoute -> {
            SortedGameContent(
                sortedGameBase = gameAll,
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                onRefresh = { onRefresh() },
                onModalVisible = onModalVisible,
                onItemClick = onItemClick,
                onFavoriteClick = { isFavorite, game -> onFavoriteClick(isFavorite, game) }
            )
        }

        // Hot games
        GameKind.HOT.gameRoute -> {
            // Hot keeps only games whose hotFlag is exactly 1. New, below, keeps any game with a
            // nonzero newFlag.
            SortedGameContent(
                sortedGameBase = gameAll.filter { it.hotFlag == 1 },
                label = "Hot",
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                onRefresh = { onRefresh() },
                onModalVisible = onModalVisible,
                onItemClick = onItemClick,
                onFavoriteClick = { isFavorite, game ->
                    onFavoriteClick(isFavorite, game)
                    onRefresh()
                }
            )
        }

        // New games
        categoryList.size - 2 -> {
            SortedGameContent(
                sortedGameBase = gameAll.filter { it.newFlag != 0 },
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                onRefresh = { onRefresh() },
                onModalVisible = onModalVisible,
                onItemClick = onItemClick,
                onFavoriteClick = { isFavorite, game ->
                    onFavoriteClick(isFavorite, game)
                    onRefresh()
                }
            )
        }

        // Recently played games
        categoryList.size - 3 -> {
            // Recent and Favorites keep gameAll's order, not the order of the id lists. They match
            // each game's id against those lists.
            SortedGameContent(
                sortedGameBase = gameAll.filter { game -> recentGames.any { it == game.id } },
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                onRefresh = { onRefresh() },
                onModalVisible = onModalVisible,
                onItemClick = onItemClick,
                onFavoriteClick = { isFavorite, game ->
                    onFavoriteClick(isFavorite, game)
                    onRefresh()
                }
            )
        }

        // Favorite games
        categoryList.size - 1 -> {
            SortedGameContent(
                sortedGameBase = gameAll.filter { game -> favoriteGames.any { it == game.id } },
                isLoggedIn = isLoggedIn,
                gameState = gameState,
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                onRefresh = { onRefresh() },
                onModalVisible = onModalVisible,
                onItemClick = onItemClick,
                onFavoriteClick = { isFavorite, game -> onFavoriteClick(isFavorite, game) }
            )
        }

        // Game providers
        categoryList.size - 4 -> {
            // Clicking a provider makes it the only chosen supplier. It then navigates to
            // GoGameAll with the tab index, the fixed label Providers, and that provider's
            // platform id and name.
            GameProviderSection(
                gameProviders = getProviders,
                enableScroll = false,
                scrollDirection = Orientation.Vertical,
                onClick = { selected ->
                    Log.d("GameCategorySection", "Game Provider Clicked: ${selected.platformName}")
                    onSuppliersSelected(listOf(selected))
                    navController.navigate(
                        GoGameAll(selectedIndex, "Providers", selected.platformId, selected.platformName)
                    )
                }
            )
        }

        // Other categories
        else -> {
            // The cast throws ClassCastException unless the NavController passed in is actually a
            // NavHostController.
            GameCategorySection(
                navController as NavHostController,
                mainViewModel,
                gameViewModel,
                selectedGameCategory.categoryName,
                isLoggedIn,
                selectedIndex,
                gameState,
                { isFavorite, gameData ->
                    onFavoriteClick(isFavorite, gameData)
                    onRefresh()
                },
                gameAll,
                gameBlock,
                onItemClick,
                onBlockClick
            )
        }
    }
}

/**
 * Shows one filtered category. The Supplier sub tab comes first, then a FixedGameSection fed by
 * sortedGameBase narrowed to the chosen suppliers by platformName. label sets the section title
 * and defaults to All.
 */
@Composable
fun SortedGameContent(
    sortedGameBase: List<GameData>,
    label: String = "All",
    isLoggedIn: Boolean,
    gameState: GameState,
    selectedGameCategory: GameCategoryModel,
    selectedSuppliers: List<GameProvider>,
    getProviders: List<GameProvider>,
    onRefresh: () -> Unit,
    onModalVisible: (Boolean) -> Unit,
    onItemClick: (GameData) -> Unit,
    onFavoriteClick: (Boolean, GameData) -> Unit,
) {
    var displayedGames by remember { mutableStateOf(sortedGameBase) }
    Log.d("HomeGameCategorySection", "§§ sortedGameBase: ${sortedGameBase.size}")
    Log.d("HomeGameCategorySection", "§§ selectedSuppliers: ${selectedSuppliers.size}")
    Log.d("HomeGameCategorySection", "§§ selectedGameCategory: ${selectedGameCategory.categoryName}")
    LaunchedEffect(Unit, selectedSuppliers) {
        displayedGames = sortedGameBase.filter { game ->
            selectedSuppliers.any { it.platformName == game.platformName }
        }
        Log.d("HomeGameCategorySection", "§§ displayedGames after filter: $sortedGameBase")
        Log.d("HomeGameCategorySection", "§§ displayedGames: $displayedGames")
    }

    // Emptiness is checked before the supplier filter. If the supplier choice removes every game,
    // the sub tab still shows above an empty section, so the Supplier chip stays reachable.
    if (sortedGameBase.isEmpty()) {
        NoGamesAvailable(Modifier.padding(top = 160.dp))
    } else {
        Column {
            CategorySubTab(
                selectedGameCategory = selectedGameCategory,
                selectedSuppliers = selectedSuppliers,
                getProviders = getProviders,
                isVisible = false,
                onModalVisible = onModalVisible
            )
            FixedGameSection(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 4.dp, bottom = 12.dp),
                label,
                isLoggedIn,
                gameState,
                sortedGameBase = if (selectedSuppliers.size == 24) {
                    // With exactly 24 suppliers selected, the list is passed through unfiltered.
                    sortedGameBase
                } else {
                    // Otherwise a game stays only if its platformName equals a chosen supplier's
                    // platformName. With suppliers A and B and games from A, B and C, the C games
                    // are dropped. An empty supplier list leaves no games.
                    sortedGameBase.filter { game ->
                        selectedSuppliers.any { it.platformName == game.platformName }
                    }
                },
                onRefresh = { onRefresh() },
                onFavoriteClick = { isFav, gameData -> onFavoriteClick(isFav, gameData) },
                onItemClick = onItemClick
            )
        }
    }
}

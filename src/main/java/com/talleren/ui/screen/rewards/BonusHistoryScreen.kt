/*
 * Shows a two-tab history view: tab 0 renders list-and-balance data and tab 1 renders statistic
 * details. BonusHistoryScreen holds the selected tab and both data holders, sends a RewardsIntent
 * to RewardsViewModel whenever the tab changes, and copies matching results from the view model's
 * state into local state. buildLazyColumnItems puts the tab bar and BonusHistoryContent into one
 * lazy item, and BonusHistoryContent picks the section by tab index. On entry it sets fullscreen,
 * sub-tab and header title on MainViewModel once, and a system back press also sends GetBalance.
 */
package com.talleren.ui.screen.rewards

import android.annotation.SuppressLint
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.quarevex.rewards.component.GzRewardsTab
import com.quarevex.rewards.sections.HistoryBonusCreditSection
import com.quarevex.rewards.sections.HistoryWagerRewardsSection
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.common.viewmodels.RewardsIntent
import com.talleren.common.viewmodels.RewardsState
import com.talleren.common.viewmodels.RewardsViewModel
import com.talleren.data.model.response.ListAndBalanceData
import com.talleren.data.model.response.data.StatisticDetailsData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.components.Header
import org.koin.androidx.compose.koinViewModel

@SuppressLint("ConfigurationScreenWidthHeight")
@Composable
fun BonusHistoryContent(
    tab: Int = 0,
    data: ListAndBalanceData?,
    list: List<StatisticDetailsData>
) {
    // Padding comes before background and border, so the card surface starts 34 dp below the item
    // top; that gap is where the overlapping tab bar sits. The height is the full screen height
    // whatever the section needs.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalConfiguration.current.screenHeightDp.dp)
            .padding(top = 34.dp)
            .background(
                color = Color_2F2C34,
                shape = RoundedCornerShape(15.dp)
            )
            .border(1.dp, Color(0xFF3B3741), RoundedCornerShape(15.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Any index other than 0 or 1 leaves the card empty.
        when (tab) {
            0 -> HistoryBonusCreditSection(Modifier, data = data)
            1 -> HistoryWagerRewardsSection(Modifier, voucherHistory = list)
        }
    }
}

@Composable
fun BonusHistoryScreen(
    model: MainViewModel = koinViewModel(),
    rewardsViewModel: RewardsViewModel = koinViewModel(),
    navController: NavHostController = rememberNavController()
) {
    // Plain remember, not rememberSaveable, so the tab falls back to 0 when the activity is
    // recreated.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    val uiState by rewardsViewModel.state.collectAsState()
    var stakeList by remember {
        mutableStateOf<ListAndBalanceData?>(
            null
        )
    }
    var statsDetails by remember {
        mutableStateOf(
            emptyList<StatisticDetailsData>()
        )
    }
    fun handleIntent(intent: RewardsIntent) {
        rewardsViewModel.processIntent(intent)
    }

    BackHandler {
        navController.popBackStack()
        model.processIntent(MainIntent.GetBalance)
    }

    // On first composition this effect and the selectedTabIndex effect below (key 0) both run, so
    // ListAndBalance is sent twice on entry.
    LaunchedEffect(Unit) {
        handleIntent(RewardsIntent.ListAndBalance)
    }
    // Keyed on the index, so each tab switch requests that tab's data again. Earlier results stay
    // in local state and show until the new answer arrives.
    LaunchedEffect(selectedTabIndex) {
        if (selectedTabIndex == 1) {
            handleIntent(RewardsIntent.FetchStatsDetails)
        } else {
            handleIntent(RewardsIntent.ListAndBalance)
        }
    }

    // Restarts for every new state value. lastStakeList is applied first, so a GetStakeList state
    // in the same pass overrides it with its own data. States from the other request leave the
    // other holder untouched.
    LaunchedEffect(uiState) {
        // The last list-and-balance answer, also when this screen's own request fell in the 2 s window
        rewardsViewModel.lastStakeList?.let { stakeList = it }
        when (uiState) {
            is RewardsState.GetStakeList -> {
                // The explicit cast is needed because uiState is a delegated property, and Kotlin
                // does not smart-cast delegated properties after an is check.
                stakeList = (uiState as RewardsState.GetStakeList).data
                Log.d("BonusHistoryScreen", "stakeList: ${stakeList.toString()}")
            }

            is RewardsState.GetStatsDetails -> {
                Log.d("BonusHistoryScreen", "GetStatsDetails: ${uiState.toString()}")
                statsDetails = (uiState as RewardsState.GetStatsDetails).data
            }

            is RewardsState.Error -> {
                // Errors are only logged; both holders keep their previous values.
                Log.d("BonusHistoryScreen", "Error: ${uiState.toString()}")
            }

            else -> Unit
        }
    }

    // Runs once per entry into composition; nothing here resets these MainViewModel values.
    LaunchedEffect(Unit) {
        model.setFullscreen(true)
        model.isSubTab.value = true
        model.headerTitle.value = "History"
    }
    Column(
        modifier = Modifier
            .fillMaxSize(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This close button only pops the back stack, while the BackHandler above also sends
        // GetBalance.
        Header(
            title = "History",
            brush = Brush.linearGradient(listOf(Color(0xFF252328), Color(0xFF312F36))),
            onClose = {
                navController.popBackStack()
            }
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color_252328),
            contentPadding = PaddingValues(
                top = 12.dp,
                bottom = 74.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The lambda writes selectedTabIndex, which restarts the tab-keyed effect and
            // recomposes with the new section.
            buildLazyColumnItems(
                selectedTab = selectedTabIndex,
                stakeList = stakeList,
                statsDetails = statsDetails,
                onTabSelected = {
                    selectedTabIndex = it
                }
            )
        }
    }

}

/**
 * Emits a single lazy item, so the tab bar and content scroll together as one block.
 */
private fun LazyListScope.buildLazyColumnItems(
    selectedTab: Int,
    stakeList: ListAndBalanceData?,
    statsDetails: List<StatisticDetailsData>,
    onTabSelected: (Int) -> Unit
) {

    item {
        // Tab and content overlap; the content is pushed below the tab by its top padding
        Box(
            contentAlignment = Alignment.TopCenter
        ) {

            // --- Rewards Tab ---
            GzRewardsTab(
                selectedTabIndex = selectedTab,
                onTabSelected = onTabSelected,
                listAndBalanceData = null
            )

            // Declared after the tab, so it is drawn on top of it where the two overlap inside the
            // Box.
            BonusHistoryContent(
                tab = selectedTab,
                data = stakeList,
                list = statsDetails
            )
        }
    }
}

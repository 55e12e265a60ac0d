/*
 * Renders banner sections for groups of block configs. Each config is paired with the games whose
 * ids appear in its gameIndexIds, and the pairs are ordered by SortedByDescendingComparator, which
 * compares only the config's sort value. Configs are then walked in that order, and each one that
 * carries banner data gets a BannerSection followed by a small spacer. Configs without banner data
 * only write a log line and add nothing to the layout.
 */
package com.quarevex.tongits.screen

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameBlockData
import com.talleren.data.model.response.GameData
import com.talleren.designsystem.components.banner.BannerSection

@Composable
fun TongitsGameBlocks(
    safeBlockConfig: List<GameBlockData>,
    tag: String,
    gameBaseAll: List<GameData>,
    navController: NavHostController,
    mainViewModel: MainViewModel,
    gameViewmodel: HomeGameViewModel,
    loginState: Boolean,
) {
    if (safeBlockConfig.isNotEmpty()) {
        safeBlockConfig.forEach { blockConfig ->
            val collect = blockConfig.blockConfig.map {
                // A null gameIndexIds is treated as empty, so that config matches no games. Each
                // config filters the whole gameBaseAll list, so the work grows with configs times
                // games.
                Pair(it, gameBaseAll.filter { game ->
                    (it.gameIndexIds ?: emptyList()).contains(game.id)
                })
            }.sortedWith(SortedByDescendingComparator())
            Log.d(tag, "BannerSection--blockName2---pagination: ${blockConfig.pagination}------")
            // The order is highest sort first: sort values 3, 7 and 5 render as 7, 5, 3.
            // sortedWith is stable, so configs with equal sort values keep their blockConfig
            // order.
            collect.forEach {
                Log.d(tag, "BannerSection--blockName2: ${it.first.blockName}------")
                // Only configs whose bannerResp is not null produce any UI here.
                if (it.first.bannerResp != null) {
                    Log.d(tag, "BannerSection: " + it.first.bannerResp)

                    BannerSection(
                        it.first.bannerResp ?: emptyList(),
                        Modifier.clip(RoundedCornerShape(15))
                            .padding(vertical = 3.dp),
                        loginState,
                        gameBaseAll,
                        navController,
                        mainViewModel,
                        gameViewmodel
                    )

                    // A 5 dp gap follows every rendered banner, including the last one in a group.
                    Spacer(Modifier.height(5.dp))
                }
            }
        }
    }
}

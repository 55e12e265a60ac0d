/*
 * Lays out a top-aligned, start-aligned column. The column holds one featured card picked from the
 * game blocks, then an 8 dp gap, then a container that receives the navigation controller and the
 * whole list.
 */
package com.talleren.ui.section.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.data.model.response.GameBlockData
import com.talleren.ui.component.cards.VenueRightCardsContainer
import com.talleren.ui.component.cards.VenueTongitsCard

@Composable
fun VenueSection(modifier: Modifier = Modifier, navController: NavHostController = rememberNavController(), list: MutableList<GameBlockData> = mutableListOf(),
    onClick: () -> Unit = {}) {
        Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The first block paginated as "Tongits" feeds the main card; an empty block is shown otherwise
            val info = if (list.isNotEmpty()) {
                // The find call returns the first match only, and the comparison is exact and
                // case-sensitive.
                list.find { it.pagination == "Tongits" } ?: GameBlockData()
            } else {
                GameBlockData()
            }
            VenueTongitsCard(info, onClick)
            Spacer(Modifier.height(8.dp))
            // The container gets the full list, including the block already used by the main card.
            VenueRightCardsContainer(navController, list)
        }
    }

package com.talleren.ui.screen.search.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.component.PopularSearchTags
import org.koin.androidx.compose.koinViewModel

/**
 * Popular searches as tags (rebuilt from the section's lambda classes: SearchSectionSupplier
 * variant 0 hands a tag's keyword to the callback). The code holds no list of terms; the tags are
 * the names of the hot games (hotFlag 1, as HotListProvider filters them) in the game base the
 * search screen loads, so a tap searches a name the results can match.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PopularSearchSection(
    onViewTermsClicked: (String) -> Unit = {},
) {
    val gameBase by koinViewModel<MainViewModel>().getGameBase.collectAsState()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        GZWordCommonText(
            text = "Popular Search",
            fontFamily = openSansBoldFont,
            style = TextStyle(color = Color.White, fontSize = 14.sp)
        )
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            gameBase.filter { it.hotFlag == 1 }.map { it.nameZh }.distinct().forEach { keyword ->
                PopularSearchTags(text = keyword, modifier = Modifier.clickable { onViewTermsClicked(keyword) })
            }
        }
    }
}

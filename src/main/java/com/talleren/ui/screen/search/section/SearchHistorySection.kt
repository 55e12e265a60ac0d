/*
 * Lays out a header row, holding a title and a delete icon, above a wrapping row with one tag per
 * searchHistory entry. Taps only invoke the callbacks, and the section keeps no state of its own.
 */
package com.talleren.ui.screen.search.section

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.R
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.ui.component.PopularSearchTags

/**
 * The last searches as tags (rebuilt from the section's lambda classes: SearchSectionSupplier
 * variant 1 hands a tag's keyword to onSearch; onDeleteHistory and onSearch default to no-ops).
 * The bin only reports the tap; the screen asks before clearing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistorySection(
    searchHistory: List<String>,
    onDeleteHistory: () -> Unit = {},
    onSearch: (String) -> Unit = {},
) {
    // The header row is shown even when searchHistory is empty, with 8 dp between it and the tags.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width left after the 16 dp icon, which pushes the
            // icon to the row's end.
            GZWordCommonText(
                text = "Search History",
                fontFamily = openSansBoldFont,
                style = TextStyle(color = Color.White, fontSize = 14.sp),
                modifier = Modifier.weight(1f)
            )
            // With a null contentDescription the icon has no spoken label, and a tap calls
            // onDeleteHistory with no argument.
            Image(
                painter = painterResource(R.drawable.ic_delete_icon),
                contentDescription = null,
                modifier = Modifier.size(16.dp).clickable { onDeleteHistory() }
            )
        }
        // Tags wrap onto a new line when a row fills, with 8 dp gaps both across and down.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Entries become tags in list order, so duplicate strings give duplicate tags and an
            // empty list leaves the row blank; a tap passes that tag's exact text to onSearch.
            searchHistory.forEach { keyword ->
                PopularSearchTags(text = keyword, modifier = Modifier.clickable { onSearch(keyword) })
            }
        }
    }
}

/*
 * Draws the tournament area of a Tongits screen: a pill-shaped row of category tabs that reports
 * the chosen tag, and a column of match cards built from a list of matches. TongitsTournament
 * keeps the selected tab index in remembered state and passes it to CategoryTabs, which draws one
 * CategoryTabLayout per tag and returns the tapped index. TournamentGames splits matches by
 * startStatus and orders them by startTime. It puts open matches whose listId is in listIds first
 * and sets their usersigin flag, then fills in a fallback prize before drawing each card.
 */
package com.quarevex.tongits.sections.tounament

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.viewmodels.HomeGameViewModel
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.model.response.GameData
import com.talleren.data.model.response.GameProvider
import com.talleren.data.model.response.TongitsMatchBean
import com.talleren.data.model.response.TongitsTypeTag
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.viewmodel.TongitsViewModel
import java.text.DecimalFormat
import com.quarevex.tongits.R
import com.quarevex.tongits.sections.SectionTitle
import org.koin.androidx.compose.koinViewModel

@Composable
private fun CategoryTabLayout(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // An unselected tab has a transparent border and background, so only its muted text shows
    // against the surrounding row.
    val textColor = if (selected) Color(0xFFFFC972) else Color(0xFFA59FB3)
    val borderColor = if (selected) Color(0xFF403B48) else Color.Transparent
    val backgroundColor = if (selected) Color(0xFF312D37) else Color.Transparent
    Box(
        modifier = Modifier
            .border(1.dp, borderColor, RoundedCornerShape(50.dp))
            .clip(RoundedCornerShape(50.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GZWordCommonText(
                text = text,
                fontFamily = openSansBoldFont,
                color = textColor,
                style = TextStyle(fontSize = 12.sp),
                modifier = Modifier.padding(horizontal = 15.5.dp, vertical = 9.5.dp)
            )
        }
    }
}

@Composable
private fun CategoryTabs(
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    tags: List<TongitsTypeTag>
) {
    Box(
        modifier = Modifier
            .padding(4.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(Color(0xFF1B1A1E)),
        contentAlignment = Alignment.Center
    ) {
        LazyRow(
            modifier = Modifier.clip(RoundedCornerShape(50.dp))
        ) {
            // The index comes from tags.indexOf, which returns the first element equal to the tag,
            // so tags that are equal by equals all share the first one's index.
            items(tags) { categoryTags ->
                CategoryTabLayout(
                    text = categoryTags.nameEn,
                    selected = selectedIndex == tags.indexOf(categoryTags),
                    onClick = { onTabSelected(tags.indexOf(categoryTags)) },
                )
            }
        }
    }
}

@Composable
fun TongitsTournament(tags: List<TongitsTypeTag>,onTagSelected: (TongitsTypeTag) -> Unit = {}) {
    // The index starts at 0 and is remembered apart from tags, so it keeps its value when a new
    // tag list arrives.
    var selectedIndex by remember { mutableIntStateOf(0) }
    Column {
        //Tournament Section
        SectionTitle(R.mipmap.ic_tongits_tournament, "Tournament")
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                top = 8.dp
            ).background(Color(0xFF1B1A1E), RoundedCornerShape(50.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The index is stored before tags[selectedIndex] is read, so the callback gets the tag
            // just tapped. Nothing is reported on first composition, so the default tab 0 is never
            // sent through onTagSelected.
            CategoryTabs(
                selectedIndex = selectedIndex,
                onTabSelected = {
                    selectedIndex = it
                    onTagSelected.invoke(tags[selectedIndex])
                                },
                tags = tags
            )
        }
    }

}
@Composable
@Preview(showBackground = true)
private fun TongitsTournamentPreview() {
    // The empty list gives a preview with the title and an empty tab row.
    val tags by remember {
        mutableStateOf(listOf<TongitsTypeTag>())
    }
    Column {
        TongitsTournament(tags = tags)
    }
}

@SuppressLint("MutableCollectionMutableState")
@Composable
fun TournamentGames(
    matchList: List<TongitsMatchBean>,
    listIds: List<String>,
    gameBaseAll: List<GameData>,
    gameProviders: List<GameProvider>,
    isLoggedIn: Boolean = false,
    navController: NavHostController = rememberNavController(),
    tongitsViewModel: TongitsViewModel = koinViewModel(),
    mainViewModel: MainViewModel = koinViewModel(),
    homeGameViewModel: HomeGameViewModel = koinViewModel(),
) {
    // The same ArrayList is kept across recompositions and changed in place. Because its reference
    // never changes, these changes do not themselves trigger recomposition; the contents are
    // rebuilt from the parameters on each pass.
    val sortDataArr by remember { mutableStateOf(ArrayList<TongitsMatchBean>()) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Clearing first is needed because the list survives recomposition; without it, every pass
        // would append the matches again.
        sortDataArr.clear()
        // Status 1 goes to the started list and 0 to the open list, so any other status is shown
        // in neither. compareValues sorts by startTime in ascending order.
        val startedMatches =
            matchList.filter { it.startStatus == 1 }
                .sortedWith { o1, o2 ->
                    compareValues(
                        o1.startTime,
                        o2.startTime
                    )
                }
        val openMatches: List<TongitsMatchBean> =
            matchList.filter { it.startStatus == 0 }
                .sortedWith { o1, o2 ->
                    compareValues(
                        o1.startTime,
                        o2.startTime
                    )
                }
        // listIds holds strings, so listId is turned into text before the check; a listId of 42
        // matches "42".
        val signedUpMatches = openMatches.filter { listIds.contains(it.listId.toString()) }
        // This changes the caller's bean objects. The flag is only ever set to true here, never
        // cleared.
        signedUpMatches.forEach {
            it.usersigin = true
        }
        val otherMatches = openMatches.filter { !listIds.contains(it.listId.toString()) }
        // Signed-up matches come before the rest, and each group keeps its startTime order.
        sortDataArr.addAll(signedUpMatches)
        sortDataArr.addAll(otherMatches)
        // Started matches are drawn above all open ones.
        startedMatches.forEach {
            val bean = manualSetMatchesPrize(it)
            JoinTournament(bean)
        }
        sortDataArr.forEach {
            val bean = manualSetMatchesPrize(it)
            TournamentItem(
                bean,
                gameBaseAll,
                gameProviders,
                isLoggedIn,
                navController,
                tongitsViewModel,
                mainViewModel,
                homeGameViewModel
            )
        }
    }
}

/**
 * A totalPrizeNum that fails to parse, such as "" or "abc", counts as 0.0 and gets the fallback,
 * as does any value at or below zero. Only repeatType 1 and 2 get a fixed string; others keep
 * their value. The bean passed in is changed and returned as the same object.
 */
private fun manualSetMatchesPrize(bean: TongitsMatchBean): TongitsMatchBean {
    if ((bean.totalPrizeNum.toDoubleOrNull() ?: 0.0) <= 0) {
        if (bean.repeatType == 1) {
            bean.totalPrizeNum = "12888000"
        } else if (bean.repeatType == 2) {
            bean.totalPrizeNum = "188000"
        }
    }
    return bean
}


/**
 * "#,###.##" groups thousands and keeps at most two fraction digits, dropping trailing zeros, so
 * 1234.0 gives "1,234" and 1234567.5 gives "1,234,567.5". The separators follow the default
 * locale.
 */
fun numberFormatter(number: Double): String {
    val df = DecimalFormat("#,###.##")
    return df.format(number);
}

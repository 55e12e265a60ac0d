/*
 * Renders a leaderboard section with four parts: a Daily/Weekly tab switch that reports the chosen
 * index to the caller, a countdown to the ranking reset time, the top three entries as cards, and
 * the entries from rank four onward as a scrolling list. LeaderBoard owns the clock state and
 * refreshes it once a second. It hands the formatted days, hours, minutes and seconds to
 * ShowDateTime, which picks the text and colour and opens a dialog from its icon. The player's own
 * row is swapped into the list, or added below it, based on myRanking.rank and whether the account
 * has a head shot.
 */
package com.quarevex.tongits.sections.leaderboard

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarevex.tongits.R
import com.quarevex.tongits.components.GZTongitsTab
import com.quarevex.tongits.sections.SectionTitle
import com.talleren.data.model.response.IdData
import com.talleren.data.model.response.MyRankBean
import com.talleren.data.model.response.RankingConfigBean
import com.talleren.data.model.response.RankingListBean
import com.talleren.designsystem.Color_57E142
import com.talleren.designsystem.Color_FEAA49
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.components.LeaderBoardDialog
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * The list is read in rank order: index 0 is drawn as first place, and index i from 3 upward is
 * drawn as rank i+1. selectType receives the tab index, 0 for Daily and 1 for Weekly. The list
 * shown is whatever the caller passes back.
 */
@Composable
fun LeaderBoard(bean: RankingConfigBean = RankingConfigBean(),
                list: List<RankingListBean> = mutableListOf(),
                myRanking:MyRankBean = MyRankBean(),
                account: IdData? = IdData(),
         clickJoinNow: ()->Unit = {},selectType:(index:Int)->Unit={ type->

         }) {
    val selectedIndex = remember { mutableIntStateOf(0) }
    val tabTitles = listOf("Daily", "Weekly")

    // Both the current time and the parsed reset time use this zone, so resetTime is read as
    // Manila wall-clock time whatever the device zone is.
    val zoneId = ZoneId.of("Asia/Manila")

    // 获取菲律宾当前时间
    val currentTime = remember {
        // This is kept in state so the ticking loop can write to it and trigger recomposition. It
        // is created only once while this composable stays in composition.
        mutableStateOf(ZonedDateTime.now(zoneId))
    }

    // 解析目标时间为 ZonedDateTime，并附加菲律宾时区
    val ldt = ZonedDateTime.of(
        LocalDateTime.parse(bean.resetTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
        zoneId
    )

// 计算剩余时间
    var remainingTime = Duration.between(currentTime.value, ldt)

// 更新剩余时间
    LaunchedEffect(ldt) {
        // Keyed on the reset time, so this loop restarts whenever a new reset time arrives. Each tick writes
        // currentTime, which recomposes and recomputes the countdown shown below. The loop stops
        // once the time left is zero or less.
        while (remainingTime.toMillis() > 0) {
            delay(1000) // 延迟 1 秒
            currentTime.value = ZonedDateTime.now(zoneId)
            remainingTime = Duration.between(currentTime.value, ldt)
        }
    }

// 格式化天数、小时、分钟、秒
    val days = remainingTime.toDays().toString().padStart(1, ' ')
    // These are total hours, not hours modulo 24. They are only displayed when days is 0, so they
    // stay below 24. Example: 5h 7m 9s left gives days 0, hours 05, minutes 07, seconds 09.
    val hours = remainingTime.toHours().toString().padStart(2, '0')
    val minutes = (remainingTime.toMinutes() % 60).toString().padStart(2, '0')
    val seconds = (remainingTime.seconds % 60).toString().padStart(2, '0')
    // This rank is compared with 1-based list positions to decide which card or row is drawn as
    // the player's own.
    val myRankNum = myRanking.rank
    Column(modifier = Modifier
        .padding(top = 8.dp)) {
        SectionTitle(R.mipmap.ic_leaderboard, "GTCL leader board")
        Spacer(modifier = Modifier.height(height = 10.dp))
        // The local selection changes first so the tab highlight updates at once, and then the
        // caller is told the new index.
        GZTongitsTab(list = tabTitles, selectedIndex.intValue, { index ->
            selectedIndex.intValue = index
            selectType(index)
        }, Modifier
            .padding(start = 18.dp, end = 18.dp)
            .background(Color(0xFF302D34), RoundedCornerShape(30.dp))
            .height(40.dp)
            .border(1.dp, Color(0xFF3F3B44), RoundedCornerShape(30.dp)))

        // The children of this Box overlap, and each is placed by its top padding: the header is
        // 140 dp, the title sits at 130 dp and the rows at 165 dp. Changing one height means
        // adjusting the others.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)){
            Image(
                painter = painterResource(if (list.isNotEmpty()) R.mipmap.bg_leader_board_header else R.mipmap.bg_leader_board_header_no_data),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp),
                contentScale = ContentScale.FillBounds
            )
            if (list.isNotEmpty()){
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 36.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom){
                    Log.d("TongitsScreen","myRankNum:$myRankNum")

                    if (list.isNotEmpty()){
                        // SpaceBetween lays the cards out first, second, third from left to right.
                        // The highlight applies only when the player's rank matches the slot and
                        // the account has a non-empty head shot.
                        LeaderBoardCard(Modifier.width(80.dp), isMyRank = myRankNum==1&&!account?.headShot.isNullOrEmpty(), bean = list[0], cardSize = 70, avatarSize = 50, backgroundRes = R.mipmap.bg_first_leaderboard)
                    }

                    if (list.size>1){
                        LeaderBoardCard(Modifier.width(80.dp), isMyRank = myRankNum==2&&!account?.headShot.isNullOrEmpty(), bean = list[1], cardSize = 60, avatarSize = 44, backgroundRes = R.mipmap.bg_second_leaderboard)
                    }
                    if (list.size>2){
                        LeaderBoardCard(Modifier.width(80.dp), isMyRank = myRankNum==3&&!account?.headShot.isNullOrEmpty(), bean = list[2], cardSize = 50, avatarSize = 36, backgroundRes = R.mipmap.bg_third_leaderboard)
                    }
                }
                ShowDateTime(days, hours, minutes, seconds)
                RankingTitle(modifier = Modifier.padding(top = 130.dp))

                if (list.size>3){
                    val show4t10=list.subList(3,list.size)
                    // Each row is 36 dp tall, and the player's own row needs 14 dp more. Example:
                    // 10 entries leave 7 rows, which is 252 dp, or 266 dp if myRankNum is 5.
                    // offsetH keeps the unadjusted height for placing content below the list.
                    var modifierH=show4t10.size*36f
                    var offsetH=modifierH
                    if (myRankNum in 4..10){
                        modifierH += 14
                        offsetH = show4t10.size*36f
                    }
                    Box(modifier = Modifier
                        .padding(top = 165.dp)
                        .height(modifierH.dp)
                        .background(Color(0xFF2F2C34))) {
                        LazyColumn {
                            // Item index 0 is rank 4. When that rank is the player's and a head
                            // shot exists, MySelfRanking replaces the normal row for that item.
                            items(list.size-3) { index ->
                                if (myRankNum==index+4&&!account?.headShot.isNullOrEmpty()){
                                    MySelfRanking(Modifier,myRanking,account,clickJoinNow)
                                    return@items
                                }
                                RankingContent(index + 4,show4t10[index])
                            }
                        }
                    }
                    // This applies only when the player ranks below the last listed entry. The
                    // reward reminder, shown when differenceScore is not blank, sits just under
                    // the list and pushes the player's row down 27 dp. Example: offsetH 252 puts
                    // the reminder at 417 dp and the row at 444 dp.
                    if (account != null&&myRankNum>list.size&&!account.headShot.isNullOrEmpty()){
                        var top=offsetH+165
                        if (myRanking.differenceScore.trim().isNotEmpty()){
                            RankingRewardReminder(modifier = Modifier.padding(top = (offsetH+165).dp),myRanking)
                            top+=27
                        }
                        MySelfRanking(modifier = Modifier.padding(top=top.dp),myRanking,account, clickJoinNow)

                    }
                }
            }else{
                // With an empty list, placeholder images replace the cards and rows, but the
                // countdown still shows.
                Column (modifier = Modifier
                    .padding(top = 36.dp, bottom = 18.dp)
                    .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally){
                    Image(painterResource(R.mipmap.text_no_data_available_title), null, Modifier.height(32.dp), Alignment.Center, ContentScale.Inside)
                    Spacer(modifier = Modifier.height(height = 4.dp))
                    Image(painterResource(R.mipmap.text_no_data_available_content), null, Modifier.height(48.dp), Alignment.Center, ContentScale.Inside)
                }
                ShowDateTime(days, hours, minutes, seconds)
            }

        }



    }

}
@SuppressLint("SuspiciousIndentation")
@Composable
private fun ShowDateTime(days: String, hours: String, minutes: String, seconds: String) {
    val showDialog = remember {
        mutableStateOf(false)
    }

        // The dialog stays visible while the flag is true, and its close callback clears the flag.
        if (showDialog.value) {
            LeaderBoardDialog(onClose = {
                showDialog.value = false
            })
        }

    Box (modifier = Modifier.fillMaxWidth()){
        // With more than a day left, only the day count is shown. With less, hours, minutes and
        // seconds are shown. Example: days "2" gives "2 Days remaining", and days "0" with hours
        // "03" gives "03h:..m:..s".
        val text = if (days.toInt() >0) "$days Days remaining" else "${hours}h:${minutes}m:${seconds}s"
        // The colour is green while days remain, orange in the last hour when hours is "00", and
        // white otherwise.
        val textColor = if (days.toInt() >0) Color_57E142 else if(hours.isNotEmpty()&&hours.toInt()==0) Color_FEAA49 else Color(0XFFFFFFFF)
        GZWordCommonText(
            text = text,
            style = TextStyle(color = textColor, fontSize = 11.sp, textAlign = TextAlign.Center),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(start = 0.dp, top = 4.dp, end = 12.dp, bottom = 0.dp)
                .height(12.dp)
        )
        Image(
            painter = painterResource(R.mipmap.ic_doult_leaderboard),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(start = 0.dp, top = 20.dp, end = 10.dp, bottom = 0.dp)
                .size(16.dp)
                .clickable {
                    // Tapping the icon sets the flag that ShowDateTime reads above, which opens
                    // the dialog on the next recomposition.
                    showDialog.value=true
                }
        )
    }
}

/**
 * Renders LeaderBoard with all default arguments: an empty list and default config, rank and
 * account beans.
 */
@Composable
@Preview
private fun  LeaderboardPreview(){
    LeaderBoard()
}

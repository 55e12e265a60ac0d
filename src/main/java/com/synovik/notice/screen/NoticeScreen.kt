/*
 * Renders the notice and inbox screen. The top-level NoticeScreen collects the view model's flows
 * and passes their values, plus an intent callback, to a stateless overload that owns only the
 * selected tab and the delete-dialog flag. That overload lays out a header, the content for the
 * selected tab and an optional delete dialog. When the inbox tab state reports a deletion result,
 * it also shows a short banner and sends a follow-up event. NoticeContent picks the list for the
 * tab, NoticeList lays out InboxItem cards lazily, and each click builds a NoticeDetailRoute and
 * navigates to it.
 */
package com.synovik.notice.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.synovik.notice.R
import com.synovik.notice.component.DeleteInboxDialog
import com.synovik.notice.component.NoticeFooter
import com.synovik.notice.component.NoticeHeader
import com.synovik.notice.utils.NoticeEnum
import com.synovik.notice.utils.NoticeTypeEnum
import com.talleren.common.NoticeDetailRoute
import com.talleren.common.utils.noticeDetailDateFormat
import com.talleren.common.utils.simpleDateFormat
import com.talleren.data.model.response.Notice
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_3B3741
import com.talleren.designsystem.Color_7D7888
import com.talleren.designsystem.Color_979599
import com.talleren.designsystem.Color_B9B3C8
import com.talleren.designsystem.components.ErrorMessage
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.viewmodel.NoticeViewModel
import app.login.ClearNoticesEvent
import app.login.EmptyInboxState
import app.login.InboxTabState
import app.login.InboxError
import app.login.InboxLoaded
import app.login.InboxSelectedEvent
import app.login.NoticesSelectedEvent
import app.login.ReadMessageIntent
import app.login.NoticeIntent
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

/**
 * Collects each view model flow as Compose state, so any new emission recomposes the stateless
 * overload with fresh values; the model is resolved through Koin unless a caller supplies one.
 */
@Composable
internal fun NoticeScreen(
    navController: NavController,
    model: NoticeViewModel = koinViewModel(),
) {
    val noticesFlow =  model.noticesFlow.collectAsState()
    val inboxFlow =  model.contentFlow.collectAsState()
    val inboxState = model.tabFlow.collectAsState()
    val noticesUnread = model.unreadCount.collectAsState()

    // Every intent from the header, the lists and the dialog is forwarded unchanged to the view
    // model's handleIntent.
    val onEvent: (NoticeIntent) -> Unit = { model.handleIntent(it) }
    // Back only pops the navigation stack and sends no intent to the model.
    val onBack: () -> Unit = {  navController.popBackStack() }

    NoticeScreen(
        navController = navController,
        unreadCountState = noticesUnread.value,
        inboxState = inboxState.value,
        noticeList = noticesFlow.value,
        inboxList = inboxFlow.value,
        onEvent = onEvent,
        onBack = onBack,
    )
}

/**
 * Stateless overload that the preview can call without a view model; callers feed state in and
 * receive intents through onEvent.
 */
@Composable
internal fun NoticeScreen(
    navController: NavController,
    unreadCountState: Int,
    inboxState: InboxTabState,
    noticeList: List<Notice> = emptyList(),
    inboxList: List<Notice> = emptyList(),
    onEvent: (NoticeIntent) -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Kept with remember rather than rememberSaveable, so an open delete dialog closes after a
    // configuration change, while the selected tab kept below survives it.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var selectedTabIndex by rememberSaveable { mutableIntStateOf(0) }
    // Reacts to the deletion outcome reported in the tab state; EmptyInboxState draws nothing
    // extra.
    when (inboxState) {
        EmptyInboxState -> {}

        InboxLoaded -> {
            // zIndex(2f) lifts the banner above siblings in the same parent, and the 200 dp top
            // padding pushes it down from the top edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 200.dp, end = 14.dp)
            ) {
                ErrorMessage("Message Deleted")
            }
            // Keyed on Unit, so the event is sent once, 500 ms after the state enters InboxLoaded,
            // and not again on recomposition while the state stays the same.
            LaunchedEffect(Unit) {
                delay(500)
                onEvent(InboxSelectedEvent)
            }

        }

        InboxError -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(2f)
                    .padding(start = 14.dp, top = 200.dp, end = 14.dp)
            ) {
                ErrorMessage("Message Deletion Unsuccessful")
            }
            // Same pattern as the success case, but after 500 ms it sends ClearNoticesEvent
            // instead.
            LaunchedEffect(Unit) {
                delay(500)
                onEvent(ClearNoticesEvent)
            }
        }
    }
    Surface(modifier = Modifier.fillMaxSize().background(Color_252328)) {

        Column(modifier = Modifier.fillMaxSize().background(Color_252328)) {
            // Positional arguments are the unread count, the current tab, a setter that switches
            // tabs locally, the intent callback, back, and a lambda that opens the delete dialog.
            NoticeHeader(
                unreadCountState,
                selectedTabIndex,
                { selectedTabIndex = it },
                onEvent,
                onBack,
                { showDeleteDialog = true }
            )
            NoticeContent(
                index = selectedTabIndex,
                noticeList = noticeList,
                inboxList = inboxList,
                navController = navController,
                onEvent = onEvent
            )
            // The dialog receives onEvent for its actions and a lambda that clears the flag to
            // dismiss it.
            if (showDeleteDialog) {
                DeleteInboxDialog(onEvent, { showDeleteDialog = false })
            }
        }

    }
}



/**
 * Chooses between the notice and inbox lists by comparing the tab index to NoticeEnum ordinals,
 * and an index matching neither leaves the column empty. An empty list shows NoMessage; otherwise
 * the list is followed by NoticeFooter.
 */
@Composable
private fun NoticeContent(
    index: Int,
    noticeList: List<Notice>,
    inboxList: List<Notice>,
    navController: NavController,
    onEvent: (NoticeIntent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        if (index == NoticeEnum.Notice.ordinal){
            // Sent from composition itself, so the model receives NoticesSelectedEvent on every
            // recomposition of this branch, not only when the tab changes.
            onEvent(NoticesSelectedEvent)
            if (noticeList.isEmpty()){
                NoMessage()
            }else{
                // Detail content prefers content and falls back to describeContent: with content
                // null, hasContent is false and the summary becomes the body. The second route
                // argument is true for notices, and the date comes from createTime.
                NoticeList(index, noticeList, onClick = { item ->
                    val hasContent = !item.content.isNullOrEmpty()
                    val content = if (!item.content.isNullOrEmpty()) item.content!! else item.describeContent
                    navController.navigate(
                        NoticeDetailRoute(
                            hasContent,
                            true,
                            item.title,
                            content,
                            noticeDetailDateFormat(item.createTime),
                            item.buttonContent,
                            item.skipUrl
                        )
                    )
                })
                NoticeFooter()
            }

        }else if (index == NoticeEnum.Inbox.ordinal){
            // Inbox counterpart, likewise sent on each recomposition of this branch.
            onEvent(InboxSelectedEvent)
            if (inboxList.isEmpty()){
                NoMessage()
            }else{
                // Marks the message read through ReadMessageIntent before navigating; the second
                // route argument is false, and the date uses sendTime, falling back to createTime
                // when it is null.
                NoticeList(index, inboxList, onClick = { item ->
                    onEvent(ReadMessageIntent(item.id))
                    val hasContent = !item.content.isNullOrEmpty()
                    val content = if (!item.content.isNullOrEmpty()) item.content!! else item.describeContent
                    navController.navigate(
                        NoticeDetailRoute(
                            hasContent,
                            false,
                            item.title,
                            content,
                            noticeDetailDateFormat(item.sendTime ?: item.createTime),
                            item.buttonContent,
                            item.skipUrl
                        )
                    )
                })
                NoticeFooter()
            }

        }
    }
}

/**
 * One fixed-height card. index selects the icon, the unread dot and the date source, while
 * selectedIndex selects the preview text; NoticeList passes the same tab index for both. These
 * checks use the literals 0 and 1 rather than NoticeEnum ordinals.
 */
@Composable
private fun InboxItem(
    index: Int,
    notice: Notice,
    selectedIndex: Int = 0,
    onClick: () -> Unit
) {

    // With 16 dp vertical padding, the 104 dp card leaves 72 dp for text: a 24 sp title line, an 8
    // dp gap and two 20 sp preview lines add up to 72 at default font scale. Because clickable
    // follows padding, only the inset area responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(104.dp)
            .background(Color_2F2C34, RoundedCornerShape(10.dp))
            .border(1.dp, Color_3B3741, RoundedCornerShape(10.dp))
            .padding(horizontal = 14.dp, vertical = 16.dp)
            .clickable { onClick() }
    ) {
        // Only index 0 shows a type icon, and types that match no NoticeTypeEnum entry reuse the
        // maintenance icon.
        if (index == 0){
            val res = when (notice.type) {
                NoticeTypeEnum.Events.type -> {
                    R.drawable.ic_message_events
                }
                NoticeTypeEnum.Maintenance.type -> {
                    R.drawable.ic_message_maintenance
                }
                NoticeTypeEnum.Amount.type -> {
                    R.drawable.ic_message_amount
                }
                NoticeTypeEnum.Notice.type -> {
                    R.drawable.ic_message_important_notcie
                }
                else -> {
                    R.drawable.ic_message_maintenance
                }
            }
            Image(
                painter = painterResource(res),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
        }

        // The 12 dp start inset applies even when no icon is drawn.
        Column(modifier = Modifier.fillMaxSize().padding(start = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) with 25 dp end padding lets the title take the remaining width and
                // ellipsize before reaching the date column.
                GZWordCommonText(
                    text = notice.title,
                    fontFamily = openSansBoldFont,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 24.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f).padding(end = 25.dp)
                )
                // The dot requires a noticeStatus of 0 and sits right-aligned above the date.
                Column {
                    // Unread marker for inbox messages
                    if (notice.noticeStatus == 0 && index == 1) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.End)
                                .size(8.dp)
                                .background(Color.Red, CircleShape)
                        )
                    }
                    // Index 1 dates by sendTime with createTime as fallback, matching the inbox
                    // navigation; any other index uses createTime.
                    GZWordCommonText(
                        text = simpleDateFormat(if (index == 1) notice.sendTime ?: notice.createTime else notice.createTime),
                        style = TextStyle(color = Color_7D7888, fontSize = 12.sp, lineHeight = 18.sp)
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When selectedIndex is 1, the preview is the full content, or empty when content
                // is null; otherwise it is describeContent.
                val preview = if (selectedIndex == 1) {
                    notice.content ?: ""
                } else {
                    notice.describeContent
                }

                GZWordCommonText(
                    text = preview,
                    style = TextStyle(color = Color_B9B3C8, fontSize = 14.sp, lineHeight = 20.sp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp).weight(1f)
                )
            }


        }
    }



}

/**
 * Centered placeholder shown in place of an empty list; it fills whatever space its parent gives
 * it.
 */
@Composable
fun NoMessage(){
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ic_no_message), contentDescription = null , modifier = Modifier.size(56.dp))
        GZWordCommonText(text = "No Messages Yet",
            style = TextStyle(color = Color_979599, fontSize = 12.sp, lineHeight = 12.sp),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

/**
 * Lays out cards in a lazy column with 14 dp side margins, a 10 dp top offset and 10 dp between
 * cards, and wraps each click so the caller receives the clicked Notice.
 */
@Composable
private fun NoticeList(
    selectedTabIndex: Int = 0,
    notices: List<Notice> = emptyList(),
    onClick: (Notice) -> Unit = {}
) {
    LazyColumn(modifier = Modifier
        .padding(top = 10.dp)
        .padding(horizontal = 14.dp),
        contentPadding = PaddingValues(vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)) {
        items(notices) { notice ->

            InboxItem(selectedTabIndex, notice, selectedTabIndex, onClick = { onClick(notice)})

        }
    }
}

/**
 * Uses EmptyInboxState and empty lists, so no banner appears, the selected tab shows its empty
 * placeholder, and intents are discarded.
 */
@Preview
@Composable
fun NoticeScreenPreview() {
    NoticeScreen(
        navController = rememberNavController(),
        unreadCountState = 0,
        inboxState = EmptyInboxState,
        noticeList = listOf(),
        inboxList = listOf(),
        onEvent = {}
    )
}

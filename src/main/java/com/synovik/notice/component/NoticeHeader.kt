/*
 * Draws the notice page header entirely from state the caller passes in (unreadCount and
 * selectedTabIndex), so it holds nothing itself and every tap is only reported outward. The back
 * and delete icons call onBack and onDeleteClick. A tab tap calls onTabSelected with that tab's
 * ordinal and then onEvent. The highlighted tab moves only once the caller feeds the new index
 * back in as selectedTabIndex.
 */
package com.synovik.notice.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.login.InboxSelectedEvent
import app.login.NoticesSelectedEvent
import app.login.NoticeIntent
import com.synovik.notice.R
import com.synovik.notice.utils.NoticeEnum
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

/**
 * Top of the notice page: back arrow, title and the delete-all button, then the Notice / Inbox
 * tabs; the Inbox tab shows the unread count. Picking a tab also sends its selection event.
 */
@Composable
fun NoticeHeader(
    unreadCount: Int,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit = {},
    onEvent: (NoticeIntent) -> Unit = {},
    onBack: () -> Unit = {},
    onDeleteClick: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_notice_back),
                contentDescription = "Back",
                modifier = Modifier.size(24.dp).clickable { onBack() }
            )
            // weight(1f) gives the title all the width left after the two 24dp icons, which pushes
            // the delete icon to the far end of the row.
            GZWordCommonText(
                modifier = Modifier.weight(1f).padding(start = 12.dp),
                text = "Messages",
                fontFamily = openSansBoldFont,
                color = Color.White
            )
            // Nothing here asks for confirmation, so the tap goes straight to onDeleteClick and
            // any confirm step is up to the caller.
            Image(
                painter = painterResource(R.drawable.ic_delete_icon),
                contentDescription = "Delete all",
                modifier = Modifier.size(24.dp).clickable { onDeleteClick() }
            )
        }
        // selectedTabIndex is compared with NoticeEnum ordinals, so the caller's index has to use
        // the same numbering as the enum's declaration order.
        TabRow(selectedTabIndex = selectedTabIndex, containerColor = Color_252328, contentColor = Color.White) {
            // Tabs follow the declaration order of NoticeEnum, so reordering the enum reorders the
            // tabs and changes the index each one reports. The label is the enum name. The Inbox
            // tab shows a count only when unreadCount is above zero: 3 gives "Inbox (3)", while 0
            // gives plain "Inbox".
            NoticeEnum.entries.forEach { tab ->
                Tab(
                    selected = selectedTabIndex == tab.ordinal,
                    onClick = {
                        onTabSelected(tab.ordinal)
                        onEvent(if (tab == NoticeEnum.Inbox) InboxSelectedEvent else NoticesSelectedEvent)
                    },
                    text = {
                        GZWordCommonText(
                            text = if (tab == NoticeEnum.Inbox && unreadCount > 0) "${tab.name} ($unreadCount)" else tab.name,
                            color = Color.White
                        )
                    }
                )
            }
        }
    }
}

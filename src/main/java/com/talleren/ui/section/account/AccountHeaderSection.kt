/*
 * Builds the account header strip: a dark full-width bar with the avatar, nickname and account id
 * on the left and three icon buttons on the right. AccountHeader turns the optional IdData
 * response into plain strings and passes them to AccountDetails. AccountDetails reports avatar
 * taps, nickname taps and account-id copies through callbacks. AccountButtons reports a tap only
 * as a position index, so AccountHeader's when block and the buttons map must list the same three
 * actions in the same order. The notification flag goes straight through to the dot on the middle
 * button.
 */
package com.talleren.ui.section.account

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.talleren.common.AccountNickNameRoute
import com.talleren.common.SearchRoute
import com.talleren.common.SettingsRoute
import com.talleren.data.model.response.ApiResponse
import com.talleren.data.model.response.IdData
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.R
import com.talleren.designsystem.components.IconImage
import com.talleren.designsystem.components.texts.TextWithIcon
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.openSansBoldFont
import com.talleren.feature.support.ZohoManager

/**
 * Account section components
 */

@Composable
fun AccountDetails(
    modifier: Modifier = Modifier,
    headShot: String = "",
    nickName: String = "player_demo",
    accountId: String = "account_demo",
    onNicknameClick: () -> Unit = {},
    onAvatarClick: () -> Unit = {},
    onAccountIdCopied: (Boolean) -> Unit = {}
) {
    // Read here because a composition local can only be read in composable scope, not inside the
    // click lambda below that uses it.
    val clipboardManager = LocalClipboardManager.current
    // The 55dp corner radius is more than half of the 40dp avatar, so Compose clamps it to 20dp.
    // The image, its background and its border therefore all render as a circle.
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tapping the avatar only forwards to onAvatarClick. The clipboard copy happens on the account
        // line below.
        Box(modifier = Modifier.clickable(onClick = onAvatarClick)) {
            // Fresco network image
            FrescoImage(
                url = headShot,
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(55.dp))
                    .background(Color.DarkGray, RoundedCornerShape(55.dp))
                    .border(1.dp, Color.Transparent, RoundedCornerShape(55.dp))
            )

            // Declared after the avatar so it draws on top of it, pinned to the bottom-end corner
            // of the avatar box.
            IconImage(
                2131755096,
                16.dp,
                modifier = Modifier
                    .padding(start = 4.dp, top = 4.dp)
                    .align(Alignment.BottomEnd)
            )
        }
        // The text column starts 12dp after the avatar, with the nickname above the account line
        // and a 2dp gap between them.
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the nickname text is clickable. AccountHeader routes this tap to
            // AccountNickNameRoute.
            TextWithIcon(
                text = nickName,
                fontFamily = openSansBoldFont,
                iconRes = 2131231143,
                showStartIcon = true,
                style = TextStyle(color = Color.White, fontSize = 14.sp),
                iconSize = 10f,
                modifier = Modifier.clickable(onClick = onNicknameClick)
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The label adds a prefix, but only the bare accountId goes to the clipboard. With an
            // empty id the label still reads "Account: ".
            TextWithIcon(
                text = "Account: $accountId",
                iconRes = R.drawable.ic_account_id_bind,
                showStartIcon = true,
                style = TextStyle(color = Color(0xFFBCB8C5), fontSize = 12.sp),
                iconSize = 10f,
                modifier = Modifier
                    .clickable {
                        // Copy the account id and report whether the clipboard now holds text
                        clipboardManager.setText(AnnotatedString(accountId))
                        // onAccountIdCopied is only called when the clipboard returns text. It
                        // gets false when accountId is empty, for example when the response has no
                        // body.
                        clipboardManager.getText()?.text?.let { onAccountIdCopied(it.isNotEmpty()) }
                    }
            )
        }
    }
}

/**
 * If the response or its body is null, every field passed to AccountDetails becomes an empty
 * string. The header still renders, with blank text and an empty image url.
 */
@Composable
fun AccountHeader(
    navController: NavHostController = rememberNavController(),
    response: ApiResponse<IdData>? = null,
    hasNotification: Boolean = false,
    onAvatarClick: () -> Unit = {},
    onAccountIdCopied: (Boolean) -> Unit = {}
) {

    // Horizontal padding is applied before the top padding, so the bar gets 12dp on each side and
    // 14dp on top, with no extra padding at the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color_252328)
            .padding(horizontal = 12.dp)
            .padding(top = 14.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logged value and the accountId passed below both come from loginName, with the
            // same empty-string fallback.
            val loginName = response?.body?.loginName ?: ""
            // 账号信息
            Log.d("TongitsWebSocket", loginName)
            AccountDetails(
                headShot = response?.body?.headShot ?: "",
                nickName =  response?.body?.nickName ?: "",
                accountId = response?.body?.loginName ?: "",
                onNicknameClick = { navController.navigate(AccountNickNameRoute) },
                onAvatarClick = onAvatarClick,
                onAccountIdCopied = onAccountIdCopied
            )

            // 右侧按钮
            Spacer(Modifier.weight(1f)) // 填充，把按钮顶到最右边
            // The indices follow the order of the buttons map in AccountButtons: 0 is Search, 1 is
            // Customer Service and 2 is Settings. Any other index matches no branch, and the tap
            // does nothing.
            AccountButtons(
                hasNotification = hasNotification,
                onClick = { index ->
                    when (index) {
                        0 -> navController.navigate(SearchRoute)
                        // Opens the customer-service chat through the shared singleton without
                        // touching navController, so the back stack is unchanged.
                        1 -> ZohoManager.getInstance().showZohoChat()
                        2 -> navController.navigate(SettingsRoute)
                    }
                }
            )
        }
    }
}

/**
 * Renders one icon per map entry and reports the position of the tapped entry, not its key.
 */
@Composable
fun AccountButtons(
    modifier: Modifier = Modifier,
    hasNotification: Boolean = false,
    onClick: (Int) -> Unit = {}
) {

    // mapOf keeps insertion order, so these positions are the indices AccountHeader switches on.
    // Reordering entries would send taps to the wrong actions. A duplicate key would keep only the
    // later value and drop a button.
    val buttons = mapOf<String, Int>(
        "Search Screen" to R.drawable.ic_search,
        "Customer Service"  to R.drawable.ic_my_life_service,
        "Settings" to R.drawable.ic_settings
    )

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The entries are copied to a list so that itemsIndexed can hand each one its position.
        itemsIndexed(buttons.entries.toList()) { index, entry ->
            Box(modifier = Modifier.size(24.dp)) {
                // Notification dot on the "Customer Service" button
                if (index == 1 && hasNotification) {
                    // This dot is declared before the icon, so without zIndex(2f) the image would
                    // draw over it. The 18dp icon is centred in the 24dp box, leaving a 3dp
                    // margin, so the 8dp dot in the top-end corner overlaps the icon by 5dp.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(8.dp)
                            .zIndex(2f)
                            .background(Color.Red, CircleShape)
                    )
                }
                // Only the 18dp icon is clickable, not the whole 24dp box. The map key also serves
                // as the content description.
                Image(
                    painter = painterResource(entry.value),
                    contentDescription = entry.key,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(18.dp)
                        .clickable { onClick(index) }
                )
            }
        }
    }
}

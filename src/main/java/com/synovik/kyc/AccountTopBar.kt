/*
 * Draws the account header from the strings passed in, keeps no state of its own, and forwards
 * both taps straight to the caller's callbacks.
 */
package com.synovik.kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.Color_312F36
import com.talleren.designsystem.GrayText
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage

/**
 * Top bar with the account's avatar, name and email. Tapping them goes to the account page; the
 * menu button reports onMenuClick.
 */
@Composable
fun AccountTopBar(
    name: String,
    email: String,
    avatarUrl: String,
    onMenuClick: () -> Unit,
    onNavigateToAccount: () -> Unit
) {
    // Background comes before padding, so the colour also fills the 12dp and 8dp insets around the
    // content.
    Row(
        modifier = Modifier.fillMaxWidth().background(Color_312F36).padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives this group all the width the menu button leaves over, and its clickable
        // area covers avatar, name and email together.
        Row(
            modifier = Modifier.weight(1f).clickable { onNavigateToAccount() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size is set before the clip, so the image is cut to a 36dp circle.
            FrescoImage(url = avatarUrl, modifier = Modifier.size(36.dp).clip(CircleShape))
            Column(modifier = Modifier.padding(start = 8.dp)) {
                GZWordCommonText(text = name, style = TextStyle(color = Color.White, fontSize = 14.sp))
                GZWordCommonText(text = email, style = TextStyle(color = GrayText, fontSize = 12.sp))
            }
        }
        // The button sits outside the clickable group, so a tap on it calls only onMenuClick and
        // never onNavigateToAccount.
        IconButton(onClick = onMenuClick) {
            Icon(Icons.Default.Menu, contentDescription = "Menu", tint = Color.White)
        }
    }
}

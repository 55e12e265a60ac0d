/*
 * Lazy-list item that shows a tappable card labelled for linking a GCash account. Tapping anywhere
 * on the card navigates to LinkGCashRoute through the supplied nav controller. The navigation
 * lambda is remembered against the controller, so it is rebuilt only when the controller changes.
 */
package com.synovik.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talleren.common.LinkGCashRoute
import com.talleren.designsystem.Color_232020
import com.talleren.designsystem.Color_342C20
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.components.GZWordCommonText

internal class LinkGCashItem(
    private val navController: NavController
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Modifier order matters: the background is painted with 5 dp corners, the border is drawn
        // over it with 8 dp corners, and the later clip keeps the click ripple inside the 5 dp
        // rounded shape.
        Box(contentAlignment = Alignment.Center, modifier = Modifier
            .fillMaxWidth()
            .background(Color_232020, RoundedCornerShape(5.dp))
            .border(1.dp, Color_342C20, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(5.dp))
            .clickable(onClick = remember(navController) { { openLinkGCash(navController) } })
        ) {
            // The 40 dp vertical padding sets the card's height, and the icon and label sit 5 dp
            // apart, centred vertically.
            Row(
                modifier = Modifier.padding(vertical = 40.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null content description, accessibility services rely on the label text
                // beside the icon.
                Image(painterResource(2131231147), contentDescription = null)
                GZWordCommonText("Link A GCash Account", style = TextStyle(color = Color_403C48, fontSize = TextUnit(14f, TextUnitType.Sp)))
            }
        }
    }

    companion object {
        private fun openLinkGCash(navController: NavController) {
            navController.navigate(LinkGCashRoute)
        }
    }
}

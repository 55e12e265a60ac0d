// Stand-in for UltraSwipeRefresh's classic indicators (com.github.jenly1314.UltraSwipeRefresh),
// which no registry here serves: one line of tip text and the last refresh / load time.
package com.king.ultraswiperefresh.indicator.classic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pullrefresh.FooterState
import com.talleren.designsystem.utils.customObtainFooterTipContent
import com.talleren.designsystem.utils.customObtainHeaderTipContent
import com.talleren.designsystem.utils.customObtainLastLoadTime
import com.talleren.designsystem.utils.customObtainLastRefreshTime

@Composable
fun ClassicRefreshHeader(state: FooterState, modifier: Modifier = Modifier) =
    ClassicIndicator(customObtainHeaderTipContent(state), customObtainLastRefreshTime(state), modifier)

@Composable
fun ClassicRefreshFooter(state: FooterState, modifier: Modifier = Modifier) =
    ClassicIndicator(customObtainFooterTipContent(state), customObtainLastLoadTime(state), modifier)

@Composable
private fun ClassicIndicator(tip: String, time: String, modifier: Modifier) {
    // Only the tip and time texts are drawn; the library's classic header and footer also show an
    // arrow or a spinning progress icon beside them.
    Column(modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(tip, color = Color(0xFF666666), fontSize = 15.sp)
        Text(time, color = Color(0xFF999999), fontSize = 12.sp)
    }
}

/*
 * Draws an empty-state placeholder: a small icon above a grey "No Data Now" caption, centred in
 * whatever space it is given. It takes no parameters and holds no state, so every call renders the
 * same.
 */
package com.talleren.feature.transaction.ui.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_979599
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansRegularFont
import com.talleren.feature.transaction.R
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle

@Composable
fun NoDataSection() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The Column fills only the height left below the 150 dp top padding, and it centres its
        // content there. For a box of height H, the group's centre lands at 150 + (H - 150) / 2,
        // which is H / 2 + 75 dp, so it sits 75 dp below true centre.
        Column(
            modifier = Modifier
                .padding(top = 150.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Decorative only: a null contentDescription makes accessibility services skip the
            // icon. FillBounds stretches the drawable to exactly 56 by 56 dp.
            Image(
                painter = painterResource(R.drawable.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.height(12.dp))
            GZWordCommonText(
                text = "No Data Now",
                style = TextStyle(
                    color = Color_979599,
                    fontFamily = openSansRegularFont
                )
            )
        }
    }
}

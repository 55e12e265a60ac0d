/*
 * Draws one settings row: a full-width dark background holding a vertically centred row with two
 * caller-supplied slots, the main content aligned to the start and a status element aligned to the
 * end. The two Box slots get no weight of their own, so the caller's modifier and optionModifier
 * decide how much width each one takes.
 */
package com.synovik.settings.containers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.Color_2F2C34

@Composable
fun CardOptionItem(
    modifier: Modifier = Modifier,
    optionModifier: Modifier = Modifier,
    optionContent: @Composable () -> Unit,
    optionStatus: @Composable () -> Unit,
) {
    // The background box always uses a fresh Modifier, because the caller's modifier is applied to
    // the content slot, not to the whole row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color_2F2C34)
    ){
        // The 7.5.dp vertical padding sits inside the background, so the padding area is painted
        // the same colour.
        Row (
            modifier = Modifier
                .padding(vertical = 7.5.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = modifier, contentAlignment = Alignment.CenterStart){
                optionContent()
            }
            // CenterEnd only moves the status inside this box's own bounds, so optionModifier must
            // give the box width for it to reach the right edge.
            Box(modifier = optionModifier, contentAlignment = Alignment.CenterEnd){
                optionStatus()
            }
        }
    }
}

/*
 * Draws the "Choose Type" header in a lazy list item as bold white 14sp text.
 */
package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.openSansBoldFont

internal object ChooseTypeTitleLambda {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The padding sets 12dp on the left and right and 16dp above and below, the same as the
        // "Choose Status" header, so the two match.
        GZWordCommonText(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
            text = "Choose Type",
            fontFamily = openSansBoldFont,
            color = Color.White,
            style = TextStyle(fontSize = 14.sp),
        )
    }

}

package com.talleren.feature.transaction.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talleren.designsystem.LineDivider

/**
 * Full-width 0.5dp line in LineDivider color, drawn the same as TypeStatusDividerLambda; keep the
 * two in step.
 */
internal object TypeStatusSecondDividerLambda {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(
            modifier = Modifier.fillMaxWidth()
                .height(0.5.dp)
                .background(LineDivider),
        )
    }

}

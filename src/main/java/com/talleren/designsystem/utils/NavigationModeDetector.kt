/*
 * Reports gesture navigation by reading the secure setting navigation_mode once per composition
 * and checking that it equals 2; a missing setting reads as 0, so the result is false.
 */
package com.talleren.designsystem.utils

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun isGestureNavigatorMode(): Boolean {
    val context = LocalContext.current

    // 检查系统设置
    return remember {
        val navigationMode = Settings.Secure.getInt(
            context.contentResolver,
            "navigation_mode",
            0
        )
        navigationMode == 2
    }
}

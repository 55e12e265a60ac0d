/*
 * Composable for use inside a Row that shows the fixed label "Login" through GZWordCommonText.
 */
package com.talleren.feature.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun RowScope.FacebookLoginText() {
  GZWordCommonText(
    text = "Login",
  )
}

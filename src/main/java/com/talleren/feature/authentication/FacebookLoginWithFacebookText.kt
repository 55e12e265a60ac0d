/*
 * Composable for use inside a Row that renders the fixed label "Login with Facebook" through the
 * shared GZWordCommonText.
 */
package com.talleren.feature.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.talleren.designsystem.components.GZWordCommonText

@Composable
fun RowScope.FacebookLoginWithFacebookText() {
  GZWordCommonText(
    text = "Login with Facebook",
  )
}

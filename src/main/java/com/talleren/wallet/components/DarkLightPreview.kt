package com.talleren.wallet.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in light and in dark mode. */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DarkLightPreview

package com.talleren.designsystem.components.dialogs

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable twice: in the day (light) and the night (dark) theme. */
@Preview(name = "Day", uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Night", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DayNightPreview

package com.talleren.ui.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.talleren.designsystem.ErrorColor
import com.talleren.designsystem.OnErrorColor
import com.talleren.designsystem.OnPrimaryColor
import com.talleren.designsystem.OnSecondaryColor
import com.talleren.designsystem.OnSurfaceColor
import com.talleren.designsystem.PrimaryColor
import com.talleren.designsystem.PrimaryDarkColor
import com.talleren.designsystem.PrimaryLightColor
import com.talleren.designsystem.SecondaryColor
import com.talleren.designsystem.SurfaceColor

private val LightColors: ColorScheme = lightColorScheme(
    primary = PrimaryColor,
    onPrimary = OnPrimaryColor,
    primaryContainer = PrimaryLightColor,
    secondary = SecondaryColor,
    onSecondary = OnSecondaryColor,
    secondaryContainer = PrimaryDarkColor,
    background = Color.White,
    onBackground = Color.DarkGray,
    surface = SurfaceColor,
    onSurface = OnSurfaceColor,
    error = ErrorColor,
    onError = OnErrorColor
)

// The roles not named here keep material3's dark defaults.
private val DarkColors: ColorScheme = darkColorScheme(
    primary = PrimaryColor,
    onPrimary = OnPrimaryColor,
    primaryContainer = PrimaryDarkColor,
    secondary = SecondaryColor,
    onSecondary = OnSecondaryColor,
    secondaryContainer = PrimaryLightColor,
    background = Color.DarkGray,
    onBackground = Color.White,
    surface = Color.Gray,
    onSurface = OnSurfaceColor,
    surfaceTint = PrimaryColor,
    error = ErrorColor,
    onError = OnErrorColor
)

/**
 * Resolves darkTheme, picks the matching color scheme, sets the system bar colors once per
 * controller, and then hands colors, typography and content to MaterialTheme.
 */
@Composable
fun JetGZoneCloneTheme(
    // Default: follow the system night mode
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) DarkColors else LightColors

    // Find the hosting window: a dialog's window first, otherwise the activity's
    val view = LocalView.current
    var window: Window? = (view.parent as? DialogWindowProvider)?.window
    if (window == null) {
        var context: Context = view.context
        // Strips wrapper contexts until an Activity appears. If the chain runs out first,
        // window stays null and the window-specific steps are skipped.
        while (context !is Activity && context is ContextWrapper) {
            context = context.baseContext
        }
        window = (context as? Activity)?.window
    }

    // The remembered controller is reused unless the view or window changed.
    val systemUiController = rememberSystemUiController(window)

    // This call site always passes darkIcons as false.
    SideEffect { setSystemBars(systemUiController, false) }

    MaterialTheme(
        colorScheme = colors,
        typography = getCustomTypography(),
        content = content
    )
}

/**
 * Makes the status and navigation bars transparent. When dark icons are requested but the window
 * cannot show them, the color is darkened with the controller's black scrim instead.
 */
private fun setSystemBars(systemUiController: SystemUiController, darkIcons: Boolean) {
    systemUiController.setSystemBarsColor(Color.Transparent, darkIcons)
}

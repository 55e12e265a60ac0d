// Stands in for the live-chat SDK's (Mobilisten) system-bar helper (only the members the image viewer calls).
package bars

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

object SystemBarUtils {
    /** Hides the status and navigation bars of [activity] (immersive), or shows them again. */
    fun setImmersive(activity: Activity?, immersive: Boolean) {
        val window = activity?.window ?: return
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (immersive) controller.hide(WindowInsetsCompat.Type.systemBars()) else controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Dark icons on light system bars when [light], else light icons. */
    fun setLightBars(activity: Activity?, light: Boolean) {
        val window = activity?.window ?: return
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = light
            isAppearanceLightNavigationBars = light
        }
    }
}

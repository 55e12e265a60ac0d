package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the in-game buttons (GameButton, GameButtons). */
object ButtonIcons {
    /** The "Exit" button's icon. */
    fun exitIcon(): ImageVector = Icons.AutoMirrored.Filled.ExitToApp
}

package app.article

import android.view.MenuItem
import androidx.fragment.app.Fragment

/**
 * Base of the help-centre screens: the host forwards back presses and menu items to them.
 * Only what its subclasses override.
 */
open class ArticleBaseFragment : Fragment() {
    /** True when the screen handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    open fun onMenuItemClicked(item: MenuItem) {}

    open fun onMenuItemSelected(item: MenuItem) {}
}

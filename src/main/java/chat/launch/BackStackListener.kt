package chat.launch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Follows a help-centre host's back stack (missing from the first commit). Kind 2 (the knowledge
 * base host): the activity's menu is rebuilt for the screen now shown.
 */
class BackStackListener(private val fragment: Fragment, private val kind: Int) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (kind == 2) fragment.activity?.invalidateOptionsMenu()
    }
}

/*
 * On first creation the host adds an ArticlesFragment with the host's own arguments to its child
 * manager and records that add on the child back stack. At rest the stack therefore holds one
 * entry, and back presses pop only above it. A BackStackListener is registered on the child
 * manager for the view's lifetime and is removed in onDestroyView. Menu events go to the topmost
 * ArticlesFragment.
 */
package knowledgebase.ui.articles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import app.article.ArticleBaseFragment
import chat.launch.BackStackListener
import com.zoho.livechat.android.R

/**
 * Hosts [ArticlesFragment] inside its own child fragment manager and forwards
 * back presses and menu items to it.
 */
internal class KnowledgeBaseHostFragment : ArticleBaseFragment() {

    private var backStackListener: BackStackListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131558571, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On restore the child fragment manager recreates the saved child, and adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager.commit {
                add(R.id.layout_content, ArticlesFragment().apply { arguments = this@KnowledgeBaseHostFragment.arguments },
                    ArticlesFragment::class.java.name)
                // Recording the first add makes backStackEntryCount 1 at rest, and onBackPressed
                // treats that count as the floor.
                addToBackStack(null)
            }
        }
        backStackListener = BackStackListener(this, 2).also {
            childFragmentManager.addOnBackStackChangedListener(it)
        }
    }

    override fun onDestroyView() {
        // Removing the listener here means the child manager no longer holds it once the view is
        // gone.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Only entries above the first are popped. For example, with 1 entry nothing is popped and
        // false lets the caller handle back.
        return if (childFragmentManager.backStackEntryCount > 1) {
            val popped = childFragmentManager.popBackStackImmediate()
            // On returning to the first entry, for example going from 2 entries to 1, the search
            // is cleared.
            if (childFragmentManager.backStackEntryCount == 1) {
                findArticlesFragment()?.clearSearch()
            }
            popped
        } else {
            false
        }
    }

    override fun onMenuItemClicked(item: MenuItem) {
        findArticlesFragment()?.onMenuItemClicked(item)
    }

    override fun onMenuItemSelected(item: MenuItem) {
        findArticlesFragment()?.onMenuItemSelected(item)
    }

    private fun findArticlesFragment(): ArticlesFragment? {
        // lastOrNull picks the most recently added ArticlesFragment, so forwarded calls reach the
        // one on top. It returns null when none is attached.
        return childFragmentManager.fragments.lastOrNull { it is ArticlesFragment } as? ArticlesFragment
    }
}

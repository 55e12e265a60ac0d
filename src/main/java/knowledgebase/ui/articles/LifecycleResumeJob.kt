/*
 * Restarts resource collection every time the fragment is resumed and cancels it whenever the
 * lifecycle falls below RESUMED.
 */
package knowledgebase.ui.articles

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectResourcesOnResume(fragment: ArticlesFragment) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectResources(fragment)
    }
}

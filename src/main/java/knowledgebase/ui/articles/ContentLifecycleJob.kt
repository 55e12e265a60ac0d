/*
 * Runs content collection every time the fragment reaches RESUMED and cancels it when the
 * lifecycle drops below that state.
 */
package knowledgebase.ui.articles

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectContentOnResume(fragment: ArticlesFragment) {
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectContent(fragment)
    }
}

/*
 * Collects article state only while the fragment is resumed, restarting collection each time it
 * resumes again.
 */
package app.article

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleFlowLauncher(
        private val fragment: ArticleFragment) {

    suspend fun launch() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ArticleFlowCollector(fragment).collectState()
        }
    }
}

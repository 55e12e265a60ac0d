/*
 * Applies each sync-state emission to the fragment by recording the synced flag and marking sync
 * data as present when the emission reports no data or is synced. It then calls
 * updateSyncState(false) and refreshes the UI.
 */
package knowledgebase.ui.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.util.JsonParser

internal class DataSyncCollector(private val fragment: ArticlesFragment) : FlowCollector<ArticlesViewModel.DataSync?> {

    override suspend fun emit(value: ArticlesViewModel.DataSync?) {
        val isSynced = JsonParser.booleanOrFalse(value?.isSynced)
        fragment.isSynced = isSynced
        // A null emission makes gotData compare unequal to false, so it enters this block only
        // when isSynced is true. When the block runs, refreshUi runs twice for one emission.
        if (value?.gotData == false || isSynced) {
            fragment.hasSyncData = true
            fragment.refreshUi()
        }
        fragment.updateSyncState(false)
        fragment.refreshUi()
    }
}

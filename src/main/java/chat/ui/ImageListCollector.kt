package chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Collects the image list and refreshes the pager on every change
class ImageListCollector(
    private val viewer: ImageViewerFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished update when a newer list arrives, so only the latest
        // list reaches the pager.
        viewer.viewModel.images.collectLatest(
            ImagePagerUpdater(viewer)
        )
    }
}

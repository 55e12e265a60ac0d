package chat.ui

import app.lazy.ImageItem

class ImagePagerUpdater(
    private val viewer: ImageViewerFragment
) : suspend (List<ImageItem>) -> Unit {

    /**
     * The whole list is replaced, then the pager jumps to the image whose id equals imageId;
     * with no match, the page and imageFile stay unchanged.
     */
    override suspend fun invoke(messages: List<ImageItem>) {
        viewer.pageAdapter.imagesItemList = messages
        viewer.pageAdapter.notifyDataSetChanged()

        // Jump to the page of the currently shown image without smooth scrolling
        val idx = messages.indexOfFirst { it.imageid == viewer.imageId }
        if (idx != -1) {
            viewer.imageFile = messages[idx].imageFile
            val pager = viewer.imagePager
            pager.setCurrentItem(idx, false)
        }
    }
}

package chat.ui

import androidx.viewpager.widget.ViewPager
import app.log.ToolbarHelper
import app.time.TimeFormatter

/**
 * The image viewer's page listener: the left-out `PagerChangeListener`'s kind 0, written on its own (its
 * other kind pages the tabs of the SDK's SalesIQActivity, which the first commit does not hold).
 */
class ImagePageListener(private val viewer: ImageViewerFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // The selected image's id, url, timestamp, file and title are copied into the viewer, and its
        // date and time become the toolbar subtitle.
        val item = viewer.viewModel.images.value.getOrNull(position) ?: return
        viewer.imageId = item.imageid
        viewer.fileName = item.url ?: ""
        viewer.timestamp = item.timestamp
        viewer.imageFile = item.imageFile
        viewer.toolbar.title = item.title
        ToolbarHelper.setSubtitle(viewer.toolbar, "${viewer.formatDate(viewer.timestamp)}, ${TimeFormatter.format(viewer.timestamp)}")
    }
}

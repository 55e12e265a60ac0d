/*
 * Runs one of two steps for the full-screen image viewer, chosen by kind. Kind 0 sets up the
 * window and toolbar and copies the chat id, image id, display name, file name and time from the
 * fragment arguments. It then starts the view model's image load, attaches an empty pager adapter
 * and a coroutine that fills it, and sets the toolbar title and subtitle. Any other kind restores
 * the hosting activity's action bar, system bars and overlay when the viewer closes.
 */
package chat.ui

import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.list.ImagePagerAdapter
import app.display.ActionBarHelper
import app.log.ToolbarHelper
import app.text.TextFormatter
import app.time.TimeFormatter
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.DrawableUtils
import kotlinx.coroutines.launch

/** Kind 0 sets up the image viewer screen; any other kind restores the chat screen when the viewer closes. */
class ImageViewerTask(
    val host: ImageViewerFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val window = host.activity?.window
                if (window != null) {
                    val lp = host.activity?.window?.attributes
                    // Short-edges cutout mode lets the window draw into a display cutout along the
                    // screen's short edges.
                    lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    window.attributes = lp
                }
                // Reading the theme colour needs an attached context, so tinting the navigation
                // icon is skipped when the fragment has none.
                if (host.context != null) {
                    host.toolbar.navigationIcon?.let { navIcon ->
                        val color = DrawableUtils.getThemeColor(host.requireContext(), R.attr.isStickyTrayAttr)
                        navIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                }
                host.toolbar.setNavigationOnClickListener { host.onBackPressed() }
                host.toolbar.inflateMenu(R.menu.image_viewer_share_menu)
                if (host.toolbar.overflowIcon != null) {
                    host.toolbar.overflowIcon?.colorFilter =
                        PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                }
                // Clicks on the share menu items are handled by ImageMenuHandler.
                host.toolbar.setOnMenuItemClickListener(ImageMenuHandler(host))
                // A missing string argument becomes an empty string and a missing time becomes 0.
                // With no arguments bundle at all, the fields keep their earlier values.
                host.arguments?.also { args ->
                    host.chatId = args.getString("chat_id") ?: ""
                    host.imageId = args.getString("message_id") ?: ""
                    host.displayName = TextFormatter.getInstance().format(args.getString("display_name"), null, true)
                    host.fileName = args.getString("file_name") ?: ""
                    host.timestamp = args.getLong("time")
                }
                // Images are requested for the chat id just read, and the pager starts with an
                // empty list until the collector below supplies pages.
                host.viewModel.loadImages(host.chatId)
                host.pageAdapter = ImagePagerAdapter(host.requireActivity(), emptyList())
                host.imagePager.adapter = host.pageAdapter
                // Each emitted list replaces the pager's pages, which then shows the tapped image's page.
                host.lifecycleScope.launch(block = ImageListCollector(host))
                host.toolbar.title = host.displayName
                // The subtitle joins the formatted date and time with a comma and a space.
                ToolbarHelper.setSubtitle(host.toolbar, host.formatDate(host.timestamp) + ", " + TimeFormatter.format(host.timestamp))
                host.imagePager.addOnPageChangeListener(ImagePageListener(host))
            }
            else -> {
                // Shows the action bar again and resets the system bars. The overlay is hidden
                // only when the host activity is a ChatActivity; otherwise the safe call skips it.
                ActionBarHelper.setActionBarVisible(host.activity, true)
                host.resetSystemBars()
                val act = host.activity as? ChatActivity
                act?.overlayView?.visibility = View.GONE
                // The receiver is registered only while the chat view is shown. toolbarToggleReceiver must
                // then be non-null, or !! throws.
                if (!host.chatViewHidden) {
                    LocalBroadcastManager
                        .getInstance(host.requireActivity())
                        .registerReceiver(host.toolbarToggleReceiver!!, IntentFilter("201"))
                }
            }
        }
    }
}

/*
 * Full-screen image viewer that shows images in an ImagePager on a black background and hides the
 * chat activity's overlay while it is open. Window setup is split across the lifecycle.
 * onViewCreated allows short-edge cutout layout and onPause resets it. onResume sets immersive
 * dark bars and then runs onReady. onViewCreated and onStart post ImageViewerTask with types 0 and
 * 1. onStop unregisters the toolbar-toggle receiver and shows the overlay again unless
 * chatViewHidden is set. formatDate turns a timestamp into Today, Yesterday or a short date.
 */
package chat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import android.content.BroadcastReceiver
import androidx.lifecycle.ViewModelProvider
import app.article.ArticleBaseFragment
import app.chat.list.ImagePagerAdapter
import bars.SystemBarUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel
import com.zoho.livechat.android.ui.ImagePager
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.DrawableUtils
import globals.ChatGlobals
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ImageViewerFragment : ArticleBaseFragment() {
    var chatId = ""
    var displayName: CharSequence = ""
    var fileName = ""
    var imageId = ""
    /**
     * Registered as a property initializer, because the Activity Result API accepts registrations
     * only before the fragment is created. ImageMenuHandler receives the permission result.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ImageMenuHandler(this))
    lateinit var toolbar: Toolbar
    var toolbarToggleReceiver: BroadcastReceiver? = null
    lateinit var imagePager: ImagePager
    var timestamp: Long = 0
    var imageFile: File? = null
    var chatViewHidden: Boolean = false
    internal lateinit var pageAdapter: ImagePagerAdapter
    lateinit var viewModel: ImageViewerViewModel
    /**
     * Defaults to a no-op, so onResume() does nothing extra until another callback is assigned.
     */
    var onReady: () -> Unit = {}

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = layoutInflater.inflate(R.layout.salesiq_fragment_image_viewer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so the same view model instance is shared with any other user of
        // this class in that activity.
        viewModel = ViewModelProvider(requireActivity())[ImageViewerViewModel::class.java]
        // Lets content extend into the display cutout on short edges. onPause() sets the mode back to
        // the default.
        activity?.window?.let {
            val attribute = activity?.window?.attributes
            if (activity?.window != null && attribute != null) {
                attribute.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // The attributes are set back on the window because changes to the LayoutParams object
            // take effect only when they are reassigned.
            it.attributes = attribute
        }
        // The receiver is created only once and is kept when the view is re-created. onStop()
        // unregisters it with !!, so it must exist by then.
        if (toolbarToggleReceiver == null) {
            toolbarToggleReceiver = ToolbarToggleReceiver(this)
        }
        // The !! throws if the inflated layout has no view_pager.
        imagePager = view.findViewById<ImagePager>(R.id.view_pager)!!
        imagePager.setBackgroundColor(Color.BLACK)
        // Hides the chat overlay while the image is shown. onStop() shows it again unless
        // chatViewHidden is set.
        if (activity != null) {
            (activity as? ChatActivity)?.overlayView?.visibility = View.GONE
        }
        toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        // A top margin equal to the status bar height keeps the toolbar below the bar, which
        // onResume() makes immersive.
        toolbar.layoutParams = (toolbar.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = ChatGlobals.getStatusBarHeight()
        }
        // Posting to the toolbar's queue makes ImageViewerTask run after this method has returned.
        toolbar.post(ImageViewerTask(this, 0))
    }

    override fun onResume() {
        super.onResume()
        SystemBarUtils.setImmersive(activity, true)
        // Dark bar icons pair with the black navigation bar set below.
        SystemBarUtils.setLightBars(activity, false)
        activity?.window?.statusBarColor = DrawableUtils.getAttrColor(requireContext(), R.attr.salesiq_theme_background)
        activity?.window?.navigationBarColor = Color.BLACK
        // onReady runs after the bar colours are set, and again on every onResume() call.
        onReady()
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.attributes = activity?.window?.attributes?.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
    }

    /**
     * Compares the timestamp with midnight today and midnight yesterday in the default time zone.
     * Both comparisons are strict, so a timestamp exactly at today's midnight yields Yesterday,
     * and one exactly at yesterday's midnight falls to the date branch.
     */
    fun formatDate(timestamp: Long): String {
        val todayCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val yesterdayCal = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        return when {
            timestamp > todayCal.timeInMillis -> {
                resources.getString(R.string.mobilisten_common_today)
            }
            timestamp > yesterdayCal.timeInMillis -> {
                resources.getString(R.string.mobilisten_common_yesterday)
            }
            else -> {
                // The format calls are made only for their side effect: SimpleDateFormat sets its
                // internal calendar to the time it formats, so reading YEAR afterwards gives that
                // time's year. The formatted strings are discarded.
                val dateFormat = SimpleDateFormat("yyyy", Locale.getDefault())
                dateFormat.format(System.currentTimeMillis())
                val currentYear = dateFormat.calendar.get(Calendar.YEAR)
                dateFormat.format(timestamp)
                val oldYear = dateFormat.calendar.get(Calendar.YEAR)
                when {
                    // Dates in the current year show the abbreviated month and two-digit day, and
                    // dates in other years also get a two-digit year.
                    currentYear == oldYear -> SimpleDateFormat("MMM dd", Locale.getDefault()).format(
                        timestamp
                    )
                    else -> SimpleDateFormat("MMM dd, yy", Locale.getDefault()).format(timestamp)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // requireActivity() would throw without an activity, so the whole cleanup is skipped in
        // that case.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(toolbarToggleReceiver!!)

            // chatViewHidden stops the overlay from being shown again. onStart() clears the flag.
            if (!chatViewHidden) {
                (activity as? ChatActivity)?.overlayView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (activity != null) {
            // The task is posted on every start, including when the fragment returns from the
            // background, but only while attached to an activity.
            toolbar.post(ImageViewerTask(this, 1))
        }
        // The flag is reset here, so it covers only one onStop()/onStart() pass.
        chatViewHidden = false
    }
    /**
     * Undoes the bar colours set in onResume() by making both bars transparent.
     */
    fun resetSystemBars() {
        activity?.window?.statusBarColor =
            resources.getColor(R.color.salesiq_color_transparent, context?.theme)
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    override fun onBackPressed(): Boolean {
        // Reports whether the back stack was popped, and reports false when there is no activity.
        return activity?.supportFragmentManager?.popBackStackImmediate() ?: false
    }
}

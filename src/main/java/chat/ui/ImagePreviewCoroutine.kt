/*
 * Shows a full-screen preview overlay for a picked attachment. It inflates the layout, keeps the
 * button row and image clear of the bottom inset, and labels the button by MIME type. For images
 * or videos it copies the stream to a cache file on the IO dispatcher and loads that file into the
 * zoomable view; other types get a tinted placeholder. The view is added straight to the
 * WindowManager, and both click listeners receive that manager and view. Any Throwable is logged
 * and swallowed, so a failure may leave no overlay.
 */
package chat.ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.l
import com.zoho.livechat.android.utils.m_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import display.ChatGlobals
import images.ImageLoader
import theme.ThemeUtils
import time.TimeUtil
import units.dpToPxInt

internal suspend fun CoroutineScope.ImagePreviewCoroutine(
    chatFragment: ChatFragment,
    mimeType: String?,
    inputStream: InputStream,
    fileName: String?,
    fileSize: Long
) {
    // Shared with the background file write and the send button listener
    val resultFile = Ref.ObjectRef<File?>()
    val timestamp = Ref.LongRef()
    try {
        val layoutParams: WindowManager.LayoutParams
        val layoutInflater = chatFragment.layoutInflater
        val popupWindow = layoutInflater.inflate(2131558579, null)
        val zoomableImageView = popupWindow.findViewById<ZoomableImageView>(2131362729)
        val closeButton = popupWindow.findViewById<ImageView>(2131362737)
        val btnContainer = popupWindow.findViewById<FrameLayout>(2131362731)

        val layoutParams1 = btnContainer.layoutParams as ConstraintLayout.LayoutParams
        // The button row sits 16 dp above the bottom inset, while the image is lifted by the inset
        // alone.
        layoutParams1.bottomMargin = dpToPxInt(16) + (ChatGlobals.bottomInset())
        btnContainer.layoutParams = layoutParams1

        val layoutParams22 = zoomableImageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams22.bottomMargin = (ChatGlobals.bottomInset())
        zoomableImageView.layoutParams = layoutParams22
        btnContainer.background = m_2.f(m_2.g(btnContainer.context, 2130969951))
        popupWindow.findViewById<ImageView>(2131362730).setImageDrawable(LiveChatUtil.changeDrawableColor(btnContainer.context, 2131231637, Color.WHITE))
        val btnText = popupWindow.findViewById<TextView>(2131362738)
        var spannableString = SpannableString(btnText.context.getString(2131952001))
        spannableString.setSpan(l(ChatGlobals.typeface), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        btnText.text = spannableString
        // Set for every type, including those that never write a file, so the button listener
        // always gets a timestamp.
        timestamp.element = TimeUtil.currentTime()
        if (mimeType != null && (mimeType.contains("image") || mimeType.contains("video"))) {
            spannableString = SpannableString(btnText.context.getString(2131952000))
            spannableString.setSpan(l(ChatGlobals.typeface), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            btnText.text = spannableString
            // The copy runs on IO and is awaited, so resultFile.element is already set, or still
            // null, when loadImage reads it.
            withContext(Dispatchers.IO) {
                WriteFileToCacheCoroutine(resultFile, inputStream, fileName, timestamp)
            }
            // If the copy left resultFile empty, a null path is passed to ImageLoader.
            ImageLoader.loadImage(zoomableImageView, resultFile.element?.absolutePath)
            zoomableImageView.S = true
            zoomableImageView.e(zoomableImageView.context)
        } else {
            spannableString = SpannableString(btnText.context.getString(2131951970))
            spannableString.setSpan(l(ChatGlobals.typeface), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            btnText.text = spannableString
            zoomableImageView.S = true
            zoomableImageView.e(zoomableImageView.context)
            // Types other than image and video show a placeholder icon tinted #333333 instead of
            // file content. The stream is passed on unread to the button listener.
            zoomableImageView.setImageDrawable(ThemeUtils.tintedDrawable(chatFragment.requireContext(), 2131231262, Color.parseColor("#333333")))
        }
        // The window takes the full screen size from ChatGlobals. FLAG_NOT_FOCUSABLE keeps the
        // overlay from taking key input, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach
        // the windows behind.
        layoutParams = WindowManager.LayoutParams()
        layoutParams.height = ChatGlobals.screenHeight()
        layoutParams.width = ChatGlobals.screenWidth()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // If v() is null or the service is not a WindowManager, nothing is shown and both
        // listeners receive a null manager.
        val windowManager = chatFragment.v()?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        windowManager?.addView(popupWindow, layoutParams)
        closeButton.setOnClickListener(ChatClickListener(1, windowManager, popupWindow))
        // The button listener gets this coroutine scope, the shared refs and every original input,
        // including the stream.
        btnContainer.setOnClickListener(RenameAndRetryUploadListener(resultFile, timestamp, windowManager, popupWindow, this, chatFragment, inputStream, mimeType, fileSize, fileName))
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}

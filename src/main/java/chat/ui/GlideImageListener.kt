/*
 * Image-load listener whose behaviour is chosen by mode. In mode 0, holder is cast to
 * ChatViewHolder and TrackingHelper is told about failure or success on its statusView. In any
 * other mode, holder is cast to ArticleFragment; on success the drawable gets an 8 dp right inset
 * and is set into an ImageView under textWidgetHolder's root on the UI thread. A holder of the
 * wrong type for its mode throws at the cast.
 */
package chat.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.widget.ImageView
import app.article.ArticleFragment
import display.ChatGlobals
import holders.ChatViewHolder
import tracking.TrackingHelper

class GlideImageListener(private val mode: Int, private val holder: Any) : g5.f_2<Drawable> {

    override fun j(glideException: R4.t_2?, obj: Any?, target: h5.c_2<Drawable>?): Boolean {
        when (mode) {
            0 -> {
                TrackingHelper.onImageLoadFailed((holder as ChatViewHolder).statusView)
                // Only mode 0 returns true on failure. Other modes do nothing and return false.
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun e(drawable: Drawable, obj: Any, target: h5.c_2<Drawable>?, dataSource: P4.a_2?): Boolean {
        when (mode) {
            0 -> {
                TrackingHelper.onImageLoaded((holder as ChatViewHolder).statusView)
                return false
            }
            else -> {
                // Only the right edge is inset, by 8 dp converted with ChatGlobals.dpToPx.
                val insetDrawable = InsetDrawable(drawable, 0, 0, ChatGlobals.dpToPx(8.0f), 0)
                (holder as ArticleFragment).d0().runOnUiThread {
                    val newHolder = holder.textWidgetHolder
                    // A missing ImageView is skipped, but a null textWidgetHolder throws inside
                    // the posted block.
                    val fragmentImageView = newHolder!!.rootView.findViewById<ImageView>(2131362732)
                    fragmentImageView?.setImageDrawable(insetDrawable)
                }
                return false
            }
        }
    }
}

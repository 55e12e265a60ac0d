/*
 * Handles image load results for a holder's image view, showing a placeholder on failure.
 */
package app.chat.cards

import android.graphics.drawable.Drawable

class ImageLoadListener(private val placeholderRes: Int, private val holder: BaseMessageHolder, private val model: String?) : g5.f_2 {

    override fun j(exception: R4.t_2?, model: Any?, target: h5.c_2?): Boolean {
        holder.imageView?.setImageResource(placeholderRes)
        return true
    }

    override fun e(resource: Any?, model: Any, target: h5.c_2, dataSource: P4.a_2): Boolean {
        val drawable = resource as Drawable?
        if (model == this.model) {
            holder.imageView?.setImageDrawable(drawable)
        }
        return true
    }
}

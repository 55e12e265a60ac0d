// Stands in for the live-chat SDK's (Mobilisten) image loader (only the members the built cards call).
package imaging

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import globals.ChatGlobals

object ImageLoader {
    /** Loads the picture at [url] into [view]. */
    @JvmStatic
    fun load(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }

    /** Loads the picture at [url] into [view], its corners rounded by [radius] dp. */
    @JvmStatic
    fun loadRounded(view: ImageView, url: String?, radius: Float) {
        Glide.with(view).load(url).transform(RoundedCorners(ChatGlobals.dp(radius))).into(view)
    }
}

/*
 * Shows an attachment image, preferring a local file and falling back to an embedded blur preview.
 */
package app.chat.cards

import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class BlurImageLoader(private val extras: Message.Extras?, private val attachment: Message.Attachment, private val view: AppCompatImageView) {
    suspend fun load() {
        // A non-null localFilePath that exists wins; otherwise blurImage is Base64-decoded to
        // bytes, and with neither the view is cleared and nothing is loaded.
        val model = extras?.localFilePath.takeIf { it != null && File(it).exists() }?.let { File(it) } ?: if (attachment.blurImage != null) {
            Base64.decode(attachment.blurImage, Base64.DEFAULT)
        } else {
            view.setImageDrawable(null)
            null
        }
        // The image is applied on the main thread
        model?.let { withContext(Dispatchers.Main) { ImageDisplayer(view, it).display() } }
    }
}

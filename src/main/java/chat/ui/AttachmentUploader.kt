/*
 * Unwraps the stream holder, looks up the size when a Uri is given, and launches
 * ImagePreviewCoroutine on the host's lifecycle scope with those values.
 */
package chat.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import common.JsonParser

fun uploadAttachment(
    host: ChatFragment,
    mimeType: String?,
    fileName: String?,
    stream: Ref.ObjectRef<*>,
    uriHint: Uri?
) {
    val streamValue = stream.element as InputStream?

    val fileSize = JsonParser.orZero(uriHint?.let { host.getFileSize(it) })

    host.lifecycleScope.launch(
        block = ImagePreviewCoroutine(
            host,
            fileName,
            streamValue,
            mimeType,
            fileSize
        )
    )
}

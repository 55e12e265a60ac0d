/*
 * Fills fileRef with the file r_2.checkImageDimension returns for the derived name, and fileSize
 * with its length, or 0 when that is null.
 */
package chat.ui

import com.zoho.livechat.android.utils.r_2
import java.io.File
import kotlin.jvm.internal.Ref

fun resolveImageFile(
    fileRef: Ref.ObjectRef<File?>,
    image: File,
    originalName: String?,
    timestamp: Long,
    fileSize: Ref.LongRef
) {
    val fileName = r_2.getFileName(originalName, timestamp)
    fileRef.element = r_2.checkImageDimension(image, fileName)

    fileSize.element = fileRef.element?.length() ?: 0L
}

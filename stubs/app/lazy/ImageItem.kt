// Stands in for the live-chat SDK's (Mobilisten) image item, one picture of the image viewer's pager
// (only the members the app's code reads).
package app.lazy

import java.io.File

/** A chat's picture: its message's id, where it is loaded from, its title and time, and its file on the device. */
data class ImageItem(
    val imageid: String,
    val url: String?,
    val title: String?,
    val timestamp: Long,
    val imageFile: File?,
)

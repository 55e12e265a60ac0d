package app.login

import android.graphics.Bitmap

/**
 * Åtgärd som laddar upp en bild för kontot.
 */
data class UploadImageAction(val bitmap: Bitmap) : AccountAction() {
    /**
     * This prints Bitmap's own toString, not the image contents.
     */
    override fun toString(): String = "UploadImage(bitmap=$bitmap)"
}

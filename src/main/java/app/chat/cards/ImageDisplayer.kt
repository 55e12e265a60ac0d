/*
 * Defers one ImageLoader.loadImage call for a view and model until display runs.
 */
package app.chat.cards

import androidx.appcompat.widget.AppCompatImageView

class ImageDisplayer(private val view: AppCompatImageView, private val model: Any) {
    fun display() {
        ImageLoader.loadImage(view, model)
    }
}

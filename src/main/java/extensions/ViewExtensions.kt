package extensions

import android.content.res.ColorStateList
import android.view.View

/* View and number helpers of the help-centre list. */

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Tints the view's background with [color]. */
fun View.setTint(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}

fun Int?.orZero(): Int = this ?: 0

// Stands in for the live-chat SDK's (Mobilisten) outline of the dragged launcher bubble: a round
// outline (inset by [inset] px) that casts the bubble's shadow while it is lifted.
package app.launcher

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class ShadowOutlineProvider(private val inset: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(inset, inset, view.width - inset, view.height - inset)
    }
}

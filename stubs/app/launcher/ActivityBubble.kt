// Stands in for the live-chat SDK's (Mobilisten) launcher views of one activity: the bubble window
// and its drag-to-dismiss hint and backdrop windows (LauncherManager keeps one per activity).
package app.launcher

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

class ActivityBubble {
    /** The bubble's root view, added to the activity's window manager. */
    var bubbleLayout: FrameLayout? = null

    /** The theme style the bubble was inflated with. */
    var styleId: Int = 0

    /** The round icon inside the bubble. */
    var iconView: View? = null

    /** The bubble window's position and size. */
    var layoutParams: WindowManager.LayoutParams? = null

    /** The drag-to-dismiss hint window, its text, and the backdrop window behind it. */
    var hintView: View? = null
    var hintText: TextView? = null
    var backdropView: View? = null
    var backdropParams: WindowManager.LayoutParams? = null

    /** The bubble's touch handler in drag mode, made once. */
    internal var dragListener: DragTouchListener? = null
}

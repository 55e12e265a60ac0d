// Stands in for the live-chat SDK's (Mobilisten) gesture listener of the launcher bubble (the first
// commit names it PasswordNavLambda): it reports a single tap, which DragTouchListener takes as a
// click that opens the chat.
package app.launcher

import android.view.GestureDetector
import android.view.MotionEvent

internal class BubbleGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = true
}

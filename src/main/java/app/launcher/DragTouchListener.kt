/*
 * Handles touches on a floating launcher bubble: a tap opens the chat, a drag moves the bubble's
 * window layout, and, when drag-to-dismiss is enabled, a release over the dismiss target sends the
 * bubble off screen. On ACTION_DOWN, onTouch records the bubble's start layout position and the
 * raw touch point. Each ACTION_MOVE is passed to handleDrag. On ACTION_UP the listener opens the
 * chat, animates a dismiss, or snaps the bubble to the nearer side edge. handleDrag sets
 * isDragging and inDismissZone, and onTouch reads them on release and clears them on cancel.
 * startLayoutX and startLayoutY live in the companion, so all instances share them.
 */
package app.launcher

import android.Manifest
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zoho.livechat.android.R
import dispatchers.AppDispatchers
import globals.ChatGlobals
import lifecycle.ActivityState
import com.zoho.livechat.android.utils.ChatSessionState
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * While dragging, parentLayout gets raised elevation and a shadow outline. maxY is the largest
 * layout y the bubble may be dragged to.
 */
internal class DragTouchListener(private val parentLayout: FrameLayout, private val maxY: Int) :
    View.OnTouchListener {

    /**
     * Cached dismiss view. It is cleared after a dismiss so that the next drag looks it up again.
     */
    private var dismissButton: View? = null
    /**
     * Becomes true once a move lands inside the bubble's touch area. While it is true, a
     * gesture-detector tap is not treated as a click.
     */
    private var isDragging = false
    /**
     * Coroutine started on ACTION_DOWN and cancelled on ACTION_UP or ACTION_CANCEL.
     */
    private var touchJob: Job? = null
    /**
     * Animator started by animateTo, kept so that a new animation or a release can cancel it.
     */
    private var runningAnimator: ValueAnimator? = null
    /**
     * Raw screen point at ACTION_DOWN. Each move is measured as an offset from this point.
     */
    private var touchStartRawX = 0f
    private var touchStartRawY = 0f
    /**
     * Latest position computed on each ACTION_MOVE.
     */
    private var targetX = 0
    private var targetY = 0
    /**
     * True while the bubble sits snapped over the dismiss target. During that time handleDrag
     * stops moving the bubble with the finger.
     */
    private var inDismissZone = false

    /**
     * Cancels the stored animator only if it has started or is running.
     */
    private fun cancelAnimation() {
        runningAnimator?.let {
            if (it.isRunning || it.isStarted) it.cancel()
        }
    }

    /**
     * Looks the view up lazily from the current bubble's hint view. A null result is not cached,
     * so later calls try the lookup again.
     */
    private fun findDismissButton(): View? {
        if (dismissButton == null) {
            dismissButton = LauncherManager.getCurrentBubble()?.hintView?.findViewById(R.id.launcher_dismiss)
        }
        return dismissButton
    }

    /**
     * The threshold is the display height minus the status bar, the navigation bar and 68dp. For
     * example, a 2400 px display with a 80 px status bar, a 120 px navigation bar and 68dp = 204
     * px gives 1996. The on-screen location is read only for the log line.
     */
    private fun computeDismissY(): Int {
        val loc = IntArray(2)
        findDismissButton()?.getLocationOnScreen(loc)
        LiveChatUtil.log("Launcher dragToDismissViewY ${loc[1]} ${LauncherManager.getCurrentBubble()} ${LauncherManager.getCurrentBubble()?.hintView}")
        return ChatGlobals.getDisplaySize().y - (ChatGlobals.getStatusBarHeight() + ChatGlobals.getNavigationBarHeight() + ChatGlobals.dpToPx(
            68f
        ))
    }


    /**
     * The new position is the start layout position plus the finger's offset. For example, start x
     * 100, down rawX 300 and move rawX 350 give newX 150. The method returns early when there is
     * no current bubble.
     */
    fun handleDrag(event: MotionEvent) {
        val bubble = LauncherManager.getCurrentBubble() ?: return
        val bubbleHeight = bubble.bubbleLayout!!.measuredHeight
        val newX = startLayoutX + (event.rawX - touchStartRawX).toInt()
        val newY = startLayoutY + (event.rawY - touchStartRawY).toInt()

        // A drag starts only while the finger is still inside the bubble's inset touch area. Once
        // started, it continues even if the finger leaves that area.
        if (!isDragging && isTouchInside(event)) {
            isDragging = true
            val elevationPx = ChatGlobals.dpToPx(8f).toFloat()
            parentLayout.elevation = elevationPx
            parentLayout.outlineProvider = ShadowOutlineProvider(0)
            val bubbleViewHasPerformHapticFeedback =
                bubble.bubbleLayout!!.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // If no haptic feedback was performed, the API level and the VIBRATE permission state
            // are logged.
            if (bubbleViewHasPerformHapticFeedback == false) {
                val apiVersion = Build.VERSION.SDK_INT
                val canVibrate = ContextCompat.checkSelfPermission(
                    LauncherManager.application,
                    Manifest.permission.VIBRATE
                ) == PackageManager.PERMISSION_GRANTED
                LiveChatUtil.log("Haptic feedback failed, API: $apiVersion, vibration permission status: $canVibrate")
            }

        }

        if (isDragging) {
            // While snapped in the dismiss zone the bubble stays put. Otherwise it follows the
            // finger, with y clamped to maxY: for example, maxY 1800 and newY 1900 give 1800.
            if (!inDismissZone) {
                if (bubble.layoutParams != null) {
                    bubble.layoutParams!!.y = if (newY > maxY) maxY else newY
                    bubble.layoutParams!!.x = newX
                    LauncherManager.updateLayout(bubble.bubbleLayout, bubble.layoutParams)
                }
            }

            if (LauncherManager.isDragDismissEnabled() && findDismissButton() != null) {
                val button = findDismissButton()!!
                val buttonWidth = button.measuredWidth
                // slotX is the left edge of a 56dp slot centred on screen. The x range lets the
                // bubble overlap the button, less a few dp of padding. For example, at a 1080 px
                // width and 3x density, slotX is 540 − 84 = 456. With iconWidth 150 and 4dp = 12,
                // rangeLeft is 318, and with buttonWidth 168, rangeRight is 318 + 168 + 150 − 24 =
                // 612.
                val slotX = ChatGlobals.getScreenWidth() / 2 - ChatGlobals.dpToPx(56f) / 2
                val dismissY = computeDismissY()
                val iconWidth = bubble.bubbleLayout!!.measuredWidth
                val smallPadding = ChatGlobals.dpToPx(4f)
                val rangeLeft = slotX - iconWidth + smallPadding
                val rangeRight = rangeLeft + buttonWidth + iconWidth - smallPadding * 2

                // Launched on every drag move while dismiss is enabled and the button exists.
                AppDispatchers.scope.launch(block = DismissTargetUpdate(false, true, false, null))
                // The bubble is in the zone when its bottom edge (newY plus its height) reaches
                // dismissY and newX lies within the range.
                val isXInDismissRange = bubbleHeight + newY >= dismissY && newX <= rangeRight && newX >= rangeLeft

                if (isXInDismissRange) {
                    // Runs only on entry to the zone. It drops the shadow, hides the backdrop, and
                    // animates the bubble to the screen centre 12dp above dismissY.
                    // setDismissMode(true) is passed as the animation's update action.
                    if (!inDismissZone) {
                        parentLayout.elevation = 0f
                        parentLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
                        inDismissZone = true
                        bubble.backdropView?.alpha = 0f
                        animateTo(
                            bubble.bubbleLayout,
                            bubble.layoutParams!!.x,
                            ChatGlobals.getScreenWidth() / 2 - iconWidth / 2,
                            bubble.layoutParams!!.y,
                            dismissY - ChatGlobals.dpToPx(12f),
                            { setDismissMode(true) }
                        )
                    }
                } else {
                    // Runs only on leaving the zone. It restores the shadow and backdrop, gives
                    // the dismiss button 4dp margins on every side, and animates the bubble back
                    // under the finger.
                    if (inDismissZone) {
                        val elevationPx =
                            ChatGlobals.dpToPx(8f).toFloat()
                        parentLayout.elevation = elevationPx
                        parentLayout.outlineProvider = ShadowOutlineProvider(0)
                        bubble.backdropView?.alpha = 1f
                        val margin = ChatGlobals.dpToPx(4f)
                        val layoutParams = findDismissButton()!!.layoutParams as? ViewGroup.MarginLayoutParams
                        bubble.hintView?.resources?.let {
                            it.getDimension(R.dimen.chat_session)
                            layoutParams?.marginStart = margin
                            layoutParams?.marginEnd = margin
                            layoutParams?.topMargin = margin
                            layoutParams?.bottomMargin = margin
                        }
                        findDismissButton()!!.layoutParams = layoutParams
                        animateTo(
                            bubble.bubbleLayout,
                            bubble.layoutParams!!.x,
                            newX,
                            bubble.layoutParams!!.y,
                            newY,
                            {}
                        )
                    }
                    inDismissZone = false
                }
            }
        }
    }

    /**
     * Cancels any earlier animator first, so that two animations never move the bubble at once. It
     * then animates x and y together as ints over 150 ms with acceleration and stores the new
     * animator for later cancellation.
     */
    private fun animateTo(
        view: FrameLayout?,
        fromX: Int, toX: Int, fromY: Int, toY: Int,
        updateAction: () -> Unit
    ) {
        val animX = PropertyValuesHolder.ofInt("x", fromX, toX)
        val animY = PropertyValuesHolder.ofInt("y", fromY, toY)
        cancelAnimation()
        val animator =
            ValueAnimator.ofPropertyValuesHolder(animX, animY).apply {
            interpolator = AccelerateInterpolator()
            addUpdateListener(PositionAnimatorListener(view, toY, toX, updateAction))
            duration = 150L
        }
        runningAnimator = animator
        animator.start()
    }

    /**
     * Sets the dismiss button's margins to zero, undoing the 4dp margins set when the bubble
     * leaves the zone. Haptic feedback fires only when isDismiss is true. The dismiss button must
     * exist.
     */
    private fun setDismissMode(isDismiss: Boolean) {
        val layoutParams =
            findDismissButton()!!.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParams != null) {
            LauncherManager.getCurrentBubble()?.hintView?.resources?.let {
                it.getDimension(R.dimen.dialog_chat_suggestion_height)
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
            findDismissButton()!!.layoutParams = layoutParams
        }
        if (isDismiss) {
            LauncherManager.getCurrentBubble()?.bubbleLayout?.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    /**
     * A tap seen by the gesture detector opens the chat before any action handling. With no
     * current bubble, the event is not consumed.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        LiveChatUtil.log("Launcher event ${event.action}")

        // Non-null only when the detector consumed the event and no drag is in progress.
        val isClick = LauncherManager.gestureDetector
            ?.takeIf { it.onTouchEvent(event) }
            ?.takeUnless { isDragging }
        if (isClick != null) {
            LauncherManager.touchEnabled = true
            LiveChatUtil.log("Launcher released onTouchEvent")
            // A failure to open the chat is logged instead of thrown.
            runCatching {
                LiveChatUtil.openChat(
                    ActivityState.currentActivity,
                    false,
                    true,
                    UTSUtil.shouldWaitForWidgetInteractionTrigger(),
                    true
                )
            }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
            return true
        }

        if (LauncherManager.getCurrentBubble() == null) return false

        LiveChatUtil.log("Launcher ${event.action}")
        return when (event.action) {
            // Disables launcher touch and sets launcherHidden. ACTION_MOVE skips handleDrag while
            // launcherHidden stays true. This branch also records the start positions that later
            // moves are measured from.
            MotionEvent.ACTION_DOWN -> {
                LiveChatUtil.log("Launcher action down")
                LauncherManager.touchEnabled = false
                LauncherManager.launcherHidden = true
                touchJob =
                    AppDispatchers.scope.launch { touchDelayJob(
                        this@DragTouchListener,
                        event
                    ) }
                val bx = LauncherManager.getCurrentBubble()!!
                bx.layoutParams?.let {
                    startLayoutX = it.x
                    startLayoutY = it.y
                }
                touchStartRawX = event.rawX
                touchStartRawY = event.rawY
                true
            }

            MotionEvent.ACTION_UP -> {
                touchJob?.cancel()
                LauncherManager.launcherHidden = false
                LiveChatUtil.log("Launcher released")
                LauncherManager.touchEnabled = true

                // A release inside the bubble with no drag is a tap and opens the chat. Any other
                // release goes through the dismiss and edge-snap handling.
                val dismissEnabled = LauncherManager.isDragDismissEnabled()
                LauncherManager.getCurrentBubble()?.let { bx ->
                    if (isTouchInside(event) && !isDragging) {
                        runCatching {
                            LiveChatUtil.openChat(
                                ActivityState.currentActivity,
                                false,
                                true,
                                UTSUtil.shouldWaitForWidgetInteractionTrigger(),
                                true
                            )
                        }.exceptionOrNull()?.let { LiveChatUtil.log(it) }
                    } else {
                        // When released in the zone, the bubble is first pinned at the dismiss
                        // slot: centred horizontally and 12dp above the dismiss threshold.
                        if (dismissEnabled) {
                            if (bx.layoutParams != null && inDismissZone) {
                                setDismissMode(false)
                                bx.layoutParams.let {
                                    it?.x =
                                        ChatGlobals.getScreenWidth() / 2 - bx.bubbleLayout!!.measuredWidth / 2
                                }
                                bx.layoutParams.let {
                                    it?.y =
                                        computeDismissY() - ChatGlobals.dpToPx(
                                            12f
                                        )
                                }
                                LauncherManager.updateLayout(bx.bubbleLayout, bx.layoutParams)
                            }
                            LauncherManager.suppressed = false
                            cancelAnimation()
                            // Receives inDismissZone as it was at release, before the dismiss
                            // branch below clears it.
                            AppDispatchers.scope.launch(block = DismissTargetUpdate(true, false, inDismissZone, null))
                        }
                        bx.layoutParams?.let { layerParams ->
                            parentLayout.elevation = 0f
                            parentLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
                            // Dismiss: clears the cached button, marks the launcher dismissed, and
                            // slides the bubble straight down by the hint view's height plus the
                            // bottom padding.
                            if (dismissEnabled && inDismissZone) {
                                dismissButton = null
                                inDismissZone = false
                                ChatSessionState.instance.launcherDismissed = true
                                animateToPosition(
                                    bx.bubbleLayout,
                                    layerParams.x,
                                    layerParams.x,
                                    layerParams.y,
                                    bx.hintView!!.measuredHeight + layerParams.y + LauncherManager.bottomPaddingPx
                                )
                            } else if (isDragging) {
                                // Snaps to the nearer side. For example, with a 1080 screen width,
                                // a release at rawX 700 slides the bubble to x = 1080, and a
                                // release at 400 slides it to 0, starting one icon width left of
                                // the finger.
                                if (event.rawX.toInt() > LauncherManager.screenWidth / 2) {
                                    animateToPosition(
                                        bx.bubbleLayout,
                                        event.rawX.toInt(),
                                        LauncherManager.screenWidth,
                                        layerParams.y,
                                        layerParams.y
                                    )
                                } else {
                                    animateToPosition(
                                        bx.bubbleLayout,
                                        event.rawX.toInt() - bx.iconView!!.width,
                                        0,
                                        layerParams.y,
                                        layerParams.y
                                    )
                                }
                                AppDispatchers.scope.launch { overlayPositionJob(bx, layerParams) }
                            }
                        }
                    }
                }
                // Cleared on every release so that the next gesture starts fresh. inDismissZone is
                // cleared only on the dismiss path.
                isDragging = false
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val newX = startLayoutX + (event.rawX - touchStartRawX).toInt()
                val newY = startLayoutY + (event.rawY - touchStartRawY).toInt()
                targetX = newX
                targetY = newY
                // Skipped while launcherHidden is still true from ACTION_DOWN.
                if (!LauncherManager.launcherHidden) {
                    handleDrag(event)
                }
                true
            }

            // Consumed with no effect.
            MotionEvent.ACTION_OUTSIDE -> {
                true
            }

            // Resets all drag state without animating or moving the bubble.
            MotionEvent.ACTION_CANCEL -> {
                touchJob?.cancel()
                LauncherManager.launcherHidden = false
                LauncherManager.touchEnabled = true
                isDragging = false
                inDismissZone = false
                true
            }

            else -> {
                false
            }
        }

    }

    /**
     * startLayoutX and startLayoutY are shared by every listener instance and are written on
     * ACTION_DOWN.
     */
    companion object {
        var startLayoutX = 0
        var startLayoutY = 0
        /**
         * Runs a 160 ms linear x/y animation. SnapAnimatorListener receives the launcher_intro
         * height and the chat_floating dimension. The view must contain launcher_intro.
         */
        private fun animateToPosition(
            view: FrameLayout?,
            fromX: Int,
            toX: Int,
            fromY: Int,
            toY: Int
        ) {
            view?.let {
                val dp20 = it.resources.getDimension(R.dimen.chat_floating).toInt()
                val barHeight = it.findViewById<View>(R.id.launcher_intro)!!.measuredHeight

                val animatorX = PropertyValuesHolder.ofInt("x", fromX, toX)
                val animatorY = PropertyValuesHolder.ofInt("y", fromY, toY)
                ValueAnimator.ofPropertyValuesHolder(animatorX, animatorY).apply {
                    interpolator = LinearInterpolator()
                    addUpdateListener(PositionAnimatorListener(it, toY, toX) {})
                    addListener(SnapAnimatorListener(barHeight, dp20, it))
                    duration = 160L
                    start()
                }
            }
        }

        /**
         * Hit-tests the touch against the bubble's layout rectangle, shrunk by insets on every
         * side. Raw y has the status bar height removed to match layout coordinates. For example,
         * with x 0, width 200 and an inset of 20, rawX must lie between 20 and 180. Null layout
         * params give false.
         */
        fun isTouchInside(event: MotionEvent): Boolean {
            val adjustedY = event.rawY - ChatGlobals.getStatusBarHeight()
            val rawX = event.rawX
            val bubble = LauncherManager.getCurrentBubble()!!
            val params = bubble.layoutParams
            // Vertical inset of the touch area, read from a dimension resource
            val verticalInset = LauncherManager.application.resources.getDimension(R.dimen.launcher_touch_vertical_inset).toInt()
            val horizontalInset = LauncherManager.application.resources.getDimension(R.dimen.chat_floating).toInt()
            val bubbleWidth = LauncherManager.getCurrentBubble()!!.bubbleLayout!!.measuredWidth
            val bubbleHeight = LauncherManager.getCurrentBubble()!!.bubbleLayout!!.measuredHeight
            return if (params == null) false
            else rawX >= params.x + horizontalInset &&
                    rawX <= params.x + bubbleWidth - horizontalInset && adjustedY >= params.y + verticalInset && adjustedY <= params.y + bubbleHeight - verticalInset
        }
    }

}

/*
 * Shows a floating launcher bubble for each activity as a window added through that activity's
 * WindowManager. updateLauncher runs shouldShowLauncher on the main dispatcher. It then calls
 * either showChatBubble, which inflates or reuses the bubble, places it from stored preferences
 * and attaches touch handling, or removeLauncher, which takes it down. Per-activity views live in
 * activityBubbles, keyed by the activity's hashCode, while flags such as launcherShowing and
 * launcherHidden are shared by all activities. showOverlay adds the drag-to-dismiss backdrop and
 * hint windows, and removeViews removes them. checkKeyboardVisibility hides the bubble while the
 * soft keyboard covers it and brings it back once the keyboard closes.
 */
package app.launcher

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import chat.launch.ExcludedActivity
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.H_2
import com.zoho.livechat.android.utils.L_2
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.N_2
import com.zoho.livechat.android.utils.m_2
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.b_2
import app.livechat.init.InitHelper
import lifecycle.ActivityState
import config.LauncherConfig
import extensions.toBoolean
import extensions.toInt
import globals.ChatGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.d_2
import preferences.PreferenceKey
import dispatchers.AppDispatchers
import types.ChatType
import views.LauncherViewRegistry
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * A singleton, so every field below is shared by all activities and all coroutines that touch the
 * launcher.
 */
internal object LauncherManager {
    /**
     * The !! makes every read throw a NullPointerException while InitHelper has no application.
     */
    val application: Application get() = InitHelper.getApplication()!!
    /**
     * Reassigned on each showChatBubble call to the current activity's window manager, so later
     * add, update and remove calls go through the window manager of the activity shown most
     * recently.
     */
    var windowManager: WindowManager? = null
    var launcherConfig: LauncherConfig? = null
    /**
     * Applied as bottom padding to the drag-to-dismiss hint view in showOverlay.
     */
    val bottomPaddingPx = ChatGlobals.dpToPx(8f)
    val animationDuration = 250L
    /**
     * Keyed by Activity.hashCode(), the same key used for LauncherViewRegistry.bubbleViews, so
     * both maps must be updated together when a bubble is added or removed.
     */
    val activityBubbles = ConcurrentHashMap<Int, ActivityBubble>()

    /**
     * Returns null both when no activity is current and when that activity has no bubble
     * registered yet.
     */
    fun getCurrentBubble(): ActivityBubble? {
        val alongActivity = ActivityState.currentActivity
        return if (alongActivity != null) activityBubbles[alongActivity.hashCode()] else null
    }


    /**
     * Determines whether the launcher should be displayed for the given activity, based on the
     * stored launcher preferences, the SDK state and the per-activity chat visibility configuration.
     *
     * @return `true` if the launcher may be shown; `false` otherwise.
     */
    fun shouldShowLauncher(context: Activity?): Boolean {
        // Any inactive state falls straight through to the final return false.
        if (ActivityState.isActive) {
            var allow: Boolean
            var shouldSkip: Boolean

            // When N_2.m is false, this branch alone decides the result: shouldSkip is set to
            // true, so the version and per-activity checks below are bypassed.
            if (!N_2.m) {
                allow = if (ChatGlobals.getPreferences() != null) {
                    val showLauncher =
                        ChatGlobals.getPreferences()?.getBoolean("showLaucher", false).toBoolean()
                    // True only when the stored mode string is "NEVER", including when the key is
                    // missing and the default "NEVER" is returned.
                    val showWhenChatOpenMode = H_2.a().getString(PreferenceKey.LauncherVisibilityMode, "NEVER") == "NEVER"
                    val launcherPreferences = ChatGlobals.getPreferences()

                    (launcherPreferences == null || !launcherPreferences.contains("showLaucher") || showLauncher) &&
                            (H_2.a().findPreference(PreferenceKey.LauncherVisibilityMode).value != true || !showWhenChatOpenMode) &&
                            context !is ExcludedActivity &&
                            !launcherHidden &&
                            LiveChatUtil.canShowLauncher() &&
                            LiveChatUtil.isEmbedAllowed() &&
                            !LiveChatUtil.isSDKDisabledWithOutsideBusinessHoursAndOffline()
                } else false
                shouldSkip = true
            } else {
                allow = false
                shouldSkip = false
            }

            // Reached only on the N_2.m path; any failed version, embed or app-enabled check
            // forces false and skips the per-activity lookup.
            if (!shouldSkip && (!LiveChatUtil.isSupportedVersion() || !LiveChatUtil.isEmbedAllowed() || !LiveChatUtil.isAppEnabled())) {
                allow = false
                shouldSkip = true
            }

            if (!shouldSkip) {
                // The per-activity map goes from canonical class name to visibility; an activity
                // whose class maps to false is hidden, and classes not listed in the map default
                // to showing.
                allow = if (context !is ExcludedActivity && !launcherHidden && !LiveChatUtil.isSDKDisabledWithOutsideBusinessHoursAndOffline() && LiveChatUtil.isChatEnabled() && !L_2.d() && !N_2.f) {
                    val chatTypes =
                        if (ZohoLiveChat.getApplicationManager() != null) ActivityState.chatTypes?.get(ChatType.CHAT) else null
                    val visibilityByClass = chatTypes ?: emptyMap()
                    val className = context?.javaClass?.canonicalName
                    if (visibilityByClass.containsKey(className)) {
                        visibilityByClass[className].toBoolean()
                    } else true
                } else false
            }

            // A disallowed result returns here, before the visibility mode is consulted.
            if (!allow) return allow

            // When N_2.x.c is true, control leaves this block and the method returns false even
            // though allow was true.
            if (!N_2.x.c) {
                // The stored mode string is matched against the enum constant names; an unknown or
                // missing value falls back to b_2.NEVER.
                val launcherVisibility = b_2.values().firstOrNull { it.name == H_2.a().getString(PreferenceKey.LauncherVisibilityMode, "NEVER") }
                    ?: b_2.NEVER

                // Launcher visibility modes, by their declaration order
                return when (launcherVisibility.ordinal) {
                    0 -> true
                    1 -> LiveChatUtil.canShowLauncher() && LiveChatUtil.isEmbedAllowed() && !LiveChatUtil.isSDKDisabledWithOutsideBusinessHoursAndOffline()
                    // Shown only while at least one chat is open.
                    2 -> {
                        val openChats = LiveChatUtil.getAllOpenChatIds()
                        openChats.isNotEmpty()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return false
    }


    /**
     * Passing false lets showChatBubble reuse the cached layout unless the theme style changed.
     */
    fun refreshLauncher(){
        updateLauncher(false)
    }

    /**
     * Set to true while showChatBubble runs and reset by removeLauncher or by a failure;
     * checkKeyboardVisibility reads it to avoid re-adding a launcher that is already up.
     */
    var launcherShowing = false
    var isLauncherDragging = false
    /**
     * Set while the keyboard covers the bubble; shouldShowLauncher refuses to show the launcher as
     * long as it is true.
     */
    var launcherHidden = false
    var gestureDetector: GestureDetector? = null
    /**
     * Filled from the whole-display metrics in showChatBubble; zero until the first bubble is
     * shown.
     */
    var screenHeight = 0
    var screenWidth = 0
    var isLauncherDismissed = false
    /**
     * Reset to true whenever drag mode sets up its touch handling.
     */
    var touchEnabled = true
    var pendingState: Boolean? = null
    // Cleared when a drag ends (DragTouchListener); nothing reads it.
    var suppressed = false

    /**
     * The activity and foreground state are captured before the coroutine starts, so the decision
     * applies to the activity that was current at call time, not at dispatch time.
     */
    fun updateLauncher(createLayout: Boolean) {
        val currentActivity = ActivityState.currentActivity
        // Despite the name, this is true when the app is in the background; showChatBubble uses it
        // to choose between reattaching and a full remove-and-add.
        val showOverlay = !ActivityState.isAppInForeground()
        AppDispatchers.Main.launch {
            if (shouldShowLauncher(currentActivity)) {
                showChatBubble(currentActivity, createLayout, showOverlay)
            } else {
                removeLauncher(currentActivity)
            }
        }
    }

    @SuppressLint("InflateParams")
    suspend fun showChatBubble(currentActivity: Activity?, createLayout: Boolean, showOverlay: Boolean) {
        // bubbleExists records whether an entry was already present; together with showOverlay it
        // decides below whether the existing window is only repositioned.
        var bubbleExists = false
        var overlayAdded = false
        // A null activity hashes to 0; the !! further down then throws into the catch, which
        // resets launcherShowing.
        val activityId = currentActivity.hashCode()
        val bubble = activityBubbles[activityId]?.also { bubbleExists = true }
            ?: ActivityBubble().also { activityBubbles[activityId] = it }

        launcherShowing = true
        try {
            LiveChatUtil.log("showChatBubble | creating launcher : " + currentActivity?.javaClass?.canonicalName)

            // Built once from the "launcher_mode" preference, which defaults to 2; later calls
            // keep the cached config even if the preference changes.
            if (launcherConfig == null) launcherConfig = LauncherConfig(ChatGlobals.getPreferences()?.getInt("launcher_mode", 2) ?: 2)
            windowManager = currentActivity!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            bubble.layoutParams = WindowManager.LayoutParams()

            val displayMetrics = Resources.getSystem().displayMetrics
            screenWidth = displayMetrics.widthPixels
            screenHeight = displayMetrics.heightPixels

            val styleId = ZohoSalesIQ.getStyleForCurrentThemeMode()
            var themedContext: Context = d_2(currentActivity, styleId)

            val reusableLayout = bubble.bubbleLayout
            // A new layout is inflated when one is requested, when the theme style differs from
            // the one used last time, or when nothing is cached; overlayAdded marks that a fresh
            // inflate happened.
            val bubbleLayout = if (createLayout || bubble.styleId != styleId || reusableLayout == null) {
                overlayAdded = true
                View.inflate(themedContext, R.layout.salesiq_bubble_layout, null)
            } else {
                reusableLayout
            }

            bubble.styleId = styleId
            // What is stored is the inner view carrying the bubble layout id, and that view is
            // what gets added to the window. On reuse, findViewById returns the view itself
            // because its own id matches.
            bubble.bubbleLayout = bubbleLayout.findViewById(R.id.salesiq_bubble_layout)
            // Lowest allowed top edge: 88dp above the bottom of the display. For example, a height
            // of 2000px at density 2.75 gives an inset of about 1758px.
            val screenInset = screenHeight - ChatGlobals.dpToPx(88f)
            val frame = bubbleLayout.findViewById<FrameLayout>(R.id.salesiq_bubble_hit_area)!!.apply {
                elevation = 0f
                outlineProvider = ViewOutlineProvider.BACKGROUND
            }
            bubble.iconView = bubbleLayout.findViewById(R.id.salesiq_bubble_image)
            // The end-margin dimension is used as the left and right margin of the hit area and
            // also enters the maxX clamp below; the top-margin dimension is used above and below
            // it.
            val touchArea = application.resources.getDimension(R.dimen.launcher_touch_mode_end_margin).toInt()
            val externalMargin = application.resources.getDimension(R.dimen.launcher_touch_mode_top_margin).toInt()
            val textView = bubbleLayout.findViewById<TextView>(R.id.salesiq_bubble_text)!!

            textView.typeface = ChatGlobals.typeface

            val iconView = bubble.iconView!!
            // An oval in the theme's primary colour is drawn behind the icon, and the unread-count
            // text gets an oval in the accent colour.
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.OVAL
            val launcherUIColor = m_2.g(themedContext, R.attr.siqprimarycolor)
            shape.setColor(launcherUIColor)
            shape.setSize(ChatGlobals.dpToPx(2f), ChatGlobals.dpToPx(2f))
            iconView.background = shape

            val textBg = GradientDrawable()
            textBg.shape = GradientDrawable.OVAL
            val iconBG = m_2.g(themedContext, R.attr.siqAccentColor)
            textBg.setColor(iconBG)
            textView.background = textBg

            val marginLP = frame.layoutParams as? FrameLayout.LayoutParams
            marginLP?.setMargins(touchArea, externalMargin, touchArea, externalMargin)
            frame.layoutParams = marginLP

            withContext(Dispatchers.Main) {
                LauncherViewRegistry.updateUnreadCount(textView)
            }

            // Without a decor group, the drag-dismiss hint and backdrop of this activity are
            // removed before showOverlay runs, so showOverlay builds them again.
            val decorGroup = LauncherViewRegistry.getDecorGroup(currentActivity)
            if(decorGroup == null)
            {
                removeBubble(currentActivity)
            }

            val overlayCreated = this.showOverlay(bubble)
            // The result is false only when the layout was freshly inflated and showOverlay
            // created nothing: fresh+created gives true, fresh+none gives false, and a reused
            // layout always gives true.
            overlayAdded = !(overlayAdded && !overlayCreated)
            // An existing bubble with a reused layout while the app is in the background is only
            // repositioned through updateLayout, with no new addView.
            val reattach = (!createLayout && showOverlay && bubbleExists)
            val attachView : ViewGroup?
            if (createLayout || (showOverlay && overlayAdded)) {
                attachView = LauncherViewRegistry.getDecorGroup(currentActivity)
                // The context is rebuilt for the chat language, falling back to the device
                // language. Locale.setDefault changes the process-wide default as a side effect,
                // and any failure keeps the earlier themed context.
                themedContext = try {
                    (LiveChatUtil.getLanguage() ?: Locale.getDefault().language)
                        .let { Locale(it) }
                        .also { Locale.setDefault(it) }
                        .let { configuration->
                            themedContext.resources.configuration.apply {
                                setLocale(configuration)
                            }.let { newConfiguration ->
                                themedContext.createConfigurationContext(newConfiguration)
                            }
                        }
                } catch (e: Throwable) {
                    LiveChatUtil.log(e)
                    themedContext
                }
                bubble.hintText?.text = themedContext.getString(R.string.salesiq_done)
            }
            else {
                // In the foreground, the old window is removed first so the addView below does not
                // add a second copy; this clears launcherShowing, which is set again further down.
                if(!showOverlay) removeLauncher(currentActivity)

                attachView = null
            }


            var launcherY: Float
            var launcherX: Int
            val params = bubble.layoutParams!!
            // The flags keep the bubble from taking focus and pass touches outside it through to
            // the activity underneath; gravity START|TOP makes x and y offsets from the top-left
            // corner.
            params.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
                type = WindowManager.LayoutParams.TYPE_APPLICATION
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSLUCENT
                gravity = Gravity.START or Gravity.TOP
            }

            // -1 means no horizontal position has been stored yet.
            launcherX = ChatGlobals.getPreferences()?.getInt("launcher_x", -1) ?: -1
            launcherY = 1.0f
            try {
                // The stored Y is a fraction of the usable height. If reading it throws, the raw
                // "launcher_y" preference is written back and 1.0 (the bottom) is used for this
                // call.
                launcherY = ChatGlobals.getLauncherPositionY()
            } catch (e: Throwable) {
                if (ChatGlobals.getPreferences() != null) {
                    ChatGlobals.setLauncherY(ChatGlobals.getPreferences()!!.getInt("launcher_y", -1).toFloat())
                }
            }

            val launcherPreferenceSide = ChatGlobals.getPreferences()?.getBoolean("launcher_in_right_side", true) ?: true
            val orientation = application.resources.configuration.orientation
            // Largest x that still fits the icon plus both side margins inside the usable width.
            val maxX = ChatGlobals.getUsableWidth() - ((touchArea) * 2 + themedContext.resources.getDimension(R.dimen.launcher_icon_size).toInt())
            if (launcherConfig?.mode == 2) {
                // In drag mode, the bubble snaps to the right edge or to x=0 depending on the
                // stored side, and is then clamped to maxX.
                launcherX = if (launcherPreferenceSide) screenWidth - marginLP?.width.toInt() else 0
                // The fraction is scaled to the inset, which is smaller in landscape. For example,
                // 0.5 with an inset of 1758 gives a top of 879, which is then capped at the inset.
                val launchTop = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (launcherY * (screenInset - ChatGlobals.getLandscapeInset())).toInt()
                } else {
                    (launcherY * screenInset).toInt()
                }

                bubble.layoutParams?.apply {
                    x = if (launcherX > maxX) maxX else launcherX
                    y = if (launchTop > screenInset) screenInset else launchTop
                }
            } else {
                // Outside drag mode, a first run stores the bottom-right corner as the position,
                // and the bubble is always placed at the clamped bottom-right, whatever was
                // stored.
                if (launcherX == -1) {
                    ChatGlobals.setLauncherX(screenWidth)
                    ChatGlobals.setLauncherY(screenHeight.toFloat())
                }
                bubble.layoutParams?.apply {
                    x = if (screenWidth > maxX) maxX else screenWidth
                    y = if (screenHeight > screenInset) screenInset else screenHeight
                }
            }

            launcherShowing = true
            // The early return keeps the existing window view and its touch listener.
            if (reattach) {
                updateLayout(bubble.bubbleLayout, bubble.layoutParams)
                return
            }

            AppDispatchers.Main.launch { LauncherViewRegistry.updateViews(false, false, false) }

            // Added only after the params are complete; the bubble is registered in both maps
            // afterwards.
            windowManager?.addView(bubble.bubbleLayout, bubble.layoutParams)
            attachView?.let{ group ->
                AppDispatchers.Main.launch { LauncherViewRegistry.reattachView(group) }
            }
            LauncherViewRegistry.bubbleViews[currentActivity.hashCode()] = bubble.bubbleLayout
            activityBubbles[currentActivity.hashCode()] = bubble
            // Must run after the bubble entry is stored, since setupTouchListener looks the bubble
            // up in activityBubbles.
            setupTouchListener(currentActivity, frame, screenInset)
        } catch (e: Throwable) {
            // Any failure, including a null activity, leaves the launcher marked as not showing
            // and is only logged.
            launcherShowing = false
            LiveChatUtil.log(e)
        }
    }

    /**
     * In the foreground, only the given view moves. In the background, the given x and y are
     * copied onto the bubbles of at most the first three tracked activities; with five activities,
     * only the first three in activityHashCodes order are updated.
     */
    fun updateLayout(bubble: View?, params: WindowManager.LayoutParams?) {
        try {
            if(ActivityState.isAppInForeground() == true) windowManager?.updateViewLayout(bubble, params)
            else {
                val currentActivities = ActivityState.activityHashCodes
                val subList = currentActivities.toList().subList(0, if (3 > currentActivities.size) currentActivities.size else 3)
                subList.forEach { id ->
                    val getBubble = activityBubbles[id]
                    getBubble?.bubbleLayout?.let { layout ->
                        windowManager?.let { manager ->
                            val layoutParams = getBubble.layoutParams?.apply {
                                x = params?.x.toInt()
                                y = params?.y.toInt()
                            }
                            manager.updateViewLayout(layout, layoutParams)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
    }

    fun checkLauncherEligibility() {
        if (LiveChatUtil.isSupportedVersion() &&
                LiveChatUtil.isEmbedAllowed() &&
                LiveChatUtil.isAppEnabled() &&
                !LiveChatUtil.isSDKDisabledWithOutsideBusinessHoursAndOffline() &&
                LiveChatUtil.isChatEnabled() &&
                !L_2.d()
        ) {
            N_2.e
        }
    }

    /**
     * Returns true if this call created the backdrop, the hint or both. It returns false straight
     * away when drag-dismiss is disabled, N_2.x.c is set, or there is no bubble. Existing views
     * are left alone, so repeated calls do not add duplicate windows.
     */
    suspend fun showOverlay(bubble: ActivityBubble?): Boolean {
        var created = false
        if (
            !isDragDismissEnabled() ||
            N_2.x.c ||
            bubble == null
        ) return created
        val themedContext = d_2(application, ZohoSalesIQ.getStyleForCurrentThemeMode())

        if (bubble.backdropView == null) {
            created = true
            bubble.backdropParams = WindowManager.LayoutParams()
            val bg = LayoutInflater.from(themedContext).inflate(R.layout.dragndrop_backdrop, null).also { bubble.backdropView = it }
            // A vertical gradient from the start colour at the bottom to the end colour at the
            // top, across a full-width bar anchored to the bottom.
            bg!!.background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                    application.resources.getColor(R.color.backdrop_start, application.theme),
                    application.resources.getColor(R.color.backdrop_end, application.theme)
                )
            )
            bubble.backdropParams?.apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSLUCENT
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = application.resources.getDimension(R.dimen.launcher_drag_dismiss_hint_height).toInt()
                gravity = Gravity.BOTTOM
            }
            windowManager?.addView(bubble.backdropView, bubble.backdropParams)
        }

        // Suspends for 10 ms between adding the backdrop and the hint, so callers must run inside
        // a coroutine.
        delay(10L)

        if (bubble.hintView == null) {
            created = true
            // hintText is kept so showChatBubble can set the localized hint string later.
            LayoutInflater.from(themedContext).inflate(R.layout.dragndrop_hint, null).also {
                bubble.hintView = it
                bubble.hintText = it!!.findViewById(R.id.drag_to_dismiss_text)
            }

            WindowManager.LayoutParams().apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                type = WindowManager.LayoutParams.TYPE_APPLICATION
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                format = PixelFormat.TRANSLUCENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }.let { windowManager?.addView(bubble.hintView, it) }

            bubble.hintView?.setPadding(0, 0, 0, bottomPaddingPx)
        }

        return created
    }


    /**
     * Window removal runs only when the embedded flag is explicitly false and an activity is
     * given. The bubbleViews entry and launcherShowing are still cleared after an exception or
     * when those conditions fail.
     */
    fun removeLauncher(currentActivity: Activity?) {
        try {
            val embedded = LauncherViewRegistry.isEmbedded.value
            if (embedded != null && !embedded && currentActivity != null) {
                LauncherViewRegistry.getDecorGroup(currentActivity)?.let {
                    LiveChatUtil.log("removeChatView | remove launcher from windowManager: " + currentActivity.javaClass.canonicalName)
                    AppDispatchers.Main.launch { LauncherViewRegistry.updateViews(false, false, false) }
                    windowManager?.removeViewImmediate(it)
                    removeBubble(currentActivity)
                }
                activityBubbles.remove(currentActivity.hashCode())
            }
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
        }
        if (currentActivity != null) LauncherViewRegistry.bubbleViews.remove(currentActivity.hashCode())
        launcherShowing = false
    }

    /**
     * Each removal has its own try, so a view that was never attached does not stop the other one
     * from being removed. The references are nulled so the next showOverlay rebuilds both views.
     */
    fun removeViews(bubble: ActivityBubble) {
        try {
            windowManager?.removeViewImmediate(bubble.hintView)
        } catch (_: Throwable) {
        }
        bubble.hintView = null
        try {
            windowManager?.removeViewImmediate(bubble.backdropView)
        } catch (_: Throwable) {
        }
        bubble.backdropView = null
        bubble.backdropParams = null
    }

    /**
     * A null activity clears the overlay views of every tracked bubble, not just one.
     */
    fun removeBubble(currentActivity: Activity?) {
        if (currentActivity == null) {
            activityBubbles.forEach { (_, bubble) ->
                removeViews(bubble)
            }
        } else {
            activityBubbles[currentActivity.hashCode()]?.let { removeViews(it) }
        }
    }

    /**
     * The keyboard counts as open by the 15% rule; for example, a root height of 2000 with a
     * visible bottom of 1400 leaves 600, which is more than 300. Mode 1 always hides the bubble
     * while the keyboard is open. Mode 2 hides it only if the icon's centre falls below the
     * visible area. Other modes return without changing launcherHidden.
     */
    fun checkKeyboardVisibility(){
        launcherConfig?.let{ config->
            val rect = Rect()
            ActivityState.currentActivity?.window?.decorView?.rootView?.let {
                it.getWindowVisibleDisplayFrame(rect)
                val height = it.height
                // The keyboard counts as open when it covers more than 15% of the root view
                if(height - rect.bottom > height * 0.15){
                    if (config.mode != 1) {
                        if (config.mode != 2) return
                        if (getCurrentBubble()?.iconView == null) return
                        val positionY = ChatGlobals.getLauncherPositionY()
                        // Worked case: a Y fraction of 0.8 on a 2000px screen gives a top of 1600,
                        // and half of a 140px icon moves the centre to 1670, which is below 1400,
                        // so the bubble is hidden.
                        val launcherTop = positionY.coerceAtMost(1f) * ChatGlobals.getScreenSize().y
                        if (!(getCurrentBubble()?.iconView!!.measuredHeight.toFloat() / 2 + launcherTop > rect.bottom)) return
                    }
                    removeLauncher(ActivityState.currentActivity)
                    launcherHidden = true
                    return
                }
                // Once the keyboard has closed, the launcher is restored only if it is eligible,
                // not already showing, and an application manager exists.
                launcherHidden = false
                if (shouldShowLauncher(ActivityState.currentActivity) && !launcherShowing && ZohoLiveChat.getApplicationManager() != null) {
                    updateLauncher(false)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener(currentActivity: Activity, touchArea: FrameLayout, screenInset: Int) {
        activityBubbles[currentActivity.hashCode()]?.apply {
            bubbleLayout?.let {
                // Outside drag mode, a tap opens the chat view and no drag handling is installed.
                if (launcherConfig?.mode != 2) {
                    bubbleLayout?.setOnClickListener {
                        LauncherViewRegistry.showChatView()
                    }
                } else {
                    // A new gesture detector is created each time the bubble is set up for drag
                    // mode.
                    gestureDetector = GestureDetector(currentActivity, BubbleGestureListener())
                    touchEnabled = true
                    it.setOnClickListener(null)
                    var onDragListener = dragListener

                    // The drag listener is created once per bubble and cached in dragListener, so
                    // a reused layout keeps its listener. Its start coordinates are stored on
                    // DragTouchListener itself, not per bubble.
                    if (onDragListener == null) {
                        onDragListener = DragTouchListener(touchArea, screenInset)
                        DragTouchListener.startLayoutX = layoutParams?.x.toInt()
                        DragTouchListener.startLayoutY = layoutParams?.y.toInt()

                        LiveChatUtil.log("Launcher new onTouch")
                        dragListener = onDragListener
                        activityBubbles[currentActivity.hashCode()] = this
                    }

                    activityBubbles[currentActivity.hashCode()] = this
                    it.setOnTouchListener(onDragListener)
                }
            }
        }
    }

    /**
     * The preference defaults to false, so drag-to-dismiss stays off until it is stored as true.
     */
    fun isDragDismissEnabled(): Boolean {
        return (H_2.a().getPreference(PreferenceKey.EnableDragDismissing, false).value as Boolean?).toBoolean()
    }
}

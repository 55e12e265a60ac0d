/*
 * Handles clicks for many unrelated screens through one listener, with the branch and the type
 * that target is cast to both chosen by the integer kind set at construction. The branches cover
 * media track selection, a screenshot report overlay and its close button, a picker state swap,
 * sending chat feedback, opening the chat screen, a password visibility toggle, opening links,
 * dialog buttons, consent and declaration screens, location choice, and closing screens, toolbars
 * or sheets. Some branches attach further listeners built from this class or from ClickHandler.
 * For example, the overlay from kind 2 gets a close button wired to kind 1, which removes that
 * same overlay. A target of the wrong type for its kind fails with ClassCastException only when
 * the view is clicked.
 */
package app.chat.listeners

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.TrackSelectionView

import com.google.android.material.datepicker.j_2
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.livechat.android.modules.messages.domain.entities.Message as ChatMessage
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.activities.SalesIQActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2
import com.zoho.livechat.android.utils.r_2
import com.zoho.salesiqembed.ZohoSalesIQ

import kotlin.coroutines.EmptyCoroutineContext

import app.livechat.bridge.HolderAdapter
import alerts.DialogController
import api.FeedbackSender
import app.chat.cards.CardActionHandler
import app.chat.cards.PasswordInputHolder
import app.chat.ui.ClickHandler
import app.compat.ObjectWrapper
import app.compose.util.SdkUtils
import broadcast.LocalBroadcaster
import collect.FixedList
import concurrent.Builders
import feedback.FeedbackDialog
import formatting.TextFormatter
import globals.ChatGlobals
import layouts.ChildLayoutParams
import manifest.ManifestChecker
import media.TrackOverride
import messages.LastMessageFetcher
import app.chat.messages.MessageUtils
import app.chat.messages.SyncMessage
import overlay.ActivityState
import provider.ContextHolder
import scope.AppCoroutineScope
import screens.AboutFragment
import screens.ConnectorFragment
import screens.ConsentFragment
import screens.DeclarationDialog
import screens.LocationPickerFragment
import serialization.SdkGsonProvider
import sheets.SheetDialog
import themed.ModeController
import themed.ThemedContext
import time.TimeUtil
import tint.ThemeUtils
import units.DisplayUtils

/**
 * target is cast anew on every click; any kind outside 0 to 16, including negative ones, falls
 * through to the sheet dialog branch.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val sel = target as TrackSelectionView
                val overrides = sel.g
                // A click on the view stored in c sets l and empties every override, and a click
                // on d clears l and empties them as well. Any other view is a track row whose tag
                // gives its group and its index.
                if (v === sel.c) {
                    sel.l = true
                    overrides.clear()
                } else if (v === sel.d) {
                    sel.l = false
                    overrides.clear()
                } else {
                    sel.l = false
                    val tag = v.tag as TrackViewTag
                    val mediaTrackGroup = tag.group
                    val groupIndex = mediaTrackGroup.trackGroup
                    var override = overrides[groupIndex]
                    val trackIndex = tag.trackIndex
                    if (override == null) {
                        // A group with no override yet first drops the overrides of other groups
                        // unless i is set, so with i false this path leaves only one group
                        // overridden.
                        if (!sel.i && overrides.size > 0) {
                            overrides.clear()
                        }
                        overrides[groupIndex] = TrackOverride(groupIndex, FixedList.of(trackIndex))
                    } else {
                        val overrideTracks = override.trackIndices
                        val newTracks: MutableList<Int> = ArrayList<Int>(overrideTracks)
                        // The checked state is read before any change. With multiple selection
                        // allowed, unchecking track 2 from [0, 2] leaves [0], and unchecking the
                        // last track removes the group's entry entirely.
                        val isCurrentlySelected = (v as CheckedTextView).isChecked
                        val isWithinRendererCapabilities = sel.h && mediaTrackGroup.adaptiveSupported
                        val isMultipleSelectionAllowed = isWithinRendererCapabilities || sel.i && sel.f.size > 1
                        // A checked row where multiple selection is not allowed matches neither
                        // branch, so its override stays as it was.
                        if (isCurrentlySelected && isMultipleSelectionAllowed) {
                            newTracks.remove(trackIndex)
                            if (newTracks.isEmpty()) {
                                overrides.remove(groupIndex)
                            } else {
                                overrides[groupIndex] = TrackOverride(groupIndex, newTracks)
                            }
                        } else if (!isCurrentlySelected) {
                            // A new track extends the list only when the group reports adaptive
                            // support; otherwise it replaces the list, so [0] becomes [2].
                            if (isWithinRendererCapabilities) {
                                newTracks.add(trackIndex)
                                overrides[groupIndex] = TrackOverride(groupIndex, newTracks)
                            } else {
                                overrides[groupIndex] = TrackOverride(groupIndex, FixedList.of(trackIndex))
                            }
                        }
                    }
                }
                // a() runs on every path of this branch, including the c and d clicks.
                sel.a()
                return
            }
            1 -> {
                val windowManager = ActivityState.currentActivity.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
                // Removes the overlay at once rather than later, then ends the report flow with
                // true.
                windowManager.removeViewImmediate(target as android.view.View)
                ActivityState.finishReport(true)
                return
            }
            2 -> {
                // Shows the captured screenshot in an overlay with a shortcut back to the chat
                try {
                    // With no current activity the whole branch is skipped and nothing is shown.
                    ActivityState.currentActivity?.let {
                        val decorView = it.window.decorView.rootView
                        val visibleFrame = Rect()
                        decorView.getWindowVisibleDisplayFrame(visibleFrame)
                        // The bottom edge of the visible display frame is a y coordinate, and that
                        // value is what goes on as navbarHeight.
                        val navbarHeight = visibleFrame.bottom
                        val rootView = ActivityState.currentActivity.window.decorView.rootView
                        val bitmapFile = r_2.takeScreenshot(rootView, navbarHeight)
                        ActivityState.onScreenshotTaken(ActivityState.currentActivity)
                        // A missing or empty capture ends the report flow instead of showing the
                        // overlay; a usable file is kept in ManifestChecker.screenshotFile.
                        if (bitmapFile != null && bitmapFile.length() > 0) {
                            ManifestChecker.screenshotFile = bitmapFile
                            val reportView = (ActivityState.currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                                    2131558579,
                                    null
                            )
                            val screenshot = reportView.findViewById<ImageView>(R.id.siq_screenshot)
                            val closeTxt = reportView.findViewById<ImageView>(R.id.siq_close_text)
                            val gotoChatLaunch = reportView.findViewById<TextView>(R.id.siq_gotchat_launcher)
                            val typeFace = ChatGlobals.typeface
                            val fontSpan = com.zoho.livechat.android.utils.l(typeFace)
                            val spannableStringBuilder = gotoChatLaunch.context.getString(2131952001)
                            val goToTextString = SpannableString(spannableStringBuilder)
                            // The font span covers the whole label, from index 0 to its length.
                            goToTextString.setSpan(fontSpan, 0, goToTextString.length, 33)
                            gotoChatLaunch.text = goToTextString
                            val activity = target as Activity
                            val styleForCurrentThemeMode = ZohoSalesIQ.getStyleForCurrentThemeMode()
                            val themedContext = ThemedContext(activity, styleForCurrentThemeMode)
                            val gotoChatLayout = reportView.findViewById<FrameLayout>(R.id.siq_gotchat_layout)
                            val gotoparams = gotoChatLayout.layoutParams as ChildLayoutParams
                            // The shortcut sits dpToPx(16) above the bottom inset and the
                            // screenshot ends at the inset. If dpToPx(16) returned 32 and the
                            // inset were 48, the shortcut margin would be 80.
                            gotoparams.bottomMargin = DisplayUtils.dpToPx(16) + ChatGlobals.bottomInset()
                            gotoChatLayout.layoutParams = gotoparams
                            val screenshotParams = screenshot.layoutParams as ChildLayoutParams
                            screenshotParams.bottomMargin = ChatGlobals.bottomInset()
                            screenshot.layoutParams = screenshotParams
                            gotoChatLayout.background = m_2.f(m_2.g(themedContext, 2130969951))
                            val gotochatIcon = reportView.findViewById<ImageView>(R.id.siq_gotochat_icon)
                            gotochatIcon.setImageDrawable(ThemeUtils.getTintedDrawable(themedContext, 2131231637, Color.WHITE))
                            screenshot.setImageDrawable(Drawable.createFromPath(bitmapFile.getAbsolutePath()))
                            val params = android.view.WindowManager.LayoutParams()
                            params.height = ChatGlobals.screenHeight()
                            params.width = ChatGlobals.screenWidth()
                            params.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION
                            // The flags keep the overlay from taking input focus and let touches
                            // outside it reach the windows behind it; its size is set from the
                            // global screen height and width.
                            params.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            val windowManager = ActivityState.currentActivity.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager
                            windowManager.addView(reportView, params)
                            // The listeners are attached only after addView. The close control
                            // reuses this class with kind 1 on the same reportView, and the
                            // shortcut uses ClickHandler kind 12.
                            closeTxt.setOnClickListener(ClickDispatcher(reportView, 1))
                            gotoChatLayout.setOnClickListener(ClickHandler(reportView, 12))
                        } else {
                            ActivityState.finishReport(true)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure is logged and the stored screenshot file is reset to null, so a
                    // half-built report keeps no file.
                    Log.e("Mobilisten", e.localizedMessage, e)
                    ManifestChecker.screenshotFile = null
                }
                return
            }
            3 -> {
                val picker = target as j_2
                val n = picker.v0
                // Swaps a value of 1 to 2 and a value of 2 to 1 through p0; any other value of v0
                // leaves the picker untouched.
                if (n == 2) {
                    picker.p0(1)
                } else if (n == 1) {
                    picker.p0(2)
                }
                return
            }
            4 -> {
                val showConnectivityToast = ChatGlobals.isConnected()
                val df = target as FeedbackDialog
                // The local holds the connection state. Offline, only the toast below is shown and
                // the dialog stays open, so nothing is sent or dismissed.
                if (showConnectivityToast) {
                    LiveChatUtil.hideKeyboard(df.commentInput)
                    val feedbackComment = df.commentInput.text.toString().trim()
                    // The reply toast appears only for a comment that is not blank after trimming;
                    // the feedback itself goes out either way.
                    if (feedbackComment.length > 0) {
                        FeedbackDialog.showToast(df.commentInput.context, LiveChatUtil.getFeedbackResponse(df.chat, df.contentView.context))
                    }
                    // Ratings 1 to 3 map to mood words; any other rating gives an empty mood
                    // string.
                    val ratedMoodString = when (df.rating) {
                        1 -> "sad"
                        2 -> "neutral"
                        3 -> "happy"
                        else -> ""
                    }

                    val chid = df.chat.chid
                    // Blocks the clicking thread until the chat's last message is fetched. Its
                    // sender and name become the feedback's author, and without a last message the
                    // attender's id and name are used.
                    val lastMessage = Builders.runBlocking(EmptyCoroutineContext, LastMessageFetcher(chid, null)) as ChatMessage?
                    val senderId: String?
                    val visitorName: String?
                    if (lastMessage != null) {
                        senderId = lastMessage.sender
                        visitorName = lastMessage.senderName
                    } else {
                        senderId = df.chat.attenderid
                        visitorName = df.chat.attenderName
                    }
                    // A null or empty name from either source falls back to the attender name, and
                    // that same name is then unescaped and formatted for the message text.
                    val finalVisitorName = if (visitorName.isNullOrEmpty()) df.chat.attenderName else visitorName
                    val formattedName: SpannableStringBuilder? =
                        TextFormatter.getInstance().format(LiveChatUtil.unescapeHtml(finalVisitorName), null, true)

                    val message = MessageUtils.createMessageWithDefaults(
                        df.chat,
                        formattedName.toString(),
                        TimeUtil.currentTime(),
                        senderId,
                        finalVisitorName,
                        "",
                        ChatMessage.e_2.Feedback,
                        ChatMessage.d_2.Sent,
                        256
                    )

                    // Rating and comment go into a JSON object that is converted to the message
                    // attachment below.
                    val content = JsonObject()
                    content.addProperty("rating", df.rating)
                    content.addProperty("ratingmessage", feedbackComment)

                    // Only when a message was created is the attachment added and a background
                    // sync launched. The refresh broadcast below is sent in both cases.
                    message?.let { msg ->

                        val feedbackMessageAttachment = SdkUtils.fromJsonElement(
                            SdkGsonProvider.gson,
                            content,
                            ChatMessage.Attachment::class.java
                        ) as ChatMessage.Attachment

                        // The attachment's feedback time is set to the message's client time, so
                        // both carry the same moment.
                        feedbackMessageAttachment.setFeedbackTime(msg.clientTime)
                        val msgWithContent = ChatMessage.addAttachment(msg, feedbackMessageAttachment)
                        Builders.launch(AppCoroutineScope.instance, null, null, SyncMessage(msgWithContent, null), 3)
                    }

                    val intent = android.content.Intent("receivelivechat")
                    intent.putExtra("message", "refreshchat")
                    intent.putExtra("chid", df.chat.chid)
                    // Sends a local broadcast with "refreshchat" and this chat's id under the
                    // "receivelivechat" action.
                    LocalBroadcaster.getInstance(ContextHolder.applicationContext()).sendBroadcast(intent)

                    // Only send the rating again when it changed
                    if (df.initialRating != df.rating) {
                        val chid = df.chat.chid
                        val visid = df.chat.visitorid
                        // This sender carries the comment and the mood word rather than the
                        // numeric rating. With an unchanged rating, the comment travels only
                        // through the synced message above.
                        FeedbackSender().also {
                            it.chatId = chid
                            it.visitorId = visid
                            it.comment = feedbackComment
                            it.mood = ratedMoodString
                            it.start()
                        }
                    }
                    // The dialog is dismissed only on the connected path, after everything has
                    // been sent.
                    df.dialog.dismiss()
                } else {
                    FeedbackDialog.showToast(df.commentInput.context, df.commentInput.context.getString(2131951870))
                }
            }
            5 -> {
                val salesIQChat = LiveChatUtil.getRecentChat()
                // Opening is allowed when connected, or offline when the recent chat permits it;
                // otherwise a short toast is shown and no activity starts.
                val openChat =
                    LiveChatUtil.canAllowOpenChatActivityInOfflineState(salesIQChat) || ChatGlobals.isConnected()
                val launcherActivity = target as SalesIQActivity
                if (!openChat) {
                    Toast.makeText(launcherActivity, 2131951870, Toast.LENGTH_SHORT).show()
                } else {
                    val chatIntent = android.content.Intent(launcherActivity, ChatActivity::class.java)
                    // With no recent chat, a null chid, or status 3 or 4, the chat screen gets the
                    // placeholder id "temp_chid" instead of the stored one.
                    if (salesIQChat == null || salesIQChat.chid == null || salesIQChat.status == 4 || salesIQChat.status == 3) {
                        chatIntent.putExtra("chid", "temp_chid")
                    } else {
                        chatIntent.putExtra("chid", salesIQChat.chid)
                    }
                    launcherActivity.startActivity(chatIntent)
                }
                return
            }
            6 -> {
                val ch = target as PasswordInputHolder
                // A null transformation means the text is visible, so this click masks it;
                // otherwise the mask is removed. Both paths put the cursor at the end of the text,
                // swap the icon, and tint it from the same theme attribute.
                if (ch.inputField.transformationMethod == null) {
                    ch.inputField.transformationMethod = PasswordTransformationMethod.getInstance()
                    ch.inputField.setSelection(ch.inputField.text!!.length)
                    ch.visibilityToggle.setImageDrawable(ch.visibilityToggle.context.resources.getDrawable(2131231640))
                    ch.visibilityToggle.setColorFilter(
                        m_2.g(
                            ch.visibilityToggle.context,
                            2130969933
                        ), android.graphics.PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    ch.inputField.transformationMethod = null
                    ch.inputField.setSelection(ch.inputField.text!!.length)
                    ch.visibilityToggle.setImageDrawable(ch.visibilityToggle.context.resources.getDrawable(2131231641))
                    ch.visibilityToggle.setColorFilter(
                        m_2.g(
                            ch.visibilityToggle.context,
                            2130969933
                        ),
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
            7 -> {
                // target is the link text, handled with the clicked view's context; a null target
                // is passed on as it is.
                LiveChatUtil.handleUri(v.context, target as String?)
                return
            }
            8 -> {
                val row = target as DialogController
                var msg: Message? = null
                if (v === row.positiveButton) {
                    // Sends a copy of the button's stored message, so the stored one can be sent
                    // again on a later click. A button without a message sends nothing of its own.
                    row.positiveMessage?.let { msg = Message.obtain(it) }
                } else if (v === row.negativeButton) {
                    row.negativeMessage?.let { msg = Message.obtain(it) }
                } else if (v === row.neutralButton) {
                    row.neutralMessage?.let { msg = Message.obtain(it) }
                }
                msg?.sendToTarget()
                // Whichever view was clicked, message 1 carrying the dialog then goes to the
                // handler.
                row.handler.obtainMessage(1, row.dialog).sendToTarget()
                return
            }
            9 -> {
                val declaration = LiveChatUtil.getChatConsentConfig()
                val consentView = target as ConsentFragment
                // The consent config is read fresh on every click before it is applied, so later
                // changes to it show up.
                consentView.applyConsentConfig(declaration)
                return
            }
            10 -> {
                val info = target as HolderAdapter
                val piiInfoSwitch = info.target as AppCompatCheckBox
                // Flips the checkbox held in the adapter's target, so a click on the row acts like
                // a click on the box itself.
                if (piiInfoSwitch.isChecked) {
                    (info.target as AppCompatCheckBox).isChecked = false
                } else {
                    (info.target as AppCompatCheckBox).isChecked = true
                }
                return
            }
            11 -> {
                val view = target as ConnectorFragment
                val connectorDeclaration = view.v().q()
                val connectorDeclarationDialog = DeclarationDialog()
                // The new declaration dialog's callback wraps this listener as CardActionHandler
                // kind 1. The dialog goes into a transaction built on v().q(), together with
                // android.R.id.content.
                connectorDeclarationDialog.callback = CardActionHandler(this, 1)
                val fm = connectorDeclaration

                val ft = androidx.fragment.app.a_2(fm)
                ft.f(android.R.id.content, connectorDeclarationDialog, null, 1)
                ft.c(null)
                ft.e(true)
                return
            }
            12 -> {
                val editReportWithGoToChatLaunch = target as LocationPickerFragment
                var location =
                    editReportWithGoToChatLaunch.selectedLocation ?: editReportWithGoToChatLaunch.currentLocation
                location =
                    location ?: editReportWithGoToChatLaunch.defaultLocation
                editReportWithGoToChatLaunch.updateLocation(location, null)
                return
            }
            13 -> {
                val aboutView = target as AboutFragment
                val aboutDeclaration = aboutView.v().q()
                val aboutDeclarationDialog = DeclarationDialog()
                // Same steps as kind 11, except that the callback wraps this listener in
                // ObjectWrapper.
                aboutDeclarationDialog.callback = ObjectWrapper(this)
                val fm = aboutDeclaration

                val ft = androidx.fragment.app.a_2(fm)
                ft.f(android.R.id.content, aboutDeclarationDialog, null, 1)
                ft.c(null)
                ft.e(true)
                return
            }
            14 -> {
                val activity = target as ViewBotCardImageActivity
                activity.onBackPressed()
                return
            }
            15 -> {
                val dialog = target as ModeController
                dialog.finish()
                return
            }
            16 -> {
                val toolbar = target as Toolbar
                // Does nothing unless h0 and its expanded item are both non-null.
                toolbar.h0?.expandedItem?.collapseActionView()
                return
            }
            else -> {
                // target must be a SheetDialog here, since every kind not listed above ends in
                // this branch.
                val dd = target as SheetDialog
                // The sheet is cancelled only when it is cancelable, currently showing, and the
                // theme allows closing on an outside touch.
                if (dd.cancelable) {
                    if (dd.isShowing) {
                        // Resolve the theme's close-on-touch-outside setting once
                        if (!dd.touchOutsideResolved) {
                            val a: TypedArray =
                                    dd.context.obtainStyledAttributes(intArrayOf(android.R.attr.windowCloseOnTouchOutside))
                            // A theme that does not set the attribute counts as true. The result
                            // is stored on the dialog, and the array is recycled after reading.
                            dd.cancelOnTouchOutside = a.getBoolean(0, true)
                            a.recycle()
                            dd.touchOutsideResolved = true
                        }
                        if (dd.cancelOnTouchOutside) dd.cancel()
                    }
                }
            }
        }
    }
}

/*
 * Binds rows for several unrelated lists through one adapter, where a viewType fixed at
 * construction picks the data shape, the row layout and the binding code together. A constructor
 * stores viewType, an untyped host and an untyped items value. a() reports the row count from
 * items, or from the host's timezones for the timezone type. g() inflates a layout and fills a
 * holder's view fields, and e() casts the holder and the item back to the types that g() and the
 * constructor implied. Type and data must therefore match: a wrong host or items type shows up as
 * a cast failure during counting, creation or binding. Clicks leave through listener objects that
 * receive this adapter, the holder or the bound item, together with a code number.
 */
package app.chat.list

import L3.H_2
import L3.g0_2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.article.ChatListListener
import app.article.TimezoneHolder
import app.article.TimezonePickerFragment
import app.chat.cards.ActionViewHolder
import app.chat.cards.BaseMessageHolder
import app.chat.cards.ChatSummaryHolder
import app.chat.cards.DepartmentClickListener
import app.chat.cards.InputCardHolder2
import app.chat.cards.InputCardHolder3
import chat.ui.ChatClickListener
import app.lazy.ActionItem
import app.lazy.DepartmentGridItem
import app.lazy.ItemSet
import app.livechat.init.InitHelper
import app.util.AppUtils
import callbacks.FormSyncCallback
import clock.TimeUtil
import com.google.gson.internal.LinkedTreeMap
import com.zoho.livechat.android.models.Department
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.AvatarLoadCallback
import com.zoho.livechat.android.utils.ConversationUtils
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import common.JsonParser
import common.ThemeUtils
import effects.applyRippleBackground
import endpoints.ChatEndpoints
import formatting.MessageFormatter
import globals.ChatGlobals
import helpers.ChatViewUtil
import imaging.ImageLoader
import listeners.PositionClickListener
import timers.WaitingTimer
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.TimeZone

/**
 * Adapter shared by several chat lists; [viewType] selects which list is bound.
 */
class ChatItemAdapter : H_2 {
    /**
     * Chosen once per instance, and every method switches on it, so one adapter only ever serves
     * one kind of row. Values 0 to 6 are list types, and any other value falls to the timezone
     * branches.
     */
    @JvmField
    val viewType:Int
    /**
     * Untyped owner that is cast per type: FormSyncCallback for type 0, ChatListListener for type
     * 1, BaseMessageHolder for type 4 and TimezonePickerFragment for the timezone type.
     */
    @JvmField
    var host:Any?=null
    /**
     * A list of rows for types 0 to 6. For the timezone type it is instead the default timezone id
     * string, which the timezone binding compares against each row's id.
     */
    @JvmField
    var items:Any?=null
    /**
     * Leaves host and items null, so a() returns 0 for types 0, 1, 2, 3, 5 and 6 until items is
     * assigned.
     */
    constructor(type:Int):super() {
        this.viewType=type
    }
    /**
     * Type 4 needs this form, because its creation and binding both cast host to
     * BaseMessageHolder.
     */
    constructor(host: BaseMessageHolder?,items:List<Any?>?,viewType: Int):super(){
        this.viewType=viewType
        this.host=host
        this.items=items
    }
    /**
     * Fixes the type at 7 and stores TimeZone.getDefault().id in items. Rows come from the
     * fragment's timezones list rather than from items, and the stored id marks the row for the
     * device's current zone.
     */
    constructor(host: TimezonePickerFragment?):super(){
        this.viewType=7
        this.host=host
        this.items=TimeZone.getDefault().id
    }
    /**
     * Each list type returns the items size, or 0 when items is null. Type 4 passes the nullable
     * size to JsonParser.orZero instead of using the elvis. Types 0, 2, 3, 4 and 6 cast to
     * ArrayList, so items there must be an ArrayList. The default branch counts the host's
     * timezones because items holds a String for that type.
     */
    override fun a(): Int {
        return when(viewType){
            0 ->{
                (items as ArrayList<*>?)?.size?:0
            }
            1 ->{
                (items as List<*>?)?.size?:0
            }
            2 ->{
                (items as ArrayList<*>?)?.size?:0
            }
            3 ->{
                (items as ArrayList<*>?)?.size?:0
            }
            4 ->{
                JsonParser.orZero((items as ArrayList<*>?)?.size)
            }
            5 ->{
                (items as List<*>?)?.size?:0
            }
            6 ->{
                (items as ArrayList<*>?)?.size?:0
            }
            else->{
                (host as TimezonePickerFragment).timezones.size
            }
        }
    }
    /**
     * Casts the holder to the class g() created for the same viewType and casts the item at
     * position to that list's element type, then fills the views and attaches a click listener.
     * Type 1 resets its progress bar, waiting image and team text before anything else. This keeps
     * values from an earlier bind of the same holder out of those views.
     */
    override fun e(holder: g0_2, position: Int) {
        when(viewType){
            0 ->{
                holder as DepartmentGridHolder
                val department=(items as ArrayList<*>)[position] as DepartmentGridItem
                holder.name.text= department.title
                val itemView=holder.a
                val context=itemView.context
                // The department icon is tinted with a theme attribute color before display, so it
                // follows the current theme's value for that attribute.
                val color=DrawableUtils.getAttrColor(itemView.context, 2130969897)
                val chatIcon=LiveChatUtil.changeDrawableColor(context, department.icon, color)
                holder.icon.setImageDrawable(chatIcon)
                // The cast requires host to be null or a FormSyncCallback. With the
                // single-argument constructor host stays null, and these rows get no click
                // listener.
                if(host as FormSyncCallback?!=null){
                    itemView.setOnClickListener(PositionClickListener(1,this, holder))
                }
            }
            1 ->{
                holder as ChatSummaryHolder
                val chat = (items as List<*>)[position] as SalesIQChat
                holder.chat = chat
                // The fallback avatar depends first on whether a bot attends and then on the theme
                // name. It is shown at once and is also handed to AvatarLoadCallback and
                // ImageLoader below.
                val avdrawable: Drawable?
                if (chat.isBotAttender) {
                    avdrawable = I7.a_2.n(
                        holder.attenderImage.context,
                        2131231615
                    )
                } else {
                    // The comparison with "DARK" ignores case, so any other or null theme value
                    // gets the other variant.
                    if ("DARK".equals(
                            DrawableUtils.getTheme(
                                holder.attenderImage.context
                            ), ignoreCase = true
                        )
                    ) {
                        avdrawable = I7.a_2.n(
                            holder.attenderImage.context,
                            2131231550
                        )
                    } else {
                        avdrawable = I7.a_2.n(
                            holder.attenderImage.context,
                            2131231551
                        )
                    }
                }
                // A fresh oval background is set on every bind, with no color set on it here.
                val bgDrawable = GradientDrawable()
                bgDrawable.shape = GradientDrawable.OVAL
                holder.attenderImage.background = bgDrawable
                holder.attenderImage.setImageDrawable(avdrawable)
                // The image key prefers a non-empty attenderImgkey and otherwise uses attenderid.
                // If both are missing, or attenderid is empty, the key stays empty and no remote
                // image is requested.
                var key = ""
                if (chat.attenderImgkey != null && !chat.attenderImgkey!!
                        .isEmpty()
                ) {
                    key = chat.attenderImgkey!!
                } else if (chat.attenderid != null) {
                    key = chat.attenderid!!
                }
                if (key.isNotEmpty()) {
                    val url =
                        ChatEndpoints.getImageUrl(key, chat.isBotAttender)
                    val callback = AvatarLoadCallback(
                        holder,
                        url,
                        avdrawable
                    )
                    ImageLoader.loadImage(
                        holder.attenderImage,
                        url,
                        null,
                        false,
                        true,
                        callback,
                        null,
                        avdrawable,
                        key
                    )
                }
                holder.teamText.text = null
                holder.progressBar.visibility = View.GONE
                holder.waitingImage.visibility = View.GONE
                // Status 3 and 4 take the last else branch. Every other status shows the status
                // badge and goes through the active-chat layout below.
                val status = chat.status
                val timeUnits = DrawableUtils.timeUnits
                if (status != 4 && status != 3) {
                    holder.statusBadge.visibility = View.VISIBLE
                    val badgeColor = DrawableUtils.getAttrColor(holder.statusBadge.context, 2130969960)
                    holder.statusBadge.background =
                        DrawableUtils.createRoundedDrawable(ChatGlobals.dpToPx(10.0f), badgeColor, 0, 0)
                    holder.statusBadge.setText(2131951882)
                    // Status 2 puts the attender name in queryText and the last message in
                    // teamText. Status 1 and 5 put the last message in queryText instead and use
                    // teamText for progress text.
                    if (chat.status == 2) {
                        holder.queryText.text = LiveChatUtil.unescapeHtml(chat.attenderName)
                        holder.bindLastMessage(holder.teamText, chat)
                    } else if (chat.status != 1 && chat.status != 5) {
                        // Statuses other than 1, 2 and 5 show the last message under a title. The
                        // title is the attender name, otherwise department-based text, otherwise
                        // nothing.
                        holder.bindLastMessage(holder.teamText, chat)
                        if (chat.attenderName != null && chat.attenderName.length > 0) {
                            holder.queryText.text = LiveChatUtil.unescapeHtml(chat.attenderName)
                        } else if (chat.departmentName != null && chat.departmentName.length > 0) {
                            val departmentName = chat.departmentName
                            val length: Int
                            if (departmentName != null) {
                                length = departmentName.length
                            } else {
                                length = 0
                            }
                            val builder = SpannableStringBuilder()
                            if (length > 0) {
                                builder.append(holder.queryText.context.getString(2131951879, departmentName))
                                // The span range is counted back from the builder's end by the
                                // department name's length. For example, a 4-character name
                                // appended as a 20-character string styles characters 16 to 20.
                                builder.setSpan(StyleSpan(1), builder.length - length, builder.length, 33)
                            }
                            if (!TextUtils.isEmpty(chat.attenderName)) {
                                builder.append(holder.queryText.context.getString(2131951887, chat.attenderName))
                                builder.setSpan(
                                    StyleSpan(1),
                                    builder.length - chat.attenderName.length, builder.length, 33
                                )
                            }
                            holder.queryText.text = builder
                        } else {
                            holder.bindLastMessage(holder.teamText, chat)
                            holder.queryText.text = null
                        }
                    } else {
                        holder.bindLastMessage(holder.queryText, chat)
                        // The saved proactive chid is read from preferences on every bind. A null
                        // value turns that part of the check below off.
                        val proactiveChid = ChatGlobals.getPreferences().getString("proactive_chid", null)
                        // Progress is shown when the chid equals "temp_chid" ignoring case, when
                        // the chat is a triggered chat, or when the chid matches the saved
                        // proactive chid while a proactive form context has started. Every other
                        // case gets the second string.
                        if (chat.chid != null && chat.chid.equals("temp_chid", ignoreCase = true)
                            || chat.isTriggeredChat || proactiveChid != null
                            && chat.chid.equals(proactiveChid, ignoreCase = true)
                            && LiveChatUtil.isProActiveFormContextStarted()
                        ) {
                            holder.progressBar.visibility = View.VISIBLE
                            holder.teamText.text = holder.teamText.context.getString(2131951885)
                        } else {
                            holder.teamText.text = holder.teamText.context.getString(2131952007)
                        }
                    }
                    // Only status 2 with a positive remainingTime shows the waiting icon and
                    // countdown text. This also hides the unread count and recolors teamText,
                    // overriding the text set above. For example, remainingTime 3 becomes "3" plus
                    // the trimmed timeUnits[12], placed inside the format string.
                    if (chat.status == 2 && chat.remainingTime > 0) {
                        holder.waitingIcon.visibility = View.VISIBLE
                        holder.waitingIcon.setColorFilter(
                            DrawableUtils.getAttrColor(holder.waitingIcon.context, 2130969964)
                        )
                        holder.teamText.text = holder.teamText.context.getString(
                            2131951874,
                            (chat.remainingTime.toString() + " " + timeUnits[12].trim()).trim()
                        )
                        holder.teamText.setTextColor(DrawableUtils.getAttrColor(holder.teamText.context, 2130969965))
                        holder.unreadCount.visibility = View.GONE
                    } else if (chat.unreadCount > 0 && chat.lastMessage != null
                        && chat.lastMessage.sender != null
                        && chat.lastMessage.sender != LiveChatUtil.getAnnonID()
                    ) {
                        // The unread count shows only when it is positive, the last message has a
                        // sender, and that sender differs from LiveChatUtil.getAnnonID().
                        holder.waitingIcon.visibility = View.GONE
                        holder.unreadCount.visibility = View.VISIBLE
                        holder.unreadCount.text = chat.unreadCount.toString()
                        holder.teamText.setTextColor(DrawableUtils.getAttrColor(holder.teamText.context, 2130969962))
                    } else {
                        holder.waitingIcon.visibility = View.GONE
                        holder.unreadCount.visibility = View.GONE
                        holder.teamText.setTextColor(DrawableUtils.getAttrColor(holder.teamText.context, 2130969962))
                    }
                    // Queue and timer handling run after the text above, so they can override
                    // teamText again.
                    if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
                        if (chat.canShowQueue() && chat.queuePosition > 0) {
                            // DecimalFormat("00") pads to two digits. For example, queue position
                            // 3 prints "03" and position 12 prints "12".
                            val format: NumberFormat = DecimalFormat("00")
                            val isMissed = chat.status == 5
                            // When more than one chat is found for the same convID, the department
                            // name is prefixed as "name | " plus the queue text. The span starts
                            // at the name length plus 3 to skip the " | " separator, so a
                            // 4-character name gets a span from index 7 to the end.
                            if (ConversationUtils.getChats(null, chat.convID, isMissed).size > 1) {
                                val queueText = chat.departmentName + " | " + holder.teamText.context.resources
                                    .getString(2131951884, format.format(chat.queuePosition))
                                val builder = SpannableStringBuilder(queueText)
                                builder.setSpan(
                                    StyleSpan(1), chat.departmentName.length + 3,
                                    queueText.length, 33
                                )
                                holder.teamText.text = builder
                                holder.teamText.setTextColor(
                                    DrawableUtils.getAttrColor(holder.teamText.context, 2130969962)
                                )
                            } else {
                                holder.teamText.text = holder.teamText.context.resources
                                    .getString(2131951884, format.format(chat.queuePosition))
                                holder.teamText.setTextColor(
                                    DrawableUtils.getAttrColor(holder.teamText.context, 2130968848)
                                )
                            }
                        } else if (LiveChatUtil.getChatWaitingTime() > 0L && chat.status == 1
                            || chat.status == 5
                        ) {
                            // Reached for status 5, or for status 1 when a positive chat waiting
                            // time is set, because && binds tighter than ||. Status 2 never enters
                            // this branch.
                            val waitingTimerStartTime = chat.waitingTimerStartTime
                            val chatWaitingTime = LiveChatUtil.getChatWaitingTime()
                            val timeRemaining = LiveChatUtil.getTimeRemaining(
                                waitingTimerStartTime,
                                LiveChatUtil.getInteger(chatWaitingTime)
                            )
                            // Any timer already attached to this holder is cancelled before a new
                            // one is made, so a rebound holder never runs two countdowns.
                            holder.waitingTimer?.cancel()
                            if (timeRemaining > 0) {
                                // The remaining time is multiplied by 1000 for WaitingTimer, and
                                // the holder registers as its listener. When nothing remains, no
                                // timer is started and the row keeps no countdown.
                                val timer = WaitingTimer(holder.chat.chid, timeRemaining * 1000)
                                holder.waitingTimer = timer
                                timer.listeners.add(holder)
                                holder.waitingTimer.start()
                            }
                        }
                        // Status 2 stops any countdown left from an earlier binding of this
                        // holder.
                        if (chat.status == 2) {
                            holder.waitingTimer?.cancel()
                        }
                    }
                } else {
                    // Status 3 or 4 hides the badge here and hides the unread count and waiting
                    // icon at the end of the branch.
                    holder.statusBadge.visibility = View.GONE
                    val question =
                        MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(chat.question), null, true)
                    // With a visit id, queryText becomes "#" + visitid + " | " + question. For
                    // example, visit 42 gives "#42 | " followed by the formatted question.
                    if (chat.visitid != null && chat.visitid!!.isNotEmpty()) holder.queryText.text = "#" + chat.visitid + " | " + question else holder.queryText.text =
                        "$question"
                    // Status 3 always uses the fixed string. Status 4 uses the formatted attender
                    // name when one is present and otherwise falls back to the same fixed string.
                    if (status == 3) {
                        holder.teamText.setText(holder.teamText.context.getString(2131951883))
                        holder.teamText.setTextColor(
                            DrawableUtils.getAttrColor(
                                holder.teamText.context,
                                2130969962
                            )
                        )
                    } else {
                        if (chat.attenderName != null && chat.attenderName!!.isNotEmpty()) {
                            holder.teamText.text =
                                MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(chat.attenderName), null, true)
                            holder.teamText.setTextColor(
                                DrawableUtils.getAttrColor(
                                    holder.teamText.context,
                                    2130969962
                                )
                            )
                        } else {
                            holder.teamText.setText(holder.teamText.context.getString(2131951883))
                            holder.teamText.setTextColor(
                                DrawableUtils.getAttrColor(
                                    holder.teamText.context,
                                    2130969962
                                )
                            )
                        }
                    }
                    holder.unreadCount.visibility = View.GONE
                    holder.waitingIcon.visibility = View.GONE
                }
                // Relative time of the last message, e.g. "5 minutes ago"
                if (chat.lastmsgtime > 0) {
                    var msg: String
                    val time = chat.lastmsgtime
                    val now = TimeUtil.now()
                    // Age in whole seconds. It is negative when lastmsgtime lies ahead of
                    // TimeUtil.now(), which selects the "from now" wording.
                    var timeAgo = (now - time) / 1000L
                    // Ascending upper bounds in seconds. The first bound greater than the age
                    // picks index i, and even and odd indices are handled differently below.
                    val duration =
                        longArrayOf(60, 120, 3600, 7200, 86400, 172800, 604800, 1209600, 2419200, 4838400, 29030400, 58060800)
                    val minute = "1 minute from now"
                    val hour = "1 hour from now"
                    val Tomorrow = "Tomorrow"
                    val Week = "Next week"
                    val Month = "Next month"
                    val Year = "Next year"
                    // Read only for future times on odd indices. The even slots are empty because
                    // even indices never read this array.
                    val timeAgoSub = arrayOf(
                        "",
                        minute,
                        "",
                        hour,
                        "",
                        Tomorrow,
                        "",
                        Week,
                        "",
                        Month,
                        "",
                        Year
                    )
                    // Divisors for even indices 0, 2, 4 and 6, which are the only ones that
                    // divide. The odd slots are 0 and are never used as a divisor.
                    val timeDur = longArrayOf(1L, 0, 60L, 0, 60L * 60L, 0, 60 * 60 * 24L, 0, 60 * 60 * 24 * 7L, 0, 60 * 60 * 24 * 7 * 4L, 0)
                    // Ages from 0 to 59 seconds use a string resource, or the literal "Just now"
                    // when InitHelper has no context.
                    if (timeAgo >= 0 && timeAgo < 60) {
                        msg = if (InitHelper.getContext() != null) InitHelper.getContext()!!
                            .getString(2131951938) else "Just now"
                    } else {
                        msg = ""
                        var direction = 1
                        val prefix: String
                        // A future time switches the suffix to "from now" and continues with the
                        // absolute value. For example, -90 s becomes 90 s with direction 2.
                        if (timeAgo < 0) {
                            prefix = "from now"
                            timeAgo = Math.abs(timeAgo)
                            direction = 2
                        } else {
                            prefix = "ago"
                        }
                        // Some traced ages: 90 s stops at index 1, which is odd, and shows
                        // timeUnits[1], or timeAgoSub[1] for a future time. 300 s stops at index
                        // 2, which is even, and shows floor(300/60)=5 followed by timeUnits[2], a
                        // space and the suffix. -30 s stops at index 0 and shows 30 with
                        // timeUnits[0] and "from now".
                        for (i in duration.indices) {
                            if (timeAgo < duration[i]) {
                                // From index 7 on, meaning ages of at least 604800 seconds, the
                                // text comes from LiveChatUtil.getDateDifference. The exception is
                                // future times at odd indices 7, 9 and 11, which use timeAgoSub.
                                // Ages of 58060800 seconds or more match no bound, so msg stays
                                // empty.
                                if (i % 2 == 0) {
                                    msg =
                                        if (i >= 7) LiveChatUtil.getDateDifference(
                                            InitHelper.getContext(),
                                            time
                                        ) else ChatViewUtil.concat(
                                            StringBuilder().append(Math.floor(timeAgo.toDouble() / timeDur[i]).toInt()),
                                            timeUnits[i],
                                            " ",
                                            prefix
                                        )
                                } else {
                                    if (direction == 2) {
                                        msg = timeAgoSub[i]
                                    } else {
                                        msg =
                                            if (i >= 7) LiveChatUtil.getDateDifference(
                                                InitHelper.getContext(),
                                                time
                                            ) else timeUnits[i]
                                    }
                                }
                                break
                            }
                        }
                    }
                    // Trimming drops leading or trailing spaces left by the concatenation or by
                    // the timeUnits entries.
                    msg = msg.trim()
                    holder.timeText.text = msg
                }
                // A row click passes the holder and the chat to PositionClickListener with code 4.
                holder.a.setOnClickListener(PositionClickListener(4,holder, chat))
                // The ids below are those g() gave to teamText, queryText and progressBar. Whether
                // queryText or progressBar is passed as teamText's partner depends on the
                // visibilities set above, so this block must stay after all of them.
                val constraintSet = v1.m_2()
                val constraintLayout = holder.container
                constraintSet.b(constraintLayout)
                if (holder.progressBar.visibility != View.VISIBLE && holder.waitingIcon.visibility != View.VISIBLE) {
                    constraintSet.c(
                        2131362627,
                        6,
                        2131362629, 6
                    )
                } else {
                    constraintSet.c(
                        2131362627,
                        6,
                        2131362624, 7
                    )
                }
                constraintSet.a(constraintLayout)
                constraintLayout.setConstraintSet(null)
                constraintLayout.requestLayout()
            }
            2 ->{
                // Each set gets its own nested IndexedCallback built from this adapter, the set's
                // name and its items. The layout manager made in g() is then reattached to the
                // holder's RecyclerView on every bind.
                holder as SetHolder
                val set=(items as ArrayList<*>)[position] as ItemSet
                holder.title.text=set.name
                val adapter=IndexedCallback(this, set.name, set.items)
                holder.recyclerView.setLayoutManager(holder.layoutManager)
                holder.recyclerView.setAdapter(adapter)
            }
            3 ->{
                holder as BackClickAction
                val department=(items as ArrayList<*>)[position] as Department
                // Draws a 24 dp square bitmap holding a filled circle of radius 10 dp at its
                // center (12 dp, 12 dp), colored by department availability. A new bitmap is
                // created on each bind.
                val numMsgBitmap = Bitmap.createBitmap(
                    ChatGlobals.dpToPx(24.0f),
                    ChatGlobals.dpToPx(24.0f),
                    Bitmap.Config.ARGB_8888
                )
                val numMsgBitmapCanvas = Canvas(numMsgBitmap)
                val paint = Paint()
                paint.strokeWidth = 10f
                paint.style = Paint.Style.FILL
                if (department.isAvailable) {
                    paint.color =
                        DrawableUtils.getAttrColor(
                            holder.statusIcon.context,
                            2130969851
                        )
                } else {
                    paint.color =
                        DrawableUtils.getAttrColor(
                            holder.statusIcon.context,
                            2130969852
                        )
                }
                numMsgBitmapCanvas.drawCircle(
                    ChatGlobals.dpToPx(12.0f).toFloat(),
                    ChatGlobals.dpToPx(12.0f).toFloat(),
                    ChatGlobals.dpToPx(10.0f).toFloat(),
                    paint
                )
                holder.statusIcon.setImageBitmap(numMsgBitmap)
                // When unescaping yields null, the raw department name is shown instead.
                val departmentName =
                    LiveChatUtil.unescapeHtml(department.name)
                if (departmentName != null) {
                    holder.name.text = departmentName
                } else {
                    holder.name.text = department.name
                }
                // A click passes this adapter and the department with code 2.
                holder.a.setOnClickListener(PositionClickListener(2,this,department))
            }
            4 -> {
                holder as InputCardHolder2
                // department stays null when items is null. The dot then takes the unavailable
                // color, and the null department is still given to DepartmentClickListener.
                var department:Department?=null
                (items as ArrayList<Department>?)?.let {
                    department=it[position]
                }
                val departmentName=LiveChatUtil.unescapeHtml(department?.name)
                if(departmentName!=null){
                    holder.name.text=(departmentName)
                }
                else holder.name.text=(department?.name)
                var shape = GradientDrawable()
                shape.shape = GradientDrawable.OVAL
                val inputcardParent=holder.statusDot
                // host must be a BaseMessageHolder here. Both dot colors resolve against its A(),
                // and clicks go through DepartmentClickListener with it.
                val h = host as BaseMessageHolder
                if (department!=null && department?.isAvailable ?: false) {
                    shape.setColor(
                        ThemeUtils.resolveColor(
                            h.A(), 2130969851, -1f
                        )
                    )
                } else {
                    shape.setColor(
                        ThemeUtils.resolveColor(
                            h.A(), 2130969852, -1f
                        )
                    )
                }
                inputcardParent.background = shape
                holder.clickArea.setOnClickListener(
                    DepartmentClickListener(
                        h,
                        department,
                        1
                    )
                )
            }
            5->{
                holder as ActionViewHolder
                // Only the map's first key counts: its value becomes the label, and the key goes
                // to ChatClickListener with code 10. An empty map leaves the holder's earlier
                // label and listener as they were.
                val item=(items as List<*>)[position] as LinkedTreeMap<*, *>
                val iterator=item.keys.iterator()
                if (iterator.hasNext()) {
                    val k=iterator.next() as String
                    holder.label.text=item[k] as String?
                    holder.button.setOnClickListener(ChatClickListener(10,this,k))
                }
            }
            6 ->{
                holder as InputCardHolder3
                val action=(items as ArrayList<*>)[position] as ActionItem
                // For example, label "Call" with code 12 shows "Call (12)".
                holder.label.setText(action.label+" ("+action.code+")")
                holder.button.setOnClickListener(PositionClickListener(12,this,action))
            }
            else ->{
                holder as TimezoneHolder
                // Each timezone row is a map read for its "name", "id" and "gmt" entries.
                val timezone = (host as TimezonePickerFragment).timezones[position] as Map<*, *>
                var timezoneName: String? = LiveChatUtil.getString(timezone["name"])
                val adapter = holder.adapter
                // The holder's adapter is this adapter, because g() passes this, so its items is
                // the default timezone id. A case-insensitive match formats the name through a
                // string resource that takes the name as its argument.
                if ((adapter.items as String).equals(
                        LiveChatUtil.getString(
                            timezone["id"]
                        ), ignoreCase = true
                    )
                ) {
                    timezoneName = (adapter.host as TimezonePickerFragment).A().getString(2131952052, timezoneName)
                }
                holder.name.setText(timezoneName)
                val gmt: String? = LiveChatUtil.getString(timezone["gmt"])
                holder.offset.text=(gmt)
                // A click passes the holder and the timezone map with code 21.
                holder.a.setOnClickListener(PositionClickListener(21,holder, timezone))
            }
        }
    }
    /**
     * Builds a holder for this.viewType; the viewType argument is not consulted, so all rows of
     * one adapter share one layout. Each branch inflates a layout, stores child views in the
     * holder's fields, and applies fonts and colors that e() does not reapply.
     */
    override fun g(group: ViewGroup, viewType: Int): g0_2 {
        return when(this.viewType){
            0 ->{
                val view=ChatViewUtil.inflate(group, 2131558584, group, false)
                val holder=DepartmentGridHolder(view)
                holder.icon=view.findViewById(2131362450)
                holder.name=view.findViewById(2131362451)
                holder.name.typeface=ChatGlobals.regularFont
                holder
            }
            1 -> {
                val view = ChatViewUtil.inflate(group, 2131558588, group, false)
                val summary = ChatSummaryHolder(view)
                // For type 1, host must be a ChatListListener. The cast to a non-null type fails
                // otherwise, including when host is null.
                summary.callback = host as ChatListListener
                val layout = view.findViewById<ConstraintLayout>(2131362631)
                summary.container = layout
                // A failure while applying the ripple background is logged, and the holder is
                // still returned without the ripple.
                try {
                    val color_rippleColor =
                        DrawableUtils.getAttrColor(
                            layout.context,
                            2130969958
                        )
                    layout.applyRippleBackground(color_rippleColor)
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                }
                summary.attenderImage = view.findViewById(2131362623)
                summary.queryText = view.findViewById(2131362629)
                summary.queryText.setTypeface(ChatGlobals.mediumFont)
                summary.teamText = view.findViewById(2131362627)
                summary.teamText.setTypeface(ChatGlobals.regularFont)
                summary.timeText = view.findViewById(2131362628)
                summary.timeText.setTypeface(ChatGlobals.regularFont)
                summary.progressBar = view.findViewById(2131362624)
                summary.waitingIcon = view.findViewById(2131362394)
                val unreadView = view.findViewById<TextView>(2131362620)
                summary.unreadCount = unreadView
                unreadView.setTypeface(ChatGlobals.regularFont)
                // The unread badge gets its circular themed background once, at creation, since
                // binding only changes its text and visibility.
                unreadView.background = DrawableUtils.createCircleDrawable(
                    DrawableUtils.getAttrColor(
                        unreadView.context,
                        2130969967
                    )
                )
                summary.statusBadge = view.findViewById(2131362625)
                summary.statusBadge.setTypeface(ChatGlobals.regularFont)
                summary.waitingImage = view.findViewById(2131362626)
                summary
            }
            2 ->{
                val view=ChatViewUtil.inflate(group, 2131558638, group, false)
                val set=SetHolder(view)
                set.title=view.findViewById(2131362929)
                set.title.typeface=ChatGlobals.mediumFont
                set.recyclerView=view.findViewById(2131362927)
                view.context
                // The layout manager is kept on the holder so that e() can attach it on every
                // bind.
                set.layoutManager=GridLayoutManager()
                set
            }
            3 ->{
                val view=ChatViewUtil.inflate(group, 2131558565, group, false)
                val holder=BackClickAction(view)
                holder.statusIcon=view.findViewById(2131362648)
                holder.name=view.findViewById(2131362489)
                holder.name.typeface=ChatGlobals.regularFont
                holder
            }
            4 ->{
                // Type 4 inflates through the host's F() rather than ChatViewUtil. It also gives
                // the card container a rounded background with a 1.5 dp border, both colored
                // through ThemeUtils.resolveColor against host.A().
                val h = host as BaseMessageHolder
                val view = h.F().inflate(
                    2131558590,
                    group,
                    false
                )
                val holder=InputCardHolder2(view)
                val hearOnline=view.findViewById<View>(2131362650)
                hearOnline as LinearLayout
                val backgroundColor = ThemeUtils.resolveColor(
                   h.A(), 2130969766, -1F
                )
                hearOnline.background = DrawableUtils.createRoundedDrawable(
                    BaseMessageHolder.getCornerRadius(),
                    backgroundColor,
                    AppUtils.dpToPx(1.5f),
                    ThemeUtils.resolveColor(h.A(), 2130969810, -1F)
                )
                val phone=view.findViewById<View>(2131362653)
                // The click area, name and status dot are looked up as plain views and then cast
                // to LinearLayout and TextView, so the layout must use those classes.
                holder.clickArea = phone as LinearLayout
                val chat=view.findViewById<View>(2131362652)
                holder.name = chat as TextView
                val availibility=view.findViewById<View>(2131362651)
                holder.statusDot = availibility
                holder
            }
            5->{
                val view=ChatViewUtil.inflate(group, 2131558649, group, false)
                val holder=ActionViewHolder(view)
                holder.button=view.findViewById(2131362497)
                val label=view.findViewById<TextView>(2131362498)
                holder.label=label
                label.typeface=ChatGlobals.regularFont
                // The label color is fixed here at creation; binding only sets the text and the
                // click listener.
                label.setTextColor(
                    DrawableUtils.getAttrColor(
                        label.context,
                        2130968848
                    )
                )
                holder
            }
            6 ->{
                val view=ChatViewUtil.inflate(group, 2131558589, group, false)
                val holder=InputCardHolder3(view)
                holder.button=view.findViewById(2131362636)
                val label=view.findViewById<TextView>(2131362635)
                holder.label=label
                label.typeface= ChatGlobals.regularFont
                label.setTextColor(
                    DrawableUtils.getAttrColor(
                        label.context,
                        2130970007
                    )
                )
                holder
            }
            else ->{
                // TimezoneHolder receives this adapter so that its binding can read the default id
                // from items and the fragment from host.
                val view=ChatViewUtil.inflate(group, 2131558640, group, false)
                TimezoneHolder(this, view)
            }
        }
    }
}

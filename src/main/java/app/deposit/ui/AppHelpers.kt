/*
 * Collects helpers for the deposit UI and nearby layers: an index-stepping base class, Material
 * text-field icon tinting and clickability, column lookup and database-builder checks, a deposit
 * reward tally, Compose rows and pager layouts, and small byte, stream and log utilities. Most
 * helpers live in the companion object and stand alone, but some call each other:
 * calculateDepositRewards uses the three TaskPrize predicates, ChannelTitleSection embeds
 * ChannelItem, PagedContainer overlays StatefulContent, and getColumnIndexOrThrow builds on
 * getColumnIndex, which builds on findColumnIndex. The companion's two mutable fields are shared
 * process-wide, and the icon cache is filled on first use.
 */
package app.deposit.ui

import A.T_2
import D3.s_2
import E.d0_2
import K.A_2
import K.V
import M6.S_2
import S.B_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.N_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.talleren.data.model.response.PayChannel
import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.DepositTaskResp
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.data.model.response.data.UserDepositResp
import com.talleren.designsystem.Color_2F2C34
import com.talleren.designsystem.Color_403C48
import com.talleren.designsystem.components.GZWordCommonText
import com.talleren.designsystem.utils.FrescoImage
import com.talleren.designsystem.utils.OpenSansBoldFont
import java.io.Closeable
import java.nio.ByteBuffer
import java.util.HashMap
import p5.M_2
import p5.h0_2
import y.A0_2

/**
 * Subclasses supply only getNextIndex and getPrevIndex, which must return -1 when no neighbour
 * exists. a and c forward to them directly, while h and i read two steps ahead and use that -1
 * value as their stop signal.
 */
abstract class AppHelpers : Z0.e_2 {

    /**
     * Returning -1 means "no next index"; i reads that value both for the direct neighbour and for
     * the neighbour's neighbour.
     */
    abstract fun getNextIndex(index: Int): Int

    abstract fun getPrevIndex(index: Int): Int

    override fun a(i: Int): Int {
        return getNextIndex(i)
    }

    override fun c(i: Int): Int {
        return getPrevIndex(i)
    }

    // The previous index counts only when there is yet another index before it.
    override fun h(i: Int): Int {
        // Example with indices 0..4 where getPrevIndex(k) is k-1, or -1 at 0: h(2) finds 1, then
        // getPrevIndex(1) is 0, so it returns 1; h(1) finds 0, then getPrevIndex(0) is -1, so it
        // returns -1.
        val prevIndex = getPrevIndex(i)
        return if (prevIndex == -1) {
            -1
        } else if (getPrevIndex(prevIndex) == -1) {
            -1
        } else {
            prevIndex
        }
    }

    // The next index counts only when there is yet another index after it.
    override fun i(i: Int): Int {
        // Example with indices 0..4 where getNextIndex(k) is k+1, or -1 at 4: i(2) finds 3, then
        // getNextIndex(3) is 4, so it returns 3; i(3) finds 4, then getNextIndex(4) is -1, so it
        // returns -1.
        val nextIndex = getNextIndex(i)
        return if (nextIndex == -1) {
            -1
        } else if (getNextIndex(nextIndex) == -1) {
            -1
        } else {
            nextIndex
        }
    }

    /**
     * The annotation lets the companion call Material's restricted CheckableImageButton members,
     * such as isPressable, without lint errors.
     */
    @SuppressLint("RestrictedApi")
    companion object {

        @JvmField
        var flag: Boolean = false

        /**
         * Stays null until the first getKeyboardArrowRightIcon call builds the vector; after that,
         * each call returns this same instance.
         */
        @JvmField
        var cachedKeyboardArrowRightIcon: ImageVector? = null

        @JvmStatic
        fun applyIconTint(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?
        ) {
            // Does nothing unless the icon has a drawable and tintList is non-null and stateful,
            // so a plain or null tint list leaves the icon untouched. The state used for the
            // lookup is the layout's drawable state followed by the icon's own; for example,
            // [focused] and [checked] become [focused, checked]. A state with no match falls back
            // to defaultColor.
            val iconDrawable = iconView.drawable
            if (iconView.drawable != null && tintList != null && tintList.isStateful) {
                val tabTextStyleSimpleName = textInputLayout.drawableState
                val tabTextStyleName = iconView.drawableState
                val compoundStates =
                    IntArray(tabTextStyleSimpleName.size + tabTextStyleName.size)
                System.arraycopy(
                    tabTextStyleSimpleName,
                    0,
                    compoundStates,
                    0,
                    tabTextStyleSimpleName.size
                )
                System.arraycopy(
                    tabTextStyleName,
                    0,
                    compoundStates,
                    tabTextStyleSimpleName.size,
                    tabTextStyleName.size
                )
                val color = tintList.getColorForState(compoundStates, tintList.defaultColor)
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                val tintedIcon = iconDrawable.mutate()
                tintedIcon.setTintList(ColorStateList.valueOf(color))
                iconView.setImageDrawable(tintedIcon)
            }
        }

        @SuppressLint("RestrictedApi")
        @JvmStatic
        fun updateClickableState(
            view: CheckableImageButton,
            onLongClickListener: View.OnLongClickListener?
        ) {
            // The view is focusable and reachable by accessibility when it has either kind of
            // listener, but it is clickable and pressable only with a click listener. Example: a
            // click listener with a null long-click listener gives focusable, clickable and
            // pressable true and long-clickable false; with neither listener, every flag is false
            // and accessibility is set to NO.
            val c = view.hasOnClickListeners()
            val androidOnLongClickListener = onLongClickListener != null
            val l = c || androidOnLongClickListener
            view.isFocusable = l
            view.isClickable = c
            view.isPressable = c
            view.isLongClickable = androidOnLongClickListener
            view.importantForAccessibility =
                if (l) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        @JvmStatic
        fun saveCloudBridgeCredentials(
            settings: HashMap<String, Any>
        ) {
            // Mode 0 is Context.MODE_PRIVATE. Nothing is written unless dataset_id, endpoint and
            // access_key are all present. Each value is stored with toString(), apply() writes in
            // the background, and the log line goes out only after a write.
            val sharedPreferences: SharedPreferences? = M_2.a().getSharedPreferences(
                "com.facebook.sdk.CloudBridgeSavedCredentials", 0
            )
            if (sharedPreferences != null) {
                val datasetID = settings["dataset_id"]
                val url = settings["endpoint"]
                val accessKey = settings["access_key"]
                if (datasetID != null && url != null && accessKey != null) {
                    val edit = sharedPreferences.edit()
                    edit.putString("dataset_id", datasetID.toString())
                    edit.putString("endpoint", url.toString())
                    edit.putString("access_key", accessKey.toString())
                    edit.apply()

                    S_2.Companion.b(
                        h0_2.APP_EVENTS,
                        "s5.f",
                        " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                        datasetID,
                        url,
                        accessKey
                    )
                }
            }
        }

        @JvmStatic
        fun newNamedHolder(name: String): g2.e_2 {
            return g2.e_2(name)
        }

        /**
         * Xors every remaining byte of [input1] with [input2], repeating [input2] when it is shorter.
         */
        @JvmStatic
        fun xorBuffers(input1: ByteBuffer, input2: ByteBuffer) {
            // slice() gives views that start at each buffer's position, so the absolute get and
            // put calls here never move the callers' positions. input1's slice shares its content,
            // though, so the XOR result lands in the caller's buffer. Example: with 5 bytes left
            // in input1 and 2 in input2, input2 is read at 0,1,0,1,0. If input1 has bytes left,
            // input2 must have at least one, because the modulo divides by in2Remaining.
            var input1 = input1
            var input2 = input2
            val in1Dup = input1.slice()
            val in2Dup = input2.slice()
            input1 = in1Dup
            input2 = in2Dup
            val in1Remaining = input1.remaining()
            val in2Remaining = input2.remaining()
            for (inIndex in 0 until in1Remaining) {
                val i2 = inIndex % in2Remaining
                input1.put(
                    inIndex,
                    (input1.get(inIndex).toInt() xor input2.get(i2).toInt()).toByte()
                )
            }
        }

        @Composable
        @JvmStatic
        fun ChannelTitleSection(
            channel: PayChannel,
            onCheckChanged: () -> Unit,
        ) {
            // The modifier order gives a 16dp outer margin, then the card background, then a 16dp
            // inner inset. RoundedCornerShape(10) with an Int means 10 percent corners, unlike the
            // 10.dp corners in ChannelItem.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(Color_2F2C34, RoundedCornerShape(10))
                    .padding(horizontal = 16.dp)
            ) {
                GZWordCommonText(
                    stringResource(R.string.deposit_x_withdraw_info),
                    fontFamily = OpenSansBoldFont,
                    style = TextStyle(fontSize = 16.sp),
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                ChannelItem(channel, onCheckChanged)
            }
        }

        @Composable
        @JvmStatic
        fun HeaderIndicatorSection(
            pagerState: na.q_2,
            modifier: Modifier = Modifier,
            title: @Composable () -> String,
            desc: @Composable () -> String,
            titleStyle: TextStyle = TextStyle.Default.copy(color = Color(0xFF666666), fontSize = 15.sp),
            descStyle: TextStyle = TextStyle.Default.copy(color = Color(0xFF999999), fontSize = 12.sp),
            showHorizontalInfiniteIndicators: Boolean = true,
            horizontalIndicatorColors: d0_2 = d0_2(12.dp, 12.dp, 12.dp, 12.dp),
            headToLeftIcon: Painter = painterResource(2131231681),
            headToRightIcon: Painter = painterResource(2131231682),
            indicatorSize: Dp = 24.dp,
        ) {
            // title() and desc() are called during composition, so only their current strings are
            // passed on. The false flag and the "HeaderIndicator" tag are fixed, and every other
            // parameter is forwarded in this order.
            t5.k.a(
                pagerState, false, title(), desc(), modifier, titleStyle, descStyle, showHorizontalInfiniteIndicators,
                horizontalIndicatorColors, headToLeftIcon, headToRightIcon, indicatorSize, "HeaderIndicator"
            )
        }

        @Composable
        @JvmStatic
        fun ChannelItem(c: PayChannel, onCheckChanged: () -> Unit) {
            // Because padding(bottom) comes before clickable, the 10dp gap under each row lies
            // outside its click area.
            val itemCheck: () -> Unit = {
                onCheckChanged()
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .clickable(onClick = itemCheck)
                    .background(Color_2F2C34, RoundedCornerShape(10.dp))
                    .border(1.dp, Color_403C48, RoundedCornerShape(10.dp))
                    .padding(vertical = 8.dp)
                    .padding(start = 8.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses channelPic1 unless it is empty, then falls back to channelPic2, which is
                // passed even if it is empty too.
                FrescoImage(
                    url = if (c.channelPic1.isNotEmpty()) c.channelPic1 else c.channelPic2,
                    modifier = Modifier.size(50.dp, 25.dp),
                )
                Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                // As the only weighted child in the Row, the text takes all the width left over,
                // whatever the weight value, which pushes the arrow to the right edge.
                GZWordCommonText(
                    c.channelEnName,
                    style = Ea.a_2.b,
                    modifier = Modifier.weight(0.8f)
                )
                // Color.Unspecified leaves the drawable's own colours untinted.
                Icon(
                    painterResource(R.drawable.right_arrow),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }

        @JvmStatic
        fun applyIconTintWithMode(
            textInputLayout: TextInputLayout,
            iconView: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?
        ) {
            // The icon is always mutated before tinting. A stateful list is reduced to one colour
            // for the merged layout-plus-icon state, while a non-stateful or null list is applied
            // as it is, so null clears the tint. The merged array comes from copyOf, which pads
            // with zeros that the arraycopy then fills with the icon's states. tintMode is set
            // only when it is non-null.
            var icon: Drawable? = iconView.drawable
            if (icon != null) {
                icon = icon.mutate()
                if (tintList != null && tintList.isStateful) {
                    val layoutState = textInputLayout.drawableState
                    val iconState = iconView.drawableState
                    val mergedState = layoutState.copyOf(layoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, mergedState, layoutState.size, iconState.size)
                    icon.setTintList(
                        ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.defaultColor))
                    )
                } else {
                    icon.setTintList(tintList)
                }
                if (tintMode != null) {
                    icon.setTintMode(tintMode)
                }
            }
            // The drawable is set back only when mutate() returned a new instance. With a null
            // drawable, both sides are null and nothing is set.
            if (iconView.drawable != icon) {
                iconView.setImageDrawable(icon)
            }
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // Closes the resource the same way Kotlin's use does. Without a cause, an exception
            // from close() reaches the caller; with a cause, it is attached as suppressed so it
            // does not hide the first failure, and the cause itself is not thrown here.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        // Looks the column up by its plain name first, then by its backtick-quoted name.
        @JvmStatic
        fun U3.c_2.getColumnIndex(name: String): Int {
            // For example, "id" is looked up first as id and then as `id`; a column found under
            // neither name gives -1.
            val index = findColumnIndex(name)
            if (index >= 0) {
                return index
            }
            val quotedIndex = findColumnIndex("`$name`")
            if (quotedIndex >= 0) {
                return quotedIndex
            }
            return -1
        }

        @JvmStatic
        fun U3.c_2.findColumnIndex(name: String): Int {
            // Compares name with r0(index) for each index below t() using exact, case-sensitive
            // equality. The first match wins, so a repeated name resolves to its lowest index.
            val count = t()
            for (index in 0 until count) {
                if (name == r0(index)) {
                    return index
                }
            }
            return -1
        }

        @JvmStatic
        fun scaleTypeOf(type: Int): ImageView.ScaleType {
            return when (type) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun writePushLog(tag: String, message: String) {
            // writePushLog, appendPushLog and recordPushLog each pass tag and message on to the
            // object from g_2.c(), calling its b, a and c respectively.
            com.meizu.cloud.pushsdk.d.g_2.c().b(tag, message)
        }

        @JvmStatic
        fun databaseBuilder(name: String?, context: Context, klass: Class<*>): N_2 {
            // isNullOrBlank rejects null, "" and names made only of whitespace. The ":memory:"
            // check matches that exact string, SQLite's in-memory name, so the caller must use the
            // in-memory builder instead.
            if (name.isNullOrBlank()) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            if (name == ":memory:") {
                throw IllegalArgumentException("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            return N_2(name, context, klass)
        }

        @JvmStatic
        fun appendPushLog(tag: String, message: String) {
            com.meizu.cloud.pushsdk.d.g_2.c().a(tag, message)
        }

        @JvmStatic
        fun getColumnIndexOrThrow(stmt: U3.c_2, name: String): Int {
            // On a miss, the message lists every column in order, joined with ", ", and a null
            // name shows as null. For example, a missing "age" with columns id and name gives
            // "Column 'age' does not exist. Available columns: [id, name]".
            val index = stmt.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            val count = stmt.t()
            val columnNames = ArrayList<String?>(count)
            for (i in 0 until count) {
                columnNames.add(stmt.r0(i))
            }
            val available = columnNames.joinToString()
            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$available]")
        }

        @JvmStatic
        fun getKeyboardArrowRightIcon(): ImageVector {
            val icon = cachedKeyboardArrowRightIcon
            if (icon != null) {
                return icon
            }
            // autoMirror = true makes Compose flip the arrow horizontally in right-to-left
            // layouts.
            val builder2 = ImageVector.Builder(
                name = "AutoMirrored.Rounded.KeyboardArrowRight",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true
            )
            val addPath = PathBuilder()
            addPath.moveTo(9.29f, 15.88f)
            addPath.lineTo(13.17f, 12f)
            addPath.lineTo(9.29f, 8.12f)
            addPath.curveToRelative(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f)
            addPath.curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
            addPath.lineToRelative(4.59f, 4.59f)
            addPath.curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
            addPath.lineTo(10.7f, 17.3f)
            addPath.curveToRelative(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f)
            addPath.curveToRelative(-0.38f, -0.39f, -0.39f, -1.03f, 0.0f, -1.42f)
            addPath.close()
            builder2.addPath(
                pathData = addPath.nodes,
                fill = SolidColor(Color.Black),
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel
            )
            val vector = builder2.build()
            cachedKeyboardArrowRightIcon = vector
            return vector
        }

        @JvmStatic
        fun calculateDepositRewards(
            list: List<DepositActivityCache>,
            number: String,
            deposits: UserDepositResp?,
            verify: Boolean
        ): Fa.e_2 {
            var firstTotal = 0L
            var secondTotal = 0L
            var freeSpinTotal = 0L
            var jackpotTotal = 0L
            if (number.isNotEmpty()) {
                // An activity whose taskReset is null or not day, week or month counts from 0.
                var from = 0L
                var to = 0L
                for (activityCache: DepositActivityCache in list) {
                    from = 0L
                    // By default, the window runs from 0 to the entered amount with the fraction
                    // dropped. A period reset moves the window to start at that period's existing
                    // deposit and end at that deposit plus the entered amount. If deposits or that
                    // period's field is null, the window stays 0..amount.
                    to = number.toDouble().toLong()
                    if (activityCache.taskReset != null) {
                        when (activityCache.taskReset) {
                            "day" -> {
                                // Example: dayDeposit 300.0 and number "250" give from 300 and to
                                // 550. With dayDeposit 300.6 and "250.6", the sum 551.2 truncates
                                // to 551, and from truncates to 300.
                                to = deposits?.dayDeposit?.plus(number.toDouble())?.toLong() ?: to
                                from = deposits?.dayDeposit?.toLong() ?: 0L
                            }

                            "week" -> {
                                to = deposits?.weekDeposit?.plus(number.toDouble())?.toLong() ?: to
                                from = deposits?.weekDeposit?.toLong() ?: 0L
                            }

                            "month" -> {
                                to = deposits?.monthDeposit?.plus(number.toDouble())?.toLong() ?: to
                                from = deposits?.monthDeposit?.toLong() ?: 0L
                            }
                        }
                    }
                    // Activities with any other showFlag, or with no tasks, add nothing, though
                    // their window is still worked out above.
                    if (activityCache.showFlag == 1 && activityCache.taskList.isNotEmpty()) {
                        for (task: DepositTaskResp in activityCache.taskList) {
                            // Verification mode for activityType 1 ignores the from..to window.
                            // Instead, a task matches when the entered amount itself lies in
                            // conditionMin..conditionMax, both ends inclusive.
                            if (verify && activityCache.activityType != null && activityCache.activityType == 1) {
                                if (number.toDouble() >= task.conditionMin && number.toDouble() <= task.conditionMax) {
                                    task.taskPrize.forEach { prize ->
                                        if (prize.isFirstSubTypePrize()) {
                                            firstTotal += prize.prizeValue
                                        }
                                        if (prize.isSecondSubTypePrize()) {
                                            secondTotal += prize.prizeValue
                                        }
                                        if (prize.isPrizeTypeFour()) {
                                            freeSpinTotal += prize.prizeValue
                                        }
                                        if (prize.prizeType == 3) {
                                            jackpotTotal += prize.prizeValue
                                        }
                                    }
                                }
                                // Skips the window check, so a type-1 task under verify is never
                                // counted twice.
                                continue
                            }
                            // A task matches when its conditionMin is past the earlier total and
                            // within the new one, that is, in from+1..to. With from 300 and to
                            // 550, conditionMin 500 matches, 300 does not because it was already
                            // reached, and 600 does not because it is not reached yet.
                            if (from + 1L <= task.conditionMin && task.conditionMin <= to) {
                                task.taskPrize.forEach { prize ->
                                    if (prize.isFirstSubTypePrize()) {
                                        firstTotal += prize.prizeValue
                                    }

                                    if (prize.isSecondSubTypePrize()) {
                                        secondTotal += prize.prizeValue
                                    }
                                    if (prize.isPrizeTypeFour()) {
                                        freeSpinTotal += prize.prizeValue
                                    }
                                    if (prize.prizeType == 3) {
                                        // Prize type 2 with subtype 1 goes to the first total,
                                        // type 2 with subtype 2 to the second, type 4 to free
                                        // spins and type 3 to the jackpot. Any other type or
                                        // subtype adds nothing.
                                        jackpotTotal += prize.prizeValue
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The totals go to the constructor in the order first, second, free spin, jackpot.
            return Fa.e_2(
                firstTotal,
                secondTotal,
                freeSpinTotal,
                jackpotTotal
            )
        }

        @JvmStatic
        fun recordPushLog(tag: String, message: String) {
            com.meizu.cloud.pushsdk.d.g_2.c().c(tag, message)
        }

        /**
         * calculateDepositRewards uses these three predicates to sort prizes. A type-2 prize whose
         * subtype is neither 1L nor 2L matches none of them.
         */
        @JvmStatic
        fun TaskPrize.isFirstSubTypePrize(): Boolean {
            return this.prizeType == 2 && this.prizeSubType == 1L
        }

        @JvmStatic
        fun TaskPrize.isSecondSubTypePrize(): Boolean {
            return this.prizeType == 2 && this.prizeSubType == 2L
        }

        @JvmStatic
        fun TaskPrize.isPrizeTypeFour(): Boolean {
            return this.prizeType == 4
        }

        @JvmStatic
        fun isLargeImage(width: Int, height: Int): Boolean {
            // Both dimensions must pass. Example: width 1536 gives 2048.0001 with the fraction
            // dropped to 2048, which passes; 1535 gives 2046, which fails.
            val expandWidth = width * 1.3333334f
            return expandWidth.toInt() >= 2048.0f && (height * 1.3333334f).toInt() >= 2048
        }

        @Composable
        @JvmStatic
        fun <T> StatefulContent(
            viewState: z.n_2<List<T>>,
            onReload: () -> Unit,
            modifier: Modifier = Modifier,
            contentAlignment: A.j_2,
        ) {
            // Composes something only while viewState.a holds a z.l. For any other value, it
            // composes nothing. The remembered content is rebuilt only when a different u instance
            // arrives.
            when (val u = viewState.a.value) {
                is z.l -> {
                    val content = remember(u) { z.g_2(a.a_2.t(u.a)) }
                    z.o_2.c(content, onReload, modifier, contentAlignment)
                }

                else -> {
                    Unit
                }
            }
        }

        @Composable
        @JvmStatic
        fun <T> PagedContainer(
            viewState: z.n_2<List<T>>,
            onReload: () -> Unit,
            alignment: A.j_2,
            modifier: Modifier = Modifier,
            isRefreshing: Boolean,
            state: () -> Unit,
            content: @Composable () -> Unit
        ) {
            // The pointerInput handler is attached only while isRefreshing is true. Its handler is
            // remembered per viewState and state pair, so a new lambda passed as state rebuilds
            // it.
            val pullModifier = if (isRefreshing) {
                val gestureHandler = remember(viewState, state) { a0.d0_2(23, state, viewState) }
                modifier.pointerInput(z.f_2.a, B_2(gestureHandler, 1))
            } else modifier
            // Children are drawn in order, so StatefulContent sits on top of content. The caller's
            // modifier goes only to the Box, and StatefulContent gets its default Modifier.
            Box(
                modifier = pullModifier,
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = true
            ) {
                content()
                StatefulContent(
                    viewState = viewState,
                    onReload = onReload,
                    contentAlignment = alignment
                )
            }
        }

        @Composable
        @JvmStatic
        fun HorizontalPager(
            minTextSize: Dp,
            maxLine: Int,
            state: B.m_2,
            pageSize: B.t_2,
            colors: d0_2,
            headToLeftIcon: K.a_2,
            headToRightIcon: K.o_2,
            lobbyViewState: K.O_2,
            pagerState: k0.b_2,
            nineGridModifier: Alignment.Vertical,
            modifier: Modifier,
            contentPadding: A0_2,
            reverseLayout: Boolean,
        ) {
            // A negative maxLine is reported here with a message that calls it
            // beyondViewportPageCount. The same value later goes into the measure policy and the
            // beyond-bounds state.
            if (maxLine < 0) {
                D.a_2.a(
                    "beyondViewportPageCount should be greater than or equal to 0, " +
                            "you selected $maxLine"
                )
            }
            val pageCountProvider = remember(lobbyViewState) { K.h_2(lobbyViewState, 1) }
            // rememberUpdatedState lets the remembered provider below read the newest pagerState
            // without being rebuilt when that argument changes.
            val latestContent = rememberUpdatedState(pagerState)
            val latestKey = rememberUpdatedState<Any?>(null)
            // Both derived states use referential equality, so readers are invalidated only when a
            // new instance is produced, not when an equal one is. The block returns the value
            // getter of the outer state, so callers always read the current provider.
            val itemProviderLambda = remember(lobbyViewState, latestContent, latestKey, pageCountProvider) {
                val intervalContentState = derivedStateOf(
                    referentialEqualityPolicy(),
                    A.k(latestContent, latestKey, pageCountProvider, 2)
                )
                val itemProviderState = derivedStateOf(
                    referentialEqualityPolicy(),
                    s_2(6, intervalContentState, lobbyViewState)
                )
                itemProviderState::value
            }
            val coroutineScope = rememberCoroutineScope()
            val pageCount = remember(lobbyViewState) { K.h_2(lobbyViewState, 0) }
            // The literal keys false, Horizontal and CenterHorizontally never change, so only the
            // other keys rebuild the policy. contentPadding, pagerState and headToLeftIcon are not
            // keys here.
            val measurePolicy = remember(
                lobbyViewState, colors, false, Orientation.Horizontal, Alignment.CenterHorizontally,
                nineGridModifier, minTextSize, headToRightIcon, pageSize, pageCount, maxLine, coroutineScope
            ) {
                A_2(
                    lobbyViewState, colors, minTextSize, headToRightIcon, itemProviderLambda, pageCount,
                    nineGridModifier, maxLine, pageSize, coroutineScope
                )
            }
            val semanticState = remember(lobbyViewState, false) { G.e_2(lobbyViewState, false, 1) }
            val flingBehavior = remember(state, lobbyViewState) { V(state, lobbyViewState) }
            // The cast throws ClassCastException if the composition local's current value is not
            // an A.d_2.
            val defaultBringIntoViewSpec = A.g_2.a.current as A.d_2
            val bringIntoViewSpec = remember(lobbyViewState, defaultBringIntoViewSpec) {
                K.q_2(lobbyViewState, defaultBringIntoViewSpec)
            }
            // When reverseLayout is true, both beyondBoundsModifier and scrollSemantics below are
            // built; when it is false, both are the empty Modifier.
            val beyondBoundsModifier = if (reverseLayout) {
                val beyondBoundsState = remember(lobbyViewState, maxLine) { K.p_2(lobbyViewState, maxLine) }
                androidx.compose.foundation.lazy.layout.a_2.a(
                    Modifier, beyondBoundsState, lobbyViewState.v, Orientation.Horizontal
                )
            } else {
                Modifier
            }
            // The caller's modifier comes first, then lobbyViewState.y_3 and lobbyViewState.w,
            // then the layout modifier. The scroll semantics and beyond-bounds modifiers are added
            // after it.
            val layoutModifier = androidx.compose.foundation.lazy.layout.a_2.b(
                modifier.then(lobbyViewState.y_3).then(lobbyViewState.w),
                itemProviderLambda,
                semanticState,
                Orientation.Horizontal,
                reverseLayout
            )
            val scrollSemantics = if (reverseLayout) {
                Modifier.semantics(
                    mergeDescendants = false,
                    properties = E3.o_2(1, lobbyViewState, coroutineScope, false)
                )
            } else {
                Modifier
            }
            // The scrollable wrapper gets lobbyViewState.r and contentPadding. A pointerInput
            // keyed on lobbyViewState and a nested scroll that uses headToLeftIcon as its
            // connection, with no dispatcher, are chained after it.
            I.F_2.d(
                itemProviderLambda,
                androidx.compose.foundation.a_2.g(
                    layoutModifier.then(scrollSemantics).then(beyondBoundsModifier),
                    lobbyViewState,
                    Orientation.Horizontal,
                    reverseLayout,
                    flingBehavior,
                    lobbyViewState.r,
                    false,
                    contentPadding,
                    bringIntoViewSpec
                ).then(Modifier.pointerInput(lobbyViewState, T_2(lobbyViewState, 1)))
                    .nestedScroll(headToLeftIcon, null),
                lobbyViewState.u,
                measurePolicy
            )
        }
    }
}

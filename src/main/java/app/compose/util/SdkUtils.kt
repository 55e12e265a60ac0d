/*
 * Collects unrelated static helpers in the companion of an abstract class whose subclasses
 * implement two boolean get/set pairs. The helpers cover trace gating and section naming, channel
 * construction from capacity codes, raw double bit extraction, building and locally dispatching
 * push messages, Gson parsing that logs and returns null on failure, reading a PCR from a
 * transport stream packet, applying font variations through a reused Paint, and encoding span
 * styles into clipboard text. Several functions are composables that pack each parameter's change
 * state into three bits of an Int, above a low force bit, and repack those words for callees and
 * restart lambdas. Mutable companion fields cache the reflective trace lookup and the push
 * receiver check, so later calls reuse the first result.
 */
package app.compose.util

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Trace
import android.text.Annotation
import android.text.SpannableString
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import androidx.compose.ui.platform.ClipEntry
import app.animation.ColorSpec
import app.animation.ItemsState
import app.animation.ToggleFactory
import app.channel.BufferOverflowPolicy
import app.channel.BufferedChannel
import app.channel.ChannelConfig
import app.channel.LimitedChannel
import app.collection.ListenerMap
import app.compat.DispatchHolder
import app.compat.MessageConfig
import app.compat.PushMessage
import app.composable.ComposableLambda
import app.composable.ComposableLambdas
import app.core.BitStreamReader
import app.dispatch.ComposeContentLambda
import app.dispatch.StateHolder
import app.font.FontVariationSettings
import app.font.PaintHolder
import app.font.VariationFormatter
import app.graphics.ColorCompanion
import app.items.ItemContent
import app.layout.BoxLayouts
import app.layout.ColumnSpec
import app.layout.Insets
import app.layout.SpacingArrangement
import app.layout.ThemeRunnable
import app.lazy.LayoutFactory
import app.lazy.LayoutSpec
import app.lazy.LazyContent
import app.lazy.LazyContentProvider
import app.lazy.ListImplScopeUpdate
import app.lazy.ListScopeUpdate
import app.modifier.AlignmentDefaults
import app.modifier.Modifier
import app.modifier.ModifierCompanion
import app.modifier.ModifierSupport
import app.node.ComposeNodeConstants
import app.push.MiCommandMessage
import app.push.MiNotificationMessage
import app.push.PushReceiver
import app.ui.lambda.ComposeRenderLambda
import app.resources.DrawableManager
import app.runtime.Composer
import app.runtime.ComposerCompanion
import app.runtime.ComposerHelper
import app.runtime.ComposerImpl
import app.scroll.ItemClickListener
import app.scroll.ScrollAdapter
import app.scroll.ScrollRememberer
import app.snapshot.GameGroup
import app.surface.ContentWrapper
import app.surface.EmptyContent
import app.text.SpanStyle
import app.text.StyledRange
import app.text.StyledText
import app.theme.ScrollConfig
import app.theme.ScrollConfigFactory
import app.theme.ThemeProvider
import app.trace.TraceSupport
import app.unit.TextUnitValue
import app.update.KeyHashUpdater
import app.variation.VariationText
import app.widgets.WidgetSupport
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.utils.LiveChatUtil
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type

abstract class SdkUtils {
    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var cachedEnabled: Boolean? = null

        /**
         * Holds Trace.TRACE_TAG_APP read by reflection. It is assigned before isTagEnabledMethod,
         * so a non-null method always has its tag ready.
         */
        @JvmField
        var traceTag: Long = 0

        /**
         * Cached handle for Trace.isTagEnabled(long). It stays null when the lookup throws, so the
         * lookup is tried again on the next call.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        /**
         * Takes one of three values: 0 means not yet checked, 1 means a receiver was found or the
         * query threw, and 2 means no matching receiver was found. Written only by
         * checkPushReceiver.
         */
        @JvmField
        var pushReceiverState = 0

        @JvmStatic
        fun isEnabled(): Boolean {
            // From API 29 the check delegates to TraceSupport. Older releases reach isTagEnabled
            // by reflection instead.
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceSupport.isEnabled()
            }
            try {
                // The field and the method are resolved together once and cached in the companion.
                // Later calls only invoke the cached method.
                if (isTagEnabledMethod == null) {
                    val field = Trace::class.java.getField("TRACE_TAG_APP")
                    traceTag = field.getLong(null)
                    val cls = java.lang.Long.TYPE
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", cls)
                }
                val method = isTagEnabledMethod
                val args = arrayOf<Any>(traceTag)
                val enabled = method!!.invoke(null, *args) as Boolean
                return enabled
            } catch (exc: Exception) {
                // Failures thrown inside isTagEnabled itself propagate: a RuntimeException cause
                // is rethrown unwrapped and any other cause is wrapped. Only lookup or access
                // failures are logged at verbose level and reported as disabled.
                if (exc is InvocationTargetException) {
                    val inner = exc.cause
                    if (inner is RuntimeException) throw inner
                    throw RuntimeException(inner)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", exc)
                return false
            }
        }

        @JvmStatic
        fun isNormalDouble(value: Double): Boolean {
            // Math.getExponent returns 1024 only for NaN and infinities, so this accepts every
            // finite value. That includes zero and subnormals, which report -1023.
            return Math.getExponent(value) <= 1023
        }

        /** Bits 0 and 1 of [defaults] select the default capacity and overflow policy. */
        @JvmStatic
        fun createChannel(
            capacity: Int,
            defaults: Int,
            onBufferOverflow: BufferOverflowPolicy?
        ): BufferedChannel {
            // Example: capacity 10, defaults 1 and DROP_OLDEST leave overflow untouched but force
            // size to 0, which yields LimitedChannel(1, DROP_OLDEST) below.
            var size = capacity
            var overflow = onBufferOverflow
            if ((defaults and 1) != 0) {
                size = 0
            }
            if ((defaults and 2) != 0) {
                overflow = BufferOverflowPolicy.SUSPEND
            }
            return when (size) {
                // With capacity 0, only SUSPEND gives an unbuffered BufferedChannel. Any other
                // policy gets a one-slot LimitedChannel that applies that policy.
                0 -> {
                    if (overflow === BufferOverflowPolicy.SUSPEND) BufferedChannel(
                        0
                    ) else LimitedChannel(1, overflow)
                }
                -1 -> {
                    // The -1 code, named conflated by its error message, accepts only SUSPEND; any
                    // other policy makes require throw IllegalArgumentException. It always becomes
                    // a one-slot channel that drops the oldest element.
                    require(overflow === BufferOverflowPolicy.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                    LimitedChannel(1, BufferOverflowPolicy.DROP_OLDEST)
                }
                -2 -> {
                    // The -2 code picks ChannelConfig.defaultCapacity only when suspending. Under
                    // another policy it falls back to a one-slot LimitedChannel rather than the
                    // default capacity.
                    if (overflow === BufferOverflowPolicy.SUSPEND) BufferedChannel(
                        ChannelConfig.defaultCapacity
                    ) else LimitedChannel(1, overflow)
                }
                // Int.MAX_VALUE yields an unbounded BufferedChannel whatever overflow policy was
                // passed.
                Int.MAX_VALUE -> BufferedChannel(Int.MAX_VALUE)
                else -> {
                    // Every other size is kept as given in both branches. The overflow policy
                    // alone decides between a plain buffered channel and a limited one.
                    if (overflow === BufferOverflowPolicy.SUSPEND) {
                        BufferedChannel(size)
                    } else {
                        LimitedChannel(size, overflow)
                    }
                }
            }
        }

        @JvmStatic
        fun getMantissaBits(value: Double): Long {
            // Rejects NaN and infinities before any bit work by calling isNormalDouble.
            require(isNormalDouble(value)) { "not a normal value" }
            val exponent = Math.getExponent(value)
            val bits = java.lang.Double.doubleToRawLongBits(value)
            // The low 52 bits of the raw IEEE 754 encoding hold the stored fraction.
            val mantissaMask = bits and 0xFFFFFFFFFFFFFL
            // Exponent -1023 marks zero or a subnormal, which has no implicit leading 1, so its
            // fraction is shifted left once instead. Normal values get bit 52 set: 1.0 (fraction
            // 0) returns 0x10000000000000, and 1.5 (fraction 0x8000000000000) returns
            // 0x18000000000000.
            return if (exponent == -1023)
                mantissaMask shl 1 else
                mantissaMask or EXPONENT_BIT
        }

        @JvmStatic
        fun beginTrace(value: String) {
            // Trace.beginSection rejects names longer than 127 characters, so longer names are cut
            // to their first 127. A 200-character name is traced as characters 0 to 126.
            android.os.Trace.beginSection(
                if (value.length > 127) value.substring(
                    0,
                    127
                ) else value
            )
        }

        // Implicit leading bit of a normal double's significand
        private const val EXPONENT_BIT = 0x10000000000000L

        @JvmStatic
        fun checkPushReceiver(context: Context?): Int {
            // Only the first call queries the package manager, and its result stays in
            // pushReceiverState. Context is dereferenced only on that first call, so a later call
            // with a null context still returns the cached state.
            if (pushReceiverState == 0) {
                val intent = Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
                intent.setClassName(context!!.packageName, "com.xiaomi.mipush.sdk.PushServiceReceiver")
                val packageManager = context.packageManager
                // A null or empty receiver list records 2. A non-empty list and any exception from
                // the query both record 1.
                pushReceiverState = try {
                    val list = packageManager.queryBroadcastReceivers(intent, 32)
                    if (list == null || list.isEmpty()) 2 else 1
                } catch (ignored: Exception) {
                    1
                }
            }
            return pushReceiverState
        }

        @JvmStatic
        fun sendCommand(context: Context?, message: MiCommandMessage?) {
            // Builds a receive intent scoped to this app's package, carrying message_type 3 and
            // the command as a parcelable extra.
            val intent = Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")
            intent.setPackage(context!!.packageName)
            intent.putExtra("message_type", 3)
            intent.putExtra("key_command", message)
            // Passes the intent directly to a new PushReceiver's onReceive on the calling thread;
            // no broadcast is sent.
            PushReceiver(0).onReceive(context, intent)
        }

        @JvmStatic
        fun buildMessage(
            renderEffect: PushMessage,
            dateFormats: MessageConfig?,
            layer: Boolean
        ): MiNotificationMessage {
            val message = MiNotificationMessage()
            // Each message starts as not notified, with a fresh extras map that the config step
            // below may clear and refill.
            message.notified = false
            val cache = HashMap<Any?, Any?>()
            message.extras = cache
            message.messageId = renderEffect.messageId
            // Only one addressing field is copied, in the order alias, then topic, then user
            // account. A push message with both an alias and a topic carries only the alias.
            if (!TextUtils.isEmpty(renderEffect.alias)) {
                message.alias = renderEffect.alias
            } else if (!TextUtils.isEmpty(renderEffect.topic)) {
                message.topic = renderEffect.topic
            } else if (!TextUtils.isEmpty(renderEffect.userAccount)) {
                message.userAccount = renderEffect.userAccount
            }
            message.passThrough = renderEffect.passThrough
            // notifyId is taken from the meta only when meta is present. Otherwise it keeps the
            // new message's initial value.
            val format = renderEffect.meta
            if (format != null) {
                message.notifyId = format.notifyId
            }
            // The config fills messageId and topic only when they are still empty. It overwrites
            // description, title, content, notify type and category outright, even with null
            // values.
            if (dateFormats != null) {
                if (TextUtils.isEmpty(message.messageId)) {
                    message.messageId = dateFormats.messageId
                }
                if (TextUtils.isEmpty(message.topic)) {
                    message.topic = dateFormats.topic
                }
                message.description = dateFormats.description
                message.title = dateFormats.title
                message.content = dateFormats.content
                message.notifyType = dateFormats.notifyType
                message.category = dateFormats.category
                val map = dateFormats.extra
                // The extras map is cleared before refilling, so a non-null config with a null
                // extra map leaves the extras empty.
                cache.clear()
                if (map != null) {
                    cache.putAll(map)
                }
            }
            message.arrived = layer
            return message
        }

        @JvmStatic
        fun loadDrawable(context: Context?, value: Int): Drawable? {
            // Resolves the resource id through the shared DrawableManager instance.
            return DrawableManager.get().getDrawable(context, value)
        }

        @JvmStatic
        fun buildCommand(radius: String?, offsetY: List<String?>?, min: Long, max: String?, value: String?): MiCommandMessage {
            // Maps the arguments by position: radius to command, offsetY to arguments, min to
            // resultCode, max to reason and value to category.
            val message = MiCommandMessage()
            message.command = radius
            message.arguments = offsetY
            message.resultCode = min
            message.reason = max
            message.category = value
            return message
        }

        /**
         * Provides null for ThemeProvider.current around content, inside a restartable group that
         * skips when content reports unchanged.
         */
        @JvmStatic
        fun ThemedContent(content: Function2<Composer?, Int?, Unit?>?, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            // The integer key identifies this call site's group. Every startRestartGroup must be
            // balanced by the endRestartGroup below on both branches.
            impl.startRestartGroup(232282407)
            // When the caller left content's slot (mask 14) uncertain, the instance is compared
            // here and marked 4 if different or 2 if the same.
            val dirty = if ((changed and 14) == 0) {
                (if (impl.changedInstance(content)) 4 else 2) or changed
            } else {
                changed
            }
            // Skipping needs bits 0, 1 and 3 to equal 2 (content same, force clear) and a composer
            // that allows skipping. Otherwise the provide call runs.
            if ((dirty and 11) != 2 || !impl.skipping) {
                // dirty shl 3 and 112 moves content's slot 0 bits into slot 1 of provide's changed
                // word, and 8 is ORed into slot 0. For example, dirty 4 becomes 32 or 8 = 40.
                ComposerHelper.provide(ThemeProvider.current.provides(null), content, impl, dirty shl 3 and 112 or 8)
            } else {
                impl.skipToGroupEnd()
            }
            // A non-null scope means this group can be recomposed alone. Its ThemeRunnable
            // re-enters with the original changed value, not the computed dirty.
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope = ThemeRunnable(
                    content,
                    changed,
                    7
                )
            }
        }

        @JvmStatic
        fun Switch(
            isOn: Boolean?,
            modifier: ModifierCompanion?,
            typography: ColorSpec?,
            text: String?,
            icon: ComposableLambda?,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-310686752)
            // isOn's slot (mask 6) is compared with changed(), or with changedInstance() when bit
            // 3 is set. The result is ORed with 0x30 so the modifier slot is never compared.
            var dirty = if ((changed and 6) == 0) {
                val switch = if (if ((changed and 8) == 0) impl.changed(isOn) else impl.changedInstance(isOn)) {
                    4
                } else {
                    2
                }
                switch or changed
            } else {
                changed
            } or 0x30
            // typography, text and icon fill slots 2, 3 and 4 (bits 7-9, 10-12 and 13-15). Each is
            // compared only when the caller left that slot uncertain.
            if ((changed and 384) == 0) {
                dirty = dirty or if (impl.changedInstance(typography)) 256 else 128
            }
            if ((changed and 3072) == 0) {
                dirty = dirty or if (impl.changed(text)) 2048 else 1024
            }
            if ((changed and 24576) == 0) {
                dirty = dirty or if (impl.changedInstance(icon)) 16384 else 8192
            }
            // The mask 9363 covers the force bit and the low "same" bit of each of the five slots.
            // The body is skipped only when all five read same (9362) and force is clear.
            val modifier2: ModifierCompanion?
            if (impl.shouldExecute(dirty and 1, (dirty and 9363) != 9362)) {
                // The executing branch always renders with Modifier.Companion. The passed modifier
                // reaches the restart lambda only through the skip branch.
                modifier2 = Modifier.Companion
                // createState gets isOn's slot in place and text's slot shifted from bits 10-12
                // down to bits 4-6. CheckedRow gets dirty and 0xe3f0, which keeps the modifier,
                // typography and icon slots but clears slots 0 and 3, because those arguments
                // become the new state and a null key.
                CheckedRow(
                    ToggleFactory.createState(isOn, text, impl, (dirty and 14) or ((dirty shr 6) and 112), 0),
                    modifier2, typography, null, icon, impl, dirty and 0xe3f0
                )
            } else {
                impl.skipToGroupEnd()
                modifier2 = modifier
            }
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                // The restart lambda captures the modifier actually used and the original changed
                // value.
                scopeUpdateScope.updateScope = ComposeRenderLambda(isOn, modifier2, typography, text, icon, changed, 1)
            }
        }

        /**
         * Keeps a remembered list of values taken by the state's target and composes each in its
         * own movable group inside one top-start box. Values are added as the target changes and
         * pruned once the transition's current value reaches the target.
         */
        @JvmStatic
        fun CheckedRow(
            state: ItemsState,
            modifier: Modifier?,
            animationSpec: ColorSpec?,
            contentKey: ScrollAdapter?,
            content: ComposableLambda?,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(679005231)
            // state, modifier, animationSpec and content fill slots 0, 1, 2 and 4. The 0xc00
            // preset on slot 3 means contentKey is never compared.
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            var dirty2 = (if ((changed and 0x180) == 0) {
                dirty or if (impl.changedInstance(animationSpec)) 256 else 128
            } else {
                dirty
            }) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty2 = dirty2 or if (impl.changedInstance(content)) 16384 else 8192
            }
            // The mask 0x2493 is the same five-slot "same" mask as in Switch, with 9362 as the
            // all-same value.
            val key: ScrollAdapter?
            if (impl.shouldExecute(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
                // contentKey is not read in this branch, and the restart lambda receives
                // ScrollAdapter.DEFAULT instead.
                key = ScrollAdapter.DEFAULT
                // The first remembered slot is the list of visible values, seeded once with the
                // transition's current value. Remembered slots are read by position, so this must
                // stay ahead of the map below.
                var visibleValue = impl.rememberedValue()
                val empty = ComposerCompanion.empty
                val current = state.transitionState
                if (visibleValue === empty) {
                    val list = GameGroup<Any?>()
                    visibleValue = list
                    list.add(current.currentValue())
                    impl.updateRememberedValue(visibleValue)
                }
                @Suppress("UNCHECKED_CAST")
                val visible = visibleValue as GameGroup<Any?>
                // The second remembered slot maps each visible value to its composable lambda.
                var mapValue = impl.rememberedValue()
                if (mapValue === empty) {
                    mapValue = ListenerMap<Any?, Any?>()
                    impl.updateRememberedValue(mapValue)
                }
                @Suppress("UNCHECKED_CAST")
                val contentMap = mapValue as ListenerMap<Any?, Any?>
                val target = state.target
                // Once the transition has settled on the target, stale entries are pruned, unless
                // the list is already exactly [target].
                if (current.currentValue() == target.value) {
                    // Each branch opens a replace group with its own key, so each branch keeps its
                    // own group structure. Every start is matched by end(false).
                    impl.startReplaceGroup(860925177)
                    if (visible.size == 1 && visible[0] == target.value) {
                        impl.startReplaceGroup(861249809)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(861059531)
                        // Slot 0 reading 4 means state differs from the last composition. That
                        // forces a new predicate bound to the new state instead of the remembered
                        // one.
                        val stateChanged = (dirty2 and 0xe) == 4
                        var predicate = impl.rememberedValue()
                        if (stateChanged || predicate === empty) {
                            predicate = ItemClickListener(state, 0)
                            impl.updateRememberedValue(predicate)
                        }
                        @Suppress("UNCHECKED_CAST")
                        visible.removeAll(predicate as (Any?) -> Boolean)
                        contentMap.clear()
                        impl.end(false)
                    }
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(861255761)
                    impl.end(false)
                }
                // A target missing from the map triggers a rebuild. This also happens right after
                // pruning, since the map was just cleared.
                if (!contentMap.contains(target.value)) {
                    impl.startReplaceGroup(861316428)
                    // Replace the entry equal to the target, or append the target
                    val index = visible.indexOfFirst { it == target.value }
                    if (index == -1) {
                        visible.add(target.value)
                    } else {
                        visible[index] = target.value
                    }
                    // Every lambda is recreated, not only the new one, each through rememberLambda
                    // with the same key and capturing state, spec, item and content. Example:
                    // visible [A] with new target B becomes [A, B] with entries for both A and B.
                    contentMap.clear()
                    val size = visible.size
                    for (i in 0 until size) {
                        val item = visible[i]
                        contentMap.set(
                            item,
                            ComposableLambdas.rememberLambda(-1426421288, ItemContent(2, state, animationSpec, item, content), impl)
                        )
                    }
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(862059281)
                    impl.end(false)
                }
                // The children share one layout node measured by a box policy aligned top-start.
                val measurePolicy = BoxLayouts.measurePolicy(AlignmentDefaults.topStart, false)
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, modifier)
                val factory = ComposeNodeConstants.nodeFactory
                // The emission order is fixed: reusable node start, create or reuse, then measure
                // policy, locals, key hash and modifier, and finally end(true) after the children.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposerHelper.set(impl, measurePolicy, ComposeNodeConstants.setMeasurePolicy)
                ComposerHelper.set(impl, locals, ComposeNodeConstants.setLocalMap)
                val setKeyHash = ComposeNodeConstants.setKeyHash
                // The compound key hash is pushed to the node only when inserting or when the
                // remembered value differs from it.
                if (impl.inserting || impl.rememberedValue() != hash) {
                    KeyHashUpdater.update(hash, impl, hash, setKeyHash)
                }
                ComposerHelper.set(impl, materialized, ComposeNodeConstants.setModifier)
                impl.startReplaceGroup(-187474512)
                val count = visible.size
                for (i in 0 until count) {
                    val item = visible[i]
                    // Each item gets a movable group keyed by the value itself, so removal or
                    // reordering moves its composed state with it. An item without a lambda still
                    // opens an empty replace group, which keeps the starts and ends balanced.
                    impl.startMovableGroup(-1081865889, item)
                    @Suppress("UNCHECKED_CAST")
                    val function = contentMap.get(item) as Function2<Any?, Any?, Any?>?
                    if (function == null) {
                        impl.startReplaceGroup(821932266)
                    } else {
                        impl.startReplaceGroup(-1081864713)
                        // The lambda is invoked with changed 0, which leaves its parameters
                        // uncertain.
                        function.invoke(impl, 0)
                    }
                    impl.end(false)
                    impl.end(false)
                }
                impl.end(false)
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
                key = contentKey
            }
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope = ComposeRenderLambda(state, modifier, animationSpec, key, content, changed)
            }
        }

        /**
         * Supplies defaults for padding, fling behaviour and scroll enablement, then forwards to
         * ScrollableListImpl with a remembered scroll config.
         */
        @JvmStatic
        fun ScrollableList(
            state: LazyContent?,
            modifier: Modifier?,
            listState: LayoutSpec?,
            padding: Insets?,
            arrangement: SpacingArrangement?,
            alignment: ColumnSpec?,
            fling: StateHolder?,
            userScrollEnabled: Boolean,
            content: Function1<Any?, Any?>?,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(1485410512)
            // state, modifier, listState and content are compared on every call. The constant
            // 0x6406c00 presets bits 10-11, 13-14, 22 and 25-26, so those arguments are never
            // compared here.
            val dirty = changed or (if (impl.changed(state)) 4 else 2) or (if (impl.changed(modifier)) 32 else 16) or
                (if (impl.changed(listState)) 256 else 128) or 0x6406c00 or
                (if (impl.changedInstance(content)) 536870912 else 268435456)
            var enabled = userScrollEnabled
            // The mask 0x12492493 covers the force bit and the "same" bit of ten slots. The list
            // is skipped only when all ten read same (306783378) and force is clear.
            val padding2: Insets?
            val fling2: StateHolder?
            if (impl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // startDefaults and endDefaults bracket the default computation, so a restart with
                // still-valid defaults can skip recomputing them.
                impl.startDefaults()
                val dirty2: Int
                // Bit 0 of changed set while defaults are still valid marks a restart. The
                // defaults group is skipped and the caller's padding and fling are reused.
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    // Clearing bits 22-24 resets the fling slot of ScrollableListImpl's changed
                    // word, so the callee compares the holder itself.
                    dirty2 = dirty and 0xfe3fffff.toInt()
                    padding2 = padding
                    fling2 = fling
                } else {
                    // On this branch padding becomes zero insets and scrolling is forced on,
                    // whatever values were passed. fling becomes a StateHolder remembered against
                    // the current decay and replaced whenever the decay instance changes.
                    val zero = 0f
                    padding2 = Insets(zero, zero, zero, zero)
                    val decay = ScrollRememberer.rememberDecay(impl)
                    val decayChanged = impl.changed(decay)
                    var flingValue = impl.rememberedValue()
                    if (decayChanged || flingValue === ComposerCompanion.empty) {
                        flingValue = StateHolder(decay)
                        impl.updateRememberedValue(flingValue)
                    }
                    fling2 = flingValue as StateHolder
                    dirty2 = dirty and 0xfe3fffff.toInt()
                    enabled = true
                }
                impl.endDefaults()
                // dirty2 and 0xffffffe clears the force bit and bits 28-31. (dirty2 shr 27) and
                // 0xe moves content's bits 28-30 into slot 0 of changed1, so a different content
                // (bit 29, 0x20000000) arrives as 4. The callee's bits 28-30 belong to
                // scrollConfig, which therefore starts uncertain and is compared there.
                ScrollableListImpl(
                    state, modifier, listState, padding2, arrangement, alignment, fling2, enabled,
                    ScrollConfigFactory.rememberConfig(impl), content, impl,
                    dirty2 and 0xffffffe, (dirty2 shr 27) and 0xe, 0
                )
            } else {
                impl.skipToGroupEnd()
                padding2 = padding
                fling2 = fling
            }
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope =
                    ListScopeUpdate(state, modifier, listState, padding2, arrangement, alignment, fling2, enabled, content, changed)
            }
        }

        /**
         * Resolves each argument selected by the defaults mask and remembers a LazyContentProvider
         * keyed on state and alignment. It then calls WidgetSupport.render with the change bits
         * repacked into render's slot order.
         */
        @JvmStatic
        fun ScrollableListImpl(
            state: LazyContent?,
            modifier: Modifier?,
            listState: LayoutSpec?,
            padding: Insets?,
            arrangement: SpacingArrangement?,
            alignment: ColumnSpec?,
            fling: StateHolder?,
            userScrollEnabled: Boolean,
            scrollConfig: ScrollConfig?,
            content: Function1<Any?, Any?>?,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2072102870)
            var dirty = if ((changed and 6) == 0) {
                (if (impl.changed(state)) 4 else 2) or changed
            } else {
                changed
            }
            // The defaults bits are: 2 modifier, 4 listState, 8 padding, 0x10 the constant-false
            // slot, 0x80 fling, 0x100 userScrollEnabled and 0x200 scrollConfig. A defaulted
            // argument's slot is preset rather than compared.
            val modifierDefault = defaults and 2
            var modifier2 = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or if (impl.changed(modifier)) 32 else 16
            }
            var listState2 = listState
            if ((changed and 0x180) == 0) {
                dirty = dirty or if ((defaults and 4) == 0 && impl.changed(listState)) 256 else 128
            }
            val paddingDefault = defaults and 8
            var padding2 = padding
            if (paddingDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or if (impl.changed(padding)) 2048 else 1024
            }
            if ((defaults and 0x10) != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                // Slot 4 (bits 13-15) tracks the constant false, not a parameter of this function.
                dirty = dirty or if (impl.changed(false)) 16384 else 8192
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or if (impl.changed(arrangement)) 131072 else 65536
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or if (impl.changed(alignment)) 1048576 else 524288
            }
            var fling2 = fling
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or if ((defaults and 0x80) == 0 && impl.changed(fling)) 8388608 else 4194304
            }
            val enabledDefault = defaults and 0x100
            var enabled = userScrollEnabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or if (impl.changed(userScrollEnabled)) 67108864 else 33554432
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or if ((defaults and 0x200) == 0 && impl.changed(scrollConfig)) 536870912 else 268435456
            }
            // content's state lives in slot 0 of changed1 and is compared only when the caller
            // left it uncertain.
            val dirty1 = if ((changed1 and 6) == 0) {
                changed1 or if (impl.changedInstance(content)) 4 else 2
            } else {
                changed1
            }
            // The body is skipped only when all ten slots of dirty and content's slot in dirty1
            // read same and force is clear.
            val scrollConfig2: ScrollConfig?
            if (impl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                impl.startDefaults()
                val empty = ComposerCompanion.empty
                if ((changed and 1) != 0 && !impl.defaultsInvalid) {
                    impl.skipToGroupEnd()
                    // On a restart with valid defaults, the slots of arguments whose defaults were
                    // computed earlier are reset: 0x380 for listState, bits 22-24 for fling and
                    // bits 28-30 for scrollConfig. render then compares these arguments itself.
                    if ((defaults and 4) != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    dirty = if ((defaults and 0x200) != 0) dirty and 0x8fffffff.toInt() else dirty
                    scrollConfig2 = scrollConfig
                } else {
                    if (modifierDefault != 0) {
                        modifier2 = Modifier.Companion
                    }
                    if ((defaults and 4) != 0) {
                        // The default list state comes from LayoutFactory.rememberState, and its
                        // slot is cleared for the same reason as on the restart path.
                        listState2 = LayoutFactory.rememberState(0, impl, 3)
                        dirty = dirty and 0x380.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding2 = Insets(zero, zero, zero, zero)
                    }
                    if ((defaults and 0x80) != 0) {
                        // The default fling holder is remembered against the current decay,
                        // exactly as in ScrollableList.
                        val decay = ScrollRememberer.rememberDecay(impl)
                        val decayChanged = impl.changed(decay)
                        var flingValue = impl.rememberedValue()
                        if (decayChanged || flingValue === empty) {
                            flingValue = StateHolder(decay)
                            impl.updateRememberedValue(flingValue)
                        }
                        fling2 = flingValue as StateHolder
                        dirty = dirty and 0xfe3fffff.toInt()
                    }
                    if (enabledDefault != 0) {
                        enabled = true
                    }
                    if ((defaults and 0x200) != 0) {
                        scrollConfig2 = ScrollConfigFactory.rememberConfig(impl)
                        dirty = dirty and 0x8fffffff.toInt()
                    } else {
                        scrollConfig2 = scrollConfig
                    }
                }
                impl.endDefaults()
                // keyDirty gathers state's slot at bits 1-3 and alignment's slot, moved from bits
                // 19-21 down to bits 4-6.
                val keyDirty = (dirty and 0xe) or ((dirty shr 15) and 0x70)
                // A slot value of 0 (uncertain) xor 6 gives 6, which exceeds 4, so changed() is
                // consulted. A value of 4 (different) invalidates directly. Values 2 and 6 give 4
                // and 0 and never call changed(). The alignment test applies the same rule to slot
                // 1 using 0x30 and 32.
                val stateInvalid = ((keyDirty and 0xe) xor 6) > 4 && impl.changed(state) || (keyDirty and 6) == 4
                val alignmentInvalid =
                    !(((((keyDirty and 0x70) xor 0x30) <= 32) || !impl.changed(alignment)) && (keyDirty and 0x30) != 32)
                val invalid = stateInvalid or alignmentInvalid
                var providerValue = impl.rememberedValue()
                // The provider is rebuilt when state or alignment is invalid, or when nothing has
                // been remembered yet.
                if (invalid || providerValue === empty) {
                    providerValue = LazyContentProvider(ComposeContentLambda(8, state, alignment))
                    impl.updateRememberedValue(providerValue)
                }
                val contentProvider = providerValue as LazyContentProvider
                // The first packed word moves slots into render's order: for example, shifted and
                // 0xe brings bits 4-6 (modifier) down to slot 0, while bits 10-15 stay in place.
                // The second word moves bits 19-21 (alignment) into slot 0 and content's dirty1
                // slot into slot 1.
                val shifted = dirty shr 3
                WidgetSupport.render(
                    modifier2, listState2, contentProvider, padding2, fling2, enabled, scrollConfig2, arrangement, alignment, content, impl,
                    (shifted and 0xe000000) or
                        ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (dirty and 0x1c00) or (0xe000 and dirty) or
                            (0x380000 and shifted) or (0x1c00000 and shifted)) or
                        ((dirty shl 12) and 0x70000000),
                    ((dirty shr 18) and 0xe) or ((dirty1 shl 3) and 0x70)
                )
            } else {
                impl.skipToGroupEnd()
                scrollConfig2 = scrollConfig
            }
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                // The restart lambda receives the resolved arguments with the original changed,
                // changed1 and defaults words, so defaults are resolved again on restart.
                scopeUpdateScope.updateScope = ListImplScopeUpdate(
                    state, modifier2, listState2, padding2, arrangement, alignment, fling2, enabled, scrollConfig2, content,
                    changed, changed1, defaults
                )
            }
        }

        /**
         * Emits a single layout node with the EmptyContent measure policy and composes content
         * inside it, skipping when modifier reports unchanged.
         */
        @JvmStatic
        fun ContentBox(modifier: Modifier?, content: ComposableLambda?, composer: Composer, changed: Int) {
            val impl = composer as ComposerImpl
            impl.startRestartGroup(-2105228848)
            // modifier is always compared. content's slot is taken from changed as given.
            val dirty = (if (impl.changed(modifier)) 4 else 2) or changed
            // The mask 0x13 covers force, modifier's "same" bit and content's "same" bit (bit 4).
            // A value of 18 means both are the same and force is clear, which allows skipping.
            if (impl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val measurePolicy = EmptyContent.INSTANCE
                val hash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap()
                val materialized = ModifierSupport.materialize(impl, modifier)
                val factory = ComposeNodeConstants.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                ComposerHelper.set(impl, measurePolicy, ComposeNodeConstants.setMeasurePolicy)
                ComposerHelper.set(impl, locals, ComposeNodeConstants.setLocalMap)
                val setKeyHash = ComposeNodeConstants.setKeyHash
                if (impl.inserting || impl.rememberedValue() != hash) {
                    KeyHashUpdater.update(hash, impl, hash, setKeyHash)
                }
                ComposerHelper.set(impl, materialized, ComposeNodeConstants.setModifier)
                // content must be non-null whenever the body executes, and it is called with
                // changed 6.
                content!!.invoke(impl, 6)
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
            }
            val scopeUpdateScope = impl.endRestartGroup()
            if (scopeUpdateScope != null) {
                scopeUpdateScope.updateScope = ContentWrapper(modifier, content, changed)
            }
        }

        @JvmStatic
        fun <T> Gson.fromJsonElement(json: JsonObject?, classOfT: Class<T>): T? {
            // Any throwable from Gson is caught. The stack trace and the JSON text are logged, and
            // null is returned.
            val result = runCatching { fromJson(json, classOfT) }
            val error = result.exceptionOrNull()
            if (error != null) {
                LiveChatUtil.log(
                    "Gson JsonElement Serialization 2 Exception " + Log.getStackTraceString(error) +
                        "  \n\n JSON String: " + json.toString()
                )
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun <T> Gson.fromJsonString(json: String?, classOfT: Class<T>): T? {
            // A null string returns null without calling Gson and without logging.
            val result = runCatching {
                if (json != null) {
                    fromJson(json, classOfT)
                } else {
                    null
                }
            }
            val error = result.exceptionOrNull()
            // Only parse failures are logged, together with the raw input string, and they yield
            // null.
            if (error != null) {
                LiveChatUtil.log(
                    "Gson String Serialization 1 Exception " + Log.getStackTraceString(error) +
                        " \n\n JSON String: " + json
                )
            }
            return result.getOrNull()
        }

        @JvmStatic
        fun <T> Gson.fromJsonWithType(json: String?, typeOfT: Type): T? {
            // Takes a full Type, so generic targets such as parameterized lists can be parsed. A
            // null json skips parsing and returns null without logging.
            try {
                if (json != null) {
                    return fromJson<T>(json, typeOfT)
                }
            } catch (e: Throwable) {
                LiveChatUtil.log(
                    "Gson JsonElement Serialization 3 Exception " + Log.getStackTraceString(e) +
                        " \n\n JSON String: " + json
                )
            }
            return null
        }

        /** Reads the PCR base from the transport stream packet at [position] when its PID matches [pid]. */
        @JvmStatic
        fun readPcr(reader: BitStreamReader, position: Int, pid: Int): Long {
            reader.setPosition(position)
            // A packet needs the 4-byte header plus the adaptation field length byte. With fewer
            // than 5 bytes left, the sentinel -9223372036854775807 (Long.MIN_VALUE + 1) is
            // returned.
            if (reader.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            // The header is read as one 32-bit int, so the transport error indicator sits at
            // 0x800000 and the 13-bit PID at bits 8-20.
            val header = reader.readInt()
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and header) shr 8) != pid) {
                return -9223372036854775807L
            }
            // Requires all of: the adaptation field flag 0x20, an adaptation field length of at
            // least 7, seven more bytes available and the PCR flag 0x10. The conditions read bytes
            // in order, so the length byte is consumed before the flags byte.
            if ((header and 0x20) != 0 && reader.readUnsignedByte() >= 7 && reader.bytesLeft() >= 7 &&
                (reader.readUnsignedByte() and 0x10) == 16
            ) {
                val bytes = ByteArray(6)
                reader.readBytes(bytes, 0, 6)
                // The 33-bit PCR base spans the first four bytes plus the top bit of the fifth;
                // the reserved bits and the extension are dropped. Bytes 00 00 00 01 80 give (1
                // shl 1) or 1 = 3.
                return ((bytes[0].toLong() and 0xffL) shl 25) or ((bytes[1].toLong() and 0xffL) shl 17) or
                    ((bytes[2].toLong() and 0xffL) shl 9) or ((bytes[3].toLong() and 0xffL) shl 1) or
                    ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun applyFontVariations(typeface: Typeface?, variation: FontVariationSettings?, context: Context?): Typeface? {
            // A null typeface returns null before variation is touched. A non-null typeface
            // requires a non-null variation.
            if (typeface == null) {
                return null
            }
            val settings = variation!!.settings
            // With no settings there is nothing to apply, so the input typeface is returned as is.
            if (settings.isEmpty()) {
                return typeface
            }
            // A single Paint per holder is created on first use and reused by later calls.
            val holder = PaintHolder.paint
            var paint = holder.get() as Paint?
            if (paint == null) {
                paint = Paint()
                holder.set(paint)
            }
            // Clearing earlier settings before setting the typeface keeps variations from a
            // previous call out of this result.
            paint.setFontVariationSettings(null)
            paint.setTypeface(typeface)
            WidgetSupport.prepare(context)
            // Setting the joined variation string makes the Paint derive a new typeface, which
            // paint.typeface then returns.
            paint.setFontVariationSettings(VariationText.join(settings, null, VariationFormatter(1), 31))
            return paint.typeface
        }

        /** Builds a clip entry whose text carries each span style as an encoded annotation. */
        @JvmStatic
        fun toClipEntry(text: StyledText): ClipEntry {
            var ranges = text.spanStyles
            // A null or empty span list skips encoding, and the plain text is used without
            // annotations.
            val empty = (ranges ?: emptyList()).isEmpty()
            var chars: CharSequence = text.text
            if (!empty) {
                val string = SpannableString(chars)
                // Each span is encoded into its own freshly obtained Parcel. The previous Parcel
                // is recycled at the start of each iteration.
                val encoder = DispatchHolder(2, false)
                encoder.parcel = Parcel.obtain()
                if (ranges == null) {
                    ranges = emptyList()
                }
                val size = ranges.size
                for (i in 0 until size) {
                    val range = ranges[i] as StyledRange
                    val style = range.item as SpanStyle
                    (encoder.parcel as Parcel).recycle()
                    encoder.parcel = Parcel.obtain()
                    // Each specified property is written as a tag byte followed by its value, and
                    // unspecified properties are omitted. A span setting only fontWeight 700
                    // encodes as byte 3 then int 700.
                    val color = style.textForeground.color()
                    val unspecifiedColor = ColorCompanion.unspecified
                    if (!ColorCompanion.sameColor(color, unspecifiedColor)) {
                        encoder.encodeByte(1)
                        val foreground = style.textForeground.color()
                        (encoder.parcel as Parcel).writeLong(foreground)
                    }
                    val unspecifiedUnit = TextUnitValue.unspecified
                    val fontSize = style.fontSize
                    val sameSize = TextUnitValue.sameUnit(fontSize, unspecifiedUnit)
                    var synthesisCode = 2
                    if (!sameSize) {
                        encoder.encodeByte(2)
                        encoder.encodeTextUnit(fontSize)
                    }
                    val fontWeight = style.fontWeight
                    if (fontWeight != null) {
                        encoder.encodeByte(3)
                        (encoder.parcel as Parcel).writeInt(fontWeight.weight)
                    }
                    val fontStyle = style.fontStyle
                    if (fontStyle != null) {
                        encoder.encodeByte(4)
                        val value = fontStyle.value
                        // Font style value 1 encodes as 1, and every other value encodes as 0.
                        encoder.encodeByte((if (value == 0 || value != 1) 0 else 1).toByte())
                    }
                    // Synthesis values map 0 to 0, 65535 to 1, 1 to 2 (the initial code), 2 to 3
                    // and anything else to 0.
                    val fontSynthesis = style.fontSynthesis
                    if (fontSynthesis != null) {
                        encoder.encodeByte(5)
                        val value = fontSynthesis.value
                        if (value != 0) {
                            if (value == 65535) {
                                synthesisCode = 1
                            } else if (value != 1) {
                                synthesisCode = if (value == 2) 3 else 0
                            }
                        } else {
                            synthesisCode = 0
                        }
                        encoder.encodeByte(synthesisCode.toByte())
                    }
                    val fontFeatureSettings = style.fontFeatureSettings
                    if (fontFeatureSettings != null) {
                        encoder.encodeByte(6)
                        (encoder.parcel as Parcel).writeString(fontFeatureSettings)
                    }
                    val letterSpacing = style.letterSpacing
                    if (!TextUnitValue.sameUnit(letterSpacing, unspecifiedUnit)) {
                        encoder.encodeByte(7)
                        encoder.encodeTextUnit(letterSpacing)
                    }
                    val baselineShift = style.baselineShift
                    if (baselineShift != null) {
                        encoder.encodeByte(8)
                        encoder.encodeFloat(baselineShift.multiplier)
                    }
                    val transform = style.geometricTransform
                    if (transform != null) {
                        encoder.encodeByte(9)
                        encoder.encodeFloat(transform.scaleX)
                        encoder.encodeFloat(transform.skewX)
                    }
                    val background = style.background
                    if (!ColorCompanion.sameColor(background, unspecifiedColor)) {
                        encoder.encodeByte(10)
                        (encoder.parcel as Parcel).writeLong(background)
                    }
                    val decoration = style.decoration
                    if (decoration != null) {
                        encoder.encodeByte(11)
                        (encoder.parcel as Parcel).writeInt(decoration.mask)
                    }
                    val shadow = style.shadow
                    if (shadow != null) {
                        encoder.encodeByte(12)
                        (encoder.parcel as Parcel).writeLong(shadow.color)
                        val offset = shadow.offset
                        // The shadow offset packs two float bit patterns into one long. The high
                        // 32 bits are written first and the low 32 bits second.
                        encoder.encodeFloat(java.lang.Float.intBitsToFloat((offset shr 32).toInt()))
                        encoder.encodeFloat(java.lang.Float.intBitsToFloat((offset and 0xffffffffL).toInt()))
                        encoder.encodeFloat(shadow.blurRadius)
                    }
                    // The marshalled parcel is Base64-encoded with flag 0 (DEFAULT) and stored as
                    // an Annotation over the span's range. The flag 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    val encoded = Base64.encodeToString((encoder.parcel as Parcel).marshall(), 0)
                    string.setSpan(Annotation("androidx.compose.text.SpanStyle", encoded), range.start, range.end, 33)
                }
                chars = string
            }
            // The clip is labelled as plain text, while its CharSequence may carry the annotation
            // spans.
            val data = ClipData.newPlainText("plain text", chars)
            return ClipEntry(data)
        }
    }

    /**
     * Subclasses implement two boolean properties, availability and support, each as a getter and
     * setter pair.
     */
    abstract fun isAvailable(): Boolean

    abstract fun isSupported(): Boolean

    abstract fun setAvailable(value: Boolean)

    abstract fun setSupported(value: Boolean)
}

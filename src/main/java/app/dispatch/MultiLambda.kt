/*
 * Packs many unrelated two-argument callbacks into one function object and picks the behaviour
 * from `selector`. The `captured` value and both arguments are cast to whatever types that branch
 * expects, so a selector paired with the wrong captured type throws ClassCastException. The
 * branches do several kinds of work: launching a scroll, building packed alignment offsets,
 * running composable content, deciding whether a chat feedback card has expired, merging paging
 * hints, forwarding snapshot change sets, and helpers for saving state. Each call reads only
 * `captured` and its arguments, and the result type depends on the branch.
 */
package app.dispatch

import android.app.Application
import android.graphics.RectF
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import app.actions.ActionLambda
import app.base.AnchorBuilder
import app.base.AnchorMap
import app.base.InteractionHolder
import app.callbacks.CallbackLambda
import app.channels.UpdateChannel
import app.checks.JsonParser
import app.components.ComposableContent
import app.components.ComposableParts
import app.components.DragHandler
import app.components.LabelText
import app.config.ConfigStore
import app.coroutines.CoroutineLauncher
import app.coroutines.ResumableContinuation
import app.draw.ClipModifiers
import app.flags.FlagRegistry
import app.geometry.PackedPoint
import app.graphics.RectConversions
import app.image.ImageContent
import app.keys.PreferenceKeys
import app.layout.Boxes
import app.listeners.FlagListener
import app.messages.MessageRepository
import app.pager.PagerController
import app.paging.HintPriority
import app.paging.HintSlot
import app.paging.LoadDirection
import app.paging.ViewHint
import app.results.ResultConverter
import app.runtime.ChangedFlags
import app.runtime.MutableValueState
import app.runtime.MutationPolicy
import app.runtime.RecomposeController
import app.runtime.RunState
import app.runtime.RuntimeErrors
import app.runtime.SavedValueState
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.savers.SaverHolder
import app.saving.SaveScope
import app.semantics.SemanticsInfo
import app.sets.SetWrapper
import app.settings.PreferenceKey
import app.snapshot.ChangeObserver
import app.snapshot.SnapshotValueState
import app.snapshot.TrackedState
import app.state.ContentState
import app.text.BoundsMatcher
import app.text.TextAppearance
import app.threads.Dispatcher
import app.time.TimeUtil
import app.tokens.SizeTokens
import app.tokens.TextTokens
import app.ui.Aligner
import app.ui.ComposedElement
import app.ui.HorizontalAligner
import app.ui.Materializer
import app.ui.ModifierChain
import app.ui.ModifierElement
import app.ui.VerticalAligner
import app.ui.lambda.ComposableSlot
import app.ui.lambda.ProvideTextAppearance
import app.ui.lambda.RippleFactory
import app.ui.lambda.ShapeValues
import app.ui.lambda.SheetAnchorSetup
import app.ui.lambda.SheetController
import app.ui.lambda.SheetPosition
import app.ui.lambda.TypographyLookup
import app.unit.PackedConstraints
import app.unit.PackedOffset
import app.unit.PackedSize
import app.unit.ReadingDirection
import app.util.AppUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlin.jvm.internal.Lambda

// Several two-argument callbacks share this class; the selector picks which one runs.
class MultiLambda(
    val captured: Any?,
    val selector: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The middle integer is dropped, so this builds the same object as the primary constructor.
     */
    constructor(captured: Any?, ignored: Int, selector: Int) : this(captured, selector)

    /**
     * Selector 22 makes each call run the wrapped function and then check that every item it
     * returned can be saved.
     */
    constructor(function: Function2<Any?, Any?, Any?>) : this(function, 22)

    override operator fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        // Any selector outside 0 to 27 falls through to the else branch.
        when (selector) {
            0 -> {
                val previousTranslation = (first as Number).toFloat()
                val delta = (second as Number).toFloat()
                val state = captured as ScrollNode
                // Returns true as soon as the scroll coroutine is handed to the node's scope,
                // without waiting for the scroll to finish.
                CoroutineLauncher.launch(state.scope(), null, null, ScrollByCoroutine(state,
                    previousTranslation, delta, null), 3)
                return true
            }

            1 -> {
                // The low 32 bits of the packed size carry the component that is aligned here; the
                // reading direction plays no part.
                val userCoordinates = (first as PackedSize).packedValue
                val textLayoutCoordinates = second as ReadingDirection?
                val leadingCoordinate = (captured as VerticalAligner).align(0,
                    (userCoordinates and 0xFFFFFFFFL).toInt())
                // The high half stays zero. The mask stops a negative aligned value from
                // sign-extending into it, so -5 becomes 0x00000000FFFFFFFB.
                val packedCoordinates = (0L shl 32) or (leadingCoordinate.toLong() and 0xFFFFFFFFL)
                return PackedOffset(packedCoordinates)
            }

            2 -> {
                val userCoordinates = (first as PackedSize).packedValue
                val textLayoutCoordinates = second as ReadingDirection
                // This aligner takes the whole packed size and the direction, and its packed
                // result is wrapped unchanged.
                val inlineCoordinatesOffset = (captured as Aligner).align(0L,
                    userCoordinates, textLayoutCoordinates)
                return PackedOffset(inlineCoordinatesOffset)
            }

            3 -> {
                val userCoordinates = (first as PackedSize).packedValue
                val textLayoutCoordinates = second as ReadingDirection
                // Aligns the component held in the high 32 bits and puts the result back in the
                // high half. For example, a high half of 200 aligned to 80 gives 80 shl 32 with a
                // zero low half.
                val trailingInlineCoordinate = (captured as HorizontalAligner).align(0,
                    (userCoordinates shr 32).toInt(), textLayoutCoordinates)
                val packedCoordinates = (trailingInlineCoordinate.toLong() shl 32) or
                        (0L and 0xFFFFFFFFL)
                return PackedOffset(packedCoordinates)
            }

            4 -> {
                val composer = first as UiComposer
                (second as Number).toInt()
                // The flags passed on come from ChangedFlags.update(1), not from the incoming
                // integer.
                val flags = ChangedFlags.update(1)
                com.bumptech.glide.c_2.b(captured as ImageContent, composer, flags)
                return Unit
            }

            5 -> {
                val skipped = first as Boolean
                val chatId = second as String
                LiveChatUtil.log("FeedbackTest")
                val expiryProperty =
                    System.getProperty(
                        "feedback_cards_deletion_expiry_duration",
                        null)
                val repository = captured as MessageRepository
                // A parseable system property is taken as milliseconds as it stands. Otherwise the
                // stored validity value is read as minutes and multiplied by 60000. For example,
                // 1440 gives 86,400,000 ms, and the default of 86400 gives 5,184,000,000 ms.
                val feedbackCardDeletionExpiryDuration =
                    expiryProperty?.toLongOrNull() ?: run {
                        repository.getSessionStore()
                        val key = PreferenceKeys.keyName(PreferenceKey.FeedbackValidityDuration)
                        val stored = runCatching {
                            // When no preferences object exists for the key, 86400 is used as
                            // well. runCatching keeps a failed read from escaping this branch.
                            ConfigStore.preferencesFor(key)?.getLong(key, 86400L) ?: 86400L
                        }
                        // A null converted value also falls back to 86400 minutes.
                        val minutes = ResultConverter.convert(stored).value() as Long?
                        (minutes ?: 86400L) * 60 * 1000
                    }
                val now = TimeUtil.now()
                // After a skip, returns false at once when the ShowFeedbackAfterSkip flag reads
                // true (it defaults to true), before any chat lookup.
                if (skipped) {
                    repository.getSessionStore()
                    val key = PreferenceKeys.keyName(PreferenceKey.ShowFeedbackAfterSkip)
                    if (ConfigStore.readBoolean(key, true).value() == true) {
                        return false
                    }
                }
                // Stays null when no chat is stored for `chatId`; orFalse receives that null.
                var expired: Boolean? = null
                val chat: SalesIQChat? =
                    repository.getConversationsLocalDataSource().getChat(chatId)
                if (chat != null) {
                    // Needs an end time above zero. Then the chat counts as expired once `now`
                    // passes the end time plus the duration: an end of 1,000,000, a duration of
                    // 60,000 and a `now` of 1,070,000 give true.
                    expired = JsonParser.isGreaterThan(chat.getChatEndTime(), 0) &&
                            now > chat.getChatEndTime() + feedbackCardDeletionExpiryDuration
                }
                return JsonParser.orFalse(expired)
            }

            6 -> {
                val prependHint = first as HintSlot
                val appendHint = second as HintSlot
                val hint = captured as ViewHint
                // The hint is tested against each direction on its own, so it may replace the
                // prepend slot, the append slot, both or neither. Each slot stores the hint before
                // offering it to that slot's updates.
                if (HintPriority.shouldReplace(hint, prependHint.hint, LoadDirection.PREPEND)) {
                    prependHint.hint = hint
                    prependHint.updates.offer(hint)
                }
                if (HintPriority.shouldReplace(hint, appendHint.hint,
                        LoadDirection.APPEND)) {
                    appendHint.hint = hint
                    appendHint.updates.offer(hint)
                }
                return Unit
            }

            7 -> {
                // Only the second argument is used. It is coerced to a valid page before the
                // position moves.
                val rowIndex = (second as Number).toInt()
                val pager = captured as PagerController
                val page = pager.coercePage(rowIndex)
                pager.position.moveTo(page)
                return Unit
            }

            8 -> {
                val key = first
                val value = second as Boolean
                for (listener in (captured as FlagRegistry).listeners as Set<FlagListener>) {
                    // The new state is `value` XOR the current state, with a missing entry
                    // counting as false. For example, a value of true against a stored true stores
                    // false, and against a missing entry stores true.
                    val toggled = value != (listener.target.states.get(key) == true)
                    listener.target.update(key, toggled)
                }
                return Unit
            }

            9 -> {
                val composer = first as UiComposerImpl
                (second as Number).toInt()
                // The endGroup below must balance this startGroup, or the composer's group
                // structure goes out of step.
                composer.startGroup(-1744780674)
                val resString = AppUtils.getString2(composer,
                    (captured as LabelText).id)
                composer.endGroup(false)
                return resString
            }

            10 -> {
                val composer = first as UiComposer
                (second as Number).toInt()
                val flags = ChangedFlags.update(1)
                ComposableParts.content(captured as ContentState, composer, flags)
                return Unit
            }

            11 -> {
                val delta = (second as PackedPoint).packedValue
                val callback = captured as DragHandler
                callback.onDrag(delta)
                return Unit
            }

            12 -> {
                val composer = first as UiComposer
                (second as Number).toInt()
                val flags = ChangedFlags.update(1)
                (captured as ComposableContent).render(composer, flags)
                return Unit
            }

            13 -> {
                val lhs = first as RectF
                val rhs = second as RectF
                val lhsBounds = RectConversions.toBounds(lhs)
                val rhsBounds = RectConversions.toBounds(rhs)
                return (captured as BoundsMatcher).match(lhsBounds, rhsBounds)
            }

            14 -> {
                val composer = first as UiComposer
                (second as Number).toInt()
                val flags = ChangedFlags.update(1)
                (captured as ComposableSlot).render(composer, flags)
                return Unit
            }

            15 -> {
                val size = (first as PackedSize).packedValue
                // Only the maximum height from the packed constraints feeds the anchor setup,
                // together with the measured size.
                val maxHeight = PackedConstraints.maxHeightOf((second as PackedConstraints).packedValue).toFloat()
                val sheet = captured as SheetController
                val setup = SheetAnchorSetup(maxHeight, size, sheet)
                val builder = AnchorBuilder()
                setup.invoke(builder)
                val anchors = builder.anchors
                val resolved = AnchorMap(anchors)
                // A Hidden target stays Hidden. Any other target prefers PartiallyExpanded if it
                // was anchored, then Expanded, then Hidden. For example, an Expanded target with
                // anchors {Hidden, PartiallyExpanded, Expanded} resolves to PartiallyExpanded.
                val state = when (sheet.dragState.targetState.value as SheetPosition) {
                    SheetPosition.Hidden -> SheetPosition.Hidden
                    SheetPosition.PartiallyExpanded, SheetPosition.Expanded ->
                        if (anchors.containsKey(SheetPosition.PartiallyExpanded)) SheetPosition.PartiallyExpanded
                        else if (anchors.containsKey(SheetPosition.Expanded)) SheetPosition.Expanded
                        else SheetPosition.Hidden
                }
                // Returns a Pair of the anchor map and the chosen position.
                return resolved to state
            }

            16 -> {
                val composer = first as UiComposer
                // Low bits equal to 2 together with a skipping composer mean nothing changed, so
                // the whole group is skipped instead of rebuilt.
                if (((second as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds a modifier chain tagged "indicatorRipple", clips it to shape 5 and
                    // combines it with the captured interaction holder and a ripple, then draws it
                    // as a box.
                    val tagged = androidx.compose.ui.layout.a_2.c(ModifierChain.Companion, "indicatorRipple")
                    val indicatorSize = SizeTokens.indicatorSize
                    val clipped = ClipModifiers.clip(tagged, ShapeValues.shapeFor(composer, 5))
                    val ripple = RippleFactory.create(false, 0.0f, 0L, composer, 0, 7)
                    Boxes.box(androidx.compose.foundation.d_2.a(clipped, captured as InteractionHolder, ripple),
                        composer, 0)
                }
                return Unit
            }

            17 -> {
                val composer = first as UiComposer
                if (((second as Number).toInt() and 3) == 2 && (composer as UiComposerImpl).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label style is copied with these overrides and provided to the captured
                    // content lambda, which is called as a two-argument composable.
                    val style = TypographyLookup.styleFor(composer, TextTokens.labelStyle)
                    ProvideTextAppearance.apply(
                        TextAppearance.copy(style, 0L, 0L, null, null, 0L, 3, 0L, null, null, 16744447),
                        captured as Function2<Any?, Any?, Any?>,
                        composer, 0)
                }
                return Unit
            }

            18 -> {
                val composer = first as UiComposerImpl
                val flags = (second as Number).toInt()
                // `changed` is false only when the low two bits are 2. The composer decides from
                // this and bit 0 whether to run the content or skip the group.
                val changed = (flags and 3) != 2
                if (composer.shouldExecute(flags and 1, changed)) {
                    (captured as androidx.compose.ui.platform.a_2).b(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                val composer = first as UiComposerImpl
                val flags = (second as Number).toInt()
                val changed = (flags and 3) != 2
                if (composer.shouldExecute(flags and 1, changed)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }

            20 -> {
                // Changes are accepted only while the run state is at least Idle. The pending set
                // and the continuation are both handled under stateLock.
                val changed = first as Set<*>
                val controller = captured as RecomposeController
                var continuation: Any? = null
                synchronized(controller.stateLock) {
                    if ((controller.runState.value as RunState) >= RunState.Idle) {
                        val pending = controller.pendingChanges
                        if (changed is SetWrapper) {
                            // Walks the occupied slots of the packed set, eight per metadata word.
                            val slots = changed.backing
                            val elements = slots.elements
                            val metadata = slots.metadata
                            // The scan covers metadata words 0 through size - 2. Each word holds
                            // one control byte for each of eight slots.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Skips the word only when all eight control bytes mark empty
                                    // slots. Otherwise its bytes are checked one by one.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                        // Yields 8 for every word before lastIndex and 7 for the
                                        // word at lastIndex. At i == lastIndex, (0).inv() ushr 31
                                        // is 1.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // A control byte below 128 marks an occupied slot. Its
                                            // element sits at index i * 8 + j.
                                            if ((slot and 0xFFL) < 128L) {
                                                val element = elements[(i shl 3) + j]
                                                // A TrackedState is queued only if wasReadBy(1)
                                                // holds; any other kind of element is always queued.
                                                if (element !is TrackedState || element.wasReadBy(1)) {
                                                    pending.add(element)
                                                }
                                            }
                                            // Moves the next slot's control byte into the low
                                            // eight bits.
                                            slot = slot shr 8
                                        }
                                        // A short count means the last word was just scanned, so
                                        // the walk stops.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            for (element in changed) {
                                if (element is TrackedState && !element.wasReadBy(1)) {
                                    continue
                                }
                                pending.add(element)
                            }
                        }
                        // The continuation is taken inside the lock but resumed only after the
                        // lock is released, so resumed work never runs while holding stateLock.
                        continuation = controller.takeContinuation()
                    }
                }
                if (continuation != null) {
                    (continuation as ResumableContinuation<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }

            21 -> {
                val changed = first as Set<*>
                // The whole set is offered at most once per call: at the first element that is not
                // a TrackedState, or that passes wasReadBy(4).
                if (changed is SetWrapper) {
                    // Walks the occupied slots of the packed set, eight per metadata word.
                    val slots = changed.backing
                    val elements = slots.elements
                    val metadata = slots.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips words whose eight control bytes all mark empty slots.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // 8 for words before lastIndex and 7 for the last one, as in the
                                // scan above.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xFFL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is TrackedState || element.wasReadBy(4)) {
                                            (captured as UpdateChannel).offer(changed)
                                            // Returns right after the first offer, so the rest of
                                            // the set is not scanned.
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Reached when the packed set has no qualifying element, so nothing is
                    // offered.
                    return Unit
                }
                // Plain sets use the same rule through `any`, which also stops at the first
                // qualifying element.
                if (changed.any { it !is TrackedState || it.wasReadBy(4) }) {
                    (captured as UpdateChannel).offer(changed)
                }
                return Unit
            }

            22 -> {
                val scope = first as SaveScope
                // The wrapped function's result must be a List, or the cast throws.
                val list = (captured as Function2<Any?, Any?, Any?>).invoke(scope, second) as List<Any?>
                for (i in 0 until list.size) {
                    val item = list[i]
                    if (item != null) {
                        val registry = scope.registry
                        // A missing registry skips the check. Otherwise any non-null item the
                        // registry rejects aborts with IllegalArgumentException.
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item can't be saved")
                        }
                    }
                }
                // An empty list saves as null, and a non-empty one is copied into a new ArrayList.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }

            23 -> {
                val scope = first as SaveScope
                val state = second as MutableValueState<*>
                // Only snapshot-backed states can be saved this way; any other MutableValueState
                // implementation is rejected.
                if (state !is SnapshotValueState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                val value = state.value
                val saved = ((captured as SaverHolder).save as Function2<Any?, Any?, Any?>).invoke(scope, value)
                var result: Any? = null
                // If the holder's save returns null, nothing is saved; otherwise the saved value
                // is wrapped with the original mutation policy.
                if (saved != null) {
                    val policy = state.policy() as MutationPolicy<Any?>
                    result = SavedValueState(saved, policy)
                }
                return result
            }

            24 -> {
                val changed = first as Set<*>
                while (true) {
                    val observer = captured as ChangeObserver
                    val pending = observer.pendingChanges
                    val old = pending.get()
                    // Merging keeps every set that arrives: null becomes the new set alone, a
                    // single Set becomes a two-element list, and a list gains the new set at its
                    // end.
                    val merged: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> old + listOf(changed)
                        else -> RuntimeErrors.fail("Unexpected notification")
                    }
                    do {
                        // A failed compareAndSet is retried while the stored value is still `old`.
                        // Once another thread has changed it, the outer loop rebuilds the merged
                        // value from the fresh contents.
                        if (pending.compareAndSet(old, merged)) {
                            // The callback gets a new CallbackLambda on the observer only when
                            // drainChanges returns true.
                            if (ChangeObserver.drainChanges(observer)) {
                                (observer.onChangedCallback as (Any?) -> Any?).invoke(CallbackLambda(observer, 28))
                            }
                            return Unit
                        }
                    } while (pending.get() === old)
                }
            }

            25 -> {
                val modifier = first as ModifierChain
                var element: ModifierChain = second as ModifierElement
                // A composed element is replaced by whatever its factory produces on this
                // composer, after materializing. Any other element is chained as it is.
                if (element is ComposedElement) {
                    val factory = element.factory as (ModifierChain, UiComposer, Int) -> ModifierChain
                    val composer = captured as UiComposer
                    element = Materializer.materialize(composer, factory.invoke(ModifierChain.Companion, composer, 0))
                }
                return modifier.then(element)
            }

            26 -> {
                // Ignores both arguments.
                return captured as Application
            }

            27 -> {
                val id = (first as Number).toInt()
                val structure = second as SemanticsInfo
                val state = captured as AndroidContentCaptureManager
                // Forwards the id and semantics information unchanged.
                state.l(id, structure)
                return Unit
            }

            else -> {
                val element = second as Int?
                val list = captured as List<*>
                // Hands the integer and the captured list to the dispatcher inside an ActionLambda
                // with selector 18, and returns without waiting for it to run.
                Dispatcher.execute(ActionLambda(18, element, list))
                return Unit
            }
        }
    }
}

/*
 * Packs one of many small deferred actions into a single no-argument function object, chosen by an
 * integer kind and fed two untyped values. A caller builds an instance with a kind, a target and
 * an argument, and later calls invoke. invoke casts target and arg to the types that kind expects
 * and runs that branch. The branches cover list and grid item providers, layout placement, text
 * field state and handle positions, chat retries, sheet and anchored drag state, background work
 * submission and a few one-shot callbacks. The instance itself holds only its three read-only
 * fields, so it can be invoked more than once.
 */
package app.dispatch2

import layoutnode.CallbackNode
import layoutnode.NodeCoordinator

import chatui.ChatFragment

import textfield.TextBuilderScope
import textfield.TextLayoutState
import textfield.TextTransformations

import sheet.PartialExpandBlock
import sheet.SheetState
import sheet.SheetValue

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

import java.io.File
import java.util.concurrent.Executor

import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 0 and implements Function0, so an instance can be passed anywhere a ()
 * -> Any? is expected.
 */
class DispatchLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 28 each have their own branch, and any other
     * value, negative ones included, falls through to the FlowTask branch.
     */
    val kind: Int
    /**
     * Target and arg are cast per branch, so a value of the wrong type for the kind throws
     * ClassCastException when invoke runs, not when the object is built.
     */
    val target: Any?
    val arg: Any?

    constructor(
            kind: Int,
            target: Any?,
            arg: Any?
    ) : super(0) {
        // General constructor; nothing here checks that kind matches the types of target and arg.
        this.kind = kind
        this.target = target
        this.arg = arg
    }

    /**
     * Shorthand for kind 0; the flag parameter is neither stored nor used.
     */
    constructor(handler: ItemHandler, item: Item, flag: Boolean) : super(0) {
        kind = 0
        target = handler
        arg = item
    }

    /**
     * Shorthand for kind 14, the bounds lookup that tries the function first and falls back to the
     * coordinator.
     */
    constructor(function: Function0<*>?, coordinator: NodeCoordinator) : super(0) {
        kind = 14
        target = function
        arg = coordinator
    }

    override fun invoke(): Any? {
        // Shared loop counter that starts at zero on each call; only the placement branch (9) and
        // the text-transform branch (13) advance it.
        var index = 0
        when (kind) {
            0 -> {
                // Kind 0 hands the stored item to its handler and returns Unit.
                val item = arg as Item
                (target as ItemHandler).handle(item)
                return Unit
            }
            // Kind 1 processes the item with the second argument fixed to false.
            1 -> {
                (target as itemflow.ItemProcessor).process(arg as Item, false)
                return Unit
            }
            2 -> {
                // Kinds 2, 5 and 6 share one shape: read the current content from the derived
                // value, take the state's nearestRange, build a key-to-index map over that range
                // and wrap all three in a new provider. Each call builds fresh objects rather than
                // reusing the last provider.
                val content = (target as runtime.DerivedValue).value as lazylist.ListItemContent
                val state = arg as lazylist.ListState
                val range = state.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = keyindex.RangeKeyIndexMap(range, content)
                return lazylist.ListItemProvider(state, content, keyIndexMap)
            }
            3 -> {
                (target as eventsink.EventSink).send(arg as events.Event)
                return Unit
            }
            4 -> {
                val initialValues = kotlin.collections.X.d()
                val content = arg as saveable.SaveableContent
                // Kind 4 builds a saveable state holder from the registry in target, the value
                // produced above and the content in arg.
                val registry = target as saveable.SaveableRegistry
                return lazylayout.SaveableStateHolder(registry, initialValues, content)
            }
            5 -> {
                val content = (target as runtime.DerivedValue).value as lazygrid.GridItemContent
                val state = arg as lazygrid.GridState
                val range = state.scrollPosition.nearestRange.value as IntRange
                val keyIndexMap = keyindex.RangeKeyIndexMap(range, content)
                return lazygrid.GridItemProvider(state, content, keyIndexMap)
            }
            6 -> {
                val content = (target as runtime.DerivedValue).value as lazystaggered.StaggeredItemContent
                val state = arg as lazystaggered.StaggeredState
                // Unlike kinds 2 and 5, the staggered state's nearestRange must be cast to
                // RangeState before its value is read.
                val range = (state.scrollPosition.nearestRange as lazylayout.RangeState).value as IntRange
                val keyIndexMap = keyindex.RangeKeyIndexMap(range, content)
                return lazystaggered.StaggeredItemProvider(state, content, keyIndexMap)
            }
            7 -> {
                val window = target as floating.FloatingWindow
                // The non-null assertions throw if the window has no layout params yet.
                val params: WindowManager.LayoutParams = window.layoutParams!!
                val position = arg as floating.WindowPosition
                params.y = position.y
                window.layoutParams!!.x = position.x
                // Both coordinates are written into the layout params before WindowUpdater is
                // called, so one update carries the new x and y together.
                floating.WindowUpdater.updateLayout(window.view, window.layoutParams)
                return Unit
            }
            8 -> {
                // Kind 8 runs the owner's callback with a handle wrapping the lookahead delegate
                // in arg; with no callback it does nothing.
                val callback = (target as CallbackNode).owner.callback()
                if (callback != null) {
                    val delegate = arg as layoutnode.LookaheadDelegate
                    callback.invoke(layoutnode.LookaheadScopeHandle(delegate))
                }
                return Unit
            }
            9 -> {
                val measurePass = target as layoutnode.MeasurePassDelegate
                val layoutDelegate = measurePass.layoutDelegate
                // Kind 9 places children in a fixed order: reset each child's place order, run the
                // before-placement actions, copy the lookahead alignment flag to the children,
                // place them, clear the flag, then mark the children that were left unplaced.
                layoutDelegate.nextChildPlaceOrder = 0
                val children = layoutDelegate.layoutNode.childrenVector()
                val content = children.content
                val count = children.size
                for (childIndex in 0 until count) {
                    val child = (content[childIndex] as layoutnode.LayoutNode).layoutDelegate.measurePassDelegate!!
                    // Saving the old order before overwriting it lets the loop after placement
                    // tell a child that lost its place from one that was never placed. For
                    // example, previous 2 and current MAX_VALUE means the child is marked, while
                    // previous and current both MAX_VALUE means it is not.
                    child.previousPlaceOrder = child.placeOrder
                    // Int.MAX_VALUE is the marker checked after placeChildren; any child still
                    // holding it counts as not placed in this pass.
                    child.placeOrder = Int.MAX_VALUE
                    // Children marked InLayoutBlock are reset to NotUsed before placement; other
                    // usages are kept.
                    if (child.usageByParent == layoutnode.UsageByParent.InLayoutBlock) {
                        child.usageByParent = layoutnode.UsageByParent.NotUsed
                    }
                }
                measurePass.forEachChildDelegate(layoutnode.ChildLayoutActions.BEFORE_PLACEMENT)
                val lookahead = measurePass.innerCoordinator().lookahead
                val delegate = measurePass.layoutDelegate
                if (lookahead != null) {
                    // The parent's lookahead isPlacingForAlignment value is copied to each child's
                    // lookahead delegate for the duration of placeChildren and set back to false
                    // afterwards. Children without a lookahead delegate are skipped.
                    val placingForAlignment = lookahead.isPlacingForAlignment
                    val list = delegate.layoutNode.childrenList()
                    val size = list.size
                    for (childIndex in 0 until size) {
                        val childLookahead = ((list as vectors.VectorListView).get(childIndex) as layoutnode.LayoutNode)
                                .nodes.innerCoordinator.lookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = placingForAlignment
                        }
                    }
                }
                (arg as layoutnode.MeasureScopeNode).measureResult().placeChildren()
                // The lookahead is read again here rather than reusing the earlier value, so the
                // reset follows what the coordinator holds after placement.
                if (measurePass.innerCoordinator().lookahead != null) {
                    val list = delegate.layoutNode.childrenList()
                    val size = list.size
                    for (childIndex in 0 until size) {
                        val childLookahead = ((list as vectors.VectorListView).get(childIndex) as layoutnode.LayoutNode)
                                .nodes.innerCoordinator.lookaheadDelegate()
                        if (childLookahead != null) {
                            childLookahead.isPlacingForAlignment = false
                        }
                    }
                }
                // The children vector is fetched again after placement, so the unplaced check
                // covers the children present now.
                val placedChildren = delegate.layoutNode.childrenVector()
                val placedContent = placedChildren.content
                val placedCount = placedChildren.size
                while (index < placedCount) {
                    val child = (placedContent[index] as layoutnode.LayoutNode).layoutDelegate.measurePassDelegate!!
                    val previous = child.previousPlaceOrder
                    val current = child.placeOrder
                    // a child that was placed before but not in this pass
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.markUnplaced(true)
                    }
                    index++
                }
                // The after-placement actions run only once the unplaced children have been
                // marked.
                measurePass.forEachChildDelegate(layoutnode.ChildLayoutActions.AFTER_PLACEMENT)
                return Unit
            }
            10 -> {
                // Kind 10 resends a message on a new MessageRetryThread. Visitor id and chat id
                // are null when the fragment has no current chat, and the thread reports back
                // through ChatActions kind 9 on the same fragment.
                val message = target as Message
                val content = message.content
                val fragment = arg as ChatFragment
                val chat: SalesIQChat? = fragment.salesIQChat
                val visitorId = chat?.visitorid
                val id = message.id
                val currentChat: SalesIQChat? = fragment.salesIQChat
                val chatId = currentChat?.chid
                val callback = chatui.ChatActions(9, fragment)
                // start returns at once, so invoke does not wait for the retry.
                messaging.MessageRetryThread(content, visitorId, id, chatId, callback).start()
                return Unit
            }
            11 -> {
                // Kind 11 hides the keyboard for the edit text before dismissing the dialog.
                LiveChatUtil.hideKeyboard(target as EditText)
                (arg as dialogs.AppDialog).dismiss()
                return Unit
            }
            12 -> {
                val newValue = target as input.InputValue
                val state = arg as runtime.MutableValue
                // Kind 12 writes newValue into the state only when its selection or its
                // composition differs from the current value. When both match, the state is left
                // untouched and no write happens.
                val currentSelection = (state.value as input.InputValue).selection
                if (textlayout.TextSpan.spansEqual(newValue.selection, currentSelection)) {
                    val currentComposition = (state.value as input.InputValue).composition
                    if (newValue.composition != currentComposition) {
                        state.value = newValue
                    }
                } else {
                    state.value = newValue
                }
                return Unit
            }
            13 -> {
                // Kind 13 rebuilds annotated text from cachedText by running each transform, in
                // list order, on one TextBuilderScope.
                val transformations = target as TextTransformations?
                if (transformations != null) {
                    val transforms = transformations.transforms
                    val built: textlayout.AnnotatedText?
                    if (transforms.isEmpty()) {
                        // With no transforms the cached text is kept as it is, which may be null.
                        built = transformations.cachedText
                    } else {
                        val scope = TextBuilderScope(transformations.cachedText)
                        val size = transforms.size
                        while (index < size) {
                            @Suppress("UNCHECKED_CAST")
                            (transforms.get(index) as Function1<TextBuilderScope, *>).invoke(scope)
                            index++
                        }
                        built = scope.text
                    }
                    // The built text becomes the new cachedText, so the next call applies the
                    // transforms on top of this call's output.
                    transformations.cachedText = built
                    if (built != null) {
                        return built
                    }
                }
                // Reached when target is null or the built text is null; arg, which may itself be
                // null, is the fallback.
                return arg as textlayout.AnnotatedText?
            }
            14 -> {
                // Kind 14 prefers bounds from the provider function; the coordinator is consulted
                // only when there is no provider or it returns null.
                val provider = target as Function0<*>?
                if (provider != null) {
                    val bounds = provider.invoke() as geometry.Bounds?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var coordinator: NodeCoordinator? = arg as NodeCoordinator
                // A detached coordinator yields null instead of a size. arg must be non-null, or
                // the cast throws.
                if (!coordinator!!.node().isAttached) {
                    coordinator = null
                }
                if (coordinator != null) {
                    // The rectangle is built from offset 0L and the measured size converted by
                    // SizeConversions.
                    val size = sizes.SizeConversions.toSize(coordinator.measuredSize)
                    return rects.BoundsFactory.fromOffsetAndSize(0L, size)
                }
                return null
            }
            15 -> {
                // Kind 15 computes where a dragged text handle should sit. Half of handleSize's
                // upper 32 bits is how far a drag may stray from the line before the result stays
                // unspecified.
                val handleSize = ((arg as runtime.MutableValue).value as intsize.PackedIntSize).packedValue
                val manager = target as selection.SelectionManager
                val dragPosition = manager.currentDragPosition()
                // packed form of an unspecified point
                var result = 9205357640488583168L
                if (dragPosition != null) {
                    var text: textlayout.AnnotatedText? = null
                    val state = manager.fieldState
                    if (state != null) {
                        text = state.delegate.text
                    }
                    if (text != null && text.text.length != 0) {
                        val handle = manager.draggingHandle.value as textfield.Handle?
                        if (handle != null) {
                            // Cursor and SelectionStart take the upper 32 bits of the packed
                            // selection, and SelectionEnd takes the lower 32 bits. For example, a
                            // selection packed from start 3 and end 7 gives 3 or 7.
                            val rawOffset = when (handle) {
                                textfield.Handle.Cursor, textfield.Handle.SelectionStart ->
                                    manager.currentValue().selection shr 32
                                textfield.Handle.SelectionEnd ->
                                    manager.currentValue().selection and 0xffffffffL
                            }
                            val offset = rawOffset.toInt()
                            val layoutFieldState = manager.fieldState
                            val layoutState: TextLayoutState? = layoutFieldState?.layoutState()
                            if (layoutFieldState != null && layoutState != null) {
                                val textFieldState = manager.fieldState
                                val fieldText = if (textFieldState != null) textFieldState.delegate.text else null
                                if (fieldText != null) {
                                    // The handle offset is mapped into the transformed text and
                                    // clamped to 0..length, so an offset past the end lands on the
                                    // length.
                                    val transformedOffset = clamping.Clamp.clampInt(
                                            manager.offsetMapper.toTransformed(offset), 0, fieldText.text.length)
                                    // Only the x half of the drag position is used, after
                                    // conversion to text coordinates; it is stored as float bits
                                    // in the upper 32 bits.
                                    val dragX = Float.fromBits((layoutState.toTextOffset(dragPosition.packedValue) shr 32).toInt())
                                    val measurement = layoutState.measurement
                                    val paragraphs = measurement.paragraphs
                                    val line = paragraphs.lineForOffset(transformedOffset)
                                    val lineLeft = measurement.lineLeft(line)
                                    val lineRight = measurement.lineRight(line)
                                    // min and max make the clamp work whichever of lineLeft and
                                    // lineRight is larger. For example, lineLeft 0, lineRight 100
                                    // and dragX 105 give clampedX 100.
                                    val clampedX = clamping.Clamp.clampFloat(
                                            dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                    // stays unspecified when dragged further than half a handle away from the line
                                    if (intsize.PackedIntSize.equalsPacked(handleSize, 0L)
                                            || Math.abs(dragX - clampedX) <= (handleSize shr 32).toInt() / 2) {
                                        // Continuing the example with a handleSize upper half of
                                        // 40: the allowance is 20 and the distance is 5, so a
                                        // point is produced. Its y is the middle of the line, so
                                        // top 10 and bottom 30 give 20. A handleSize of 0L skips
                                        // the distance check.
                                        val lineTop = paragraphs.lineTop(line)
                                        val centerY = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                        // Packs clampedX's raw float bits into the upper 32 bits
                                        // and centerY's into the lower 32 bits.
                                        result = (clampedX.toRawBits().toLong() shl 32) or
                                                (centerY.toRawBits().toLong() and 0xffffffffL)
                                    }
                                }
                            }
                        }
                    }
                }
                // Every path returns a Point, including a null drag position, empty text or no
                // handle; it holds the unspecified value unless a line position was found.
                return geometry.Point(result)
            }
            16 -> {
                // Kinds 16 to 22 only submit a task to the store's or cache's executor and return
                // Unit at once. The work, and any exception it throws, happens on that executor,
                // not in invoke.
                val store = target as workdb.WorkStore
                val executor: Executor = store.executor()
                val record = arg as workdata.WorkRecord
                // Kinds 16, 18 and 19 hand off through IndexedTask with codes 24, 26 and 28, while
                // kinds 21 and 22 use WorkCacheIndexedTask with codes 0 and 1.
                executor.execute(tasks.IndexedTask(24, store, record))
                return Unit
            }
            17 -> {
                val store = target as workdb.WorkStore
                val executor: Executor = store.executor()
                val key = arg as workspec.SpecKey
                // Kind 17 here, and kind 20 for the cache, pass the key with a fixed third
                // argument of 1.
                executor.execute(workdb.WorkStoreTask(store, key, 1))
                return Unit
            }
            18 -> {
                val store = target as workdb.WorkStore
                val executor: Executor = store.executor()
                val query = arg as workspec.SpecQuery
                executor.execute(tasks.IndexedTask(26, store, query))
                return Unit
            }
            19 -> {
                val cache = target as workcache.WorkCache
                val executor: Executor = cache.executor()
                val record = arg as workdata.WorkRecord
                executor.execute(tasks.IndexedTask(28, cache, record))
                return Unit
            }
            20 -> {
                val cache = target as workcache.WorkCache
                val executor: Executor = cache.executor()
                val key = arg as workspec.SpecKey
                executor.execute(workcache.WorkCacheTask(cache, key, 1))
                return Unit
            }
            21 -> {
                val cache = target as workcache.WorkCache
                val executor: Executor = cache.executor()
                val query = arg as workspec.SpecQuery
                executor.execute(workcache.WorkCacheIndexedTask(0, cache, query))
                return Unit
            }
            22 -> {
                val cache = target as workcache.WorkCache
                val executor: Executor = cache.executor()
                val update = arg as workspec.SpecUpdate
                executor.execute(workcache.WorkCacheIndexedTask(1, cache, update))
                return Unit
            }
            23 -> {
                val sheetState = target as SheetState
                // Kind 23 launches the partial-expand block in the scope from arg only when the
                // sheet's confirmValueChange accepts PartiallyExpanded.
                if (sheetState.anchoredState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    val block = PartialExpandBlock(sheetState, null)
                    coroutines.CoroutineLaunch.launch(arg as coroutines.Scope, null, null, block, 3)
                }
                // Returns true whether or not the launch happened.
                return true
            }
            24 -> {
                val state = target as anchored.AnchoredState
                val scope = state.dragScope
                // Kind 24 snaps to the anchor for arg. When the anchors give a position, the
                // offset jumps there, the velocity is zeroed and any drag target is cleared.
                val position = state.anchors().positionOf(arg)
                if (!position.isNaN()) {
                    val scopeState = scope.state
                    scopeState.offset.setFloatValue(position)
                    scopeState.lastVelocity.setFloatValue(0.0f)
                    state.setDragTarget(null)
                }
                // The current value is set even when positionOf returns NaN; offset and velocity
                // then keep their old values.
                state.setCurrentValue(arg)
                return Unit
            }
            25 -> {
                // Kind 25 reports each element found in a full slot of the scatter set to the
                // recorder in arg, reading one 8-slot group per Long of metadata.
                val set: scatter.ScatterSet = target as scatter.MutableScatterSet
                val elements = set.elements
                val metadata = set.metadata
                // The last metadata word is never scanned, so lastIndex is size minus 2; fewer
                // than two words means there is nothing to scan.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // skip groups in which no slot is full
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // slotCount is 8 for every group except the last, where it is 7. For
                            // example, with lastIndex 2, group 0 gives (-2).inv() = 1 and ushr 31
                            // gives 0, while group 2 gives (0).inv() = -1 and ushr 31 gives 1.
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // Each slot is the low byte of slots. Bytes below 128 count as
                                // full and are recorded, and the shift by 8 moves on to the next
                                // slot.
                                if ((slots and 0xffL) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    ((arg as runtime.ReadObserver) as runtime.ReadRecorder).recordRead(element)
                                }
                                slots = slots shr 8
                            }
                            // A group with fewer than 8 slots is the last one, so the scan stops
                            // after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }
            26 -> {
                // Kind 26 returns the File for the secure prefs store under the application
                // context's files directory; it does not create the file or the directory.
                val context = target as Context
                // the prefs owner must be present
                arg as secureprefs.SecurePrefs
                val filesDir = context.applicationContext.filesDir
                return File(filesDir, "datastore/secure_prefs.preferences_pb")
            }
            27 -> {
                // Kind 27 tracks Opened with the chat screen's source only when target is null; a
                // non-null Bundle skips tracking.
                if ((target as Bundle?) == null) {
                    tracking.Tracker.track(tracking.TrackEvent.Opened, (arg as screens.ChatScreen).source)
                }
                return Unit
            }
            // Kind 28 forwards the pointer event to the node's onEvent handler.
            28 -> {
                (target as pointer.PointerNode).onEvent.invoke(arg as pointer.PointerEvent)
                return Unit
            }
            else -> return flowtasks.FlowTask.run(target as flowtasks.FlowTask, arg as callbacks.ResultCallback)
        }
    }
}

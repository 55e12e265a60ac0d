/*
 * Dispatches many small callbacks through one class: kinds 0 to 28 each have a branch of invoke,
 * and any other kind falls to the graphics-layer update branch. Each branch casts p and captured
 * to the types it expects, so pairing a kind with the wrong captured value fails with
 * ClassCastException only when invoked. Kinds 3, 4, 9, 19, 20, 23 and 26 to 28 return computed
 * values; every other branch returns Unit. Kind 23 builds new instances of this class to recurse
 * into linked focus nodes.
 */
package app.ui.lambda

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import animation.AnimationValue
import channels.SignalChannel
import drawing.ContentDrawing
import drawing.DrawingScope
import focus.FocusNode
import fonts.FontRequest
import fonts.FontResolver
import graphics.DrawCanvas
import graphics.LayerModifierNode
import graphics.LayerScope
import graphics.LayerScopeImpl
import handlers.DrawHandler
import helpers.DisposeAction
import input.InputSessionOwner
import layers.LayerHandle
import nodes.ContentDrawNode
import nodes.LayoutNode
import nodes.ListenerNode
import nodes.Traversal
import nodes.TraversalAction
import resources.ResourceType
import runtime.MutableValueState
import runtime.MutationPolicy
import runtime.SnapshotDoubleState
import runtime.SnapshotFloatState
import runtime.SnapshotIntState
import runtime.SnapshotLongState
import runtime.SnapshotState
import runtime.ValueSink
import saveable.SaveableHolder
import savers.ValueSaver
import scatter.HashedList
import scatter.HashedMap
import scatter.HashedSet
import scatter.ObjectIntMap
import scatter.ObjectSet
import screens.ResourceFilter
import semantics.SemanticsReceiver
import semantics.SemanticsWriter
import snapshots.PolicyState
import snapshots.StateObserver
import snapshots.TrackedState
import storage.FailureResult
import storage.FileStore
import streams.StreamHandle
import units.DensityScale
import units.PackedSize
import visitors.Visitor
import kotlin.Unit

/**
 * Single-argument function whose behaviour is chosen by [kind]; [captured] is the value
 * the chosen branch works on.
 */
class MultiActionLambda(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val receiver = p
                // Only the pair's first element is used, and it must be a String.
                val labelPair = captured as Pair<*, *>
                val label = labelPair.first as String

                SemanticsWriter.writeLabel(receiver as SemanticsReceiver, label)
                return Unit
            }

            1 -> {
                val scope = p as LayerScope
                val animation = captured as AnimationValue
                val progress = (animation.currentValue as Number).toFloat()

                val target = IndicatorScale.targetSize(scope, progress)
                val current = IndicatorScale.currentSize(scope, progress)
                // The y scale is target over current size at the animation's current value, so
                // target 12 over current 8 gives 1.5. A zero current size gives scale 1 instead of
                // an infinite or NaN ratio.
                val scale = if (current == 0.0f) 1.0f else (target / current)
                // Here, in kind 25 and in the else branch, p must be the concrete LayerScopeImpl,
                // not just any LayerScope.
                val layer = scope as LayerScopeImpl
                layer.scaleY = scale
                layer.transformOrigin = IndicatorScale.transformOrigin
                return Unit
            }

            // Only the width is used: a size packed as (200 shl 32) or 100 writes 200 into the
            // captured int state, and the height is discarded.
            2 -> {
                // the width is stored in the upper 32 bits of the packed size
                val width = ((p as PackedSize).packedValue shr 32).toInt()

                (captured as SnapshotIntState).intValue = width
                return Unit
            }

            3 -> {
                // The argument is only checked to be a Number; the result is always the captured
                // density's toPx of the constant 56, whatever p is.
                p as Number
                return (captured as DensityScale).toPx(56)
            }

            4 -> {
                // Ignores p and returns a new DisposeAction built from the captured F0_2 and the
                // literal 5 on every call.
                return DisposeAction(captured as androidx.compose.ui.platform.F0_2, 5)
            }

            5 -> {
                // compareAndSet succeeds only on the false-to-true transition, so Unit is offered
                // to the channel once for each time the flag is false, and never while it stays
                // true.
                if (androidx.compose.ui.platform.K0_2.b.compareAndSet(false, true)) {
                    (captured as SignalChannel).offer(Unit)
                }
                return Unit
            }

            6 -> {
                val scope = p as DrawingScope
                val canvas = scope.drawContext.canvas
                // The draw block taken from captured may be null, in which case nothing is drawn.
                // When present, it receives the current canvas and the draw context's graphics
                // layer, which must be a LayerHandle.
                val drawBlock = (captured as androidx.compose.ui.platform.L0_2).d

                if (drawBlock != null) {
                    drawBlock.invoke(canvas, scope.drawContext.graphicsLayer as LayerHandle)
                }
                return Unit
            }

            7 -> {
                val sessionOwner = p as InputSessionOwner
                // Any pending input session is released and then cleared, so a later call does not
                // release it again.
                val session = sessionOwner.pendingSession
                if (session != null) {
                    sessionOwner.release(session)
                    sessionOwner.pendingSession = null
                }

                val manager = captured as androidx.compose.ui.platform.M0_2
                val listeners = manager.d
                // Linear search by equality for the first matching listener. The index stays -1
                // when the list is empty or p is absent, and then nothing is removed.
                var index = -1
                val size = listeners.size
                if (size > 0) {
                    val items = listeners.content
                    var i = 0

                    while (true) {
                        if ((items[i] as ListenerNode?) == p) {
                            index = i
                            break
                        }

                        i++
                        if (i >= size) {
                            break
                        }
                    }
                }

                val remaining = manager.d
                if (index >= 0) {
                    remaining.removeAt(index)
                }
                // The function in manager.b runs whenever the list is empty after the removal
                // step, including when it was already empty before this call.
                if (remaining.size == 0) {
                    manager.b.invoke()
                }
                return Unit
            }

            8 -> {
                val canvas = p as DrawCanvas

                (captured as Function2<Any?, Any?, Any?>).invoke(canvas, null)
                return Unit
            }

            9 -> {
                var request = (p as FontRequest)

                val weight = request.weight
                val synthesis = request.synthesis
                val cacheKey = request.cacheKey
                val style = request.style
                // Builds a new request with its first field null and weight, style, synthesis and
                // cache key carried over. The constructor takes style before synthesis. The
                // resolver's value for that request is returned.
                request = FontRequest(
                    null,
                    weight,
                    style,
                    synthesis,
                    cacheKey
                )
                return (captured as FontResolver).resolve(request).value
            }

            10 -> {
                val value = p
                val sink = captured as ValueSink

                // p is forwarded unchanged, including null.
                sink.accept(value)
                return Unit

            }

            11 -> {
                p as Number
                // Kinds 11 to 14 convert any Number to the state's primitive type before storing
                // it, so a Double 2.9 sent to kind 13 is stored as 2.
                val value = p.toDouble()

                val state = captured as SnapshotDoubleState

                state.doubleValue = value
                return Unit
            }

            12 -> {
                p as Number
                val value = p.toFloat()

                val state = captured as SnapshotFloatState

                state.floatValue = value
                return Unit
            }

            13 -> {
                p as Number
                val value = p.toInt()

                val state = captured as SnapshotIntState

                state.intValue = value
                return Unit
            }

            14 -> {
                p as Number
                val value = p.toLong()

                val state = captured as SnapshotLongState

                state.longValue = value
                return Unit
            }

            15 -> {
                (captured as SnapshotState<Any?>).value = p
                return Unit
            }

            16 -> {
                // Tracked values get track(4) before insertion; every value, tracked or not, is
                // then added to the captured set.
                if (p is TrackedState) {
                    p.track(4)
                }
                (captured as ObjectSet<Any?>).add(p)
                return Unit

            }

            17 -> {
                val error = p as Throwable?
                val store = captured as FileStore
                // A non-null error is published as a FailureResult before the stream is closed.
                if (error != null) {
                    store.events.publish(FailureResult(error))
                }
                // Checking isInitialized first avoids creating the lazy stream only to close it.
                if (store.stream.isInitialized()) {
                    (store.stream.value as StreamHandle).close()
                }
                return Unit
            }

            18 -> {
                val resourceType = (p as ResourceType)
                val code = resourceType.ordinal

                val filter = captured as ResourceFilter
                // Ordinals 1 and 2 share the middle group, so either one flips the same flag.
                // Other ordinals flip nothing, but update(true) still runs.
                when (code) {
                    0 -> {
                        filter.firstGroupSelected = !filter.firstGroupSelected
                    }

                    1, 2 -> {
                        filter.middleGroupSelected = !filter.middleGroupSelected
                    }

                    3 -> {
                        filter.lastGroupSelected = !filter.lastGroupSelected
                    }
                }

                filter.update(true)
                return Unit
            }

            19 -> {
                val state = (p as MutableValueState<*>)
                // require throws IllegalArgumentException unless the state carries a policy, which
                // the new state reuses.
                require(state is PolicyState<*>)

                var restored: Any? = null
                // A null value skips the saver and stays null; otherwise the saver's save function
                // transforms the value for the new SnapshotState.
                if (state.value != null) {
                    val value = state.value!!
                    restored = ((captured as ValueSaver).save as Function1<Any, Any?>).invoke(value)
                }

                val policy = state.policy as MutationPolicy<Any?>
                return SnapshotState(restored, policy)
            }

            20 -> {
                val registry = (captured as SaveableHolder).registry
                // With no registry, every value counts as saveable; otherwise the registry
                // decides.
                return if (registry != null) registry.canBeSaved(p) else true
            }

            21 -> {
                val value = p
                val observer = captured as StateObserver

                // Records a read of p against the observer's current scope while holding its lock.
                // The current scope map and scope must be set, or the !! operators throw
                // NullPointerException.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentScopeMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The per-scope read map is created on the first read and stored both as the
                    // current reads and in scopeToValues, so later reads in the same scope reuse
                    // it.
                    if (reads == null) {
                        reads = ObjectIntMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }

                    scopeMap.recordRead(value, token, scope, reads)
                }
                return Unit
            }

            22 -> {
                val node = captured as LayoutNode
                node.updateDensity(p as DensityScale)
                return Unit

            }

            23 -> {
                val focusNode = p as FocusNode
                val element = focusNode.element
                // Detached focus nodes skip their subtree. For attached ones, any linked node is
                // visited first, and the link and linked state are cleared even when no link was
                // set.
                return when (element.isAttached) {
                    true -> {
                        val link = focusNode.linkedNode
                        if (link != null) {
                            val visitor = captured as Visitor
                            val child = (link as FocusNode)

                            // The nested instance captures the same visitor, so the recursion
                            // repeats this branch for the linked node. Its descendants are
                            // traversed only if that visit returns ContinueTraversal.
                            val childVisitor = MultiActionLambda(visitor, 23)

                            if (childVisitor.invoke(child) == TraversalAction.ContinueTraversal) {
                                Traversal.traverseDescendants(child, childVisitor)
                            }
                        }

                        focusNode.linkedNode = null
                        focusNode.linkedState = null
                        TraversalAction.ContinueTraversal
                    }

                    else -> TraversalAction.SkipSubtreeAndContinueTraversal
                }

            }

            24 -> {
                // The captured handler runs before the node's own content is drawn. p must also be
                // a ContentDrawNode for the second call.
                val contentScope = p as ContentDrawing
                (captured as DrawHandler)
                    .invoke(contentScope)

                (contentScope as ContentDrawNode).drawContent()
                return Unit
            }

            25 -> {
                val scope = p as LayerScope
                val element = captured as ShadowGraphicsLayerElement
                val elevation = element.a

                val layer = scope as LayerScopeImpl
                // The element's elevation is multiplied by the layer density, so 4 at density 2.5
                // becomes 10.
                layer.shadowElevation = layer.density * elevation
                layer.shape = element.b
                layer.clip = element.c
                layer.ambientShadowColor = element.d
                layer.spotShadowColor = element.e
                return Unit
            }

            26 -> {
                // Kinds 26 to 28 turn an element into text. Identity, not equality, decides
                // whether it is the captured collection itself, which is printed as (this); a null
                // element becomes "null".
                return if (p === (captured as HashedList<*>)) "(this)" else p.toString()
            }

            27 -> {
                return if (p === (captured as HashedSet<*>)) "(this)" else p.toString()
            }

            28 -> {
                return if (p === (captured as HashedMap<*, *>)) "(this)" else p.toString()
            }

            else -> {

                // Copies the node's layer properties onto the layer. Rotation Y, camera distance
                // and compositing strategy are written only when they differ, and each change also
                // ORs its own bit into mutatedFields. The other properties are assigned every
                // time.
                val scope = p as LayerScope
                val node = captured as LayerModifierNode
                val scaleX = node.scaleX
                val layer = scope as LayerScopeImpl
                layer.scaleX = scaleX
                layer.scaleY = node.scaleY
                layer.alpha = node.alpha
                // translationX is reset to 0 regardless of the node.
                layer.translationX = 0f
                layer.shadowElevation = node.shadowElevation
                val rotationY = node.rotationY
                if (layer.rotationY != rotationY) {
                    layer.mutatedFields = layer.mutatedFields or 512
                    layer.rotationY = rotationY
                }
                layer.rotationZ = node.rotationZ
                val cameraDistance = node.cameraDistance
                if (layer.cameraDistance != cameraDistance) {
                    layer.mutatedFields = layer.mutatedFields or 2048
                    layer.cameraDistance = cameraDistance
                }
                layer.transformOrigin = node.transformOrigin
                layer.shape = node.shape
                layer.clip = node.clip
                // the render effect is always null here, so this flag is never set
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    layer.mutatedFields = layer.mutatedFields or 131072
                }
                layer.ambientShadowColor = node.ambientShadowColor
                layer.spotShadowColor = node.spotShadowColor
                val compositingStrategy = node.compositingStrategy
                if (layer.compositingStrategy != compositingStrategy) {
                    layer.mutatedFields = layer.mutatedFields or 32768
                    layer.compositingStrategy = compositingStrategy
                }
                return Unit
            }
        }
    }
}

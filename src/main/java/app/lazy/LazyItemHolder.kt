/*
 * Packs several unrelated roles into one class, chosen by type, and each role reuses the same five
 * untyped fields for its own data. Type 6 is a lock-guarded result with queued listeners, and type
 * 0 renders its fields as a table. Type 1 hit-tests pointer events from a root node and dispatches
 * them, type 2 measures lazy-grid items, type 3 animates a ripple's alpha from hover, focus and
 * drag interactions, and type 4 feeds an image pipeline producer. Each method casts the fields to
 * what its matching constructor stored, so it must only be called on a holder of that type.
 */
package app.lazy

import androidx.compose.ui.platform.AndroidComposeView
import animation.AnimatableFloat
import animation.Animatables
import animation.Easings
import animation.Tween
import canvas.DrawStates
import card.InputCard
import collection.LongArrayMap
import colors.ColorValues
import com.bumptech.glide.manager.o_2
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.ProducerContext
import constraints.ConstraintValues
import coroutines.LaunchScope
import coroutines.Launcher
import drawing.TransformScope
import drawscope.DrawingScope
import drawscope.DrawingScopes
import geometry.OffsetValues
import geometry.SizeValues
import grid.GridItem
import grid.GridItemSource
import grid.GridLayoutInfo
import grid.SpanLayout
import input.PointerEventData
import interaction.DragCancel
import interaction.DragStart
import interaction.DragStop
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEnter
import interaction.HoverExit
import interaction.UiInteraction
import lazylayout.ItemFactory
import lazylayout.ItemMeasurer
import node.HitResults
import node.NodeDrawScope
import node.UiNode
import pointer.HitTracker
import pointer.PointerChange
import pointer.PointerChanges
import ripple.FadeInTask
import ripple.FadeOutTask
import ripple.RippleAlphas
import ripple.RippleDefaults
import shared.BufferFactory
import shared.DrawState
import shared.PointerEventProducer
import tasks.ResultListener
import text.TableFormatter
import transcoding.TranscoderFactory
import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ExecutorService

/** Shared holder whose fields play a different role for each [type]. */
class LazyItemHolder : ItemFactory, Producer<Any?> {

  /**
   * Selects the role; toString and the first constructor branch on it, while the other methods
   * assume their role without checking it.
   */
  @JvmField val type: Int
  /**
   * Holds the monitor for the listener role, the root node for type 1, the item source for type 2,
   * the alpha provider for type 3, the executor for type 4, and a format string when read by
   * toHashtable.
   */
  @JvmField var lock: Any? = null
  /**
   * Holds the result returned by getResult, the hit tracker, the item measurer, the alpha
   * animatable, the buffer factory, or a field name, depending on the role.
   */
  @JvmField var state: Any? = null
  /**
   * Holds an exception stored for getResult and isReady, the pointer event producer, the span
   * layout, the interaction last applied by the ripple, the input producer, or an input card.
   */
  @JvmField var source: Any? = null
  /**
   * Holds the listener list, the reused hit results, the grid layout info, the stack of active
   * interactions, the transcoder factory, or a suggestions list.
   */
  @JvmField var items: Any? = null
  /**
   * Means done for the listener role, an in-progress guard in measure, vertical orientation for
   * the grid, clipped drawing for the ripple, a flag handed to the wrapping consumer for type 4,
   * and skippable in toHashtable.
   */
  @JvmField var enabled: Boolean = false

  /**
   * Type 6 gets a plain monitor and an empty listener list; any other type gets a queue of
   * capacity 1024 in lock and leaves the rest null.
   */
  constructor(type: Int) {
    this.type = type
    when (type) {
      6 -> {
        this.lock = Any()
        this.items = ArrayList<Any?>()
      }
      else -> {
        this.lock = ArrayBlockingQueue<Any>(1024)
      }
    }
  }

  /**
   * Sets only the type; every other field keeps its default null or false until assigned
   * elsewhere.
   */
  constructor(type: Int, flag: Boolean) {
    this.type = type
  }

  /**
   * Grid role: the vertical flag later decides whether createItem fixes the width or the height of
   * each item.
   */
  constructor(info: GridLayoutInfo, vertical: Boolean, itemSource: GridItemSource, measurer: ItemMeasurer, spanLayout: SpanLayout) {
    type = 2
    items = info
    enabled = vertical
    lock = itemSource
    state = measurer
    source = spanLayout
  }

  /**
   * Pointer role: the tracker starts from the node chain's inner coordinator, and one hit results
   * object is reused by every hit test in measure.
   */
  constructor(node: UiNode) {
    type = 1
    lock = node
    state = HitTracker(node.chain.innerCoordinator)
    source = PointerEventProducer(2)
    items = HitResults()
  }

  /**
   * Ripple role: alpha starts at 0, so draw paints nothing until an interaction fades it in.
   */
  constructor(bounded: Boolean, alphaProvider: () -> Any?) {
    type = 3
    enabled = bounded
    lock = alphaProvider
    state = Animatables.create(0f)
    items = ArrayList<Any?>()
  }

  constructor(executor: ExecutorService, bufferFactory: BufferFactory, inputProducer: Producer<Any?>, flag: Boolean, transcoderFactory: TranscoderFactory) {
    type = 4
    lock = executor
    state = bufferFactory
    source = inputProducer
    items = transcoderFactory
    enabled = flag
  }

  /**
   * Passes a new consumer, built from this holder, the stored flag and the transcoder factory
   * around the downstream consumer, to the input producer with the same context.
   */
  override fun produceResults(
    consumer: Consumer<Any?>,
    context: ProducerContext,
  ) {
    val layoutPlaceable = com.facebook.imagepipeline.producers.G_2(this, consumer, context, enabled, items as TranscoderFactory)
    @Suppress("UNCHECKED_CAST") (source as Producer<Any?>).produceResults(layoutPlaceable, context)
  }

  /**
   * Only type 0 prints its fields as a formatted table; other types fall back to the default
   * object text.
   */
  override fun toString(): String {
    return when (type) {
      0 -> TableFormatter.format(toHashtable())
      else -> super.toString()
    }
  }

  /**
   * Runs each queued listener while holding the lock, so addCallback cannot queue or run one at
   * the same time. A RuntimeException passes through unchanged and a checked one is wrapped;
   * either stops the remaining listeners and leaves the list in place, since it is only dropped
   * after the loop.
   */
  fun dispatchCallbacks() {
    synchronized(lock!!) {
      @Suppress("UNCHECKED_CAST") val callbacks = items as ArrayList<ResultListener>
      for (i in 0 until callbacks.size) {
        val callback = callbacks[i]
        try {
          callback.onResult(this)
        } catch (e: RuntimeException) {
          throw e
        } catch (t: Exception) {
          throw RuntimeException(t)
        }
      }
      items = null
    }
  }

  /**
   * Queues the listener while enabled is false; once it is true the listener runs at once on the
   * caller's thread, still under the lock.
   */
  fun addCallback(callback: ResultListener) {
    synchronized(lock!!) {
      if (!enabled) {
        @Suppress("UNCHECKED_CAST") (items as ArrayList<ResultListener>).add(callback)
      } else {
        callback.onResult(this)
      }
    }
  }

  /**
   * Only non-null fields are put because Hashtable rejects null values; skippable is always
   * present, so a holder with all four object fields null yields a table holding just skippable.
   */
  fun toHashtable(): Hashtable<String, Any> {
    val ht = Hashtable<String, Any>()
    val format = (lock as String?)
    if (format != null) {
      ht["format"] = format
    }
    ht["skippable"] = enabled
    val fieldName = (state as String?)
    if (fieldName != null) {
      ht["field_name"] = fieldName
    }
    val inputCard = (source as InputCard?)
    if (inputCard != null) {
      ht["input_card"] = inputCard.toTable()
    }
    val suggestions = (items as ArrayList<*>?)
    if (suggestions != null) {
      ht["suggestions"] = suggestions
    }
    return ht
  }

  /**
   * A stored exception takes priority over the result and is thrown wrapped in a RuntimeException;
   * otherwise state is returned, which may be null.
   */
  fun getResult(): Any? {
    synchronized(lock!!) {
      if ((source as Exception?) != null) {
        throw RuntimeException(source as Exception?)
      }
      return state
    }
  }

  /**
   * Paints the circle only while the animated alpha is above 0, using the base color at that
   * alpha.
   */
  fun draw(scope: DrawingScope, radius: Float, baseColor: Long) {
    val d = ((state as AnimatableFloat).value() as Number).toFloat()
    if (d > 0) {
      val color = ColorValues.withAlpha(d, baseColor)
      // Bounded ripples clip to the full canvas size before drawing; unbounded ones draw the
      // circle directly and may extend past it.
      if (enabled) {
        val canvas = (scope as NodeDrawScope).canvasScope
        val valueF = SizeValues.width(canvas.size())
        val b = SizeValues.height(canvas.size())
        val drawState: DrawState = canvas.drawState
        // The count taken before save lets the finally block restore to this exact depth, so the
        // clip never outlives this call even when drawing throws.
        val saveCount = drawState.getSize()

        drawState.canvas().save()
        try {
          ((drawState.transform as TransformScope).drawContext as DrawState).canvas().clipRect(0.0f, 0.0f, valueF, b, 1)

          DrawingScopes.drawCircle(scope, color, radius, 0L, null, 124)
        } finally {
          DrawStates.restore(drawState, saveCount)
        }
      } else {
        DrawingScopes.drawCircle(scope, color, radius, 0L, null, 124)
      }
    }
  }

  /**
   * Returns true only when enabled is set and no exception is stored, so a failed result is never
   * reported ready.
   */
  fun isReady(): Boolean {
    synchronized(lock!!) {
      if (enabled) {
        synchronized(lock!!) {}
        if ((source as Exception?) == null) {
          return true
        }
      }
      return false
    }
  }

  /**
   * Measures item i with a constraint sized to the lines it spans; j packs the first line index in
   * its high 32 bits and the end index in its low 32 bits.
   */
  fun createItem(i: Int, j: Long): GridItem {
    val c: GridItemSource = (this.lock as GridItemSource)
    val childSize = c.key(i)
    val childType = c.content.contentType(i)

    val e: SpanLayout = (this.source as SpanLayout)
    val sizes = e.sizes
    val itemCount: Int = sizes.size
    val firstIndex: Int = (j shr 32).toInt()
    var startIndex: Int = firstIndex
    // Both values are clamped to the known sizes: with 4 sizes and j packing 2 and 5, startIndex
    // stays 2 and spanSize 3 is cut to 2.
    startIndex = if (startIndex > itemCount - 1) itemCount - 1 else startIndex
    var spanSize: Int = (j and 0xffffffffL).toInt() - firstIndex
    spanSize = if (spanSize > itemCount - startIndex) itemCount - startIndex else spanSize
    val size: Int
    if (spanSize == 1) {
      size = sizes[startIndex]
    } else {
      // Several lines measure from the first line's offset to the far edge of the last, so gaps
      // between them count: offsets 220 and 330 with size 100 give 100 + 330 - 220 = 210.
      val offsets = e.offsets
      val start = offsets[startIndex]
      val endIndex = startIndex + spanSize - 1
      size = sizes[endIndex] + offsets[endIndex] - start
    }
    // enabled holds the vertical flag, so vertical grids fix the width and others fix the height.
    val m: Long =
      if (this.enabled) ConstraintValues.fixedWidth(size) else
        ConstraintValues.fixedHeight(size)
    val measurer: ItemMeasurer = this.state as ItemMeasurer
    val n = measurer.measure(i, m)
    val info: GridLayoutInfo = this.items as GridLayoutInfo
    val z: Boolean = info.reverseLayout
    val f: androidx.compose.foundation.lazy.layout.b_2 = info.state.animator
    val g: Int = info.paddingBefore
    val p: Int = info.paddingAfter
    val q: Int = info.spacing
    return GridItem(i, childSize, n, z, q, startIndex, spanSize, g, p, childType, f, m)
  }

  /**
   * Keeps a stack of active hover, focus and drag interactions in items and animates toward the
   * newest one. An enter, gain or start pushes itself; an exit, loss, stop or cancel removes the
   * object it refers to; any other interaction returns without change.
   */
  fun updateInteractions(interaction: UiInteraction, scope: LaunchScope) {
    val isPressed: Boolean = interaction is HoverEnter
    @Suppress("UNCHECKED_CAST") val list = (this.items as ArrayList<Any?>)
    when (interaction) {
      is HoverEnter -> {
        list.add(interaction)
      }
      is HoverExit -> {
        list.remove(interaction.enter)
      }
      is FocusGained -> {
        list.add(interaction)
      }
      is FocusLost -> {
        list.remove(interaction.focus)
      }
      is DragStart -> {
        list.add(interaction)
      }
      is DragStop -> {
        list.remove(interaction.start)
      }
      is DragCancel -> {
        list.remove(interaction.start)
      }
      else -> return
    }
    val last: UiInteraction? = list.lastOrNull() as UiInteraction?
    val previous = this.source as UiInteraction?
    if (previous != last) {
      if (last != null) {
        @Suppress("UNCHECKED_CAST") val h = (this.lock as () -> Any?)() as RippleAlphas
        // The target alpha is read from the provider by the kind of the incoming interaction, and
        // any kind other than hover enter, focus gained or drag start gives 0.
        val target: Float = when {
          isPressed -> h.hovered
          (interaction is FocusGained) -> h.focused
          (interaction is DragStart) -> h.dragged
          else -> 0f
        }
        val animationSpec = RippleDefaults.defaultSpec

        // Hover fades in with the default spec, while focus and drag use a linear tween of 45.
        val spec = if (last is HoverEnter) animationSpec
          else if (last is FocusGained) Tween(45, Easings.linear, 2)
          else if (last is DragStart) Tween(45, Easings.linear, 2)
          else animationSpec

        Launcher.launch(scope, null, null, FadeInTask(this, target, spec, null), 3)
      } else {
        // An empty stack fades out, timed by the interaction last applied: drag uses a linear
        // tween of 150, all others the default spec.
        val last: UiInteraction? = previous

        val animationSpec: Tween = RippleDefaults.defaultSpec
        val spec: Tween = if (last is HoverEnter) animationSpec
          else if (last is FocusGained) animationSpec
          else if (last is DragStart) Tween(150, Easings.linear, 2)
          else animationSpec
        Launcher.launch(scope, null, null, FadeOutTask(this, spec, null), 3)
      }
      this.source = last
    }
  }

  /**
   * Hit-tests a raw pointer event and dispatches its changes through the tracker, returning two
   * flag bits. enabled marks a call in progress: a nested call returns 0 at once, and both the
   * normal and the failing path clear it again.
   */
  fun measure(
    event: PointerEventData,
    view: AndroidComposeView,
    align: Boolean

  ): Int {
    val f: HitResults = (this.items as HitResults)

    if (this.enabled) return 0

    try {
      enabled = true
      val callback: o_2 = (this.source as PointerEventProducer).produce(event, view)

      val arrayList: LongArrayMap = (callback.c as LongArrayMap)

      var left = false
      try {
        val arraySize = arrayList.size()
        var j = 0
        // left ends true only when no change is pressed now or was pressed before.
        while (true) {

          if (j >= arraySize) {
            left = true
            break
          }
          val change = arrayList.valueAt(j) as PointerChange
          if (change.pressed || change.previousPressed) {
            left = false
            break
          }
          j++
        }
        val arraySize2 = arrayList.size()
        for (i in 0 until arraySize2) {

          val change = arrayList.valueAt(i) as PointerChange
          // When left is true every change is hit-tested; otherwise only changes that just went
          // down add a new hit path for their pointer id.
          if (left || PointerChanges.changedToDown(change)) {
            val c1: UiNode = this.lock as UiNode
            val c2 = change.position
            val f1: HitResults = this.items as HitResults

            val i3 = change.type
            c1.hitTest(c2, f1, i3, true)

            if (!f.entries.isEmpty()) {
              val d: HitTracker = (state as HitTracker)
              d.addHitPath(change.id, f, PointerChanges.changedToDown(change))

              // The shared results object is emptied after each pointer so the next hit test
              // starts from nothing.
              f.clear()
            }
          }
        }
        // The dispatch outcome becomes bit 0 of the result.
        val didOverflowWidth = (state as HitTracker).dispatchChanges(callback, align)

        var hasAdditionalXLine = false
        // When the event's b flag is set this scan is skipped and bit 1 stays 0.
        if (!callback.b) {
          val arraySize3 = arrayList.size()
          for (k in 0 until arraySize3) {
            val change = arrayList.valueAt(k) as PointerChange
            val b = PointerChanges.positionDelta(change, true)

            if (!OffsetValues.equalTo(b, 0L) && change.isConsumed()) {
              hasAdditionalXLine = true
              break
            }
          }
        }
        // Bit 1 marks a change that moved and was consumed; dispatch returning true plus such a
        // change gives 3, neither gives 0.
        val result = ((if (hasAdditionalXLine) 1 else 0) shl 1) or (if (didOverflowWidth) 1 else 0)
        this.enabled = false
        return result
      } catch (c: Throwable) {
        this.enabled = (false)

        throw c
      }

    } catch (d: Throwable) {
      this.enabled = false

      throw d
    }
  }
}

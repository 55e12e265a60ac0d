/*
 * Runs one of several small bodies chosen by caseIndex, each reading its inputs from the three
 * stored values first, second and third. The bodies cover several jobs: draining scroll-into-view
 * requests, building list item providers, computing a relocation rectangle, formatting a
 * field-conflict message, launching coroutines for state observation and sheet hiding or
 * expanding, opening links, handing credential results to an executor, cleaning certificate
 * chains, removing view listeners, and swapping composer state. Cases share no state with one
 * another; each invoke reads only the values captured at construction. The secondary constructor
 * fixes caseIndex at 14, which no numbered branch matches, so it reaches the else branch.
 */
package app.dispatch

import android.util.Log
import android.view.View
import app.bounds.RectProvider
import app.collection.ObjectVector
import app.content.ItemContent
import app.credentials.CredentialCallback
import app.descriptors.FieldDescriptor
import app.events.AnnotationRange
import app.events.ClickTarget
import app.events.LinkTarget
import app.events.UrlTarget
import app.fields.FieldHolder
import app.geometry.Bounds
import app.http.PinPolicy
import app.http.ServerAddress
import app.http.TlsHandshake
import app.layout.RangeKeyIndexMap
import app.lazylayout.DelegatingItemProvider
import app.lazylist.ItemScope
import app.lazylist.ListContent
import app.lazylist.ListItemProvider
import app.lazylist.ListState
import app.node.NodeCoordinates
import app.pooling.ViewPooling
import app.relocation.IntoViewResponder
import app.runtime.ComposerEngine
import app.runtime.ContextRef
import app.runtime.ObservedState
import app.runtime.ScopeState
import app.runtime.ValueState
import app.runtime.changes.ChangeList
import app.sheet.ExpandSheetJob
import app.sheet.HideSheetJob
import app.sheet.SheetCompletionHandler
import app.sheet.SheetController
import app.sheet.SheetPosition
import app.state.InteractionState
import app.strings.Strings
import app.tasks.CallbackRunnable
import app.text.LinkScope
import app.text.ObserveStateJob
import app.unit.PackedSize
import app.util.Preconditions
import app.views.DetachListener
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Shared function object for several small bodies: [caseIndex] selects the body run by
 * [invoke], and [first], [second] and [third] are the values that body works on.
 */
class DispatchLambda(val first: Any?, val second: Any?, val third: Any?, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {

 /**
  * The context argument is not kept; only composer, changes and scope become first, second and
  * third.
  */
 constructor(composer: ComposerEngine, changes: ChangeList, scope: ScopeState, context: ContextRef) : this(composer, changes, scope, 14)

 /**
  * Each branch casts first, second and third to the types it needs, so pairing a caseIndex with
  * values of other types fails with ClassCastException.
  */
 override fun invoke(): Any? = when (caseIndex) {
  // Requests are checked newest first. With A, B and C queued, C is resumed and removed if its
  // bounds are null or fully visible, then B, and so on, stopping at the first request whose
  // bounds exist but are not fully visible.
  0 -> {
   val node = first as ScrollIntoViewNode
   val queue = node.requests
   // resume and drop the newest requests while their bounds are gone or fully visible
   while (true) {
    val vector = queue.vector as ObjectVector
    val size = vector.size
    if (size == 0) break
    if (size == 0) throw NoSuchElementException("MutableVector is empty.")
    val bounds = (vector.content[size - 1] as ScrollRequest).currentBounds.invoke() as Bounds?
    if (if (bounds == null) false else !node.isMaxVisible(bounds, node.viewportSize)) break
    val pending = queue.vector as ObjectVector
    val continuation = (pending.removeAt(pending.size - 1) as ScrollRequest).continuation
    continuation.resume(Unit)
   }
   // Focus tracking is switched off once the focused child's bounds are fully inside the viewport.
   if (node.trackingFocusedChild) {
    val focused = node.focusedChildBounds()
    if (focused != null && node.isMaxVisible(focused, node.viewportSize)) {
     node.trackingFocusedChild = false
    }
   }
   // The delta is computed only after the queue is pruned and the focus flag is updated, and it is
   // written into second.
   val delta = ScrollIntoViewNode.calculateScrollDelta(node, third as ScrollSpec)
   (second as ScrollAnimationState).value = delta
   Unit
  }
  1 -> {
   val content = (first as ObservedState).value as ListContent
   val state = second as ListState
   // The key index map spans only the scroll position's nearest range, not the whole content.
   val range = state.scrollPosition.nearestRange.value as IntRange
   val keyIndexMap = RangeKeyIndexMap(range, content)
   val itemScope = third as ItemScope
   ListItemProvider(state, content, itemScope, keyIndexMap)
  }
  2 -> {
   val content = (first as ValueState).value as ItemContent
   @Suppress("UNCHECKED_CAST")
   val block = (second as ValueState).value as Function1<Any?, Any?>
   // third is called on every invoke, so the item count is read fresh each time.
   val count = ((third as Function0<*>).invoke() as Number).toInt()
   DelegatingItemProvider(content, block, count)
  }
  // The result is null when no local rect is found; otherwise it is the rect shifted by the
  // negated relocation offset.
  3 -> {
   val coordinates = second as NodeCoordinates
   val rectProvider = third as RectProvider
   val responder = first as IntoViewResponder
   val rect = IntoViewResponder.localRect(responder, coordinates, rectProvider)
   var result: Bounds? = null
   if (rect != null) {
    val node = responder.node
    val size = node.viewportSize
    // A packed viewport size of zero means the parents are not placed yet, so it is reported
    // before the offset is used.
    if (PackedSize.isSame(size, 0L)) {
     Preconditions.reportIllegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
    }
    // the xor flips the sign of both packed float halves, negating the offset
    result = rect.translate(node.relocationOffset(rect, node.viewportSize) xor -0x7fffffff80000000L)
   }
   result
  }
  // For example, values "a" and "b" on field "id" give: Attempting to assign conflicting values
  // 'a' and 'b' to field 'id'.
  4 -> Strings.finish(
   StringBuilder("Attempting to assign conflicting values '").append(first)
    .append("' and '").append(second as String).append("' to field '"),
   ((third as FieldHolder).descriptor as FieldDescriptor).name, '\'')
  5 -> {
   // UNDISPATCHED runs the job in the caller's thread until its first suspension.
   val start = CoroutineStart.UNDISPATCHED
   val interaction = third as InteractionState
   val state = second as ValueState
   val job = ObserveStateJob(state, interaction, null)
   (first as CoroutineScope).launch(start = start, block = job)
   Unit
  }
  6 -> {
   val target = (second as AnnotationRange).item as LinkTarget
   val uriHandler = third as androidx.compose.ui.platform.l0_2
   first as LinkScope
   // An IllegalArgumentException from the handler is dropped, so a rejected URL does nothing.
   when (target) {
    is UrlTarget -> try {
     uriHandler.a(target.url)
    } catch (_: IllegalArgumentException) {}
    is ClickTarget -> {
     // click targets open nothing here
    }
   }
   Unit
  }
  // The exception is logged and then passed to the callback through the executor in second, so the
  // callback runs wherever that executor runs its tasks. Case 8 takes its executor from first
  // instead.
  7 -> {
   val ex = first as Exception
   Log.w("PlayServicesImpl", "During clear credential sign out failed with $ex")
   val callback = third as CredentialCallback
   val task = CallbackRunnable(22, callback, ex)
   (second as Executor).execute(task)
   Unit
  }
  8 -> {
   val callback = second as CredentialCallback
   val task = CallbackRunnable(23, callback, third)
   (first as Executor).execute(task)
   Unit
  }
  // The original chain is kept when there is no cleaner or when clean returns null. Every entry is
  // then cast to X509Certificate.
  9 -> {
   val cleaner = (first as PinPolicy).chainCleaner
   @Suppress("UNCHECKED_CAST")
   var chain = second as List<Certificate>
   if (cleaner != null) {
    val cleaned = cleaner.clean(third as String, chain)
    if (cleaned != null) {
     chain = cleaned
    }
   }
   chain.map { it as X509Certificate }
  }
  10 -> {
   val sheet = first as SheetController
   // Hiding starts only if confirmChange accepts Hidden; the completion handler receives the sheet
   // and the function in third.
   if (sheet.swipeState.confirmChange.invoke(SheetPosition.Hidden) as Boolean) {
    val job = (second as CoroutineScope).launch(block = HideSheetJob(sheet, null))
    val function = third as Function0<*>
    job.invokeOnCompletion(SheetCompletionHandler(sheet, function, 0))
   }
   Unit
  }
  11 -> {
   // Always returns true. The check uses the swipe state of first, but the expand job is launched
   // for the sheet in third.
   if ((first as SheetController).swipeState.confirmChange.invoke(SheetPosition.Expanded) as Boolean) {
    val sheet = third as SheetController
    (second as CoroutineScope).launch(block = ExpandSheetJob(sheet, null))
   }
   true
  }
  12 -> {
   // Both listeners are detached: the attach-state listener from the view, and the pooling
   // listener from the view's holder.
   val view: View = first as androidx.compose.ui.platform.a_2
   view.removeOnAttachStateChangeListener(second as DetachListener)
   val poolingListener = third as androidx.compose.ui.platform.n1_2
   val holder = ViewPooling.listenerHolder(view)
   holder.listeners.remove(poolingListener)
   Unit
  }
  13 -> {
   val cleaner = (first as PinPolicy).chainCleaner!!
   val chain = (second as TlsHandshake).certificates()
   // The result is whatever clean returns for the server host.
   cleaner.clean((third as ServerAddress).url.host, chain)
  }
  else -> {
   // Changes, scope, group counts, group map and the enabled flag are saved and replaced, then
   // restored in reverse order by nested finally blocks, so the composer is restored even though
   // the body throws.
   val composer = first as ComposerEngine
   val writer = composer.changeWriter
   val changes = second as ChangeList
   val scope = third as ScopeState
   val previousChanges = writer.changes
   try {
    writer.changes = changes
    val previousScope = composer.scope
    val previousCounts = composer.groupCounts
    val previousMap = composer.groupMap
    // While the scope is swapped, the composer sees no group counts or group map.
    composer.groupCounts = null
    composer.groupMap = null
    try {
     composer.scope = scope
     val previousEnabled = writer.enabled
     try {
      writer.enabled = false
      // always fails; the saved state is put back on the way out
      throw NullPointerException()
     } finally {
      writer.enabled = previousEnabled
     }
    } finally {
     composer.scope = previousScope
     composer.groupCounts = previousCounts
     composer.groupMap = previousMap
    }
   } finally {
    writer.changes = previousChanges
   }
  }
 }
}

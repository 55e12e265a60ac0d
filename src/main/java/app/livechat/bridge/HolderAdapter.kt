/*
 * A single adapter holds one untyped target and implements many unrelated interfaces, with each
 * method casting that target to the one type it works on. The constructor chosen therefore decides
 * which methods can be used. The target may be preferences, a RecyclerView, a completion task, a
 * ByteBuffer, a SocketClient, a SqlQuery, a Parcel, a version flow or a client state holder. A
 * method whose cast does not match the target fails with ClassCastException. The ByteBuffer
 * reading methods share the buffer's position, so each read continues where the previous one
 * stopped.
 */
package app.livechat.bridge

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.view.autofill.AutofillManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import animation.HolderBounds
import api.ApiInfo
import api.StatusException
import builders.BuilderViews
import client.SocketClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zoho.livechat.android.utils.LiveChatUtil
import common.ConnectionOutcome
import completion.CompletionTask
import errors.SendException
import flows.VersionStateFlow
import handles.HandleState
import input.FieldValue
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.Hashtable
import json.JsonUtils
import kotlin.math.min
import lookup.ItemLookup
import lookup.LookupEntry
import lookup.LookupItem
import network.HttpResult
import network.NetworkCall
import network.ResponseCallback
import network.ResponseDeferred
import query.SqlQuery
import ranges.RangeCheck
import reader.DataReader
import reader.EndOfStreamException
import listeners.BaseViewHolder
import recycler.ItemAnimatorImpl
import registry.ConversionEntry
import results.StatusCallback
import selection.SelectionAdjustment
import selection.SelectionManager
import sizes.TextSizes
import socket.SocketListener
import sqlite.BoundQuery
import sqlite.QueryStatement
import units.TextSize
import units.TextSizeKind
import url.ParameterBuilder
import url.UrlEncoding
import values.ValuesBuilder
import values.ValuesView
import views.ViewTask
import workers.WorkerThread

class HolderAdapter : ConnectionState, ValuesBuilder, ResponseCallback, BoundQuery, OnCompleteListener<Any?>, DataReader, ItemLookup, SocketListener {
    /**
     * Every method reads this target, and most cast it without a null check.
     */
    var target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * A null context throws NullPointerException; otherwise the target becomes the "push"
     * preferences from device protected storage.
     */
    constructor(context: Context?) : this(moveAndOpenPrefs(context))

    /**
     * The cast to Any selects the primary constructor, so this constructor does not call itself.
     */
    constructor(encodedParametersBuilder: ParameterBuilder) : this(encodedParametersBuilder as Any)

    // Kind 14 holds a completion task; every other kind holds a list.
    constructor(kind: Int, flag: Boolean) : this(if (kind == 14) CompletionTask() else ArrayList<Any?>())

    /**
     * The byte order is set on the caller's buffer object itself. readShort still builds its value
     * high byte first whatever the order.
     */
    constructor(buffer: ByteBuffer) : this(buffer as Any) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * With a null target, only removePreference, saveString, showSoftInput and hideSoftInput run;
     * they do nothing, and saveString returns false.
     */
    constructor() : this(null as Any?)

    fun noOp() {}

    override fun names(): Set<*> {
        return (BuilderViews.view(this.target as ParameterBuilder) as ValuesView).names()
    }

    fun removePreference(str: String?) {
        val sharedPreferences = this.target as SharedPreferences?
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            if (edit != null) {
                edit.remove(str).commit()
            }
        }
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; a null target returns
     * false.
     */
    fun saveString(str: String?, str2: String?): Boolean {
        val sharedPreferences = this.target as SharedPreferences?
        if (sharedPreferences != null) {
            val edit = sharedPreferences.edit()
            if (edit != null) {
                return edit.putString(str, str2).commit()
            }
        }
        return false
    }

    /**
     * The holder is made non-recyclable for the animation. With no earlier bounds, or with
     * unchanged left and top, it is queued as an addition at alpha 0 and the result is true.
     * Otherwise animateMove decides the result; for example, a move from (0,10) to (0,40) differs
     * in top, so it animates. W() runs only when the result is true.
     */
    fun animateChange(
        baseViewHolder: BaseViewHolder,
        itemHolderInfo: HolderBounds?,
        itemHolderInfo2: HolderBounds
    ) {
        val recyclerView = this.target as RecyclerView
        baseViewHolder.setRecyclable(false)
        val animator = recyclerView.h0 as ItemAnimatorImpl
        return if (itemHolderInfo != null) {
            val itemHolderInfo3 = itemHolderInfo
            val fromLeft = itemHolderInfo3.left
            val toLeft = itemHolderInfo2.left
            if (fromLeft != toLeft || itemHolderInfo3.top != itemHolderInfo2.top) {
                animator.animateMove(
                    baseViewHolder, fromLeft, itemHolderInfo3.top, toLeft, itemHolderInfo2.top
                )
            } else {
                animator.resetAnimation(baseViewHolder)
                baseViewHolder.itemView.setAlpha(0.0f)
                animator.pendingAdditions.add(baseViewHolder)
                true
            }
        } else {
            animator.resetAnimation(baseViewHolder)
            baseViewHolder.itemView.setAlpha(0.0f)
            animator.pendingAdditions.add(baseViewHolder)
            true
        }.let {
            if (it)
                recyclerView.W()
        }
    }

    /**
     * The target position comes from itemHolderInfo2, or from the view's current left and top when
     * that is null. A removed holder, or one that has not moved, is queued for removal. Otherwise
     * the view is laid out at the target first, keeping its size; from (0,0) to (0,50) with height
     * 100 gives layout(0,50,width,150), then animateMove.
     */
    fun animatePersistence(
        baseViewHolder: BaseViewHolder,
        itemHolderInfo: HolderBounds,
        itemHolderInfo2: HolderBounds?
    ) {
        var z: Boolean
        val recyclerView = this.target as RecyclerView
        val c = recyclerView.c
        c.unscrap(baseViewHolder)
        recyclerView.h(baseViewHolder)
        baseViewHolder.setRecyclable(false)
        val animator = recyclerView.h0 as ItemAnimatorImpl
        val itemHolderInfo3 = itemHolderInfo
        val fromLeft = itemHolderInfo3.left
        val fromTop = itemHolderInfo3.top
        val view = baseViewHolder.itemView
        val left = if (itemHolderInfo2 == null) view.left else itemHolderInfo2.left
        val top = if (itemHolderInfo2 == null) view.top else itemHolderInfo2.top
        if (baseViewHolder.isRemoved() || (fromLeft == left && fromTop == top)) {
            animator.resetAnimation(baseViewHolder)
            animator.pendingRemovals.add(baseViewHolder)
            z = true
        } else {
            view.layout(left, top, view.width + left, view.height + top)
            z = animator.animateMove(baseViewHolder, fromLeft, fromTop, left, top)
        }
        if (z)
            recyclerView.W()
    }

    /**
     * The task can be completed only once. Under the lock, notifyAll wakes threads waiting on it
     * and the listeners are told; a second call throws IllegalStateException.
     */
    fun setError(exc: Exception?) {
        val task = this.target as CompletionTask
        synchronized(task.lock) {
            if (!task.complete) {
                task.complete = true
                task.exception = exc
                (task.lock as java.lang.Object).notifyAll()
                task.notifyListeners()
            } else {
                throw IllegalStateException("Cannot set the error on a completed task.")
            }
        }
    }

    override fun completeWithError(call: NetworkCall, exc: Throwable) {
        (this.target as ResponseDeferred).completeExceptionally(exc)
    }

    /**
     * A text editor view takes focus itself. For other views, the focused view in the hierarchy is
     * used, or the content view if none has focus. Nothing is posted unless the chosen view has
     * window focus.
     */
    fun showSoftInput() {
        var view = this.target as View?
        if (view == null) return
        var findFocus: View?
        if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            findFocus = view
        } else {
            findFocus = view.rootView.findFocus()
        }
        if (findFocus == null) {
            findFocus = view.rootView.findViewById(android.R.id.content)
        }
        view = findFocus
        if (view == null || !view.hasWindowFocus()) {
            return
        }
        view.post(ViewTask(view, 1))
    }

    /**
     * If the updated selection is collapsed, the handle state is Cursor; otherwise it is
     * Selection.
     */
    fun updateSelectionMode(
        fieldValue: FieldValue,
        position: Long,
        isStart: Boolean,
        adjustment: SelectionAdjustment
    ) {
        val handleState: HandleState =
            if (RangeCheck.isCollapsed(SelectionManager.updateSelection(this.target as SelectionManager, fieldValue, position, isStart, false, adjustment, false))) HandleState.Cursor else HandleState.Selection
        (this.target as SelectionManager).setHandleState(handleState)
    }

    /**
     * The state becomes 1 before onOpen is called. A new worker thread is started on each connect
     * and stored, so onDisconnected can stop it.
     */
    override fun onConnected() {
        val client = this.target as SocketClient
        client.state = 1
        client.listener.onOpen()
        val thread = WorkerThread(client, 7)
        client.workerThread = thread
        thread.start()
    }

    override fun onRestore(bundle: Bundle?) {}

    /**
     * At most i bytes are copied to the start of bArr, and the position advances by that count.
     * With 10 bytes remaining and i = 4, this returns 4. Nothing remaining, or i = 0, returns -1.
     */
    override fun read(bArr: ByteArray, i: Int): Int {
        val targetByteBuffer = this.target as ByteBuffer
        val min = min(i, targetByteBuffer.remaining())
        if (min == 0) {
            return -1
        }
        targetByteBuffer[bArr, 0, min]
        return min
    }

    /**
     * SQLite bind indexes start at 1, so slot 0 of the type array is never bound. The type codes
     * are 1 long, 2 double, 3 string, 4 blob and 5 null; any other code binds nothing. A missing
     * string or blob throws NullPointerException.
     */
    override fun bindArguments(statement: QueryStatement) {
        val query = this.target as SqlQuery
        val types = query.bindingTypes
        val length = types.size
        for (i in 1..<length) {
            when (types[i]) {
                5 -> {
                    statement.bindNull(i)
                }

                1 -> {
                    statement.bindLong(i, query.longBindings[i])
                }

                2 -> {
                    // bindDouble and bindBlob take the value before the index.
                    statement.bindDouble(query.doubleBindings[i], i)
                }

                3 -> {
                    val str = query.stringBindings[i]!!
                    statement.bindString(i, str)
                }

                4 -> {
                    val bArr = query.blobBindings[i]!!
                    statement.bindBlob(bArr, i)
                }
            }
        }
    }

    @Throws(EndOfStreamException::class)
    override fun readUnsignedByte(): Short {
        val targetByteBuffer = this.target as ByteBuffer
        if (targetByteBuffer.remaining() < 1) {
            throw EndOfStreamException()
        }
        // The mask turns the signed byte into the range 0 to 255, so -1 becomes 255.
        return (targetByteBuffer.get().toInt() and 255).toShort()
    }

    /**
     * The skip is clamped to what remains: with 3 bytes left and count 10, the position advances
     * by 3 and the method returns 3.
     */
    override fun skip(count: Long): Long {
        val targetByteBuffer = this.target as ByteBuffer
        val min = min(targetByteBuffer.remaining().toLong(), count).toInt()
        (targetByteBuffer as Buffer).position(targetByteBuffer.position() + min)
        return min.toLong()
    }

    override fun setLimit(i: Int) {}

    override operator fun get(i: Int): LookupItem {
        // The cast to the array type is unchecked, so a wrong element type fails only when the
        // item is used.
        return (this.target as Array<LookupEntry>)[i]
    }

    /**
     * Every client in the holder is disconnected, and the required scopes are then replaced with
     * an empty set.
     */
    override fun clearSubscriptions() {
        val holder = this.target as ClientStateHolder
        holder.clients.values.forEach { client ->
            client.disconnect()
        }
        holder.owner.requiredScopes = Collections.EMPTY_SET
    }

    override fun completeWith(call: NetworkCall, response: HttpResult) {
        (this.target as ResponseDeferred).complete(response)
    }

    /**
     * The name is encoded with false and each value with true before all values are appended under
     * that name.
     */
    override fun addHeaderValues(name: String, values: Iterable<String>) {
        val encodedName = UrlEncoding.encode(name, false)
        val encodedValues = values.map { UrlEncoding.encode(it, true) }
        (this.target as ParameterBuilder).appendAll(encodedName, encodedValues)
    }

    /**
     * The first byte is the high byte: 0x01 then 0x02 gives 258. The result stays in 0 to 65535.
     * If only one byte remains, that byte is consumed before EndOfStreamException is thrown.
     */
    @Throws(EndOfStreamException::class)
    override fun readShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    /**
     * The state is replaced under the lock, then the new state's clearSubscriptions runs and
     * waiters on the condition are woken. The finally block releases the lock even if any of this
     * throws.
     */
    override fun connect() {
        val holder = this.target as ClientStateHolder
        holder.lock.lock()
        try {
            holder.state = ConnectingState(holder, holder.settings, holder.apiOptions, holder.availability, holder.clientBuilder, holder.lock, holder.context)
            holder.state.clearSubscriptions()
            holder.condition.signalAll()
        } finally {
            holder.lock.unlock()
        }
    }

    /**
     * This always throws, whatever call is passed in.
     */
    override fun checkConnected(call: ApiCall): ApiCall {
        throw IllegalStateException("GoogleApiClient is not connected yet.")
    }

    override fun onStatus(result: ConnectionOutcome, api: ApiInfo, isOptional: Boolean) {}

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * A successful task gives RESULT_SUCCESS and a canceled one gives RESULT_CANCELED. A failure
     * with a StatusException passes on its status; any other failure sets Status.g.
     */
    override fun onComplete(task: Task<Any?>) {
        val callback = this.target as StatusCallback
        if (task.isSuccessful) {
            callback.setResult(Status.RESULT_SUCCESS)
        } else if (task.isCanceled) {
            callback.setFailedResult(Status.RESULT_CANCELED)
        } else {
            val exception = task.exception
            if (exception is StatusException) {
                callback.setFailedResult(exception.status)
            } else {
                callback.setFailedResult(Status.g)
            }
        }
    }

    /**
     * If parsing fails, the error is logged and the whole message is dropped. Each element that
     * has a "seq" is acknowledged with an "s" field holding that number before it is queued. A
     * failed acknowledgement is logged, but the element is still queued. An error outside the
     * inner handlers, such as a failed cast, stops all later elements.
     */
    override fun processMessages(message: String?) {
        val JSONMsg: ArrayList<*>
        try {
            JSONMsg = JsonUtils.parse(message) as ArrayList<*>
        } catch (e: Exception) {
            LiveChatUtil.log(e)
            return
        }
        try {
            val size = JSONMsg.size
            for (i in 0..<size) {
                val msg = JSONMsg[i] as Hashtable<Any?, Any?>
                val containsKey = msg.containsKey("seq")
                val client = this.target as SocketClient

                if (containsKey) {
                    val seq = Integer.valueOf(msg.get("seq").toString())
                    try {
                        val ack = Hashtable<String, String>()
                        ack["s"] = seq.toString()
                        client.connection.send(JsonUtils.toJson(ack))
                    } catch (e2: SendException) {
                        LiveChatUtil.log(e2)
                    }
                }
                try {
                    client.incoming.put(msg)
                } catch (e3: Exception) {
                    LiveChatUtil.log(e3)
                }
            }
        } catch (e5: Exception) {
            LiveChatUtil.log(e5)
        }
    }

    /**
     * The state becomes 0 before onClose is called. The worker thread is interrupted, shut down
     * and cleared, so a later onConnected starts a fresh one. Errors while stopping it are only
     * logged.
     */
    override fun onDisconnected() {
        val client = this.target as SocketClient
        client.state = 0
        client.listener.onClose()
        try {
            val thread = client.workerThread
            if (thread != null) {
                thread.interrupt()
                thread.shutdown()
                client.workerThread = null
            }
        } catch (e: Exception) {
            LiveChatUtil.log(e)
        }
    }

    /**
     * The return type Nothing means this call suspends and never returns normally.
     */
    suspend fun collectVersions(collector: androidx.room.n0_2): Nothing {
        (this.target as VersionStateFlow).collect(collector)
    }

    /**
     * Byte 1 means Sp, byte 2 means Em, and any other byte means Unspecified. A float is read only
     * for Sp and Em, so the writer must write that float only in those cases, or later reads from
     * the parcel go out of step.
     */
    fun readTextSize(): TextSize {
        val parcel = this.target as Parcel
        val kind = when (parcel.readByte().toInt()) {
            1 -> TextSizeKind.Sp
            2 -> TextSizeKind.Em
            else -> TextSizeKind.Unspecified
        }
        if (kind == TextSizeKind.Unspecified) {
            return TextSize.Unspecified
        }
        return TextSizes.create(parcel.readFloat(), kind)
    }

    override fun getLabel(): String? {
        return (this.target as SqlQuery).sql
    }

    /**
     * The method is synchronized on the adapter. If fromClass is already assignable to toClass,
     * only toClass is returned. Otherwise it collects, without repeats, the toClass of each entry
     * that accepts fromClass and whose result is a subtype of toClass.
     */
    @Synchronized
    fun getTargetClasses(fromClass: Class<*>, toClass: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (toClass.isAssignableFrom(fromClass)) {
            list.add(toClass)
            return list
        }
        val entries = this.target as ArrayList<*>
        val size = entries.size
        for (i in 0..<size) {
            val entry = entries[i] as ConversionEntry
            if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass) && !list.contains(entry.toClass)) {
                list.add(entry.toClass)
            }
        }
        return list
    }

    /**
     * A null target does nothing; a view gets its window's soft input hidden.
     */
    fun hideSoftInput() {
        val view = this.target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * The update is a compare-and-set loop. It copies the array, adds 1 at each index in tableIds
     * and retries if another writer changed the value in between. For example, [3,5,7] with ids
     * {1} becomes [3,6,7]. Ids outside the array are ignored, and an empty set does nothing.
     */
    fun incrementVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            var flow: VersionStateFlow
            var current: Any?
            var updated: IntArray
            do {
                flow = this.target as VersionStateFlow
                current = flow.value
                val versions = current as IntArray
                val length = versions.size
                updated = IntArray(length)
                for (i in 0..<length) {
                    updated[i] = if (tableIds.contains(i)) versions[i] + 1 else versions[i]
                }
            } while (!flow.compareAndSet(current, updated))
        }
    }

    fun notifyVisibilityChanged(view: View, i: Int, z: Boolean) {
        (this.target as AutofillManager).notifyViewVisibilityChanged(view, i, z)
    }

    companion object {
        // Moves the "push" preferences into device protected storage once, then opens them there.
        private fun moveAndOpenPrefs(context: Context?): SharedPreferences {
            if (context == null) {
                throw NullPointerException("context is null!")
            }
            val de =
                context.createDeviceProtectedStorageContext()
            // Mode 0 opens private preferences.
            val from = de.getSharedPreferences("move_to_de_records", 0)
            // The non-short-circuit and means the move is attempted on every call. The flag is
            // written only when it was unset and the move succeeded.
            if (!from.getBoolean("push", false) and
                de.moveSharedPreferencesFrom(
                    context,
                    "push"
                )
            ) {
                from.edit { putBoolean("push", true) }
            }
            // The "push" preferences are opened from device protected storage whether or not a
            // move happened.
            return de.getSharedPreferences("push", 0)
        }
    }
}

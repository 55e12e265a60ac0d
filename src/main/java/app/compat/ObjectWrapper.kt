/*
 * Adapts one untyped wrapped object, held in `object`, to many unrelated roles: reading and
 * skipping bytes, cache lookup, call enqueueing, details binding, one-shot completion, migration
 * registration, Parcel writing, Magnifier sizing, pointer-state tracking, RecyclerView child
 * removal and a scope stack. Which role works depends on what was put into `object`, mostly chosen
 * by the constructors. Every method casts `object` to the type it needs, so calling a method meant
 * for another kind throws a ClassCastException. The Int constructor's fallback branch, also used
 * by the shared getInstance singleton, fills a provider registry from META-INF/smack.providers
 * resources.
 */
package app.compat

import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.RecyclerView
import app.livechat.bridge.HolderAdapter
import caching.CacheEntry
import caching.CacheProvider
import caching.DiskCacheEntry
import caching.MemoryCacheEntry
import calls.EmitterHandle
import calls.RemoteCall
import calls.ResponseAdapter
import com.bumptech.glide.manager.o_2
import com.zoho.livechat.android.utils.LiveChatUtil
import details.DetailsBinder
import app.push.CacheStore
import extensions.ExtensionProvider
import holders.BindingHolder
import imaging.DataReader
import imaging.EndOfStreamException
import insets.WindowHolder
import items.ItemBase
import items.ItemImpl
import items.ItemProvider
import media.MediaHolder
import migrations.Migration
import pointer.ItemInfo
import pointer.PointerRecord
import pointer.PointerState
import resources.ResourceKey
import resources.ResourcePool
import resources.ResourceRef
import screens.DetailsScreen
import sources.CacheSource
import sparse.ItemList
import app.lazy.LazyItemHolder
import units.ColorHelper
import units.TextUnitType
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.View
import android.widget.Magnifier
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Type
import java.net.URL
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * The primary constructor stores any value as is; the secondary constructors pass null here and
 * then assign `object` in their bodies.
 */
open class ObjectWrapper(@JvmField var `object`: Any?) :
    ResponseAdapter, DataReader, CacheProvider, DetailsBinder, ItemProvider {

    // The provider registry keeps its IQ providers here and its extension providers in object.
    @JvmField
    var iqProviders: ConcurrentHashMap<String, Any>? = null

    /**
     * On API level 30 and above the view goes into a WindowHolder, whose view field is also set
     * explicitly; below 30 a HolderAdapter wraps it instead.
     */
    constructor(view: View) : this(null as Any?) {
        if (Build.VERSION.SDK_INT >= 30) {
            val windowHolder = WindowHolder(view)
            windowHolder.view = view
            `object` = windowHolder
        } else {
            `object` = HolderAdapter(view)
        }
    }

    constructor(target: Serializable?) : this(target as Any?)

    /**
     * Picks the wrapped object by code: 17 gives the LazyItemHolder that setResult and
     * setException expect, 2 the ItemList read by processPointerEvents, 7 the Long deque used as
     * the scope stack, 11 the LinkedHashMap addMigration expects, and 13 an AtomicBoolean. Any
     * other code, such as the 0 from getInstance, builds the provider registry.
     */
    constructor(kind: Int) : this(null as Any?) {
        when (kind) {
            17 -> `object` = LazyItemHolder(6)
            2 -> `object` = ItemList<Any?>(null)
            7 -> `object` = ArrayDeque<Long>(16)
            11 -> `object` = LinkedHashMap<Any?, Any?>()
            13 -> `object` = AtomicBoolean(false)
            else -> {
                // Registers the providers listed in every META-INF/smack.providers visible to the class loaders
                val extensionProviders = ConcurrentHashMap<String, Any>()
                `object` = extensionProviders
                val iqProviders = ConcurrentHashMap<String, Any>()
                this.iqProviders = iqProviders
                try {
                    // The class's own loader is listed before the context loader. When both expose
                    // an entry for the same key, the one read first is kept, because later
                    // duplicates are skipped by the containsKey checks.
                    val classLoaders: MutableList<ClassLoader?> = ArrayList<ClassLoader?>()
                    classLoaders.add(ObjectWrapper::class.java.classLoader)
                    classLoaders.add(Thread.currentThread().contextClassLoader)

                    for (classLoader in classLoaders) {
                        // Either loader can be null; a null loader is skipped rather than ending
                        // the scan.
                        if (classLoader == null) {
                            continue
                        }

                        // Every matching resource on the loader's path is parsed with its own
                        // stream and parser, so a malformed file only stops that file, through the
                        // catch below.
                        val urls = classLoader.getResources("META-INF/smack.providers")
                        while (urls.hasMoreElements()) {
                            val url: URL = urls.nextElement()
                            var inputStream: InputStream? = null
                            try {
                                inputStream = url.openStream()
                                val factory = XmlPullParserFactory.newInstance()
                                val parser = factory.newPullParser()
                                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
                                parser.setInput(inputStream, "UTF-8")

                                var eventType = parser.eventType
                                do {
                                    // Event 2 is XmlPullParser.START_TAG, and the loop ends at
                                    // event 1, END_DOCUMENT.
                                    if (eventType == 2) {
                                        if (parser.name == "iqProvider") {
                                            // Each pair of next calls steps past the whitespace
                                            // text and onto the following child start tag, and
                                            // nextText then reads that child's text. This assumes
                                            // the children come as element name, namespace and
                                            // class name, in that order, separated by whitespace.
                                            parser.next()
                                            parser.next()
                                            val elementName = parser.nextText()
                                            parser.next()
                                            parser.next()
                                            val namespace = parser.nextText()
                                            parser.next()
                                            parser.next()
                                            val providerName = parser.nextText()
                                            // For example, element query with namespace
                                            // jabber:iq:roster gives the key
                                            // <query/><jabber:iq:roster/>.
                                            val key = providerKey(elementName, namespace)
                                            if (!iqProviders.containsKey(key)) {
                                                try {
                                                    // A missing class or a failed instantiation is
                                                    // logged, and only this provider is skipped.
                                                    val providerClass: Class<*> = Class.forName(providerName)
                                                    // A class implementing IQProvider is stored as a new
                                                    // instance made with its no-argument constructor. An
                                                    // IqPacket subclass is stored as the Class itself. A
                                                    // class matching neither is not registered, and
                                                    // nothing is logged.
                                                    if (IQProvider::class.java.isAssignableFrom(providerClass)) {
                                                        iqProviders.put(key, providerClass.newInstance())
                                                    } else if (IqPacket::class.java.isAssignableFrom(providerClass)) {
                                                        iqProviders.put(key, providerClass)
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        } else if (parser.name == "extensionProvider") {
                                            parser.next()
                                            parser.next()
                                            val elementName = parser.nextText()
                                            parser.next()
                                            parser.next()
                                            val namespace = parser.nextText()
                                            parser.next()
                                            parser.next()
                                            val providerName = parser.nextText()
                                            val key = providerKey(elementName, namespace)
                                            if (!extensionProviders.containsKey(key)) {
                                                try {
                                                    val providerClass: Class<*> = Class.forName(providerName)
                                                    // Same split as for IQ entries: ExtensionProvider
                                                    // implementations are stored as instances, and
                                                    // ExtensionPacket subclasses are stored as classes.
                                                    if (ExtensionProvider::class.java.isAssignableFrom(providerClass)) {
                                                        extensionProviders.put(
                                                            key,
                                                            providerClass.newInstance()
                                                        )
                                                    } else if (ExtensionPacket::class.java.isAssignableFrom(providerClass)) {
                                                        extensionProviders.put(
                                                            key, providerClass
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                    }
                                    // An exception anywhere in this loop abandons the rest of the
                                    // current file but keeps the entries already registered from
                                    // it.
                                    eventType = parser.next()
                                } while (eventType != 1)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            } finally {
                                try {
                                    // inputStream is still null when openStream itself failed; the
                                    // resulting exception is swallowed here, just like a failed
                                    // close.
                                    inputStream!!.close()
                                } catch (e: Exception) {
                                    // Ignore
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    // An exception from getResources lands here and ends the scan for all
                    // remaining loaders, leaving whatever was registered so far.
                    ex.printStackTrace()
                }
            }
        }
    }

    constructor() : this(null as Any?)

    /**
     * Memory-cache requests get the shared MemoryCacheEntry.INSTANCE. Any other source lazily
     * creates one DiskCacheEntry, stores it in `object` and returns that same entry on later
     * calls, so `object` must be null or a DiskCacheEntry.
     */
    override fun getCache(source: CacheSource): CacheEntry {
        if (source == CacheSource.MEMORY_CACHE) {
            return MemoryCacheEntry.INSTANCE
        }
        var entry = `object` as DiskCacheEntry?
        if (entry == null) {
            entry = DiskCacheEntry()
            `object` = entry
        }
        return entry
    }

    /**
     * Enqueues the call with a callback wrapping the EmitterHandle and returns the handle at once,
     * without waiting for a response.
     */
    override fun awaitData(call: RemoteCall): Any {
        val data = EmitterHandle(call)
        call.enqueue(HolderAdapter(data))
        return data
    }

    override fun getType(): Type {
        return `object` as Type
    }

    /**
     * Keeps reading until len bytes are filled or the stream ends, because one InputStream.read
     * may return fewer bytes. It throws EndOfStreamException only when nothing was read: len 10
     * with 4 bytes left returns 4, and the next call throws. A len of 0 returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun read(b: ByteArray, len: Int): Int {
        var totalRead = 0
        var result = 0
        while (totalRead < len) {
            result = (`object` as InputStream).read(b, totalRead, len - totalRead)
            if (result == -1) {
                break
            }
            totalRead += result
        }
        if (totalRead == 0 && result == -1) {
            throw EndOfStreamException()
        }
        return totalRead
    }

    /**
     * Stores the whole map on the screen, then shows its gmt and name values joined by a space,
     * each converted with LiveChatUtil.getString.
     */
    override fun bind(map: Map<Any?, Any?>) {
        val screen = (`object` as BindingHolder).target as DetailsScreen
        screen.selectedDetails = map
        val label = LiveChatUtil.getString(map["gmt"]) + " " + LiveChatUtil.getString(map["name"])
        screen.summaryView.setText(label)
    }

    /**
     * Reads one byte, not two, so the result lies in 0..255; the stream's -1 becomes an
     * EndOfStreamException.
     */
    @Throws(IOException::class)
    override fun readShort(): Short {
        val value = (`object` as InputStream).read()
        if (value == -1) {
            throw EndOfStreamException()
        }
        return value.toShort()
    }

    /**
     * The index is not consulted; the wrapped ItemImpl is returned for every position.
     */
    override fun get(i: Int): ItemBase {
        return `object` as ItemImpl
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun setException(exception: Exception?) {
        val holder = `object` as LazyItemHolder
        synchronized(holder.lock) {
            if (!holder.completed) {
                holder.completed = true
                holder.error = exception
                (holder.lock as Object).notifyAll()
                holder.dispatchAll()
            }
        }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun setResult(result: Any?) {
        val holder = `object` as LazyItemHolder
        synchronized(holder.lock) {
            if (!holder.completed) {
                holder.completed = true
                holder.result = result
                (holder.lock as Object).notifyAll()
                holder.dispatchAll()
            }
        }
    }

    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        // Combines two one-byte reads, high byte first: 0x12 then 0x34 give 0x1234, which is 4660.
        // End of stream on either read throws.
        return (readShort().toInt() shl 8 or readShort().toInt())
    }

    @Suppress("UNCHECKED_CAST")
    fun addMigration(migration: Migration) {
        // `object` maps each start version to a TreeMap of migrations keyed and sorted by end
        // version, so a migration from 1 to 2 is stored at [1][2].
        val targetEntries = `object` as LinkedHashMap<Int, TreeMap<Int, Migration>>

        val inner = targetEntries[migration.startVersion]
            ?: TreeMap<Int, Migration>().also {
                targetEntries[migration.startVersion] = it
            }
        // A second migration with the same start and end versions replaces the first, after a
        // warning is logged.
        if (inner.containsKey(migration.endVersion)) {
            Log.w("ROOM", "Overriding migration ${inner[migration.endVersion]} with $migration")
        }
        inner[migration.endVersion] = migration
    }

    /**
     * The state callback and the key lookup run together under the pool's monitor, so other code
     * synchronizing on the pool cannot run between them. A found entry is wrapped in a new
     * ResourceRef, and no entry gives null.
     */
    fun acquire(): ResourceRef? {
        val mediaSource = `object` as MediaHolder
        val pool = mediaSource.mediaPlayer as ResourcePool

        val entry = synchronized(pool) {
            mediaSource.stateCallback(true)
            pool.lookup((mediaSource.binder as ResourceKey).key)
        }
        if (entry != null) {
            return ResourceRef(entry)
        }
        return null
    }

    fun writeByte(value: Byte) {
        (`object` as Parcel).writeByte(value)
    }

    fun writeFloat(value: Float) {
        (`object` as Parcel).writeFloat(value)
    }

    // Writes the unit type as a byte, followed by the value unless the type is 0
    fun writeTextUnit(sp: Long) {
        // The type is compared against three constants, which map in order to bytes 0, 1 and 2. A
        // type matching none of them is also written as 0, but its float is still written, because
        // only a type equal to 0 suppresses the value.
        val type: Long = ColorHelper.unpackType(sp)
        val typeValue: Byte

        if (TextUnitType.isSame(type, 0L)) {
            typeValue = 0
        } else if (TextUnitType.isSame(type, 4294967296L)) {
            typeValue = 1
        } else if (TextUnitType.isSame(type, 8589934592L)) {
            typeValue = 2
        } else {
            typeValue = 0
        }

        writeByte(typeValue)

        val value: Long = ColorHelper.unpackType(sp)
        if (!TextUnitType.isSame(value, 0L)) {
            val v: Float = ColorHelper.unpackValue(sp)
            writeFloat(v)
        }
    }

    /**
     * Packs the width into the upper 32 bits and the height into the lower 32 bits: width 100 and
     * height 50 give (100 shl 32) or 50, which is 429496729650.
     */
    fun getSize(): Long {
        val mag = `object` as Magnifier
        return ((mag.width.toLong()) shl 32) or ((mag.height.toLong()) and 0xFFFFFFFFL)
    }

    // Pairs each pointer with its previously stored state and updates that state for the next event
    @Suppress("UNCHECKED_CAST")
    fun processPointerEvents(
        pointerEvents: CacheStore,
        composeView: AndroidComposeView
    ): o_2 {
        // Previous values for each record come from the state stored under its id in the wrapped
        // ItemList by earlier calls. That list therefore carries state from one event to the next
        // and must stay the same object between calls.
        val pointers = pointerEvents.entries as ArrayList<PointerRecord>
        val output: ItemList<ItemInfo?> = ItemList<ItemInfo?>(pointers.size)
        for (event in pointers) {
            val identifier: Long = event.id
            val h: ItemList<PointerState?> = `object` as ItemList<PointerState?>

            val state = h.get(identifier) as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no stored state, such as one seen for the first time, takes its
            // previous values from the current record itself, with previousDown set to false.
            if (state == null) {
                previousUptime = event.x
                previousPosition = event.time
                previousDown = false
            } else {
                // A stored pointer's offset goes through composeView.L, while its anchor and
                // consumed flag are used directly.
                previousPosition = composeView.L(state.offset)
                previousUptime = state.anchor
                previousDown = state.consumed
            }

            val history = event.history
            val s_time = event.uptime
            val time = event.lastUpdate

            output.put(
                event.id,
                ItemInfo(
                    event.id,
                    event.x,
                    event.time,
                    event.down,
                    event.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    event.type,
                    history,
                    s_time,
                    time
                )
            )

            // Only pointers that are still down are remembered, as PointerState(x, y, down). A
            // released pointer's entry is removed, so a later press with the same id starts again
            // without previous state.
            if (event.down) {
                h.put(event.id, PointerState(event.x, event.y, event.down))
            } else {
                h.remove(event.id)
            }
        }

        // The output is keyed by pointer id and returned together with the original pointerEvents.
        return o_2(output, pointerEvents)
    }

    /**
     * The child is fetched before removal so that rv.r and clearAnimation act on it; removeViewAt
     * still runs when the index holds no child.
     */
    fun removeChildAt(index: Int) {
        val rv = `object` as RecyclerView

        val child = rv.getChildAt(index)
        if (child != null) {
            rv.r(child)
            child.clearAnimation()
        }

        rv.removeViewAt(index)
    }

    /**
     * Negative counts skip nothing. When InputStream.skip returns 0, one byte is read to tell a
     * stalled stream from its end, and that byte counts as skipped. For example, n of 5 with 3
     * bytes left skips 3, then read returns -1 and the result is 3.
     */
    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        if (n < 0) {
            return 0
        }

        var remaining = n
        while (remaining > 0) {
            val skipped = (`object` as InputStream).skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else if ((`object` as InputStream).read() == -1) {
                break
            } else {
                remaining--
            }
        }
        return n - remaining
    }

    fun showAt(sourceCenter: Long, magnifierCenter: Long) {
        // sourceCenter carries x as float bits in its upper 32 bits and y in its lower 32 bits,
        // and the Magnifier is shown at that point.
        val x = java.lang.Float.intBitsToFloat((sourceCenter shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((sourceCenter and 0xFFFFFFFFL).toInt())
        val mag = `object` as Magnifier
        mag.show(x, y)
    }

    @Throws(IOException::class)
    fun checkDataCompleted() {
        // The scope stack must be empty once a data item has been read completely; otherwise the
        // error reports the stack size and the top scope.
        if (!(`object` as ArrayDeque<*>).isEmpty()) {
            throw IOException("data item not completed, stackSize: " + (`object` as ArrayDeque<*>).size + " scope: " + peekScope())
        }
    }

    @Throws(IOException::class)
    fun expectScope(expectedScope: Long) {
        val scope = peekScope()
        if (scope != expectedScope) {
            if (scope == -1L || scope == -2L) {
                throw IOException(
                    "expected non-string scope or scope $expectedScope but found $scope"
                )
            }
        }
    }

    /**
     * An empty stack yields 0; otherwise ArrayDeque.peek returns the head element, which is the
     * most recently pushed one when elements are added with push.
     */
    @Suppress("UNCHECKED_CAST")
    fun peekScope(): Long {
        val history = `object` as ArrayDeque<Long>
        return if (history.isEmpty()) {
            0L
        } else {
            history.peek()
        }
    }

    companion object {
        @JvmField
        var instance: ObjectWrapper? = null

        @Synchronized
        @JvmStatic
        fun getInstance(): ObjectWrapper {
            if (instance == null) {
                instance = ObjectWrapper(0)
            }
            return instance!!
        }

        @JvmStatic
        fun providerKey(elementName: String?, namespace: String?): String {
            val sb = StringBuilder()
            sb.append("<").append(elementName).append("/>")
            if (elementName != null) {
                sb.append("<").append(namespace).append("/>")
            }
            return sb.toString()
        }
    }
}

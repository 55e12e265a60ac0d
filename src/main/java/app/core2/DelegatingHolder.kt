/*
 * Adapts one object to many unrelated callback roles: paging hints, profile-install results,
 * recycler bounds, model loaders, menu callbacks, a single-event subtitle, image transcoding, a
 * keyed encoded-image cache and window-inset dispatch. Each method casts `delegate` to the one
 * type it needs. An instance therefore works only through the interfaces that match what its
 * constructor stored, and any other call fails with a ClassCastException. `kind` picks the branch
 * in get and build, and the kind-only constructor uses it to decide what to create. The cache
 * methods treat `delegate` as a HashMap and run under the instance lock.
 */
package app.core2

import app.dispatch.MultiLambda

import app.livechat.bridge.BoundsHolder
import app.livechat.bridge.RemoteCall

import appcompat.DelegateImpl

import app.compat.Dispatcher

import cachekeys.CacheKey
import cachekeys.CacheParams

import checks.Assertions

import common.ExtraMap
import common.Supplier

import coordinator.CoordinatorParams

import defaults.DefaultState

import fields.FieldAccessor
import fields.NamedValueField
import fields.NumericField

import formats.ImageFormats

import gmsclient.BaseProxy
import gmsclient.CallbackBinder
import gmsclient.ClientApi
import gmsclient.ClientImpl
import gmsclient.ParcelHelper
import gmsclient.ServiceProxy

import hilt.ContextModule
import hilt.Factory

import image.EncodedImage

import imagerequest.ImageRequest

import inject.InstanceProvider

import logging.FLog

import memory.PooledOutputStream

import menu.MenuBuilder
import menu.MenuCallback

import modelloading.CachingModelLoader
import modelloading.ModelCache
import modelloading.ModelLoader
import modelloading.ModelLoaderFactory
import modelloading.MultiModelLoaderFactory
import modelloading.ResourceModelLoader

import paging.AccessHint
import paging.HintReceiver
import paging.PageFetcherSnapshot
import paging.ViewportHint

import profile.InstallCallback

import recycler.BoundsCallback
import recycler.ItemLayoutParams

import references.CloseableReference

import requests.RequestParams

import snapshot.ValueSnapshot

import subtitle.Subtitle

import tasks.TaskSource

import transcoder.ImageTranscoder
import transcoder.TranscoderFactory

import transcoding.TranscodeResult

import updates.StateUpdater

import viewcompat.InsetsCompat
import viewcompat.InsetsImpl
import viewcompat.InsetsListener
import viewcompat.ViewCompatTags

import android.content.Context
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver

import com.bumptech.glide.load.data.DataRewinder

import com.facebook.imagepipeline.producers.E_2
import com.facebook.imagepipeline.producers.G_2
import com.facebook.imagepipeline.producers.u_2

import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Objects

class DelegatingHolder :
   HintReceiver,
   InstallCallback,
   Factory,
   BoundsCallback,
   Supplier,
   RemoteCall,
   ModelLoaderFactory,
   DataRewinder<Any>,
   u_2,
   MenuCallback,
   InstanceProvider,
   Subtitle,
   InsetsListener {

/**
 * Read by get and build to choose a branch, and by the kind-only constructor to choose the initial
 * delegate.
 */
@JvmField
val kind: Int

/**
 * The single backing object that each interface method casts to its own expected type.
 */
@JvmField
var delegate: Any? = null

constructor(kind: Int, flag: Boolean) {
    this.kind = kind
}

/**
 * Stores params for accept, which writes them into the outgoing parcel.
 */
constructor(api: ClientApi?, params: RequestParams?) {
    kind = 11
    delegate = params
}

constructor(delegate: Any?, kind: Int) {
    this.kind = kind
    this.delegate = delegate
}

constructor(params: CacheParams?) {
    kind = 3
    delegate = BoundsHolder(params)
}

constructor(kind: Int) {
    this.kind = kind
    // Kind 13 prepares the cache that build wraps, 20 an empty list, and 27 an empty map that the
    // HashMap-based cache methods can use. Every unlisted kind gets a fresh DefaultState.
    when (kind) {
        13 -> delegate = ModelCache(7)
        15 -> delegate = null
        20 -> delegate = ArrayList<Any?>()
        27 -> delegate = LinkedHashMap<Any?, Any?>()
        else -> {
            val state = DefaultState()
            delegate = state
        }
    }
}

constructor(snapshot: ValueSnapshot) {
    kind = 27
    delegate = kotlin.collections.X.m(snapshot.values)
}

constructor(pageFetcherSnapshot: PageFetcherSnapshot) {
    kind = 5
    delegate = pageFetcherSnapshot
}

/**
 * With one event at time 0, a negative time has that event next (index 0), and any time from 0 on
 * has no later event (-1).
 */
override fun getNextEventTimeIndex(timeUs: Long): Int {
    if (timeUs < 0L) {
        return 0
    }
    return -1
}

override fun onCloseMenu(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
    (delegate as DelegateImpl).checkCloseActionMenu(menu)
}

override fun cleanup() {
}

override fun onResultReceived(resultCode: Int, data: Serializable?) {
    val message: String
    when (resultCode) {
        1 -> message = "RESULT_INSTALL_SUCCESS"
        2 -> message = "RESULT_ALREADY_INSTALLED"
        3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"
        4 -> message = "RESULT_NOT_WRITABLE"
        5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
        6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"
        7 -> message = "RESULT_IO_EXCEPTION"
        8 -> message = "RESULT_PARSE_EXCEPTION"
        10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
        11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        else -> message = ""
    }
    // Codes 6, 7 and 8 log at error level with data cast to Throwable, so their data must be a
    // Throwable or null. Codes without a name, such as 9, log an empty message.
    if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
        Log.d("ProfileInstaller", message)
    } else {
        Log.e("ProfileInstaller", message, data as Throwable?)
    }
    (delegate as ProfileInstallReceiver).setResultCode(resultCode)
}

/**
 * Only index 0 is accepted, matching the single event reported by getEventTimeCount.
 */
override fun getEventTime(index: Int): Long {
    Assertions.checkArgument(index == 0)
    return 0L
}

/**
 * Parent bounds are vertical: the end is the layout's w less bottom padding, and the start is the
 * top padding.
 */
override fun getParentEnd(): Int {
    val layoutManager = delegate as androidx.recyclerview.widget.a_2
    return layoutManager.w - layoutManager.paddingBottom
}

/**
 * A hint that is not an AccessHint still triggers the update, with null passed as the access hint;
 * the callback always carries the original hint.
 */
override fun accessHint(viewportHint: ViewportHint) {
    val snapshot = delegate as PageFetcherSnapshot
    val hintHandler: BoundsHolder = snapshot.hintHandler
    val accessHint = if (viewportHint is AccessHint) viewportHint else null
    val callback = MultiLambda(viewportHint, 6)
    (hintHandler.state as StateUpdater).update(accessHint, callback)
}

/**
 * Any kind other than 9 expects a ContextModule and throws instead of returning a null package
 * name.
 */
override fun get(): Any? {
    when (kind) {
        9 -> return delegate
        else -> {
            val packageName = ((delegate as ContextModule).context as Context).packageName
            if (packageName == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            return packageName
        }
    }
}

/**
 * Kind 13 wraps the ModelCache made by the kind-only constructor. Other kinds need a Context
 * delegate and a non-null multiFactory, which supplies the Integer-to-InputStream loader.
 */
override fun build(multiFactory: MultiModelLoaderFactory?): ModelLoader {
    when (kind) {
        13 -> {
            val cache = delegate as ModelCache
            return CachingModelLoader(cache, 1)
        }
        else -> {
            val loader = multiFactory!!.build(Int::class.javaObjectType, InputStream::class.java)
            val context = delegate as Context
            return ResourceModelLoader(context, loader)
        }
    }
}

/**
 * Child bounds include margins: start subtracts the top margin and getChildEnd adds the bottom
 * margin.
 */
override fun getChildStart(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
    return androidx.recyclerview.widget.a_2.N(view) - layoutParams.topMargin
}

/**
 * Returns true whether or not the window has a callback to notify.
 */
override fun onOpenSubMenu(menu: MenuBuilder?): Boolean {
    val callback: Window.Callback? = (delegate as DelegateImpl).window.callback
    if (callback != null) {
        callback.onMenuOpened(108, menu)
    }
    return true
}

/**
 * Rewinds the buffer in place and returns the same object. The cast to Buffer binds the call to
 * Buffer.position(int), which every Java version has.
 */
override fun rewindAndGet(): Any {
    val buffer = delegate as ByteBuffer
    (buffer as Buffer).position(0)
    return buffer
}

// Transcodes the image into a new buffer and hands the result to the consumer.
override fun l(encodedImage: EncodedImage, status: Int) {
    var statusFlags = status
    val consumer = delegate as G_2
    val transcoderFactory: TranscoderFactory = consumer.d
    // Metadata must be in place before imageFormat is read on the next line.
    encodedImage.ensureMetadata()
    val transcoder: ImageTranscoder = transcoderFactory.createImageTranscoder(encodedImage.imageFormat, consumer.c)
    val resultConsumer: com.facebook.imagepipeline.producers.b_2 = consumer.b
    val producerContext: E_2 = consumer.e
    val baseContext = producerContext as com.facebook.imagepipeline.producers.c_2
    baseContext.c.e(producerContext, "ResizeAndRotateProducer")
    val request: ImageRequest = baseContext.a
    val outputStream: PooledOutputStream = (consumer.h.d as Dispatcher).newOutputStream()
    var extraMap: ExtraMap? = null
    try {
        val result: TranscodeResult = transcoder.transcode(encodedImage, outputStream, request.rotationOptions)
        val transcodeStatus = result.status
        // A status of 2 aborts through the outer catch, which reports it with extraMap still null.
        if (transcodeStatus == 2) {
            throw RuntimeException("Error while transcoding the image")
        }
        extraMap = consumer.m(encodedImage, result, transcoder.getIdentifier())
        // bufferRef is closed on both paths: by closeSafely before a rethrow, or after the try on
        // success.
        val bufferRef = CloseableReference.of(outputStream.toBuffer())
        try {
            val output = EncodedImage(bufferRef)
            output.imageFormat = ImageFormats.JPEG
            try {
                output.parseMetadata()
                baseContext.c.c(producerContext, "ResizeAndRotateProducer", extraMap)
                // Any transcode status other than 1 adds 0x10 to the incoming flags. For example,
                // status 0 with flags 1 delivers 0x11.
                if (transcodeStatus != 1) {
                    statusFlags = statusFlags or 0x10
                }
                resultConsumer.g(statusFlags, output)
            } finally {
                output.close()
            }
        } catch (t: Throwable) {
            CloseableReference.closeSafely(bufferRef)
            throw t
        }
        bufferRef.close()
    } catch (e: Exception) {
        baseContext.c.h(producerContext, "ResizeAndRotateProducer", e, extraMap)
        if (com.facebook.imagepipeline.producers.b_2.a(statusFlags)) {
            resultConsumer.e(e)
        }
    } finally {
        outputStream.close()
    }
}

override fun onDiagnosticReceived() {
    Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
}

/**
 * Negative times have no cues; from 0 on, the whole delegate list is returned.
 */
override fun getCues(timeUs: Long): List<*> {
    if (timeUs >= 0L) {
        return delegate as List<*>
    }
    return Collections.EMPTY_LIST
}

override fun getChildAt(index: Int): View? {
    return (delegate as androidx.recyclerview.widget.a_2).F(index)
}

// Maps the name to its numeric value, sets it, and maps a conflicting value back to its name.
override fun trySet(container: Any?, newValue: Any?): Any? {
    val value = newValue as String
    val namedField = delegate as NamedValueField
    val accessor: FieldAccessor = namedField.field.accessor
    val names: List<*> = namedField.names
    val index = names.indexOf(value)
    val field: NumericField = namedField.field
    // Stored values are list indexes shifted by field.offset. With names [x, y, z] and offset 1,
    // setting y stores 2, and a returned 3 maps back to z. A name not in the list stores offset -
    // 1.
    val previous = accessor.trySet(container, index + field.offset) as Int?
    if (previous != null) {
        return names[previous - field.offset] as String
    }
    return null
}

override fun getParentStart(): Int {
    return (delegate as androidx.recyclerview.widget.a_2).paddingTop
}

override fun getChildEnd(view: View): Int {
    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
    return androidx.recyclerview.widget.a_2.J(view) + layoutParams.bottomMargin
}

override fun getEventTimeCount(): Int {
    return 1
}

/**
 * The parcel carries the callback binder first and the params second, sent one-way with code 1.
 */
override fun accept(data: Any?, source: Any?) {
    val client: com.google.android.gms.common.internal.a_2 = data as ClientImpl
    val taskSource = source as TaskSource
    val callback = CallbackBinder(taskSource, 1)
    val proxy: BaseProxy = client.t() as ServiceProxy
    val params = delegate as RequestParams
    val parcel: Parcel = proxy.obtainParcel()
    val helperId = ParcelHelper.id
    parcel.writeStrongBinder(callback)
    ParcelHelper.writeTyped(parcel, params)
    proxy.transactOneway(parcel, 1)
}

/**
 * Both the map and the found image are locked. A valid entry returns a clone for the caller to
 * close. A closed entry is evicted, logged and returned as a miss (null), as is a missing key.
 */
@Synchronized
fun getEncodedImage(key: CacheKey): EncodedImage? {
    val cached = (delegate as HashMap<Any?, Any?>)[key] as EncodedImage?
    if (cached != null) {
        synchronized(cached) {
            if (EncodedImage.isValid(cached)) {
                return EncodedImage.cloneOrNull(cached)
            }
            (delegate as HashMap<Any?, Any?>).remove(key)
            val args = arrayOf<Any?>(System.identityHashCode(cached), key.name, System.identityHashCode(key))
            FLog.warn(DelegatingHolder::class.java, "Found closed reference %d for key %s (%d)", *args)
        }
        return null
    }
    return cached
}

@Synchronized
fun logCount() {
    FLog.verbose(DelegatingHolder::class.java, "Count = %d", (delegate as HashMap<Any?, Any?>).size)
}

// Drops the cached entry only when it still wraps the same value as the given image.
@Synchronized
fun remove(key: CacheKey, encodedImage: EncodedImage) {
    if (!EncodedImage.isValid(encodedImage)) {
        throw IllegalArgumentException()
    }
    val existing = (delegate as HashMap<Any?, Any?>)[key] as EncodedImage? ?: return
    // Both references are cloned so their values stay open during the comparison. Every path below
    // closes both clones and the cached image.
    val existingRef = CloseableReference.cloneOrNull(existing.reference)
    val newRef = CloseableReference.cloneOrNull(encodedImage.reference)
    if (existingRef != null && newRef != null) {
        val removed = try {
            // Identity, not equality, decides removal, so an image backed by different memory
            // leaves the entry in place.
            val sameValue = existingRef.get() === newRef.get()
            if (sameValue) {
                (delegate as HashMap<Any?, Any?>).remove(key)
            }
            sameValue
        } catch (t: Throwable) {
            newRef.close()
            existingRef.close()
            existing.close()
            throw t
        }
        if (removed) {
            newRef.close()
            existingRef.close()
            existing.close()
            logCount()
            return
        }
    }
    CloseableReference.closeSafely(newRef)
    CloseableReference.closeSafely(existingRef)
    existing.close()
}

/**
 * Work happens only when the insets differ from the stored ones; otherwise the input is returned
 * with no relayout.
 */
override fun onApplyWindowInsets(view: View?, insets: InsetsCompat?): InsetsCompat? {
    val layout = delegate as CoordinatorLayout
    var result = insets
    if (!Objects.equals(layout.v, insets)) {
        layout.v = insets
        // insets must be non-null here. willNotDraw is set only when there is neither a positive
        // top inset nor a background.
        val topInset = insets!!.getTopInset()
        val hasTopInset: Boolean
        if (topInset > 0) {
            hasTopInset = true
        } else {
            hasTopInset = false
        }
        layout.w = hasTopInset
        layout.setWillNotDraw(!hasTopInset && layout.background == null)
        val impl: InsetsImpl = insets.impl
        // Children that fit system windows and have a behavior receive the insets in child order,
        // each getting the previous result. Dispatch stops at the first consumed result, and that
        // result is returned.
        if (!impl.isConsumed()) {
            val childCount = layout.childCount
            for (index in 0 until childCount) {
                val child = layout.getChildAt(index)
                val tags = ViewCompatTags.tags
                val behavior = (child.layoutParams as CoordinatorParams).behavior
                if (child.fitsSystemWindows && behavior != null) {
                    result = behavior.onApplyWindowInsets(layout, child, result!!)
                    if (result.impl.isConsumed()) {
                        break
                    }
                }
            }
        }
        layout.requestLayout()
    }
    return result
}

}

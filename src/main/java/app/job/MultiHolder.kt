/*
 * Combines many unrelated roles in one class. Each role keeps its state in three untyped slots,
 * first, second and third, and kind records which constructor filled them. Every method casts the
 * slots to the types its own constructor stored, so a method works only on an instance built by
 * the matching constructor, and any other instance fails at the cast. The roles include paging
 * load states, layout measuring, key and keyset handling, image header reading, an encoded memory
 * cache step for images, login callbacks, a settings singleton backed by two preference files, a
 * doubly linked node list, and a key:value text builder. toString switches on kind for three of
 * these roles.
 */
package app.job

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Pair
import android.util.SparseArray
import android.view.View
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.facebook.animated.webp.WebPImage
import com.google.android.gms.maps.MapView
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Lambda
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder; what [first], [second] and [third] hold depends on [kind].
 */
open class MultiHolder : M6.UserIdCallback, Y4.ImageDataReader, com.facebook.imagepipeline.producers.D_2, d5.Transcoder, app.push.Callback {

    /**
     * Every constructor sets this value, but toString is the only reader, so each other method
     * depends on the caller choosing an instance of the right kind.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The meaning of the three slots depends entirely on the constructor that ran. For example,
     * the first slot may hold the refresh load state, a ByteBuffer, the first preference file, a
     * keyset, a StringBuilder or the head-side data of a role.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * All three slots stay null. getInstance uses this constructor with kind 0 and then fills the
     * slots itself.
     */
    constructor(i: Int, z: Boolean) {
        kind = i
    }

    /**
     * Stores the three values in argument order under the given kind, with no checks. Methods such
     * as getImageOrientation, decodeBitmap, transcode and the key builders depend on callers
     * placing the expected types in each position.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * For kind 14, logEvent later reads the delegate from the second slot. The map view in the
     * first slot is null-checked before it is stored.
     */
    constructor(mapView: MapView, delegate: b8.MapViewDelegate) {
        kind = 14
        second = delegate
        B7.Preconditions.checkNotNull(mapView)
        first = mapView
    }

    /**
     * Builds two lists parallel to masks. For the mask at index i, the first slot's list gets a
     * shape animation over that mask's path keyframes, and the second slot's list gets the
     * animation created from its opacity. As a result, index i in all three lists refers to the
     * same mask. An empty masks list gives two empty lists.
     */
    constructor(masks: List<*>) {
        kind = 1
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val shapeAnimations = first as ArrayList<Any?>
            val path = (masks[i] as G4.Mask).path
            shapeAnimations.add(B4.ShapeAnimation(path.keyframes as List<*>))
            val opacity = (masks[i] as G4.Mask).opacity
            (second as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Only kinds 5, 19 and 21 get dedicated containers. Every other value starts all three slots
     * with the same initial not-loading state, which is the layout that the load-state methods
     * below read and write.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            5 -> {
                first = SparseArray<Any?>()
            }
            // Weak maps allow an entry to drop out once nothing else strongly references its key.
            19 -> {
                first = WeakHashMap<Any?, Any?>()
                second = WeakHashMap<Any?, Any?>()
                third = WeakHashMap<Any?, Any?>()
            }
            21 -> {
                // same state as the String constructor with a "," separator
                first = StringBuilder()
                second = ":"
                third = ","
            }
            else -> {
                // One shared initial object fills all three slots. setState later replaces slots
                // one at a time without touching the others.
                val initial = H3.NotLoading.initial
                first = initial
                second = initial
                third = initial
            }
        }
    }

    /**
     * Kind 28 holds only the WebP image, in the first slot.
     */
    constructor(image: WebPImage) {
        kind = 28
        first = image
    }

    /**
     * sendClientEvent reads the context, encoding and transport back from the first, second and
     * third slots, in that order.
     */
    constructor(context: e7.EventContext, encoding: b7.Encoding, firebaseHelper: com.google.firebase.messaging.b_2, transport: e7.EventTransport) {
        kind = 18
        first = context
        second = encoding
        third = transport
    }

    /**
     * Copies the intent's data URI, action and MIME type into the three slots. Any of them may be
     * null, and toString for kind 2 prints only the non-null ones.
     */
    constructor(intent: Intent) {
        kind = 2
        val data = intent.data
        val action = intent.action
        val type = intent.type
        first = data
        second = action
        third = type
    }

    /**
     * The second slot holds a value created lazily by a factory that receives this holder. The
     * third slot wraps the same view that is stored in the first.
     */
    constructor(view: View) {
        kind = 15
        first = view
        second = be.LazyFactory.create(be.LazyMode.NONE, R.SwitchFunction(this, 17))
        third = app.compat.ViewController(view)
    }

    /**
     * The runnable goes in the first slot. The second slot is a copy-on-write list, which can be
     * iterated while other threads add to or remove from it, and the third slot is a plain map.
     */
    constructor(runnable: Runnable) {
        kind = 6
        second = CopyOnWriteArrayList<Any?>()
        third = HashMap<Any?, Any?>()
        first = runnable
    }

    /**
     * Kind 22 keeps the context and location manager, and its third slot starts with a fresh
     * location state object.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 22
        third = j.LocationState()
        first = context
        second = locationManager
    }

    /**
     * Measuring state for kind 27. The first slot collects the widgets found by collectBarriers,
     * the second is one Measure reused by every layoutChild call, and the third is the root
     * container that restoreLayout lays out.
     */
    constructor(container: s1.WidgetContainer) {
        kind = 27
        first = ArrayList<Any?>()
        second = t1.Measure()
        third = container
    }

    /**
     * appendParam writes a key, the ":" held in the second slot and a value, and puts this
     * separator (the third slot) between successive pairs.
     */
    constructor(separator: String) {
        kind = 21
        first = StringBuilder()
        second = ":"
        third = separator
    }

    /**
     * removeListener later removes this function from the list stored under key in store.
     */
    constructor(store: u.KeyedStore, key: String, function0: Function0<*>) {
        kind = 24
        first = store
        second = key
        third = function0 as Lambda<*>
    }

    /**
     * The entries list must run parallel to the keyset's keys, as fromKeyset builds it, because
     * getPrimitive looks up both by the same index. The annotations start as EMPTY and are passed
     * on to the built primitive set.
     */
    constructor(keyset: j9.Keyset, entries: List<*>) {
        kind = 12
        first = keyset
        second = entries
        third = h9.Annotations.EMPTY
    }

    /**
     * Registers a listener that refers back to this holder on the track. Routing callbacks arrive
     * on the calling thread's looper. Looper.myLooper() must be non-null here, so this constructor
     * has to run on a thread that has a looper, or the !! throws.
     */
    constructor(audioTrack: AudioTrack, callback: G2.RoutingCallback) {
        kind = 3
        first = audioTrack
        second = callback
        third = G2.RoutingListener(this)
        val handler = Handler(Looper.myLooper()!!)
        audioTrack.addOnRoutingChangedListener(third as G2.RoutingListener, handler)
    }

    /**
     * Replaces all three states at once: refresh goes to the first slot, prepend to the second and
     * append to the third.
     */
    fun setStates(states: H3.LoadStates) {
        first = states.refresh
        third = states.append
        second = states.prepend
    }

    /**
     * Picks the slot by the load type's declaration position: 0 selects the first slot, 1 the
     * second and 2 the third. getStateFor must use the same mapping so that a state written here
     * reads back unchanged.
     */
    fun setState(type: H3.LoadType, state: H3.LoadState) {
        when (type.ordinal) {
            0 -> first = state
            1 -> second = state
            2 -> third = state
            else -> throw be.UnmatchedBranchException(0)
        }
    }

    /**
     * Passes the slots in first, second, third order. It fails at the cast if any slot holds
     * something other than a load state.
     */
    fun getStates(): H3.LoadStates {
        return H3.LoadStates(first as H3.LoadState, second as H3.LoadState, third as H3.LoadState)
    }

    /**
     * Uses the same ordinal-to-slot mapping as setState, and throws for any ordinal above 2.
     */
    fun getStateFor(loadType: H3.LoadType): H3.LoadState {
        return when (loadType.ordinal) {
            0 -> first as H3.LoadState
            1 -> second as H3.LoadState
            2 -> third as H3.LoadState
            else -> throw be.UnmatchedBranchException(0)
        }
    }

    /**
     * Sets the container's minimum width and height to zero while the new size is applied, then
     * restores the saved minimums. A negative saved minimum is raised to 0, so a saved -5 comes
     * back as 0.
     */
    fun restoreLayout(container: s1.WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        // The pass number and the layout run apply to the root container in the third slot, not to
        // the container passed in.
        val root = this.third as s1.WidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Reads the list stored under key, removes this holder's function from it, and writes the list
     * back only when entries remain. A missing list changes nothing, and a list that becomes empty
     * is not written back.
     */
    fun removeListener() {
        val store = this.first as u.KeyedStore
        val key = this.second as String
        val listeners = store.read(key) as MutableList<Any?>?
        listeners?.remove(third as Lambda<*>)
        if (!listeners.isNullOrEmpty()) {
            store.write(key, listeners)
        }
    }

    /**
     * Clears the first slot's list on each call, then refills it with the children that have a
     * match-constraint behaviour on either axis. For example, a child with behaviours [1, 3] is
     * kept.
     */
    fun collectBarriers(container: s1.WidgetContainer) {
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as s1.Widget
            val behaviors = widget.dimensionBehaviors
            // 3 marks a match-constraint dimension
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // Flags the container's dependency graph for rebuilding after the collection, whether or
        // not any widget was added.
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Rewinds the buffer in the first slot before wrapping it as a stream, so every decode reads
     * from position 0 even after a header was parsed.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        val buffer = k5.ByteBuffers.rewind(first as ByteBuffer)
        return BitmapFactory.decodeStream(k5.ByteBufferStream(buffer), null, options)
    }

    /**
     * Checks the second preference file before the first, so a value in the second overrides one
     * in the first. For example, if id 5 is stored as 1 in the second file and 2 in the first, the
     * result is 1.
     */
    fun getOcInt(id: Int, defaultValue: Int): Int {
        val sp1 = first as SharedPreferences
        val sp2 = second as SharedPreferences
        try {
            val str = ocKey(id)
            // A value stored under this key with a different type makes getInt throw. The catch
            // then logs the error and returns defaultValue, just as when neither file has the key.
            if (sp2.contains(str)) {
                return sp2.getInt(str, 0)
            }
            if (sp1.contains(str)) {
                return sp1.getInt(str, 0)
            }
            return defaultValue
        } catch (e: Exception) {
            cb.PushLog.debug(id.toString() + " oc int error " + e)
            return defaultValue
        }
    }

    override fun stopBuffering() {}

    /**
     * Stores the response's "id" field in the bundle as the user id, then finishes the login with
     * the request held in the third slot. If the field is missing, getString throws JSONException
     * and the client is completed with an error result instead. A null response stores null as the
     * id.
     */
    override fun onSuccess(jSONObject: JSONObject?) {
        val bundle = first as Bundle
        val handler = second as V6.LoginHandler
        try {
            bundle.putString(
                "com.facebook.platform.extra.USER_ID",
                jSONObject?.getString("id")
            )
            handler.finishLogin(third as V6.LoginRequest, bundle)
        } catch (e: JSONException) {
            handler.getClient().complete(
                V6.LoginResults.createError(
                    V6.LoginResult.Companion,
                    handler.getClient().pendingRequest,
                    "Caught exception",
                    e.message
                )
            )
        }
    }

    /**
     * A bitmap drawable is wrapped as a resource using the pool in the first slot and handed to
     * the transcoder in the second. An animated drawable goes, as the original resource, to the
     * transcoder in the third slot. Any other drawable yields null.
     */
    override fun transcode(resource: R4.Resource, options: P4.Options): R4.Resource? {
        val drawable = resource.get() as Drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            val bitmapResource = Y4.BitmapResource.obtain(first as S4.BitmapPool, bitmap)
            return (second as u6.BitmapTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is c5.AnimatedDrawable) {
            return (third as d5.AnimatedDrawableTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Completes the client's pending request with an error result that carries the exception's
     * message, or null when the exception itself is null.
     */
    override fun onFailure(exception: p5.SdkException?) {
        val handler = second as V6.LoginHandler
        handler.getClient().complete(
            V6.LoginResults.createError(
                V6.LoginResult.Companion,
                handler.getClient().pendingRequest,
                "Caught exception",
                exception?.message
            )
        )
    }

    /**
     * Null or empty keys are skipped entirely, and a null value is appended as the text null.
     */
    fun appendParam(s2: String?, obj: Any?) {
        if (!TextUtils.isEmpty(s2)) {
            val builder = first as StringBuilder
            // The separator is added only between pairs, so with the default "," separator,
            // appendParam("a", 1) followed by appendParam("b", 2) gives a:1,b:2.
            if (builder.length > 0) {
                builder.append(third as String)
            }
            builder.append(s2).append(second as String).append(obj)
        }
    }

    /**
     * Tries each parser in the second slot's list in order and returns the first orientation other
     * than -1. If the rewound buffer is null, or no parser finds an orientation, the result is -1.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val buffer = k5.ByteBuffers.rewind(first as ByteBuffer)
        val arrayPool = third as S4.ArrayPool
        if (buffer != null) {
            val parsers = second as ArrayList<*>
            val size = parsers.size
            for (i in 0 until size) {
                val parser = parsers[i] as P4.HeaderParser
                // The finally block resets the position to 0 after every attempt, including one
                // that throws, so each parser starts reading at the beginning of the buffer.
                val orientation = try {
                    parser.getOrientation(buffer, arrayPool)
                } finally {
                    (buffer as Buffer).position(0)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
        }
        return -1
    }

    /**
     * One step in an image pipeline. The first slot holds the encoded memory cache, the second the
     * cache key factory, and the third the next producer. The cache key is derived from the
     * request's source URI.
     */
    override fun l(consumer: com.facebook.imagepipeline.producers.b_2, producerContext: com.facebook.imagepipeline.producers.E_2) {
        try {
            D7.Systrace.isTracing()
            val context = producerContext as com.facebook.imagepipeline.producers.c_2
            val listener = context.c
            listener.e(producerContext, "EncodedMemoryCacheProducer")
            val request = context.a
            // The listener is told the step started before the lookup, and every branch below
            // reports its end with the same step name.
            val keyFactory = second as A6.CacheKeyFactory
            val cacheKey = keyFactory.getEncodedCacheKey(request.sourceUri)
            val cacheEnabled = context.a.isCacheEnabled(4)
            val cache = first as app.push.MemoryCache
            // The cache is read only when isCacheEnabled(4) holds. Otherwise the code behaves
            // exactly as on a cache miss.
            val cachedRef = if (cacheEnabled) cache.get(cacheKey) else null
            try {
                // On a hit, the listener reports cached_value_found=true when it asks for extra
                // details, progress is set to 1.0, and the image is delivered with status 1. The
                // finally block closes the wrapping EncodedImage even if a listener or consumer
                // call throws.
                if (cachedRef != null) {
                    val encodedImage = G6.EncodedImage(cachedRef)
                    try {
                        listener.c(
                            producerContext, "EncodedMemoryCacheProducer",
                            if (listener.j(producerContext, "EncodedMemoryCacheProducer")) N5.ImmutableMaps.of("cached_value_found", "true") else null
                        )
                        listener.d(producerContext, "EncodedMemoryCacheProducer", true)
                        context.i("memory_encoded")
                        consumer.i(1.0f)
                        consumer.g(1, encodedImage)
                    } finally {
                        encodedImage.close()
                    }
                } else if (context.d.a >= 3) {
                    // A miss when context.d.a is 3 or more ends the request here with a null
                    // result and the reason nil-result, without asking the next producer.
                    listener.c(
                        producerContext, "EncodedMemoryCacheProducer",
                        if (listener.j(producerContext, "EncodedMemoryCacheProducer")) N5.ImmutableMaps.of("cached_value_found", "false") else null
                    )
                    listener.d(producerContext, "EncodedMemoryCacheProducer", false)
                    context.j("memory_encoded", "nil-result")
                    consumer.g(1, null)
                } else {
                    // Otherwise the consumer is wrapped together with the cache, the key and the
                    // isCacheEnabled(8) flag, and the request is passed to the next producer in
                    // the third slot. Results then flow back through the wrapper.
                    val diskCacheEnabled = context.a.isCacheEnabled(8)
                    val cacheConsumer = com.facebook.imagepipeline.producers.g_2(consumer, cache, cacheKey, diskCacheEnabled)
                    listener.c(
                        producerContext, "EncodedMemoryCacheProducer",
                        if (listener.j(producerContext, "EncodedMemoryCacheProducer")) N5.ImmutableMaps.of("cached_value_found", "false") else null
                    )
                    (third as com.facebook.imagepipeline.producers.D_2).l(cacheConsumer, producerContext)
                }
            } catch (e: Throwable) {
                // On any throwable the cached reference is released before rethrowing, so no path
                // keeps it open.
                R5.CloseableRef.closeSafely(cachedRef)
                throw e
            }
            if (cachedRef != null) {
                cachedRef.close()
            } else {
                R5.CloseableRef.closeSafely(cachedRef)
            }
        } finally {
            D7.Systrace.isTracing()
        }
    }

    /**
     * Determines the image type from the rewound buffer, using the parser list held in the second
     * slot.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        return D5.HeaderParsers.getType(second as ArrayList<*>, k5.ByteBuffers.rewind(first as ByteBuffer))
    }

    /**
     * Uses the same lookup order and error handling as getOcInt, for boolean values, and falls
     * back to z.
     */
    fun getOcBoolean(id: Int, z: Boolean): Boolean {
        val sp1 = first as SharedPreferences
        val sp2 = second as SharedPreferences
        try {
            val key = ocKey(id)
            if (sp2.contains(key)) {
                return sp2.getBoolean(key, false)
            }
            if (sp1.contains(key)) {
                return sp1.getBoolean(key, false)
            }
            return z
        } catch (e: Exception) {
            cb.PushLog.debug(id.toString() + " oc boolean error " + e)
            return z
        }
    }

    /**
     * Copies the callback set while holding this holder's lock and runs the copies after releasing
     * it. The shared set in the third slot can then change during the callbacks without disturbing
     * this loop. Null entries are skipped.
     */
    fun notifyOcChanged() {
        cb.PushLog.info("OC_Callback : receive new oc data")
        val callbacks = HashSet<app.push.OcCallback?>()
        synchronized(this) {
            callbacks.addAll(third as HashSet<app.push.OcCallback?>)
        }
        for (callback in callbacks) {
            if (callback != null) {
                callback.run()
            }
        }
        callbacks.clear()
    }

    /**
     * Requires parameters in the first slot and secret bytes in the second whose length equals the
     * key size, and treats the third slot as the optional id requirement. NO_PREFIX must come
     * without an id and every other variant with one. The prefix is empty for NO_PREFIX. Otherwise
     * it is five bytes: a marker (0 for CRUNCHY, 1 for TINK) followed by the id in big-endian
     * order, so TINK with id 1 gives 01 00 00 00 01.
     */
    @Throws(GeneralSecurityException::class)
    fun buildAesGcmKey(): Z8.AesGcmKey {
        val parameters = first as Z8.AesGcmParameters?
        if (parameters != null) {
            val keyMaterial = second as Ma.SecretBytes?
            if (keyMaterial != null) {
                val length = (keyMaterial.bytes as l9.Bytes).data.size
                if (parameters.keySize != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = Z8.AesGcmVariant.NO_PREFIX
                val variant = parameters.variant
                if (variant != noPrefix && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: l9.Bytes
                if (variant == noPrefix) {
                    outputPrefix = l9.Bytes.copyFrom(ByteArray(0))
                } else if (variant == Z8.AesGcmVariant.CRUNCHY) {
                    outputPrefix = l9.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
                } else {
                    if (variant != Z8.AesGcmVariant.TINK) {
                        throw IllegalStateException("Unknown AesGcmParameters.Variant: " + (first as Z8.AesGcmParameters).variant)
                    }
                    outputPrefix = l9.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
                }
                return Z8.AesGcmKey(parameters, keyMaterial, outputPrefix, third as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Applies the same checks as buildAesGcmKey. LEGACY and CRUNCHY both use marker 0 and TINK
     * uses marker 1. For example, CRUNCHY with id 258 gives 00 00 00 01 02.
     */
    @Throws(GeneralSecurityException::class)
    fun buildHmacKey(): f9.HmacKey {
        val parameters = first as f9.HmacParameters?
        if (parameters != null) {
            val keyMaterial = second as Ma.SecretBytes?
            if (keyMaterial != null) {
                val length = (keyMaterial.bytes as l9.Bytes).data.size
                if (parameters.keySize != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = f9.HmacVariant.NO_PREFIX
                val variant = parameters.variant
                if (variant != noPrefix && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: l9.Bytes
                if (variant == noPrefix) {
                    outputPrefix = l9.Bytes.copyFrom(ByteArray(0))
                } else if (variant != f9.HmacVariant.LEGACY && variant != f9.HmacVariant.CRUNCHY) {
                    if (variant != f9.HmacVariant.TINK) {
                        throw IllegalStateException("Unknown HmacParameters.Variant: " + (first as f9.HmacParameters).variant)
                    }
                    outputPrefix = l9.Bytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(third as Int).array())
                } else {
                    outputPrefix = l9.Bytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(third as Int).array())
                }
                return f9.HmacKey(first as f9.HmacParameters, keyMaterial, outputPrefix, third as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * Wraps the callback in a binder stub, writes it into a parcel obtained from the delegate in
     * the second slot, and sends it with transaction code 9. A RemoteException is rethrown as an
     * unchecked exception.
     */
    fun logEvent(callback: a8.MapCallback) {
        try {
            val delegate: Q7.BinderProxy = second as b8.MapViewDelegate
            val stub = a8.MapCallbackStub(callback)
            val parcel = delegate.newParcel()
            W7.Parcels.writeBinder(parcel, stub)
            delegate.transact(parcel, 9)
        } catch (e: RemoteException) {
            throw B6.UncheckedException(e)
        }
    }

    /**
     * Only kinds 2, 12 and 21 have custom text, and every other kind uses the default object
     * description. For kind 2, an intent with only an action "V" prints NavDeepLinkRequest{
     * action=V }.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val stringBuilder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    stringBuilder.append(" uri=")
                    stringBuilder.append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    stringBuilder.append(" action=")
                    stringBuilder.append(action)
                }
                val mimeType = third as String?
                if (mimeType != null) {
                    stringBuilder.append(" mimetype=")
                    stringBuilder.append(mimeType)
                }
                stringBuilder.append(" }")
                return stringBuilder.toString()
            }
            12 -> {
                return Y8.KeysetUtil.getInfo(first as j9.Keyset).toString()
            }
            21 -> {
                return (first as StringBuilder).toString()
            }
            else -> {
                return super.toString()
            }
        }
    }

    /**
     * Validates the keyset in the first slot, builds a primitive set with one entry per enabled
     * key, and hands that set to the wrapper registered for primitiveType. The wrapper's result is
     * returned.
     */
    fun getPrimitive(primitiveType: Class<*>): Any? {
        var inputClass: Class<*>? = null
        // A failed lookup is handled the same way as a wrapper that was not found.
        try {
            inputClass = com.google.crypto.tink.internal.k.b.a(primitiveType)
        } catch (e: GeneralSecurityException) {
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveType.name)
        }
        val keyset = first as j9.Keyset
        val primaryKeyId = keyset.getPrimaryKeyId()
        val iterator = keyset.getKeyList().iterator()
        // Only enabled keys are checked. Each one needs key data and a known prefix type, and the
        // primary id may match at most one of them. At least one key must be enabled. A missing
        // primary is accepted only when every enabled key is asymmetric public.
        var allPublic = true
        var enabledCount = 0
        var hasPrimary = false
        val enabled = j9.KeyStatus.ENABLED
        while (iterator.hasNext()) {
            val key = iterator.next() as j9.KeysetKey
            if (key.getStatus() != enabled) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()))
            }
            if (key.getOutputPrefixType() == j9.OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()))
            }
            if (key.getStatus() == j9.KeyStatus.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()))
            }
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (key.getKeyData().getKeyMaterialType() != j9.KeyMaterialType.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = app.push.PrimitiveSetBuilder(0)
        builder.entries = ConcurrentHashMap<Any?, Any?>()
        builder.primitiveClass = inputClass
        builder.annotations = h9.Annotations.EMPTY
        if ((builder.entries as ConcurrentHashMap<*, *>?) == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.annotations = third as h9.Annotations
        // Walks the keys by index rather than with the iterator, so that each key lines up with
        // the entry at the same index in the second slot, as fromKeyset produced it.
        for (index in 0 until keyset.getKeyCount()) {
            val key = keyset.getKey(index)
            if (key.getStatus() == enabled) {
                var legacyPrimitive: Any?
                try {
                    val keyData = key.getKeyData()
                    legacyPrimitive = Y8.Registry.getLegacyPrimitive(keyData.getTypeUrl(), keyData.getValue(), inputClass)
                } catch (e: GeneralSecurityException) {
                    // Only the two messages about an unknown or unsupported key type are
                    // tolerated, and both leave the legacy primitive null. Any other failure
                    // propagates.
                    if (!e.message!!.contains("No key manager found for key type ")
                        && !e.message!!.contains(" not supported by key manager of type ")
                    ) {
                        throw e
                    }
                    legacyPrimitive = null
                }
                val keyEntries = second as List<*>
                val fullPrimitive: Any?
                if (keyEntries[index] != null) {
                    val parsedKey = (keyEntries[index] as Y8.KeyEntry).key
                    // The full primitive is optional: a null entry for a key that fromKeyset could
                    // not parse, or any failure here, leaves it null.
                    fullPrimitive = try {
                        Y8.Registry.getFullPrimitive(parsedKey, inputClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    fullPrimitive = null
                }
                // The entry is flagged as primary when its key id equals the keyset's primary id.
                if (key.getKeyId() == keyset.getPrimaryKeyId()) {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, key, true)
                } else {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, key, false)
                }
            }
        }
        // The builder's entries map is the one created above, and clearing it afterwards makes any
        // second build on this builder throw.
        val entries = builder.entries as ConcurrentHashMap<*, *>?
        if (entries == null) {
            throw IllegalStateException("build cannot be called twice")
        }
        val builtClass = builder.primitiveClass as Class<*>
        val primitiveSet = ud.PrimitiveSet(entries, builder.primary as Y8.PrimitiveEntry?, builder.annotations as h9.Annotations, builtClass)
        builder.entries = null
        val wrappers = (com.google.crypto.tink.internal.k.b.a.get() as com.google.crypto.tink.internal.q_2).b
        if (!wrappers.containsKey(primitiveType)) {
            throw GeneralSecurityException("No wrapper found for $primitiveType")
        }
        val wrapper = wrappers.get(primitiveType) as Y8.PrimitiveWrapper
        if (builtClass != wrapper.getInputPrimitiveClass() || wrapper.getInputPrimitiveClass() != builtClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitiveSet)
    }

    /**
     * Fills the Measure shared in the second slot with the widget's behaviours and current size,
     * then calls measurer. The measured width, height, baseline flag and baseline distance are
     * copied back onto the widget.
     */
    fun layoutChild(strategy: Int, widget: s1.Widget, measurer: v1.Measurer): Boolean {
        val behaviors = widget.dimensionBehaviors
        val horizontal = behaviors[0]
        val measure = second as t1.Measure

        measure.horizontalBehavior = horizontal
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy

        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3

        // A ratio counts only on an axis whose behaviour is 3 and only when the widget's dimension
        // ratio is above 0.
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f

        val defaults = widget.matchConstraintDefaults

        // For example, horizontal behaviour 3, ratio 1.5 and a horizontal default of 4 send
        // behaviour 1 to the measurer for width, while the widget's own behaviours stay unchanged.
        if (horizontalRatio && defaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalRatio && defaults[1] == 4) {
            measure.verticalBehavior = 1
        }

        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)

        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)

        // Clears the strategy so the reused Measure does not carry it into the next call. The
        // returned flag tells the caller whether a solver pass is still needed for this widget.
        measure.measureStrategy = 0

        return measure.measuredNeedsSolverPass
    }

    /**
     * Links the node's neighbours to each other and clears the node's own links. If the node sat
     * at either end, the head or tail moves inward, and a lone node leaves both null. The method
     * is synchronized on this holder, so concurrent unlinks do not interleave.
     */
    @Synchronized
    fun unlinkNode(node: I6.Node) {
        val previous = node.previous
        val next = node.next

        if (previous != null) previous.next = next
        if (next != null) next.previous = previous

        node.previous = null
        node.next = null

        // second is the head and third the tail of the list
        if (node === second) second = next
        if (node === third) third = previous
    }

    /**
     * Builds a context that keeps the stored backend name and extras but uses DEFAULT priority.
     */
    fun sendClientEvent(event: b7.ClientEvent) {
        val firebaseHelper = com.google.firebase.messaging.b_2(4)
        val context = first as e7.EventContext
        val encoding = second as b7.Encoding
        val transport = third as e7.EventTransport
        // The event record is stamped with the transport's event clock and uptime clock, and it
        // carries the event's bytes tagged with the stored encoding.
        val priority = b7.Priority.DEFAULT
        val contextBuilder = e7.EventContext.builder()
        contextBuilder.setBackendName(context.backendName)
        contextBuilder.priority = priority
        contextBuilder.extras = context.extras
        val eventContext = contextBuilder.build()
        val eventBuilder = com.google.crypto.tink.internal.r_2()
        eventBuilder.e = HashMap()
        eventBuilder.c = transport.eventClock.getTime()
        eventBuilder.d = transport.uptimeClock.getTime()
        eventBuilder.a = "FCM_CLIENT_EVENT_LOGGING"
        eventBuilder.b = e7.EncodedPayload(encoding, event.message.toByteArray())
        eventBuilder.f = null
        val record = eventBuilder.d()
        val scheduler = transport.scheduler as j7.EventScheduler
        // The send task runs on the scheduler's executor, so this method returns before the event
        // is actually sent.
        val task = A5.SendTask(scheduler, eventContext, firebaseHelper, record)
        scheduler.executor.execute(task)
    }

    companion object Companion {

        /**
         * Marked volatile so that the double-checked creation in getInstance publishes a fully
         * filled holder to other threads.
         */
        @JvmField
        @Volatile
        var instance: MultiHolder? = null

        @JvmField
        var fallbackInstance: MultiHolder? = null

        /**
         * Builds the preference key, with the "oc_" prefix, that getOcInt, getOcBoolean and
         * putPairValue share for a given id.
         */
        @JvmStatic
        fun ocKey(i2: Int): String {
            return j1.StringUtils.prefixed(i2, "oc_")
        }

        /**
         * Creates the singleton once, using double-checked locking on the class. The first
         * caller's context opens both preference files, and later calls ignore their context. The
         * third slot starts as the empty callback set that notifyOcChanged copies.
         */
        @JvmStatic
        fun getInstance(context: Context): MultiHolder {
            if (instance == null) {
                synchronized(MultiHolder::class.java) {
                    if (instance == null) {
                        val obj = MultiHolder(0, false)
                        obj.third = HashSet<app.push.OcCallback?>()
                        obj.first = context.getSharedPreferences("mipush_oc_normal", Context.MODE_PRIVATE)
                        obj.second = context.getSharedPreferences("mipush_oc_custom", Context.MODE_PRIVATE)
                        instance = obj
                    }
                }
            }
            return instance!!
        }

        /**
         * Writes the pair's second value under key using the setter that matches its runtime type.
         * Only Int, Long, String and Boolean are written; any other type, or null, leaves the
         * editor unchanged.
         */
        @JvmStatic
        fun putPairValue(editor: SharedPreferences.Editor, entry: Pair<*, *>, key: String) {
            val value = entry.second
            when (value) {
                is Int -> {
                    editor.putInt(key, value)
                }

                is Long -> {
                    editor.putLong(key, value)
                }

                is String -> {
                    // Only the String stored for ocKey(100) is passed through the codec before it
                    // is saved. All other strings are stored as given.
                    if (key == ocKey(100)) {
                        editor.putString(key, String(app.compat.CharCodec.encode(value.toByteArray())))
                    } else {
                        editor.putString(key, value)
                    }
                }

                is Boolean -> {
                    editor.putBoolean(key, value)
                }
            }
        }

        /**
         * Builds an entry list in keyset order, so index i always describes key i, and stores it
         * beside the keyset.
         */
        @JvmStatic
        fun fromKeyset(keyset: j9.Keyset): MultiHolder {
            if (keyset.getKeyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val count = keyset.getKeyCount()
            val entries = ArrayList<Y8.KeyEntry?>(count)
            for (key in keyset.getKeyList() as List<j9.KeysetKey>) {
                val keyId = key.getKeyId()
                // RAW keys get no id requirement, while every other prefix type uses the key's own
                // id.
                val idRequirement: Int? = if (key.getOutputPrefixType() == j9.OutputPrefixType.RAW) null else keyId

                val serialization = try {
                    com.google.crypto.tink.internal.r_2.e(
                        key.getKeyData().getTypeUrl(),
                        key.getKeyData().getValue(),
                        key.getKeyData().getKeyMaterialType(),
                        key.getOutputPrefixType(),
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    throw B6.UncheckedException("Creating a protokey serialization failed", e)
                }

                try {
                    val parsedKey = com.google.crypto.tink.internal.l.b.a(serialization)
                    // Status ordinals 1 to 3 are accepted, and any other ordinal is rejected like
                    // a parse failure.
                    val ordinal = key.getStatus().ordinal
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    entries.add(Y8.KeyEntry(parsedKey))
                } catch (e: GeneralSecurityException) {
                    // A key that fails to parse, or has an unaccepted status, gets a null
                    // placeholder instead of failing the whole keyset. getPrimitive then falls
                    // back to the legacy primitive for that key.
                    entries.add(null)
                }
            }
            // The list is wrapped as read-only before storage, so getPrimitive and later callers
            // cannot change it.
            val unmodifiableEntries = Collections.unmodifiableList(entries)
            return MultiHolder(keyset, unmodifiableEntries)
        }

        /**
         * Throws on API level 29 and above, and returns normally on any lower level.
         */
        @JvmStatic
        fun checkApiLevel() {
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }

        /**
         * Parses the encrypted keyset from the reader's byte stream, closing the stream even if
         * parsing fails. It rejects empty ciphertext, decrypts and parses the keyset, and builds
         * the holder through fromKeyset.
         */
        @JvmStatic
        fun readKeyset(reader: Y8.KeysetReader, decryptor: e9.Decryptor): MultiHolder {
            // Decryption uses empty associated data, so the ciphertext must have been produced
            // with empty associated data for decrypt to succeed.
            val associatedData = ByteArray(0)
            val stream = reader.input as ByteArrayInputStream
            val encryptedKeyset = try {
                j9.EncryptedKeyset.parseFrom(stream, com.google.crypto.tink.shaded.protobuf.n_2.a())
            } finally {
                stream.close()
            }
            if (encryptedKeyset.getEncryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            // A decrypted keyset with no keys is rejected, and a corrupt protobuf is reported as
            // GeneralSecurityException rather than as the parser's own exception.
            val keyset = try {
                val parsed = j9.Keyset.parseFrom(
                    decryptor.decrypt(encryptedKeyset.getEncryptedKeyset().r(), associatedData),
                    com.google.crypto.tink.shaded.protobuf.n_2.a()
                )
                if (parsed.getKeyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                parsed
            } catch (e: com.google.crypto.tink.shaded.protobuf.B_2) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }
    }
}

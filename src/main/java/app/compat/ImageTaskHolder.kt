/*
 * Packs many unrelated roles into one object: the constructor fixes the kind, the three untyped
 * slots hold that role's state, and each method casts the slots to the types its role expects. The
 * roles include an AES-CMAC engine, a two-level memo cache, a per-address connection limiter, and
 * a node-tree applier with an ancestor stack. Others are an image-header source over a file
 * descriptor, a memory-cache producer stage, and several builders that gather values through
 * setters and check them in a build method. A method must be called on an instance made by the
 * matching constructor; a mismatch shows up only as a ClassCastException when a slot is read. Some
 * roles share a lock object or a process-wide singleton; this is noted where they are used.
 */
package app.compat

import adapters.Delegate
import adapters.PrimaryAnimatedDecoder
import aes.BlockMath
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.View
import anim.StateAnimatorListener
import arrays.BytePool
import audio.AudioStage
import audio.SpeedStage
import audio.StreamFormat
import backnav.Api33Delegate
import backnav.Api34Delegate
import backnav.BackHandler
import binary.SecretBytes
import bitmaps.PlatformBitmaps
import builders.AnimatedResultBuilder
import builders.Tuple
import bytes.ByteStrings
import cache.BoundedCache
import cache.KeyMap
import caching.ExecutorSupplier
import caching.MemoryCache
import callbacks.Callback
import checks.Require
import collections.ConcurrentTable
import collections.JavaFunctionAdapter
import collections.KeyedBlock
import com.bumptech.glide.load.ImageHeaderParser
import com.facebook.animated.webp.WebPImage
import com.facebook.common.time.RealtimeSinceBootClock
import com.talleren.wallet.components.AddressLimitFactory
import common.CountingStream
import common.SmallMaps
import common.ValueSupplier
import connect.SocketConfigurer
import connector.Connections
import controllers.ControllerBuilder
import crypto.Engines
import crypto.KeySizes
import decoding.DefaultDecoder
import diskstore.FileStore
import drawables.FactoryConfig
import drawing.DrawArea
import eax.EaxKey
import eax.EaxParameters
import eax.EaxVariant
import engine.LoadJob
import engine.LoadTarget
import errors.IncompleteWriteException
import executors.MainThreadRunner
import executors.QueuedRunner
import executors.SerialRunner
import factories.InstanceFactory
import files.FileResource
import filesystem.ParentMissingException
import filesystem.RenameException
import fips.FipsPolicy
import images.BaseImage
import images.EncodedImage
import images.Quality
import inject.ValueProvider
import input.DispatchState
import input.FilterCallback
import input.MotionEvents
import input.PointerChange
import input.PointerEvent
import input.PointerFilter
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Intrinsics
import layout.Coordinates
import listeners.ResourceListener
import mac.MacParameters
import mac.MacVariant
import memo.CacheEntry
import memo.Loader
import memo.MemoKey
import memo.RequestPart
import memo.StateValue
import multipart.ContentTypes
import multipart.Part
import nodes.TreeNode
import paint.Surface
import parsers.HeaderParser
import pipeline.ImagePipeline
import pipeline.PipelineFactory
import pipeline.ProducerFactory
import pipeline.SequenceFactory
import pools.FlexBytePool
import prf.PseudoRandom
import priority.Priority
import providers.ContextModule
import reader.BufferedImageStream
import reader.ImageSource
import refs.SharedReference
import release.ReleaseQueue
import runtime.TreeApplier
import scheduling.JobScheduler
import scheduling.SchedulerConfig
import secrets.KeyMaterial
import selector.SelectorHandle
import skipping.SilenceStage
import sockets.Connection
import sockets.PeerAddress
import sockets.SocketOptions
import sockets.TcpClientOptions
import sockets.TcpOptions
import storage.CacheKey
import storage.CacheKeyFactory
import storage.DiskCache
import storage.SharedProvider
import store.EventStore
import streams.StreamCopier
import strings.Builders
import sync.PermitLimit
import sync.PermitSemaphore
import sync.Permits
import tasks.WriteCallback
import text.KeyActions
import tracing.Trace
import transcode.TranscoderFactory
import transport.TransportTarget
import units.Density
import units.Direction

/**
 * Multi-purpose holder: [kind] selects the role of an instance and
 * [first], [second] and [third] hold that role's state.
 */
class ImageTaskHolder :
    TreeApplier,
    ImageSource,
    ValueSupplier,
    com.facebook.imagepipeline.producers.D_2,
    InstanceFactory,
    PseudoRandom {
    /**
     * Set once by every constructor. Only the kind constructor, get() and toString() branch on it;
     * the other methods trust the caller to have picked the right instance.
     */
    @JvmField
    val kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Stores the slots in parameter order. The five-argument constructor below takes the same
     * values but with the third slot first, so argument positions differ between the two.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the third slot's value first, then first and second, so callers must not mix this
     * order up with the four-argument form.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Connection limiter for connect() and release(). The global PermitLimit caps open connections
     * across all addresses. The table gains one semaphore per address the first time that address
     * is used.
     */
    constructor(selector: SelectorHandle, connectionsLimit: Int) {
        kind = 22
        first = selector
        second = PermitLimit(connectionsLimit)
        third = ConcurrentTable()
    }

    /**
     * Stores the decoded image, a cloneOrNull copy of the preview reference and a same-sized list
     * holding a cloneOrNull of each frame, in the builder's order. A null frame list leaves the
     * third slot null.
     */
    constructor(builder: AnimatedResultBuilder) {
        kind = 28
        val image = builder.image as WebPImage
        first = image
        second = SharedReference.cloneOrNull(builder.preview as SharedReference?)
        val frames = builder.frames as ArrayList<*>?
        val list: ArrayList<Any?>?
        if (frames == null) {
            list = null
        } else {
            list = ArrayList(frames.size)
            val size = frames.size
            var index = 0
            while (index < size) {
                val frame = frames[index]
                index++
                list.add(SharedReference.cloneOrNull(frame as SharedReference?))
            }
        }
        third = list
    }

    /**
     * Keeps the given view in the first slot and leaves the other two slots null.
     */
    constructor(view: androidx.compose.ui.platform.j1_2) {
        kind = 8
        first = view
    }

    /**
     * Kind 11 starts a multipart body: a random UUID boundary as UTF-8 bytes, the default content
     * type and an empty part list that addPart fills. Kind 15 sets up the memo store read by
     * getOrLoad and completeRequest: a 16-entry bounded cache for values, a key map for null
     * results, and a Registry that both use as their lock. Every other kind gets an empty list for
     * addState and a state listener bound to this holder.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                val boundary = UUID.randomUUID().toString()
                first = ByteStrings.encodeUtf8(boundary)
                second = ContentTypes.DEFAULT
                third = ArrayList<Any?>()
            }
            15 -> {
                first = BoundedCache(16)
                second = KeyMap()
                third = Registry()
            }
            else -> {
                first = ArrayList<Any?>()
                second = null
                third = StateAnimatorListener(this, 0)
            }
        }
    }

    /**
     * Pointer dispatch starts in the Unknown state. The layout coordinates in the first slot are
     * not set here and must be non-null before onPointerEvent reaches a dispatch, or it throws.
     */
    constructor(filter: PointerFilter) {
        kind = 4
        third = filter
        second = DispatchState.Unknown
    }

    /**
     * Picks a delegate by API level: 34 and up gets the 34 variant, 33 gets the 33 variant, and
     * anything older gets null. Code reading the first slot must handle null.
     */
    constructor(handler: BackHandler, view: View) {
        kind = 2
        val sdk = Build.VERSION.SDK_INT
        first = if (sdk >= 34) Api34Delegate() else if (sdk >= 33) Api33Delegate() else null
        second = handler
        third = view
    }

    /**
     * CMAC key setup. The key length is validated before the FIPS check, so a bad length fails
     * first. The two stored subkeys serve compute(): the second slot is for a message that fills
     * whole blocks, the third for a padded last block.
     */
    @Throws(GeneralSecurityException::class)
    constructor(key: ByteArray) {
        kind = 24
        KeySizes.validate(key.size)
        val spec = SecretKeySpec(key, "AES")
        first = spec
        if (!FipsPolicy.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = Engines.CIPHER.policy.getInstance("AES/ECB/NoPadding") as Cipher
        // Mode 1 is Cipher.ENCRYPT_MODE. ECB without padding on exactly one 16-byte block is a
        // single raw AES encryption, which the subkey derivation needs.
        cipher.init(1, spec)
        // CMAC subkeys derived from the encrypted zero block
        val subKey1 = BlockMath.doubleBlock(cipher.doFinal(ByteArray(16)))
        second = subKey1
        // The third-slot subkey is derived from the first subkey by the same step, so subKey1 must
        // be computed first.
        third = BlockMath.doubleBlock(subKey1)
    }

    /**
     * The delegate receives this holder. The canvas, density, layout-direction and size accessors
     * all read and write through this area's draw parameters.
     */
    constructor(area: DrawArea) {
        kind = 29
        third = area
        first = Delegate(this)
    }

    /**
     * Supplies controller builders. It needs the global pipeline factory, lazily completes that
     * factory's object graph, and then prepares the drawable config that every builder shares.
     */
    constructor(context: Context) {
        kind = 14
        val factory = PipelineFactory.instance
        Require.notNull(factory, "ImagePipelineFactory was not initialized!")
        first = context
        // Each missing factory member is built in dependency order and stored back on the factory:
        // flex pool, decoder, bitmap factory, producer factory, transcoder factory, sequence
        // factory, then the pipeline. A second holder therefore reuses all of them.
        if (factory.pipeline == null) {
            val config = factory.config
            if (factory.sequenceFactory == null) {
                val contentResolver = config.context.applicationContext.contentResolver
                val producers = factory.producerFactory
                val experiments = config.experiments
                if (producers == null) {
                    val flags = experiments.flags
                    val pools = config.poolFactory
                    // The flexible byte pool is kept on the pool factory, so it is created at most
                    // once per pool factory.
                    if (pools.flexPool == null) {
                        val poolConfig = pools.poolConfig
                        val params = poolConfig.flexPoolParams
                        val stats = poolConfig.flexPoolStats
                        val registry = poolConfig.trimRegistry
                        pools.flexPool = FlexBytePool(registry, params, stats)
                    }
                    val flexPool = pools.flexPool
                    // Animated decoders exist only when the factory offers an animated factory.
                    // Otherwise both stay null and the DefaultDecoder is given null for them.
                    if (factory.imageDecoder == null) {
                        val animatedFactory = factory.animatedFactory()
                        val primary: PrimaryAnimatedDecoder?
                        val secondary: SecondaryAnimatedDecoder?
                        if (animatedFactory != null) {
                            primary = PrimaryAnimatedDecoder(animatedFactory)
                            secondary = SecondaryAnimatedDecoder(animatedFactory)
                        } else {
                            primary = null
                            secondary = null
                        }
                        val platformDecoder = factory.platformDecoder()
                        val decoder = DefaultDecoder()
                        decoder.delegate = Delegate(decoder)
                        decoder.primaryDecoder = primary
                        decoder.secondaryDecoder = secondary
                        decoder.platformDecoder = platformDecoder
                        factory.imageDecoder = decoder
                    }
                    val imageDecoder = factory.imageDecoder
                    val poolFactory = config.poolFactory
                    val bufferFactory = poolFactory.byteBufferFactory(0)
                    poolFactory.memoryChunkPool()
                    val bitmapCache = factory.bitmapCache()
                    val encodedCache = factory.encodedCache()
                    val mainDiskCache = factory.mainDiskCache()
                    val smallDiskCache = factory.smallDiskCache()
                    if (factory.bitmapFactory == null) {
                        val bitmapPools = config.poolFactory
                        factory.platformDecoder()
                        val bitmapPool = bitmapPools.bitmapPool()
                        val references = factory.referenceFactory
                        factory.bitmapFactory = PlatformBitmaps(bitmapPool, references)
                    }
                    val bitmapFactory = factory.bitmapFactory
                    val configReferences = config.referenceFactory
                    val downsampleEnabled = config.downsampleEnabled
                    val appContext = config.context
                    val executors = config.executors
                    val cacheKeyFactory = config.cacheKeyFactory
                    val references = factory.referenceFactory
                    // The producer factory receives the same caches and pools that the pipeline
                    // later uses, so producers and pipeline share one set of memory and disk
                    // caches.
                    factory.producerFactory = ProducerFactory(
                        appContext, flexPool, imageDecoder, configReferences, downsampleEnabled, executors,
                        bufferFactory, bitmapCache, encodedCache, mainDiskCache, smallDiskCache,
                        cacheKeyFactory, bitmapFactory, references
                    )
                }
                val producerFactory = factory.producerFactory
                if (factory.transcoderFactory == null) {
                    factory.transcoderFactory = TranscoderFactory()
                }
                val transcoders = factory.transcoderFactory
                val diskCacheEnabled = config.diskCacheEnabled
                val fetchSource = config.fetchSource
                val downsampleEnabled = config.downsampleEnabled
                val bufferFactory = factory.bufferFactory
                factory.sequenceFactory = SequenceFactory(
                    contentResolver, producerFactory, fetchSource, downsampleEnabled, bufferFactory,
                    diskCacheEnabled, transcoders
                )
            }
            val sequences = factory.sequenceFactory
            // The listener sets are wrapped as unmodifiable views over the config's sets, so the
            // pipeline cannot change them.
            val listeners = Collections.unmodifiableSet(config.requestListeners)
            val listeners2 = Collections.unmodifiableSet(config.requestListeners2)
            val bitmapCache = factory.bitmapCache()
            factory.encodedCache()
            factory.mainDiskCache()
            factory.smallDiskCache()
            val cacheKeyFactory = config.cacheKeyFactory
            val options = config.experiments.options
            val factoryConfig = factory.config
            factory.pipeline = ImagePipeline(sequences, listeners, listeners2, bitmapCache, cacheKeyFactory, factoryConfig)
        }
        val pipeline = factory.pipeline
        second = pipeline
        val drawableConfig = FactoryConfig(0)
        third = drawableConfig
        val resources = context.resources
        // The release queue is a process-wide singleton created under the class lock, so
        // concurrent holders get the same instance.
        val releaser = synchronized(ReleaseQueue::class.java) {
            if (ReleaseQueue.instance == null) {
                ReleaseQueue.instance = ReleaseQueue(0)
            }
            ReleaseQueue.instance
        }
        val animatedFactory = factory.animatedFactory()
        val animatedDrawables: com.google.crypto.tink.internal.r_2?
        if (animatedFactory == null) {
            animatedDrawables = null
        } else {
            // The animated drawable backend is built at most once and then reused from the
            // animated factory. Its serial runner falls back to a QueuedRunner over the background
            // executor when none was supplied.
            if (animatedFactory.h == null) {
                var serialRunner: SerialRunner? = animatedFactory.i
                if (serialRunner == null) {
                    val service = (animatedFactory.b as ExecutorSupplier).background as ExecutorService
                    serialRunner = QueuedRunner(service)
                }
                Tuple(18)
                if (animatedFactory.f == null) {
                    animatedFactory.f = wiring.Hook(animatedFactory, 21)
                }
                val hook = animatedFactory.f
                // Creates the main-thread runner singleton, a Handler on the main looper, if it
                // does not exist yet.
                if (MainThreadRunner.instance == null) {
                    val mainLooper = Looper.getMainLooper()
                    val handler = Handler(mainLooper)
                    MainThreadRunner.instance = MainThreadRunner(handler)
                }
                val uiRunner = MainThreadRunner.instance
                val clock = RealtimeSinceBootClock.get()
                val bitmapSupplier = animatedFactory.a
                val countingCache = animatedFactory.c
                val backend = com.google.crypto.tink.internal.r_2()
                backend.a = hook
                backend.b = uiRunner
                backend.c = serialRunner
                backend.d = clock
                backend.e = bitmapSupplier
                backend.f = countingCache
                animatedFactory.h = backend
            }
            animatedDrawables = animatedFactory.h
        }
        // Checked again because the animated branch above may not run. Without this, the drawable
        // config could get a null UI executor.
        if (MainThreadRunner.instance == null) {
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            MainThreadRunner.instance = MainThreadRunner(handler)
        }
        val uiRunner = MainThreadRunner.instance
        val memoryCache = pipeline.memoryCache
        // The drawable config gathers the resources, the release queue, the animated backend (null
        // without animated support), the main-thread executor and the pipeline's memory cache.
        // buildController hands it, with the pipeline and context, to each new ControllerBuilder.
        drawableConfig.resources = resources
        drawableConfig.releaser = releaser
        drawableConfig.animatedFactory = animatedDrawables
        drawableConfig.uiExecutor = uiRunner
        drawableConfig.memoryCache = memoryCache
    }

    /**
     * Builds an audio chain: the given stages come first, then the silence stage, then the speed
     * stage. For two input stages the array has four slots: indices 0 and 1 are copied, 2 holds
     * silence and 3 holds speed. The speed stage starts at normal speed and pitch, with unset
     * formats, empty buffers and -1 as the pending output sample rate.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 3
        val silence = SilenceStage()
        val speedStage = SpeedStage()
        speedStage.speed = 1.0f
        speedStage.pitch = 1.0f
        val unset = StreamFormat.UNSET
        speedStage.pendingInputFormat = unset
        speedStage.pendingOutputFormat = unset
        speedStage.inputFormat = unset
        speedStage.outputFormat = unset
        val empty = AudioStage.EMPTY
        speedStage.buffer = empty
        speedStage.shortBuffer = empty.asShortBuffer()
        speedStage.outputBuffer = empty
        speedStage.pendingOutputSampleRate = -1
        val chain = arrayOfNulls<AudioStage>(stages.size + 2)
        first = chain
        System.arraycopy(stages, 0, chain, 0, stages.size)
        second = silence
        third = speedStage
        chain[stages.size] = silence
        chain[stages.size + 1] = speedStage
    }

    /**
     * Takes a snapshot of the state's value at creation. hasChanged compares against this snapshot
     * and then asks the parent chain.
     */
    constructor(state: StateValue, parent: ImageTaskHolder?) {
        kind = 19
        first = state
        second = parent
        third = state.value
    }

    /**
     * Tree applier: the root starts as the current node, and the list is the stack of ancestors
     * that down() pushes and up() pops.
     */
    constructor(root: TreeNode) {
        kind = 7
        first = root
        second = ArrayList<Any?>()
        third = root
    }

    /**
     * Image source over a file descriptor. The pool and parser list are checked for null, then
     * getImageType and getImageOrientation share them.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BytePool) {
        kind = 12
        validation.Arguments.checkNotNull(pool, "Argument must not be null")
        first = pool
        validation.Arguments.checkNotNull(parsers, "Argument must not be null")
        second = parsers
        third = com.bumptech.glide.load.data.h_2(descriptor)
    }

    /**
     * Holds a load job, its listener and its target, in the third, second and first slots.
     */
    constructor(job: LoadJob, listener: ResourceListener, target: LoadTarget) {
        kind = 9
        third = job
        second = listener
        first = target
    }

    /**
     * Each call makes a new builder from the context, drawable config and pipeline set up by the
     * Context constructor.
     */
    fun buildController(): ControllerBuilder {
        val drawableConfig = third as FactoryConfig
        val pipeline = second as ImagePipeline
        val context = first as Context
        return ControllerBuilder(context, drawableConfig, pipeline)
    }

    /**
     * The canvas, density, layout direction and size all live in the draw parameters of the area
     * in the third slot. The matching setters write to the same place, so changes show up through
     * these getters.
     */
    fun getCanvas(): Surface {
        return (third as DrawArea).drawParams.canvas
    }

    fun getDensity(): Density {
        return (third as DrawArea).drawParams.density
    }

    /**
     * Acts like a lateinit read: it returns the actions, or throws
     * UninitializedPropertyAccessException naming keyboardActions when they are unset. The
     * trailing null is never reached, because that intrinsic always throws.
     */
    fun getKeyboardActions(): KeyActions? {
        val actions = second as KeyActions?
        if (actions != null) {
            return actions
        }
        Intrinsics.throwUninitializedPropertyAccessException("keyboardActions")
        return null
    }

    fun getLayoutDirection(): Direction {
        return (third as DrawArea).drawParams.layoutDirection
    }

    /**
     * Fixed label passed as the origin detail when l() reports a memory hit or an early miss.
     */
    fun originSubcategory(): String {
        return "pipe_bg"
    }

    /**
     * Name that l() passes to every listener callback for this stage.
     */
    fun producerName(): String {
        return "BitmapMemoryCacheProducer"
    }

    fun getSize(): Long {
        return (third as DrawArea).drawParams.size
    }

    /**
     * Returns true when the state's current value is no longer equal to the snapshot, or when any
     * ancestor reports a change. For example, with an unchanged value and an unchanged parent
     * whose own parent changed, the recursion reaches the grandparent and returns true. Comparison
     * uses equals, so an equal but distinct object counts as unchanged.
     */
    fun hasChanged(): Boolean {
        if ((first as StateValue).value == third) {
            val parent = second as ImageTaskHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * Notifies the root's owner only when the root has one. The applier's other steps do not do
     * this themselves.
     */
    fun notifyOwner() {
        val owner = (first as TreeNode).owner
        if (owner != null) {
            owner.B()
        }
    }

    /**
     * Undoes a successful connect(): it releases the address's permit first, then the global one.
     * The !! throws if the address never got a semaphore.
     */
    fun release(address: PeerAddress) {
        val permits = (third as ConcurrentTable).map.get(address)!!
        (permits as PermitSemaphore).release()
        (second as PermitLimit).release()
    }

    /**
     * Lookup and store each hold the Registry lock, but the loader runs with the lock released, so
     * a slow loader does not block other lookups and stores. A null result goes to the key map, so
     * a later lookup treats a cached null as a hit. Non-null results go to the 16-entry bounded
     * cache.
     */
    suspend fun getOrLoad(part: RequestPart, extra: androidx.emoji2.text.i_2, loader: Loader): Any? {
        val key = MemoKey(part)
        synchronized(third as Registry) {
            // The bounded cache is checked before the null-result map. A hit in either returns the
            // stored value, which may be null.
            var entry = (first as BoundedCache).get(key) as CacheEntry?
            if (entry == null) {
                entry = (second as KeyMap).get(key) as CacheEntry?
            }
            if (entry != null) {
                return entry.value
            }
        }
        val result = loader.invoke()
        synchronized(third as Registry) {
            if (result == null) {
                (second as KeyMap).set(key, CacheEntry(null))
            } else {
                (first as BoundedCache).put(key, CacheEntry(result))
            }
        }
        return result
    }

    /**
     * Setter for the transport target builder. It rejects null at once instead of leaving the
     * failure to buildTarget.
     */
    fun setBackendName(name: String?) {
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        first = name
    }

    fun setCanvas(canvas: Surface) {
        (third as DrawArea).drawParams.canvas = canvas
    }

    fun setDensity(density: Density) {
        (third as DrawArea).drawParams.density = density
    }

    /**
     * Accepts only 16 or 32 bytes. For example, 24 fails with a message reporting 192 bits. The
     * accepted size stays in the first slot for buildParameters.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size != 16 && size != 32) {
            throw InvalidAlgorithmParameterException(
                String.format(
                    "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                    Integer.valueOf(size * 8)
                )
            )
        }
        first = size
    }

    fun setLayoutDirection(direction: Direction) {
        (third as DrawArea).drawParams.layoutDirection = direction
    }

    fun setSize(size: Long) {
        (third as DrawArea).drawParams.size = size
    }

    /**
     * l() hands the next producer this wrapper instead of the original consumer. The wrapper
     * carries this stage, the bitmap cache key and the cacheable flag.
     */
    fun wrapConsumer(
        consumer: com.facebook.imagepipeline.producers.b_2,
        cacheKey: CacheKey,
        cacheable: Boolean
    ): com.facebook.imagepipeline.producers.b_2 {
        return com.facebook.imagepipeline.producers.g_2(this, consumer, cacheKey, cacheable)
    }

    /**
     * Copies the encoded image into the file in the second slot through a counting stream. After
     * closing, it compares the byte count with the file length and throws IncompleteWriteException
     * on any difference.
     */
    @Throws(IOException::class)
    fun writeData(callback: WriteCallback) {
        val file = second as File
        val stream: FileOutputStream
        try {
            stream = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            throw e
        }
        val written: Long
        try {
            val counting = CountingStream(stream)
            counting.count = 0L
            val input = (callback.image as EncodedImage).openStream()
            ((callback.diskCache as DiskCache).streams as StreamCopier).copy(input, counting)
            counting.flush()
            written = counting.count
        } finally {
            // Closed in finally, so the file handle is released even when opening the image or
            // copying throws. The length check runs only after the close.
            stream.close()
        }
        if (file.length() != written) {
            val length = file.length()
            val message = Builders.concat("File was not written completely. Expected: ", ", found: ", written)
                .append(length)
                .toString()
            throw IncompleteWriteException(message)
        }
    }

    /**
     * Decodes straight from the file descriptor reached through the third slot, with no padding
     * rect and the caller's options.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFileDescriptor(
            (third as com.bumptech.glide.load.data.h_2).d().fileDescriptor, null,
            options
        )
    }

    // AES-CMAC over the given data, truncated to outputLength bytes
    @Throws(GeneralSecurityException::class)
    override fun compute(data: ByteArray, outputLength: Int): ByteArray {
        // Tags longer than one block are refused, and the FIPS check is repeated on every call,
        // not only at key setup.
        if (outputLength > 16) {
            throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        }
        if (!FipsPolicy.isCompatible(1)) {
            throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
        }
        val cipher = Engines.CIPHER.policy.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(1, first as SecretKeySpec)
        // The block count rounds up but is at least 1: 0 bytes gives 1, 16 gives 1, 20 gives 2 and
        // 32 gives 2.
        val blocks = Math.max(1, Math.ceil(data.size / 16.0).toInt())
        val lastBlock: ByteArray
        // A message that fills its last block exactly (for example 32 bytes, using bytes 16 to 31)
        // is combined with the second-slot subkey. Otherwise the tail is padded to 16 bytes with
        // 0x80 right after the data and zeros after that, then combined with the third-slot
        // subkey. The tail is 4 bytes for a 20-byte message and empty for an empty one.
        if (blocks * 16 == data.size) {
            lastBlock = com.bumptech.glide.c_2.E(data, (blocks - 1) * 16, second as ByteArray, 0, 16)
        } else {
            val tail = Arrays.copyOfRange(data, (blocks - 1) * 16, data.size)
            if (tail.size >= 16) {
                throw IllegalArgumentException("x must be smaller than a block.")
            }
            val padded = Arrays.copyOf(tail, 16)
            padded[tail.size] = (-128).toByte()
            lastBlock = com.bumptech.glide.c_2.F(padded, third as ByteArray)
        }
        // Every block except the last is chained through the cipher, starting from a zero state.
        // The last block is merged with the final state and encrypted once more, and the tag keeps
        // the first outputLength bytes.
        var state = ByteArray(16)
        for (i in 0 until blocks - 1) {
            state = cipher.doFinal(com.bumptech.glide.c_2.E(state, 0, data, i * 16, 16))
        }
        return Arrays.copyOf(cipher.doFinal(com.bumptech.glide.c_2.F(lastBlock, state)), outputLength)
    }

    override fun beginChanges() {}

    /**
     * Children are attached bottom-up at the given index of the current node. insertTopDown does
     * nothing, so each node is inserted only on this path.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        val node = instance as TreeNode
        (third as TreeNode).insertAt(index, node)
    }

    /**
     * Descending pushes the current node so that up() can restore it. Calls must pair with up(),
     * or the stack grows without limit.
     */
    override fun down(node: Any?) {
        val current = third
        (second as ArrayList<Any?>).add(current)
        third = node
    }

    override fun updateCurrent() {
        (third as TreeNode).update()
    }

    override fun insertTopDown(index: Int, instance: Any?) {
    }

    /**
     * Kind 14 supplies a new controller builder on each call. Every other kind builds a new
     * JobScheduler and resolves the context, event store and scheduler config from the three
     * providers at call time.
     */
    override fun get(): Any? {
        when (kind) {
            14 -> return buildController()
            else -> {
                val context = (first as ContextModule).context as Context
                val eventStore = (second as ValueProvider).get() as EventStore
                val schedulerConfig = (third as SharedProvider).get() as SchedulerConfig
                return JobScheduler(context, eventStore, schedulerConfig)
            }
        }
    }

    /**
     * Moving, removing and updating all act on whichever node down() and up() last made current.
     */
    override fun move(from: Int, to: Int, count: Int) {
        (third as TreeNode).move(from, to, count)
    }

    override fun getCurrent(): Any? {
        return third
    }

    override fun remove(index: Int, count: Int) {
        (third as TreeNode).removeAt(index, count)
    }

    /**
     * Each parser gets its own stream, opened from the descriptor and buffered through the pool.
     * The stream is released whether parsing succeeds or throws, and the rewinder call follows
     * each attempt. The first answer other than -1 wins, and -1 is returned when no parser knows
     * the orientation.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val rewinder = third as com.bumptech.glide.load.data.h_2
        val pool = first as BytePool
        val parsers = second as ArrayList<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: BufferedImageStream? = null
            val orientation: Int
            try {
                stream = BufferedImageStream(FileInputStream(rewinder.d().fileDescriptor), pool)
                orientation = parser.getOrientation(stream, pool)
            } catch (e: Throwable) {
                if (stream != null) {
                    stream.release()
                }
                rewinder.d()
                throw e
            }
            stream!!.release()
            rewinder.d()
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * Memory-cache stage. It looks up the bitmap key only when isCacheEnabled(1) holds. A
     * full-quality hit is reported, delivered with status 1 and ends the request. A lower-quality
     * hit is delivered with status 0 as an interim result, and the request continues.
     */
    override fun l(
        consumer: com.facebook.imagepipeline.producers.b_2,
        producerContext: com.facebook.imagepipeline.producers.E_2
    ) {
        val context: com.facebook.imagepipeline.producers.c_2
        val listener: com.facebook.imagepipeline.producers.s_2
        val cacheKey: CacheKey
        val cached: SharedReference?
        try {
            Trace.isTracing()
            context = producerContext as com.facebook.imagepipeline.producers.c_2
            listener = context.c
            listener.e(context, producerName())
            val request = context.a
            cacheKey = (second as CacheKeyFactory).bitmapCacheKey(request)
            if (context.a.isCacheEnabled(1)) {
                cached = (first as MemoryCache).get(cacheKey)
            } else {
                cached = null
            }
        } catch (e: Throwable) {
            Trace.isTracing()
            throw e
        }
        try {
            if (cached != null) {
                // The hit's extras are copied onto the context before delivery, so later stages
                // see them even for an interim result.
                val extras = (cached.get() as BaseImage).extras
                context.h(extras)
                val fullQuality = ((cached.get() as BaseImage).qualityInfo() as Quality).fullQuality
                if (fullQuality) {
                    listener.c(
                        context, producerName(),
                        if (listener.j(context, producerName())) SmallMaps.of("cached_value_found", "true") else null
                    )
                    listener.d(context, producerName(), true)
                    val origin = originSubcategory()
                    context.j("memory_bitmap", origin)
                    consumer.i(1.0f)
                }
                consumer.g(if (fullQuality) 1 else 0, cached)
                // The cached reference is closed right after it is handed to the consumer, for
                // both quality cases.
                cached.close()
                if (fullQuality) {
                    return
                }
            }
            // With no final hit, when context.d.a is 4 or more this stage reports a miss and
            // delivers null with status 1, without asking the next producer.
            if (context.d.a >= 4) {
                listener.c(
                    context, producerName(),
                    if (listener.j(context, producerName())) SmallMaps.of("cached_value_found", "false") else null
                )
                listener.d(context, producerName(), false)
                val origin = originSubcategory()
                context.j("memory_bitmap", origin)
                consumer.g(1, null)
                return
            }
            // isCacheEnabled(2) becomes the wrapper's cacheable flag. The miss is reported before
            // the request is forwarded to the producer in the third slot.
            val wrapped = wrapConsumer(consumer, cacheKey, context.a.isCacheEnabled(2))
            listener.c(
                context, producerName(),
                if (listener.j(context, producerName())) SmallMaps.of("cached_value_found", "false") else null
            )
            Trace.isTracing()
            (third as com.facebook.imagepipeline.producers.D_2).l(wrapped, context)
            Trace.isTracing()
        } finally {
            Trace.isTracing()
        }
    }

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        // Same loop as getImageOrientation, but each parser is asked for a type; the first type
        // other than UNKNOWN wins, and UNKNOWN is returned when all parsers fail to recognise the
        // data.
        val rewinder = third as com.bumptech.glide.load.data.h_2
        val pool = first as BytePool
        val parsers = second as ArrayList<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as HeaderParser
            var stream: BufferedImageStream? = null
            val type: ImageHeaderParser.ImageType
            try {
                stream = BufferedImageStream(FileInputStream(rewinder.d().fileDescriptor), pool)
                type = parser.getType(stream)
            } catch (e: Throwable) {
                if (stream != null) {
                    stream.release()
                }
                rewinder.d()
                throw e
            }
            stream!!.release()
            rewinder.d()
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Reads the inner map stored under a fixed outer key in the third slot. A missing outer map, a
     * missing inner map, or any error during the lookup yields an empty string, while a present
     * key with a null value yields null. It locks on this holder, as setTdKey does.
     */
    @Synchronized
    fun getTdKey(): String? {
        if ((third as HashMap<*, *>?) != null && !TextUtils.isEmpty("mipush") && !TextUtils.isEmpty("td_key")) {
            try {
                val map = (third as HashMap<*, *>)["mipush"] as Map<*, *>?
                if (map != null) {
                    return map["td_key"] as String?
                }
                return ""
            } catch (e: Throwable) {
                return ""
            }
        }
        return ""
    }

    /**
     * Parts pile up in insertion order in the list created for kind 11.
     */
    fun addPart(part: Part) {
        (third as ArrayList<Any?>).add(part)
    }

    /**
     * Pairs the state set with its animator and registers the single shared listener on it, so
     * that one listener observes every animator added.
     */
    fun addState(states: IntArray, animator: ValueAnimator) {
        val tuple = Tuple(states, animator)
        animator.addListener(third as StateAnimatorListener)
        (first as ArrayList<Any?>).add(tuple)
    }

    /**
     * Pops the saved ancestor back to current. Calling it more often than down() throws
     * IndexOutOfBoundsException on the empty list.
     */
    override fun up() {
        val stack = second as ArrayList<Any?>
        third = stack.removeAt(stack.size - 1)
    }

    /**
     * Creates the outer map and the inner map on first use. The inner map is written back under
     * the outer key every time, so a newly made inner map is kept. A null value is stored as
     * given.
     */
    @Synchronized
    fun setTdKey(value: String?) {
        if ((third as HashMap<*, *>?) == null) {
            third = HashMap<Any?, Any?>()
        }
        var map = (third as HashMap<Any?, Any?>)["mipush"] as MutableMap<Any?, Any?>?
        if (map == null) {
            map = HashMap()
        }
        map["td_key"] = value
        (third as HashMap<Any?, Any?>)["mipush"] = map
    }

    /**
     * Checks in order that parameters and key material are present, that the key length equals the
     * parameters' size, and that an ID is given exactly when the variant needs one. NO_ID gives an
     * empty prefix. The two prefixed variants give five bytes: a type byte (0 or 1) followed by
     * the ID in big-endian order. For example, ID 258 with ONE_PREFIX gives 01 00 00 01 02.
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): EaxKey {
        val parameters = first as EaxParameters?
        if (parameters != null) {
            val material = second as KeyMaterial?
            if (material != null) {
                val length = (material.bytes as SecretBytes).data.size
                if (parameters.keySizeBytes != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noId = EaxVariant.NO_ID
                val variant = parameters.variant
                if (variant != noId && (third as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noId && (third as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: SecretBytes
                if (variant == noId) {
                    outputPrefix = SecretBytes.copyFrom(ByteArray(0))
                } else if (variant == EaxVariant.ZERO_PREFIX) {
                    outputPrefix = SecretBytes.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt((third as Int).toInt()).array())
                } else {
                    if (variant != EaxVariant.ONE_PREFIX) {
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (first as EaxParameters).variant)
                    }
                    outputPrefix = SecretBytes.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt((third as Int).toInt()).array())
                }
                return EaxKey(parameters, material, outputPrefix, third as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    override fun toString(): String {
        when (kind) {
            // Kind 25 prints the first and third slots around a fixed separator. A null slot
            // prints as the text null, because nullable string concatenation does so.
            25 -> return (first as String?) + "|null|" + (third as String?)
            else -> return super.toString()
        }
    }

    /**
     * Collects every missing required field before failing. With both absent, the message is
     * "Missing required properties: backendName priority". The byte payload in the second slot may
     * stay null.
     */
    fun buildTarget(): TransportTarget {
        var missing: String
        if ((first as String?) == null) {
            missing = " backendName"
        } else {
            missing = ""
        }
        if ((third as Priority?) == null) {
            missing = missing + " priority"
        }
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return TransportTarget(first as String?, second as ByteArray?, third as Priority?)
    }

    /**
     * Checks key size, tag size and variant in that order and reports only the first one missing.
     * The key size was already limited to 16 or 32 by setKeySize.
     */
    @Throws(GeneralSecurityException::class)
    fun buildParameters(): MacParameters {
        val keySize = first as Int?
        if (keySize == null) {
            throw GeneralSecurityException("key size not set")
        }
        if ((second as Int?) == null) {
            throw GeneralSecurityException("tag size not set")
        }
        if ((third as MacVariant?) == null) {
            throw GeneralSecurityException("variant not set")
        }
        return MacParameters(keySize, second as Int?, third as MacVariant?)
    }

    /**
     * Resets the applier: it empties the ancestor stack, makes the root current again and removes
     * all of the root's children.
     */
    fun clear() {
        (second as ArrayList<*>).clear()
        third = first as TreeNode
        (first as TreeNode).removeAll()
    }

    /**
     * Reads the clock before the transfer. The temp file in the second slot and the content file
     * for the key go to c_2.w, and a RenameException from it is rethrown.
     */
    fun commit(): FileResource {
        val store = third as FileStore
        val now = System.currentTimeMillis()
        val file = store.contentFileFor(first as String)
        try {
            com.facebook.imagepipeline.nativecode.c_2.w(second as File, file)
        } catch (e: RenameException) {
            val cause = e.cause
            if (cause != null && cause !is ParentMissingException) {
                val notFound = cause is FileNotFoundException
            }
            throw e
        }
        // The modification time is set only when the content file exists after the transfer.
        if (file.exists()) {
            file.setLastModified(now)
        }
        return FileResource(file)
    }

    /**
     * Acquires the global permit, then the address's semaphore, then opens the socket.
     * computeIfAbsent creates the semaphore on first use, so concurrent callers share one per
     * address. A failure releases what was taken, inner first. A success keeps both permits until
     * release(address).
     */
    suspend fun connect(address: PeerAddress, configuration: SocketConfigurer): Connection {
        (second as PermitLimit).acquire()
        try {
            val table = third as ConcurrentTable
            val limitFactory = AddressLimitFactory(this)
            val map = table.map
            val block = KeyedBlock(0, limitFactory)
            val addressLimit = map.computeIfAbsent(address, JavaFunctionAdapter(block)) as Permits
            (addressLimit as PermitSemaphore).acquire()
            try {
                val selector = first as SelectorHandle
                val customOptions = HashMap<Any?, Any?>()
                val options = SocketOptions(customOptions)
                val tcpMap = HashMap<Any?, Any?>(customOptions)
                val tcpOptions = TcpOptions(tcpMap)
                val clientMap = HashMap<Any?, Any?>(tcpMap)
                val clientOptions = TcpClientOptions(clientMap)
                // These defaults (no delay, linger -1, no timeout) are set before the caller's
                // configuration runs, so the caller can override any of them.
                clientOptions.noDelay = true
                clientOptions.lingerSeconds = -1
                clientOptions.timeout = Long.MAX_VALUE
                tcpOptions.copyCommon(tcpOptions)
                configuration.invoke(clientOptions)
                return Connections.open(selector, address, clientOptions) as Connection
            } catch (cause: Throwable) {
                (addressLimit as PermitSemaphore).release()
                throw cause
            }
        } catch (cause: Throwable) {
            (second as PermitLimit).release()
            throw cause
        }
    }

    /**
     * If any change is already consumed, a dispatch in progress ends with one more dispatch with
     * true as its last argument. The state then becomes NotDispatching and nothing else happens.
     */
    fun onPointerEvent(event: PointerEvent) {
        val changes = event.changes
        val collection = changes as Collection<*>
        val size = collection.size
        val filter = third as PointerFilter
        for (i in 0 until size) {
            if (((changes as List<*>)[i] as PointerChange).isConsumed()) {
                if ((second as DispatchState) == DispatchState.Dispatching) {
                    val coordinates = first as Coordinates?
                    if (coordinates == null) {
                        throw IllegalStateException("layoutCoordinates not set")
                    }
                    MotionEvents.dispatch(event, coordinates.toRoot(0L), FilterCallback(filter, 0), true)
                }
                second = DispatchState.NotDispatching
                return
            }
        }
        val coordinates = first as Coordinates?
        if (coordinates == null) {
            throw IllegalStateException("layoutCoordinates not set")
        }
        // Dispatches through a callback that holds this holder and the filter. If the state is
        // Dispatching afterwards, every change is consumed and the motion event's b field is set
        // to the inverse of disallowIntercept.
        MotionEvents.dispatch(event, coordinates.toRoot(0L), Callback(9, this, filter), false)
        if ((second as DispatchState) == DispatchState.Dispatching) {
            val size1 = collection.size
            for (i in 0 until size1) {
                ((changes as List<*>)[i] as PointerChange).consume()
            }
            val motionEvent = event.motionEvent
            if (motionEvent != null) {
                motionEvent.b = !filter.disallowIntercept
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ImageTaskHolder? = null

        /**
         * Store half of getOrLoad, for callers that obtained the value elsewhere. It takes the
         * same Registry lock and applies the same split: null goes to the key map, a value goes to
         * the bounded cache.
         */
        @JvmStatic
        fun completeRequest(holder: ImageTaskHolder, part: RequestPart, extra: androidx.emoji2.text.i_2, value: Any?) {
            val key = MemoKey(part)
            synchronized(holder.third as Registry) {
                if (value == null) {
                    (holder.second as KeyMap).set(key, CacheEntry(null))
                } else {
                    (holder.first as BoundedCache).put(key, CacheEntry(value))
                }
            }
        }

        /**
         * Double-checked lazy singleton: the volatile field and the class lock give one instance.
         * The context from the first call is kept, and later contexts do not replace it. The map
         * in its third slot serves getTdKey and setTdKey.
         */
        @JvmStatic
        fun getInstance(context: Context): ImageTaskHolder? {
            if (instance == null) {
                synchronized(ImageTaskHolder::class.java) {
                    if (instance == null) {
                        instance = ImageTaskHolder(0, false).apply {
                            first = context
                            second = Handler(Looper.getMainLooper())
                            third = HashMap<Any?, Any?>()
                        }
                    }
                }
            }
            return instance
        }
    }
}

/*
 * Implements many unrelated helpers in one object whose three untyped slots and flag take a
 * meaning fixed by kind, which each constructor sets. Kind 0 is a frame cache for an animation,
 * kind 8 wraps an extractor output to intercept text tracks, and kind 10 accumulates JSON values.
 * Kind 9 builds a browser intent, and kinds 3 and 7 act as disk cache editors. Each method casts
 * the slots to the types its own kind stores, so calling it on another kind fails with a
 * ClassCastException or a null dereference. Methods of the frame-cache kind are synchronized on
 * the holder, and the disk editor methods lock the owning cache.
 */
package media

import android.app.ActivityOptions
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray
import animated.AnimatedFrameCache
import audio.NoisyListener
import audio.NoisyReceiver
import audioutil.AudioManagers
import browser.TabSession
import com.bumptech.glide.manager.m_2
import com.bumptech.glide.manager.n_2
import common.Checks
import common.Clock
import common.HandlerWrapper
import common.RotationQueue
import common.TaskRunnable
import common.Util
import disk.DiskEntry
import disk.DiskLruCache
import diskcache.CacheEntry
import diskcache.DiskCache
import extractor.ExtractorOutput
import extractor.SeekMap
import extractor.TrackOutput
import filesystem.FilePath
import frames.FrameCache
import image.QualityInfo
import image.StaticBitmap
import ioutil.Closeables
import json.JsonCodec
import keys.FrameKey
import logging.Logger
import memcache.CountingMemoryCache
import monitor.ServiceSupplier
import references.CloseableRef
import subtitle.TextParserFactory
import subtitle.TextTrackOutput
import support.IntentBundle
import support.ValueHolder
import tabs.LocaleCompat
import tabs.OptionsCompat
import tabs.SessionCallback
import tabs.ShareIdentityCompat
import textutil.TextJoin
import trackselection.SpatializerHost
import trackselection.SpatializerStateListener
import java.io.File
import java.io.IOException

/**
 * Shared holder whose three slots and flag are used differently depending on [kind].
 */
@Suppress("UNCHECKED_CAST")
class MediaHolder : FrameCache, ExtractorOutput {
	/**
	 * Fixed at construction. Outside the constructors, only toString reads it.
	 */
	@JvmField
	val kind: Int

	@JvmField
	var primary: Any? = null

	@JvmField
	var secondary: Any? = null

	@JvmField
	var tertiary: Any? = null

	@JvmField
	var enabled: Boolean = false

	/**
	 * Kind 10 keeps the latest value in primary. When enabled, secondary holds the comma-joined
	 * JSON text and tertiary starts as the value itself. When not enabled, both stay null and
	 * append and appendAll do nothing.
	 */
	constructor(value: Any?, enabled: Boolean) {
		kind = 10
		this.enabled = enabled
		if (enabled) {
			secondary = JsonCodec.toJson(value)
			tertiary = value
		}
		primary = value
	}

	constructor(kind: Int) {
		this.kind = kind
		// Kind 10 leaves every slot null with enabled false, so its appends are ignored. Any kind
		// not listed gets two 16-element matrices and a RotationQueue.
		when (kind) {
			5 -> {
				primary = Any()
				secondary = ArrayList<Any>()
				tertiary = ArrayList<Any>()
				enabled = true
			}
			9 -> {
				primary = Intent("android.intent.action.VIEW")
				secondary = ValueHolder(24, false)
				enabled = true
			}
			10 -> {}
			else -> {
				primary = FloatArray(16)
				secondary = FloatArray(16)
				tertiary = RotationQueue()
			}
		}
	}

	/**
	 * Kind 0: primary is the cache settings, secondary maps frame numbers to prepared-frame
	 * references, and tertiary later holds the last rendered frame. enabled gates
	 * getAnyCachedFrame.
	 */
	constructor(settings: AnimatedFrameCache, enabled: Boolean) {
		kind = 0
		primary = settings
		this.enabled = enabled
		secondary = SparseArray<CloseableRef>()
	}

	/**
	 * Kind 8: enabled starts false and becomes true once track is asked for a non-text track.
	 */
	constructor(output: ExtractorOutput, parserFactory: TextParserFactory) {
		kind = 8
		primary = output
		tertiary = parserFactory
		secondary = SparseArray<TextTrackOutput>()
	}

	/**
	 * Kind 1: tertiary is a handler on looper, and secondary is a NoisyReceiver whose handler runs
	 * on eventLooper. enabled starts false, so disable does nothing until the flag is set.
	 */
	constructor(
		context: Context,
		looper: Looper,
		eventLooper: Looper,
		listener: NoisyListener,
		clock: Clock
	) {
		kind = 1
		primary = context.applicationContext
		tertiary = clock.createHandler(looper, null)
		secondary = NoisyReceiver(this, clock.createHandler(eventLooper, null), listener)
	}

	constructor(source: ServiceSupplier, monitor: m_2) {
		kind = 6
		tertiary = n_2(this, 0)
		secondary = source
		primary = monitor
	}

	/**
	 * With a session, the intent is bound to the session's package and carries its callback binder
	 * as the session extra.
	 */
	constructor(session: TabSession?) {
		kind = 9
		val intent = Intent("android.intent.action.VIEW")
		primary = intent
		secondary = ValueHolder(24, false)
		enabled = true
		if (session != null) {
			intent.setPackage((session.componentName as ComponentName).packageName)
			val callback = session.callback as SessionCallback
			val bundle = Bundle()
			bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
			intent.putExtras(bundle)
		}
	}

	/**
	 * Kind 7: secondary records which of the two entry files were written, and enabled means the
	 * editor is closed.
	 */
	constructor(cache: DiskCache, entry: CacheEntry) {
		kind = 7
		tertiary = cache
		primary = entry
		secondary = BooleanArray(2)
	}

	constructor(cache: DiskLruCache, entry: DiskEntry) {
		kind = 3
		tertiary = cache
		primary = entry
		// An entry that is already readable gets no written-flags array, and getFile does not
		// touch the array in that case.
		secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
	}

	constructor(context: Context?, host: SpatializerHost) {
		kind = 2
		val manager: AudioManager? = if (context == null) null else AudioManagers.from(context)
		if (manager != null) {
			// With no context, no AudioManager or a restricted device, control falls through and
			// all four fields are cleared.
			if (!Util.isRestrictedDevice(context!!)) {
				val spatializer = manager.spatializer
				primary = spatializer
				// A nonzero immersive level means the device supports spatialization.
				enabled = spatializer.immersiveAudioLevel != 0
				val listener = SpatializerStateListener(host)
				tertiary = listener
				// Must run on a thread that has a Looper; otherwise looper!! throws.
				val looper = Looper.myLooper()
				Checks.checkNotNull(looper)
				val handler = Handler(looper!!)
				secondary = handler
				spatializer.addOnSpatializerStateChangedListener(HandlerExecutor(handler, 0), listener)
				return
			}
		}
		primary = null
		enabled = false
		secondary = null
		tertiary = null
	}

	@Throws(IOException::class)
	fun abort() {
		// Kind 3: ends the edit as unsuccessful.
		DiskLruCache.completeEdit(tertiary as DiskLruCache, this, false)
	}

	@Synchronized
	override fun getLastRenderedFrame(): CloseableRef? {
		// The clone passed in is closed by toBitmapReference after it copies out the inner bitmap
		// reference, so tertiary keeps its own reference.
		return toBitmapReference(CloseableRef.cloneOrNull(tertiary as CloseableRef?))
	}

	@Synchronized
	override fun onFramePrepared(frameNumber: Int, bitmapReference: CloseableRef) {
		var frameReference: CloseableRef? = null
		try {
			// The local wrapper is closed in finally whether caching succeeds or throws. Only the
			// reference returned by the memory cache is stored.
			frameReference = CloseableRef.of(StaticBitmap(bitmapReference, QualityInfo.FULL, 0, 0))
			if (frameReference != null) {
				val settings = primary as AnimatedFrameCache
				val key = FrameKey(settings.animationKey as AnimationKey, frameNumber)
				val cached = (settings.backingCache as CountingMemoryCache).cache(
					key,
					frameReference,
					settings.entryObserver as ValueHolder
				)
				// A valid result replaces any pending reference for the same frame, and the old
				// reference is closed first.
				if (CloseableRef.isValid(cached)) {
					val frames = secondary as SparseArray<CloseableRef?>
					CloseableRef.closeSafely(frames.get(frameNumber))
					frames.put(frameNumber, cached)
					Logger.verbose(
						MediaHolder::class.java,
						"cachePreparedFrame(%d) cached. Pending frames: %s",
						frameNumber,
						frames
					)
				}
			}
		} finally {
			CloseableRef.closeSafely(frameReference)
		}
	}

	@Synchronized
	override fun clear() {
		// Releases the last rendered frame and every pending prepared frame, then empties the map.
		CloseableRef.closeSafely(tertiary as CloseableRef?)
		tertiary = null
		val frames = secondary as SparseArray<CloseableRef?>
		var i = 0
		while (i < frames.size()) {
			CloseableRef.closeSafely(frames.valueAt(i))
			i++
		}
		frames.clear()
	}

	fun append(value: Any?) {
		if (enabled && value != null) {
			// Example: secondary "1" and value 2 give secondary "1,2", tertiary parsed from
			// "[1,2]", and primary 2.
			secondary = (secondary as String?) + "," + JsonCodec.toJson(value)
			tertiary = JsonCodec.parse("[" + (secondary as String?) + "]")
			primary = value
		}
	}

	override fun seekMap(seekMap: SeekMap) {
		(primary as ExtractorOutput).seekMap(seekMap)
	}

	override fun endTracks() {
		(primary as ExtractorOutput).endTracks()
		// Text outputs are marked ended only if some non-text track was requested earlier (see
		// track).
		if (enabled) {
			var i = 0
			while (true) {
				val outputs = secondary as SparseArray<*>
				if (i >= outputs.size()) {
					return
				}
				(outputs.valueAt(i) as TextTrackOutput).tracksEnded = true
				i++
			}
		}
	}

	fun appendAll(json: String) {
		var text = json
		// Empty input is ignored. Example: "3,4," loses one trailing comma, joins onto "1,2" to
		// give "1,2,3,4", and sets primary to the parsed batch "[3,4]".
		if (enabled && text.length > 0) {
			if (text.endsWith(",")) {
				text = text.substring(0, text.length - 1)
			}
			val joined = TextJoin.append(StringBuilder(), secondary as String?, ",", text)
			secondary = joined
			tertiary = JsonCodec.parse("[" + joined + "]")
			primary = JsonCodec.parse("[" + text + "]")
		}
	}

	fun build(): IntentBundle {
		val intent = primary as Intent
		val hasSession = intent.hasExtra("android.support.customtabs.extra.SESSION")
		// An intent with no session still gets the session extra, with a null binder.
		if (!hasSession) {
			val sessionExtras = Bundle()
			sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null)
			intent.putExtras(sessionExtras)
		}
		intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enabled)
		// The toolbar color is added only when the holder in secondary has a value.
		val toolbarColor = (secondary as ValueHolder).value as Int?
		val colorExtras = Bundle()
		if (toolbarColor != null) {
			colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
		}
		intent.putExtras(colorExtras)
		intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
		val sdk = Build.VERSION.SDK_INT
		val languages = LocaleCompat.defaultLanguages()
		if (!TextUtils.isEmpty(languages)) {
			val headers = if (intent.hasExtra("com.android.browser.headers")) {
				intent.getBundleExtra("com.android.browser.headers")
			} else {
				Bundle()
			}
			// An Accept-Language header that is already present is left alone, and the header is
			// added only when the default languages string is non-empty.
			if (!headers!!.containsKey("Accept-Language")) {
				headers.putString("Accept-Language", languages)
				intent.putExtra("com.android.browser.headers", headers)
			}
		}
		// From API 34, options are created if missing and share-identity is turned off. Below
		// that, the options bundle is null unless tertiary was set.
		if (sdk >= 34) {
			if (tertiary as ActivityOptions? == null) {
				tertiary = OptionsCompat.create()
			}
			ShareIdentityCompat.setEnabled(tertiary as ActivityOptions, false)
		}
		val options = tertiary as ActivityOptions?
		val optionsBundle = options?.toBundle()
		return IntentBundle(21, intent, optionsBundle, false)
	}

	/**
	 * Kind 7: a second call throws because enabled marks the editor closed. The edit is completed
	 * only if this object is still the entry's current editor, but the editor is closed in either
	 * case.
	 */
	fun complete(success: Boolean) {
		val cache = tertiary as DiskCache
		synchronized(cache) {
			if (enabled) {
				throw IllegalStateException("editor is closed")
			}
			if ((primary as CacheEntry).currentEditor == this) {
				DiskCache.completeEdit(cache, this, success)
			}
			enabled = true
		}
	}

	@Synchronized
	override fun onFrameRendered(frameNumber: Int, bitmapReference: CloseableRef) {
		// Dropping the prepared copy first means a rendered frame is never also pending.
		removePreparedReference(frameNumber)
		var frameReference: CloseableRef? = null
		try {
			frameReference = CloseableRef.of(StaticBitmap(bitmapReference, QualityInfo.FULL, 0, 0))
			if (frameReference != null) {
				// The previous rendered reference is closed before it is replaced. If wrapping
				// yields null, tertiary keeps the previous reference.
				CloseableRef.closeSafely(tertiary as CloseableRef?)
				val settings = primary as AnimatedFrameCache
				val key = FrameKey(settings.animationKey as AnimationKey, frameNumber)
				tertiary = (settings.backingCache as CountingMemoryCache).cache(
					key,
					frameReference,
					settings.entryObserver as ValueHolder
				)
			}
		} finally {
			CloseableRef.closeSafely(frameReference)
		}
	}

	@Synchronized
	override fun getAnyCachedFrame(): CloseableRef? {
		// Returns null for a kind-0 holder built with enabled false.
		if (!enabled) {
			return null
		}
		return toBitmapReference((primary as AnimatedFrameCache).firstCached())
	}

	@Synchronized
	override fun getCachedFrame(frameNumber: Int): CloseableRef? {
		val settings = primary as AnimatedFrameCache
		val key = FrameKey(settings.animationKey as AnimationKey, frameNumber)
		return toBitmapReference((settings.backingCache as CountingMemoryCache).get(key))
	}

	override fun track(id: Int, type: Int): TrackOutput {
		val output = primary as ExtractorOutput
		// Non-text tracks pass straight through and set enabled, which endTracks checks. A text
		// track of type 3 gets one TextTrackOutput per id, so asking again for the same id returns
		// the same wrapper.
		if (type != 3) {
			enabled = true
			return output.track(id, type)
		}
		val outputs = secondary as SparseArray<TextTrackOutput>
		val existing = outputs.get(id)
		if (existing != null) {
			return existing
		}
		val created = TextTrackOutput(output.track(id, type), tertiary as TextParserFactory)
		outputs.put(id, created)
		return created
	}

	@Synchronized
	override fun contains(frameNumber: Int): Boolean {
		val settings = primary as AnimatedFrameCache
		val backingCache = settings.backingCache
		val key = FrameKey(settings.animationKey as AnimationKey, frameNumber)
		val memoryCache = backingCache as CountingMemoryCache
		// Locks the holder, then the memory cache, then its entry map, and checks only whether the
		// key is present.
		return synchronized(memoryCache) {
			val entries = memoryCache.cachedEntries
			synchronized(entries) {
				(entries.map as LinkedHashMap<*, *>).containsKey(key)
			}
		}
	}

	/**
	 * Kind 7: throws once the editor is closed. It marks slot index as written, so an index above
	 * 1 overflows the two-element array. If the dirty file does not exist yet, it is created by
	 * opening and closing a sink.
	 */
	fun newFile(index: Int): FilePath {
		val cache = tertiary as DiskCache
		return synchronized(cache) {
			if (enabled) {
				throw IllegalStateException("editor is closed")
			}
			(secondary as BooleanArray)[index] = true
			val path = (primary as CacheEntry).dirtyFiles[index] as FilePath
			val fileSystem = cache.fileSystem
			if (!fileSystem.exists(path)) {
				Closeables.closeQuietly(fileSystem.sink(path))
			}
			path
		}
	}

	fun getFile(): File {
		val cache = tertiary as DiskLruCache
		synchronized(cache) {
			val entry = primary as DiskEntry
			// Only the entry's current editor may call this, and any other caller gets an
			// IllegalStateException.
			if (entry.currentEditor !== this) {
				throw IllegalStateException()
			}
			if (!entry.readable) {
				(secondary as BooleanArray)[0] = true
			}
			val file = entry.files[0]
			// The cache directory is created before the file is handed out.
			cache.directory.mkdirs()
			return file
		}
	}

	@Synchronized
	fun removePreparedReference(frameNumber: Int) {
		val frames = secondary as SparseArray<CloseableRef?>
		val reference = frames.get(frameNumber)
		if (reference != null) {
			frames.delete(frameNumber)
			reference.close()
			Logger.verbose(
				MediaHolder::class.java,
				"removePreparedReference(%d) removed. Pending frames: %s",
				frameNumber,
				frames
			)
		}
	}

	/**
	 * Posts a task to the handler in tertiary at most once per enabled period, because the flag is
	 * cleared after posting.
	 */
	fun disable() {
		if (!enabled) {
			return
		}
		val task = TaskRunnable(this, 4)
		(tertiary as HandlerWrapper).post(task)
		enabled = false
	}

	override fun toString(): String {
		return when (kind) {
			// For example, "Now:2, All:[1, 2]".
			10 -> "Now:" + primary + ", All:" + tertiary
			else -> super.toString()
		}
	}

	companion object {
		/**
		 * Fills [target] with a rotation about the y axis taken from elements 8 and 10 of [source].
		 */
		@JvmStatic
		fun extractYawRotation(target: FloatArray, source: FloatArray) {
			Matrix.setIdentityM(target, 0)
			val m22 = source[10]
			val m20 = source[8]
			// Example: source[8]=3 and source[10]=4 give norm 5, a cosine of 0.8, target[2]=0.6
			// and target[8]=-0.6. If both elements are zero, the norm is 0 and the entries become
			// NaN.
			val norm = Math.sqrt((m20 * m20 + m22 * m22).toDouble()).toFloat()
			val cos = source[10] / norm
			target[0] = cos
			val sinSource = source[8]
			target[2] = sinSource / norm
			target[8] = -sinSource / norm
			target[10] = cos
		}

		/**
		 * Returns a clone of the bitmap reference held by [reference] and always closes [reference].
		 */
		@JvmStatic
		fun toBitmapReference(reference: CloseableRef?): CloseableRef? {
			try {
				// Returns null for an invalid reference or for one that does not hold a
				// StaticBitmap. finally still closes the input.
				if (!CloseableRef.isValid(reference) || reference!!.get() !is StaticBitmap) {
					return null
				}
				val bitmap = reference.get() as StaticBitmap
				// The clone is taken while holding the bitmap's lock.
				synchronized(bitmap) {
					return CloseableRef.cloneOrNull(bitmap.bitmapReference)
				}
			} finally {
				CloseableRef.closeSafely(reference)
			}
		}
	}
}

/*
 * Collects unrelated static helpers behind one abstract class whose instances supply byte
 * comparison, byte/string conversion, point transforms and tag decoding. The companion object
 * holds the shared helpers: float and byte packing, a Poly1305 tag, socket setup, hex and random
 * byte output, dp conversion, push-client syncing, Compose remember logic and a native-loader
 * hook. The only shared mutable state is `delegate`, which `init` sets and `loadLibrary` reads, so
 * `init` must run before any library load. `poly1305Tag` depends on `readUnsignedIntLe` and
 * `writeIntLe`, and `getAliasPrefix` builds on `joinSortedStrings`.
 */
package app.util

import app.buffers.BufferReads
import app.buffers.DataBuffer
import app.channels.ReceiveResults
import app.checks.Checks
import app.compat.ClientInfoPacket
import app.compat.DragDropEvent
import app.compat.Lists
import app.compat.PushManager
import app.compat.StringDigest
import app.coroutines.BlockingCalls
import app.decay.DecaySpecs
import app.decoding.TagInputBuffer
import app.dispatch2.GrantPermissionRunnable
import app.dispatch2.OtpRoute
import app.gestures.Axis
import app.layout.Coordinates
import app.logging.PushLog
import app.media.MediaTags
import app.motion.AnimationSpecs
import app.netio.NioSocket
import app.netio.RemoteAddress
import app.netio.SocketChannels
import app.netio.SocketOptions
import app.paging.PageLayout
import app.paging.PageLayoutImpl
import app.paging.PageListState
import app.push.AppInfoStore
import app.push.MiPushApi
import app.random.HexDigits
import app.random.RandomFeed
import app.runtime.ComposeHost
import app.runtime.ComposeHostImpl
import app.runtime.ComposeSlots
import app.settings.RemoteSettings
import app.snapping.PagedSnapProvider
import app.snapping.SnapDefaults
import app.snapping.SnapFlingHandler
import app.snapping.SnapPositionProvider
import app.snapping.SnapStepRule
import app.sockets.SocketSelector
import app.strings.StringJoins
import app.sync.SyncInfoTask
import app.textio.BufferText
import app.units.ScreenDensity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.os.Build
import android.text.TextUtils
import android.view.DragEvent
import androidx.annotation.StringRes
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import java.nio.ByteBuffer
import java.text.Collator
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

abstract class AppUtils {
    abstract fun compareBytes(bs: ByteArray, bs1: Int, bs2: Int): Int
    abstract fun bytesToString(bs: ByteArray, bs1: Int, bs2: Int): String
    abstract fun stringToBytes(str: String, bs: ByteArray, bs1: Int, bs2: Int): Int
    abstract fun transformPoint(layoutCoordinates: Coordinates, f: Float, f2: Float)

    /**
     * Checks that the buffer is array-backed, starts at position 0 and has array offset 0, so
     * subclasses can index the backing array directly from 0; `data` being null throws at the `!!`
     * before the check runs.
     */
    fun decode(inputBuffer: TagInputBuffer): MediaTags {
        val byteBuffer = inputBuffer.data
        Checks.checkArgument(
            byteBuffer!!.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0
        )
        return decodeBuffer(inputBuffer, byteBuffer)
    }

    abstract fun decodeBuffer(inputBuffer: TagInputBuffer, byteBuffer: ByteBuffer?): MediaTags
    /**
     * True only when the subclass's `compareBytes` reports 0 for the given range.
     */
    fun isTagValid(bs: ByteArray, bs2: Int, bs3: Int): Boolean {
        return compareBytes(bs, bs2, bs3) == 0
    }

    companion object {
        @JvmField
        var delegate: FunctionIdAction? = null

        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            return (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L) or (high shl 32)
        }

        // Poly1305 one-time authenticator over 26-bit limbs; the key holds r (bytes 0..15) and s (bytes 16..31).
        @JvmStatic
        fun poly1305Tag(key: ByteArray, data: ByteArray): ByteArray {
            // An empty `data` skips the block loop, leaves h at 0, and so returns s (key bytes
            // 16..31) as the tag.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // Clamped r, split into limbs
            val r0 = readUnsignedIntLe(key, 0) and 0x3ffffffL
            val r1 = (readUnsignedIntLe(key, 3) shr 2) and 0x3ffff03L
            val r2 = (readUnsignedIntLe(key, 6) shr 4) and 0x3ffc0ffL
            val r3 = (readUnsignedIntLe(key, 9) shr 6) and 0x3f03fffL
            val r4 = (readUnsignedIntLe(key, 12) shr 8) and 0xfffffL
            // Multiplying by 5 folds products above 2^130 back down, because 2^130 is congruent to
            // 5 modulo 2^130 - 5.
            val s1 = r1 * 5
            val s2 = r2 * 5
            val s3 = r3 * 5
            val s4 = r4 * 5
            val block = ByteArray(17)
            var h0: Long = 0
            var h1: Long = 0
            var h2: Long = 0
            var h3: Long = 0
            var h4: Long = 0
            var i = 0
            while (i < data.size) {
                var min = Math.min(16, data.size - i)
                System.arraycopy(data, i, block, 0, min)
                block[min] = 1
                // For a short final block, e.g. 3 bytes, bytes 0..2 hold data, byte 3 is 1 and
                // bytes 4..16 are zeroed, so leftovers from the previous block are cleared and no
                // extra bit 128 is set.
                if (min != 16) {
                    min++
                    Arrays.fill(block, min, 17, 0.toByte())
                }
                val t0 = h0 + (readUnsignedIntLe(block, 0) and 0x3ffffffL)
                val t1 = h1 + ((readUnsignedIntLe(block, 3) shr 2) and 0x3ffffffL)
                val t2 = h2 + ((readUnsignedIntLe(block, 6) shr 4) and 0x3ffffffL)
                val t3 = h3 + ((readUnsignedIntLe(block, 9) shr 6) and 0x3ffffffL)
                val t4 = h4 + (((readUnsignedIntLe(block, 12) shr 8) and 0x3ffffffL) or (block[16].toLong() shl 24))
                // Schoolbook product of (h + block) and r over five limbs; each d carries the bits
                // above 26 of the previous one forward.
                val d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
                val d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 shr 26)
                val d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 shr 26)
                val d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 shr 26)
                val d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 shr 26)
                h4 = d4 and 0x3ffffffL
                // The carry out of the top limb is multiplied by 5 and added back into limb 0,
                // reducing modulo 2^130 - 5.
                val carry = (d4 shr 26) * 5 + (d0 and 0x3ffffffL)
                i += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
            }
            // Fully carry h
            val g2 = h2 + (h1 shr 26)
            val h2m = g2 and 0x3ffffffL
            val g3 = h3 + (g2 shr 26)
            val h3m = g3 and 0x3ffffffL
            val g4 = h4 + (g3 shr 26)
            val h4m = g4 and 0x3ffffffL
            val g0 = (g4 shr 26) * 5 + h0
            val h0m = g0 and 0x3ffffffL
            val h1m = (h1 and 0x3ffffffL) + (g0 shr 26)
            // Compute h - p and select it when non-negative
            val f0 = h0m + 5
            val f1 = h1m + (f0 shr 26)
            val f2 = h2m + (f1 shr 26)
            val f3 = h3m + (f2 shr 26)
            val f4 = h4m + (f3 shr 26) - 67108864L
            // mask is all ones when f4 is negative, picking h, and all zeros otherwise, picking f;
            // choosing by mask keeps the choice free of branches.
            val mask = f4 shr 63
            val notMask = mask.inv()
            val o1 = (h1m and mask) or (f1 and 0x3ffffffL and notMask)
            val o2 = (h2m and mask) or (f2 and 0x3ffffffL and notMask)
            val o3 = (h3m and mask) or (f3 and 0x3ffffffL and notMask)
            // Add s
            val w0 = readUnsignedIntLe(key, 16) +
                (((h0m and mask) or (f0 and 0x3ffffffL and notMask) or (o1 shl 26)) and 4294967295L)
            val w1 = readUnsignedIntLe(key, 20) + (((o1 shr 6) or (o2 shl 20)) and 4294967295L) + (w0 shr 32)
            val w2 = readUnsignedIntLe(key, 24) + (((o2 shr 12) or (o3 shl 14)) and 4294967295L) + (w1 shr 32)
            val w3 = (readUnsignedIntLe(key, 28) +
                (((o3 shr 18) or (((h4m and mask) or (f4 and notMask)) shl 8)) and 4294967295L) +
                (w2 shr 32)) and 4294967295L
            val tag = ByteArray(16)
            writeIntLe(0, w0 and 4294967295L, tag)
            writeIntLe(4, w1 and 4294967295L, tag)
            writeIntLe(8, w2 and 4294967295L, tag)
            writeIntLe(12, w3, tag)
            return tag
        }

        @JvmStatic
        suspend fun connectSocket(selector: SocketSelector, address: RemoteAddress, options: SocketOptions): NioSocket {
            // Any failure after the channel opens, including cancellation during connect, closes
            // the channel before rethrowing, so the channel is not left open.
            val channel = selector.provider.openSocketChannel()
            try {
                SocketChannels.applyOptions(channel, options)
                // The channel is made non-blocking before NioSocket wraps it, as the socket drives
                // its connect through the selector.
                channel.configureBlocking(false)
                val socket = NioSocket(channel, selector, options)
                val inetSocketAddress = address.inetAddress
                socket.connect(inetSocketAddress)
                return socket
            } catch (th: Throwable) {
                channel.close()
                throw th
            }
        }

        @JvmStatic
        fun randomBytes(i: Int): ByteArray {
            val buffer = DataBuffer()
            while (BufferText.sizeOf(buffer) < i) {
                var str = ReceiveResults.valueOrNull(RandomFeed.queue.poll()) as String?
                if (str == null) {
                    RandomFeed.producer.start()
                    str = BlockingCalls.awaitBlocking(EmptyCoroutineContext) { RandomFeed.queue.receive() } as String
                }
                BufferText.write(buffer, str, 0, 14)
            }
            return BufferReads.readBytes(buffer, i)
        }

        @JvmStatic
        fun bytesToHex(bs: ByteArray): String {
            val hexChars = HexDigits.CHARS
            val charArray = CharArray(bs.size * 2)
            var i = 0
            for (b in bs) {
                val c = hexChars[(b.toInt() and 255) shr 4]
                val i3 = i + 1
                charArray[i] = c
                i = i3 + 1
                charArray[i3] = hexChars[b.toInt() and 15]
            }
            return String(charArray)
        }

        @JvmStatic
        fun readUnsignedIntLe(bs: ByteArray, i: Int): Long {
            // Reads four bytes little-endian as an unsigned value; bytes 01 02 03 04 give
            // 0x04030201, and the final mask keeps the result non-negative even when the top byte
            // is 0x80 or higher.
            return (((bs[i + 3].toInt() and 255) shl 24) or (bs[i].toInt() and 255) or (bs[i + 1].toInt() and 255 shl 8) or (bs[i + 2].toInt() and 255 shl 16)).toLong() and 4294967295L
        }

        @JvmStatic
        fun writeIntLe(i: Int, j: Long, bs: ByteArray) {
            for (i2 in 0..3) {
                bs[i + i2] = (j shr i2 * 8 and 255).toByte()
            }
        }

        @JvmStatic
        fun checkNonNegative(str: String, j: Long) {
            if (j < 0) {
                throw IllegalArgumentException(str + " (" + j + ") must be >= 0")
            }
        }

        @JvmStatic
        fun joinSortedStrings(list: ArrayList<String>?): String {
            val isEmpty = Lists.isEmpty(list)
            var joined = ""
            if (isEmpty) {
                return ""
            }
            val sorted = ArrayList<String>(list!!)
            Collections.sort(sorted, Collator.getInstance(Locale.CHINA))
            for (item in sorted) {
                if (!TextUtils.isEmpty(joined)) {
                    joined = StringJoins.concat(joined, ",")
                }
                joined = StringJoins.concat(joined, item)
            }
            return joined
        }

        @JvmStatic
        fun dpToPxInt(i: Int): Int {
            // Uses the system display density and truncates toward zero; at density 2.75, 10 dp
            // gives 27.
            return (i * Resources.getSystem().getDisplayMetrics().density).toInt()
        }

        @JvmStatic
        fun dpToPx(f: Float): Int {
            return (Resources.getSystem().getDisplayMetrics().density * f).toInt()
        }

        @JvmStatic
        fun updateLocalInfo(context: Context?, info: ClientInfoPacket?) {
            PushLog.debug("need to update local info with: " + info!!.extra)
            val str = info.extra["accept_time"] as String?
            if (str != null) {
                MiPushApi.resetAcceptTime(context)
                val split: Array<String> =
                    str.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray<String>()
                // Only a value with exactly two parts, such as "08:00-22:00", is applied;
                // "00:00-00:00" marks the app as paused and any other pair clears the pause.
                if (split.size == 2) {
                    MiPushApi.setAcceptTime(context, split[0], split[1])
                    if ("00:00" == split[0] && "00:00" == split[1]) {
                        AppInfoStore.getInstance(context).setPaused(true)
                    } else {
                        AppInfoStore.getInstance(context).setPaused(false)
                    }
                }
            }
            val aliases = info.extra["aliases"] as String?
            if (aliases != null) {
                // Existing aliases are removed under the class lock before new ones are added, so
                // the stored set is replaced rather than merged; an empty string only clears it.
                // Topics and user accounts below follow the same pattern.
                synchronized(MiPushApi::class.java) {
                    for (alias in MiPushApi.getAllAliases(context)) {
                        MiPushApi.removeAlias(context, alias as String)
                    }
                }
                if ("" != aliases) {
                    for (alias in aliases.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray<String>()) {
                        MiPushApi.addAlias(context, alias)
                    }
                }
            }
            val topics = info.extra["topics"] as String?
            if (topics != null) {
                synchronized(MiPushApi::class.java) {
                    for (topic in MiPushApi.getAllTopics(context)) {
                        MiPushApi.removeTopic(context, topic as String)
                    }
                }
                if ("" != topics) {
                    for (topic in topics.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray<String>()) {
                        MiPushApi.addTopic(context, topic)
                    }
                }
            }
            val accounts = info.extra["user_accounts"] as String?
            if (accounts != null) {
                synchronized(MiPushApi::class.java) {
                    for (account in MiPushApi.getAllUserAccounts(context)) {
                        MiPushApi.removeUserAccount(context, account as String)
                    }
                }
                if ("" != accounts) {
                    for (account in accounts.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray<String>()) {
                        MiPushApi.addUserAccount(context, account)
                    }
                }
            }
        }

        @JvmStatic
        fun loadLibrary(name: String?): Boolean {
            // Throws when `init` has not set a delegate; the lock only guards reading the field,
            // and the load itself runs outside it.
            val current = synchronized(AppUtils::class.java) {
                delegate
                    ?: throw IllegalStateException("NativeLoader has not been initialized.  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).")
            }
            return current.loadLibrary(name)
        }

        @JvmStatic
        @Synchronized
        fun init(newDelegate: FunctionIdAction?) {
            // When a delegate is already set, the call returns without changing it; the inner
            // check only throws if another thread sets the delegate between the two locked blocks.
            val initialized = synchronized(AppUtils::class.java) {
                delegate != null
            }
            if (!initialized) {
                synchronized(AppUtils::class.java) {
                    if (delegate != null) {
                        throw IllegalStateException("Cannot re-initialize NativeLoader.")
                    }
                    delegate = newDelegate
                }
            }
        }

        @JvmStatic
        fun createOptions(optionsBuilder: OtpRoute.() -> Unit): GrantPermissionRunnable {
            // The caller's builder runs on a fresh route first, then the route's flags and pop-up
            // target are copied onto its action builder; the enter and exit animations pass
            // through from that builder unchanged.
            val route = OtpRoute()
            optionsBuilder.invoke(route)
            val launchSingleTop = route.launchSingleTop
            val action = route.builder
            action.singleTop = launchSingleTop
            action.restoreState = route.restoreState
            val popUpToId = route.popUpToId
            val inclusive = route.inclusive
            val saveState = route.saveState
            action.popUpToId = popUpToId
            action.popUpToInclusive = inclusive
            action.popUpToSaveState = saveState
            return GrantPermissionRunnable(
                action.singleTop, action.restoreState, action.popUpToId, action.popUpToInclusive,
                action.popUpToSaveState, action.enterAnim, action.exitAnim
            )
        }

        @JvmStatic
        fun rememberSnapFling(pageState: PageListState, composer: ComposeHostImpl): SnapFlingHandler {
            val stepRule = SnapStepRule.DEFAULT
            // Compose slots are read in order, so the provider slot must be read before the
            // handler slot on every composition; `or` rather than `||` below also makes every
            // `changed` call run, keeping the slot order stable.
            val stateChanged = composer.changed(pageState)
            var provider = composer.rememberedValue()
            val empty = ComposeSlots.EMPTY
            // The snap provider is rebuilt when `pageState` changes or on first composition, when
            // the slot still holds the EMPTY marker.
            if (stateChanged || provider === empty) {
                provider = PagedSnapProvider(pageState, stepRule)
                composer.updateRememberedValue(provider)
            }
            val snapProvider = provider as SnapPositionProvider
            val density = composer.consume(LocalDensity) as ScreenDensity
            val decaySpec = DecaySpecs.rememberDecay(composer)
            val inputsChanged = composer.changed(snapProvider) or composer.changed(decaySpec)
            val anyChanged = composer.changed(density) or inputsChanged
            var handler = composer.rememberedValue()
            // Reuses the stored handler unless density, the provider or the decay spec changed, or
            // no handler is stored yet.
            if (!anyChanged && handler !== empty) {
                return handler as SnapFlingHandler
            }
            val snapSpec = AnimationSpecs.defaultSpec(5, null)
            handler = SnapFlingHandler(snapProvider, decaySpec, snapSpec)
            composer.updateRememberedValue(handler)
            return handler
        }

        @JvmStatic
        fun syncIfDue(context: Context) {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("mipush_extra", 0)
            // -1 marks a first run, which only records the time and does not sync.
            val lastSync = sharedPreferences.getLong("last_sync_info", -1)
            val now = System.currentTimeMillis() / 1000
            // The interval is compared in seconds, so the fallback 1209600 is also in seconds.
            val interval = RemoteSettings.getInstance(context).getIntValue(28, 1209600)
            if (lastSync == -1L) {
                sharedPreferences.edit().putLong("last_sync_info", now)
                    .commit()
            } else if (Math.abs(now - lastSync) > interval) {
                PushManager.getInstance(context).schedule(SyncInfoTask(context, true, 2), 0)
                sharedPreferences.edit().putLong("last_sync_info", now)
                    .commit()
            }
        }

        @JvmStatic
        fun packDragPosition(originalDragEvent: DragDropEvent?): Long {
            // Uses the same layout as `packFloats`: x in the high 32 bits and y in the low 32
            // bits. A null event throws, and a native event that is not a DragEvent fails the
            // cast.
            val dragEvent = originalDragEvent!!.nativeEvent as DragEvent
            return java.lang.Float.floatToRawIntBits(dragEvent.getX()).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(
                dragEvent.getY()
            ).toLong() and 4294967295L)
        }

        @JvmStatic
        fun getOrientedSize(measurable: PageLayout): Int {
            // The packed viewport size keeps the vertical extent in the low 32 bits and the
            // horizontal extent in the high 32 bits.
            return (if ((measurable as PageLayoutImpl).axis == Axis.Vertical)
                measurable.viewportSize() and 4294967295L
            else measurable.viewportSize() shr 32).toInt()
        }

        @JvmStatic
        fun getAliasPrefix(tags: ArrayList<String>?): String {
            // Takes the first four characters of the digest of the sorted, comma-joined tags,
            // lowercased; it returns "" when the digest is empty or has four characters or fewer.
            val abc123 = joinSortedStrings(tags)
            val MD5encode = StringDigest.digest(abc123)
            return if (!TextUtils.isEmpty(MD5encode) && MD5encode!!.length > 4) {
                MD5encode.substring(0, 4).lowercase(Locale.getDefault())
            } else ""
        }

        @JvmStatic
        fun getString2(composer: ComposeHost, @StringRes resId: Int): String {
            val host = composer as ComposeHostImpl
            // Reading LocalConfiguration here makes the lookup run again when the configuration
            // changes, even though its value is not used.
            host.consume(LocalConfiguration)
            return (host.consume(LocalContext) as Context).getResources().getString(resId)
        }

        @JvmStatic
        fun setOutlinePath(outline: Outline, p: Path) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 30) {
                outline.setPath(p)
            } else if (sdkInt >= 29) {
                try {
                    outline.setConvexPath(p)
                } catch (e: IllegalArgumentException) {
                    // The path is left unset when it is rejected.
                }
            } else {
                // Android API 28 and lower only accept convex paths.
                if (p.isConvex) {
                    outline.setConvexPath(p)
                }
            }
        }

        @JvmStatic
        fun classifyVelocity(density: ScreenDensity, axisVelocity: Float): Int {
            val direction = 2
            if (Math.abs(axisVelocity) < density.toPx(SnapDefaults.velocityThreshold)) {
                return 0
            } else if (axisVelocity > 0.0f) {
                return 1
            }
            return direction
        }
    }
}

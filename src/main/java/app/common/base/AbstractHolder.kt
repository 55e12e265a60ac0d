/*
 * Holds two untyped fields, primary and secondary, whose meaning depends on the constructor used
 * and on which methods are called afterwards. Roles include keeping a broadcast receiver
 * registered for an ActivityDelegate, and an AEAD scheme that encrypts with one StreamCipher and
 * takes a 32-byte MAC key from another. Others are a local fetch run on an executor, pooled
 * reading of an input stream, and a cache of menu item wrappers. Each method casts the fields to
 * the types it expects, so calling a method on an instance built for another role fails at the
 * cast.
 */
package app.common.base

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.T_2
import androidx.fragment.app.V
import androidx.fragment.app.W
import buffers.PooledBufferFactory
import collections.SimpleMap
import com.facebook.imagepipeline.producers.B_2
import com.facebook.imagepipeline.producers.D_2
import com.facebook.imagepipeline.producers.E_2
import com.facebook.imagepipeline.producers.b_2
import com.facebook.imagepipeline.producers.c_2
import com.facebook.imagepipeline.producers.l
import crypto.StreamCipher
import delegates.ActivityDelegate
import images.EncodedImageData
import ioutil.Closeables
import loaders.DataLoader
import loaders.DataLoaderFactory
import loaders.LoaderRegistry
import macs.MacUtil
import menus.CompatMenuItem
import menuwrappers.MenuItemWrapper
import pooling.BufferPool
import pooling.PooledOutputStream
import receivers.ProxyReceiver
import references.CloseableRef
import requests.ImageRequestInfo
import signals.CancelSignal
import streams.StreamCopier
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import javax.crypto.AEADBadTagException

abstract class AbstractHolder : DataLoaderFactory, D_2 {

    // 两位尺寸缓冲，供 setSizes 复用
    constructor() {
        secondary = IntArray(2)
    }

    /**
     * Leaves both fields null; the Int argument is not stored.
     */
    constructor(i: Int)

    /**
     * Fits encrypt and decrypt, with primary as the data cipher and secondary as the MAC-key
     * cipher, and newModelLoader, with a Context and a Class.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Pairs with registerReceiver and unregisterReceiver; primary then holds the current
     * ProxyReceiver or null.
     */
    constructor(delegate: ActivityDelegate) {
        this.secondary = delegate
    }

    constructor(context: Context) {
        this.primary = context
    }

    constructor(operation: T_2, signal: CancelSignal) {
        this.primary = operation
        this.secondary = signal
    }

    var primary: Any? = null
    var secondary: Any? = null


    abstract fun createIntentFilter(): IntentFilter
    abstract val priority: Int

    fun unregisterReceiver() {
        val receiver = primary as ProxyReceiver?
        if (receiver != null) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // which is ignored; primary is cleared either way.
            try {
                val self = secondary as ActivityDelegate
                self.context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // 接收器未注册，忽略
            }
            primary = null
        }
    }

    fun removeSignal() {
        val operation = primary as T_2
        val signal = secondary as CancelSignal
        // Calls b only when this signal was really removed and e is now empty, so removing a
        // missing signal, or one of several, does nothing more.
        if (operation.e.remove(signal) && operation.e.isEmpty()) {
            operation.b()
        }
    }


    fun registerReceiver() {
        // Unregistering first stops a double registration, and because it clears primary, every
        // call builds a new ProxyReceiver.
        unregisterReceiver()
        val intentFilter = createIntentFilter()
        // With no actions in the filter, the receiver stays unregistered.
        if (intentFilter.countActions() == 0) return
        if (primary == null) primary = ProxyReceiver(this, 5)
        val self = secondary as ActivityDelegate
        self.context.registerReceiver(primary as ProxyReceiver, intentFilter)
    }

    fun isTransitionNoOp(): Boolean {
        val self = primary as T_2
        val view = self.c.Z
        val viewState = V.a(view)
        val finalState = self.a
        // True when V.a of the view already equals the final state a, or when neither is
        // W.VISIBLE, so any two non-visible states count as the same.
        return viewState == finalState || (viewState != W.VISIBLE && finalState != W.VISIBLE)
    }


    companion object {
        @JvmStatic
        fun buildMacInput(aad: ByteArray, plaintext: ByteBuffer): ByteArray {
            // Both lengths are rounded up to a multiple of 16, with zero padding left by allocate;
            // 5 bytes of AAD and 20 of data give 16 + 32 + 16 = 64 bytes, the last 16 being two
            // little-endian 64-bit unpadded lengths.
            val aadLength = if (aad.size % 16 == 0) aad.size else aad.size + 16 - (aad.size % 16)
            val plaintextSize = plaintext.remaining()
            val plaintextLength = if (plaintextSize % 16 == 0)
                plaintextSize
            else
                plaintextSize + 16 - (plaintextSize % 16)
            val macInputLength = aadLength + plaintextLength + 16

            return ByteBuffer.allocate(macInputLength)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .apply {
                        put(aad)
                        position(aadLength)
                        // put consumes the source buffer, moving its position to its limit, so
                        // callers must rewind it afterwards.
                        put(plaintext)
                        position(plaintextLength + aadLength)
                        putLong(aad.size.toLong())
                        putLong(plaintextSize.toLong())
                    }
                    .array()
        }
    }

    @Throws(GeneralSecurityException::class)
    open fun decrypt(ciphertext: ByteBuffer, associatedData: ByteArray, aad: ByteArray?): ByteArray {
        // Input shorter than 16 bytes cannot even hold the tag.
        if (ciphertext.remaining() < 16) {
            throw GeneralSecurityException("ciphertext too short")
        }

        val plaintextStartPosition = ciphertext.position()
        val tag = ByteArray(16).also {
            // Reads the trailing 16-byte tag, then lowers the limit so the tag is kept out of both
            // the MAC input and the decrypted output.
            ciphertext.position(ciphertext.limit() - 16)
            ciphertext.get(it)
            ciphertext.position(plaintextStartPosition)
            ciphertext.limit(ciphertext.limit() - 16)
        }

        val aadBytes = aad ?: ByteArray(0)
        // The first 32 bytes of the secondary cipher's key-stream block at counter 0 serve as the
        // MAC key.
        try {
            (secondary as StreamCipher).keyStreamBlock(associatedData, 0).let { input ->
                val output = ByteArray(32).also { input.get(it) }
                val mac = MacUtil.computeMac(output, buildMacInput(aadBytes, ciphertext))
                // Compares the computed and stored tags in constant time.
                if (!MessageDigest.isEqual(mac, tag)) {
                    throw GeneralSecurityException("invalid MAC")
                }
            }
        } catch(e: GeneralSecurityException) {
            // Any failure during key derivation or tag checking surfaces as AEADBadTagException,
            // and no data is decrypted.
            throw AEADBadTagException(e.toString())
        }
        // buildMacInput consumed the ciphertext, so the position is rewound before decryption.
        ciphertext.position(plaintextStartPosition)
        ByteBuffer.allocate(ciphertext.remaining()).also {
            (primary as StreamCipher).process(associatedData, it, ciphertext)
        }.run {
            return array()
        }
    }

    @Throws(GeneralSecurityException::class)
    open fun encrypt(output: ByteBuffer, associatedData: ByteArray, input: ByteArray, aad: ByteArray?) {
        // The output needs room for the ciphertext plus the 16-byte tag.
        if (output.remaining() < input.size + 16) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        val outputStartPosition = output.position()
        if (output.remaining() < input.size) {
            throw IllegalArgumentException("Given ByteBuffer output is too small")
        }
        (primary as StreamCipher).process(associatedData, output, ByteBuffer.wrap(input))
        // The MAC covers the ciphertext just written, so the position returns to its start and the
        // limit drops by 16 to hold back room for the tag.
        output.position(outputStartPosition)
        output.limit(output.limit() - 16)
        val aadBytes = aad ?: ByteArray(0)
        val macKey = (secondary as StreamCipher).keyStreamBlock(associatedData, 0).let {
            ByteArray(32).also {  cipher -> it.get(cipher) }
        }
        val tag = MacUtil.computeMac(macKey, buildMacInput(aadBytes, output))
        // After buildMacInput the position sits at the lowered limit, so restoring the limit lets
        // the tag follow the MAC-covered bytes directly.
        output.limit(output.limit() + 16)
        output.put(tag)
    }


    // DataLoaderFactory 实现
    override fun newModelLoader(registry: LoaderRegistry): DataLoader<*> {
        // Here secondary is the data class; loaders for File and Uri models of it are combined
        // with the Context.
        val builtModelLoader = registry.build(File::class.java, secondary as Class<*>)
        val urlLoader = registry.build(Uri::class.java, secondary as Class<*>)
        val context = primary as Context
        return FileUriLoader(context, builtModelLoader, urlLoader, secondary as Class<*>)
    }

    fun setSizes(a: Int, b: Int): IntArray? {
        // Returns the shared array, so a later call overwrites what an earlier caller holds; (3,
        // 5) gives [3, 5], while (4, 4) or (-1, 2) gives null.
        if (a >= 0 && b >= 0 && a != b) {
            val self = secondary as IntArray
            self[0] = a
            self[1] = b
            return self
        }
        return null
    }

    abstract fun resolveDimensions(reuseBitmap: Int): IntArray

    abstract fun computeSizes(bitmapConfig: Int): IntArray

    /**
     * load local uri data
     */
    @Throws(IOException::class)
    abstract fun decodeEncoded(encodedImage: ImageRequestInfo): EncodedImageData

    override fun l(consumer: b_2, context: E_2) {
        val producerContext = context as c_2
        val listener = producerContext.c
        // Tags the context, registers l(fetchState, 3) through a, and only then hands the fetch to
        // the ExecutorService in primary.
        producerContext.j("local", "fetch")
        val fetchState = B_2(this, consumer, listener, context, producerName, producerContext.a, listener, context)

        producerContext.a(l(fetchState, 3))
        (primary as ExecutorService).execute(fetchState)
    }

    abstract val producerName: String

    @Throws(InvalidKeyException::class)
    abstract fun newCipher(key: ByteArray, initialCounter: Int): StreamCipher

    abstract fun release()


    @Throws(IOException::class)
    fun readStream(stream: InputStream, length: Int): EncodedImageData {
        val factory = secondary as PooledBufferFactory
        var bitmap: CloseableRef? = null
        val encodedImage = try {
            // With no known length, the pooled stream starts at the pool's first bucket size;
            // otherwise it starts at length.
            if (length <= 0) {
                val pool = factory.pool as BufferPool
                val closeableStaticBitmap = PooledOutputStream(pool, pool.bucketSizes[0]).use { byteArrayOutputStream ->
                    (factory.streams as StreamCopier).copy(stream, byteArrayOutputStream)
                    byteArrayOutputStream.toPooledBuffer()
                }
                bitmap = CloseableRef.of(closeableStaticBitmap)
            } else {
                val pool = factory.pool as BufferPool
                val closeableStaticBitmap = PooledOutputStream(pool, length).use { byteArrayOutputStream ->
                    (factory.streams as StreamCopier).copy(stream, byteArrayOutputStream)
                    byteArrayOutputStream.toPooledBuffer()
                }
                bitmap = CloseableRef.of(closeableStaticBitmap)
            }

            EncodedImageData(bitmap)
        } catch (e: Throwable) {
            // On any failure, both the stream and any reference already made are closed before the
            // error is rethrown.
            Closeables.closeQuietly(stream)
            CloseableRef.closeSafely(bitmap)
            throw e
        }
        // On success the stream is closed, and this method's own reference is released once
        // EncodedImageData has been built from it.
        Closeables.closeQuietly(stream)
        bitmap!!.close()
        return encodedImage
    }

    /**
     * 获取菜单项的包装对象，避免重复创建
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        // Only CompatMenuItem instances are wrapped; other items come back unchanged.
        return if (item is CompatMenuItem) {
            if (secondary == null) {
                // The cache is created on first use, so later calls with the same item return the
                // same wrapper.
                secondary = SimpleMap<CompatMenuItem, MenuItem>(0)
            }
            @Suppress("UNCHECKED_CAST")
            val menuCache = secondary as SimpleMap<CompatMenuItem, MenuItem>
            val wrapper = menuCache[item]
            if (wrapper != null) {
                wrapper
            } else {
                val wrappedItem = MenuItemWrapper(primary as Context, item)
                menuCache.put(item, wrappedItem)
                wrappedItem
            }
        } else {
            item
        }
    }

    /**
     * A null primary throws in the same way as reading an unset lateinit property.
     */
    val text: String
        get() = primary as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
}

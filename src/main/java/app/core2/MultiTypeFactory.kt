/*
 * Combines unrelated factory and callback roles in one class. It supplies a scheduler
 * configuration or a failed data source from get, probe bitmaps, key-pair generators, socket
 * adapters, an HTTP client plugin and typefaces. Its frame, disk and subtitle roles are inert.
 * Only the no-argument get branches on kind; every other method behaves the same for all kinds,
 * and many return null, false or a constant, or do nothing. The Context constructor fixes kind at
 * 3. The companion holds a shared mutable instance reference and the typeface helper.
 */
package app.core2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface

import androidx.lifecycle.A_2

import animation.FrameCache

import attributes.AttributeKey

import cache.CacheHandle

import cachekeys.TimeSource

import client.Client

import com.zoho.livechat.android.ZohoLiveChat

import common.Supplier

import crypto.EngineFactory

import datasource.DataSource
import datasource.SimpleDataSource

import diskcache.DiskCache

import events.ObserverRegistry

import fonts.FontStyleSpan

import app.job.MultiHolder

import images.PipelineErrors

import inject.InstanceProvider

import keys.Key

import media.Format

import memory.BufferSink

import pipeline.PipelinePhase

import platform.Platform

import pluginapi.HttpPlugin

import plugins.ClientPlugin
import plugins.ClientPluginConfig
import plugins.PluginCapability
import plugins.RequestInterceptor
import plugins.ResponseInterceptor

import references.CloseableReference

import request.RequestPipeline

import response.ResponsePipeline

import scheduling.ConfigValue
import scheduling.Flag
import scheduling.SchedulerConfig

import session.SessionState

import sessionstates.ActiveState

import sockets.AndroidSocketAdapter
import sockets.SocketAdapter
import sockets.SocketAdapterFactory

import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory

import transport.Priority

import java.io.File
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

import javax.net.ssl.SSLSocket

class MultiTypeFactory(@JvmField val kind: Int) :
   BufferSink,
   CacheHandle,
   DiskCache,
   Supplier,
   A_2,
   SocketAdapterFactory,
   InstanceProvider,
   EngineFactory,
   FrameCache,
   SubtitleParserFactory,
   HttpPlugin {

constructor(context: Context) : this(3)

// Kind 9 supplies a failed data source; every other kind builds the scheduler configuration.
override fun get(): Any? {
    when (kind) {
        9 -> {
            val failure = PipelineErrors.NULL_REQUEST
            val dataSource: DataSource = SimpleDataSource()
            dataSource.setFailure(failure, null)
            return dataSource
        }
        else -> {
            val clock = TimeSource(17)
            val configs = HashMap<Priority, ConfigValue>()
            val defaultPriority = Priority.DEFAULT
            val flags: Set<*>? = Collections.EMPTY_SET
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            // Each priority gets two fixed values and a flag set. DEFAULT gets 30000 and 86400000
            // with no flags, HIGHEST gets 1000 and 86400000, and VERY_LOW gets 86400000 twice with
            // only DEVICE_IDLE.
            configs[defaultPriority] = ConfigValue(30000L, 86400000L, flags)
            val highestPriority = Priority.HIGHEST
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            configs[highestPriority] = ConfigValue(1000L, 86400000L, flags)
            val veryLowPriority = Priority.VERY_LOW
            if (flags == null) {
                throw NullPointerException("Null flags")
            }
            val idleFlags = arrayOf(Flag.DEVICE_IDLE)
            val idleSet: Set<*>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
            if (idleSet == null) {
                throw NullPointerException("Null flags")
            }
            configs[veryLowPriority] = ConfigValue(86400000L, 86400000L, idleSet)
            // Three priorities are configured, so this throws if Priority declares any value
            // beyond them.
            if (configs.keys.size < Priority.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            HashMap<Any, Any>()
            return SchedulerConfig(clock, configs)
        }
    }
}

override fun get(size: Int): Any {
    // Height is size / 2 rounded up, at 2 bytes per RGB_565 pixel, so the bitmap holds at least
    // size bytes. For example, size 5 gives a 1x3 bitmap of 6 bytes.
    return Bitmap.createBitmap(1, Math.ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
}

private fun releaseResources() {
}

private fun resetResources() {
}

override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    val name = sslSocket.javaClass.name
    // A case-sensitive prefix match on the runtime class name.
    return name.startsWith("com.google.android.gms.org.conscrypt.", false)
}

override fun getFallbackFrame(): CloseableReference? {
    return null
}

override fun onFrameRendered(frameNumber: Int, reference: CloseableReference?) {
}

override fun clear() {
}

@Throws(NoSuchAlgorithmException::class)
override fun getInstance(algorithm: String?, provider: Provider?): Any {
    // A null provider falls back to the default provider lookup for the algorithm.
    if (provider == null) {
        return KeyPairGenerator.getInstance(algorithm)
    }
    return KeyPairGenerator.getInstance(algorithm, provider)
}

// Walks up the socket's class hierarchy to the OpenSSL implementation.
override fun create(sslSocket: SSLSocket): SocketAdapter {
    val socketClass: Class<*> = sslSocket.javaClass
    var actualClass: Class<*> = socketClass
    // If the chain reaches Object without a match, superclass is null and the walk ends with the
    // AssertionError.
    while (actualClass.simpleName != "OpenSSLSocketImpl") {
        actualClass = actualClass.superclass
            ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
    }
    return AndroidSocketAdapter(actualClass)
}

override fun install(plugin: Any, scope: Client) {
    val clientPlugin = plugin as ClientPlugin
    val engine: io.ktor.client.engine.cio.e_2 = scope.engine
    val capability = PluginCapability.instance
    // The same supported flag goes to both interceptors, and the request interceptor is registered
    // before the response one.
    val supported = engine.e.contains(capability)
    val requestPhase: PipelinePhase = RequestPipeline.phase
    val requestInterceptor = RequestInterceptor(null, clientPlugin, supported)
    scope.requestPipeline.intercept(requestPhase, requestInterceptor)
    val responsePhase: PipelinePhase = ResponsePipeline.phase
    val responseInterceptor = ResponseInterceptor(null, clientPlugin, supported)
    scope.responsePipeline.intercept(responsePhase, responseInterceptor)
}

override fun put(key: Key?, writer: MultiHolder?) {
}

override fun getKey(): AttributeKey {
    return ClientPlugin.KEY
}

/**
 * The block runs on a fresh config before its three settings are read, so only changes made inside
 * the block reach the plugin.
 */
override fun prepare(block: Function1<ClientPluginConfig, Unit>): Any {
    val config = ClientPluginConfig()
    block.invoke(config)
    return ClientPlugin(config.primarySetting, config.secondarySetting, config.extraSetting)
}

override fun getCueReplacementBehavior(format: Format?): Int {
    return 1
}

override fun onFramePrepared(frameNumber: Int, reference: CloseableReference?) {
}

override fun getBitmapToReuse(): CloseableReference? {
    return null
}

/**
 * The bitmap is recycled at once, so it must not be drawn or reused after release.
 */
override fun release(value: Any?) {
    val bitmap = value as Bitmap
    bitmap.recycle()
}

/**
 * Every format is rejected, in line with supportsFormat returning false.
 */
override fun create(format: Format?): SubtitleParser {
    throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
}

override fun getCachedFrame(frameNumber: Int): CloseableReference? {
    return null
}

override fun get(key: Key?): File? {
    return null
}

override fun contains(frameNumber: Int): Boolean {
    return false
}

override fun supportsFormat(format: Format?): Boolean {
    return false
}

fun log(message: String) {
    Platform.current.log(message)
}

/**
 * Acts only on false, and registers this observer only while the current session state is not
 * ActiveState.
 */
override fun v(value: Any?) {
    if (!(value as Boolean)) {
        ZohoLiveChat.getApplicationManager()
        if (SessionState.current !is ActiveState) {
            ObserverRegistry.instance.register(this)
        }
    }
}

companion object {
    /**
     * A shared mutable reference with no initial value.
     */
    @JvmField
    var instance: MultiTypeFactory? = null

    @JvmStatic
    fun createTypeface(familyName: String?, fontWeight: FontStyleSpan, fontStyle: Int): Typeface {
        if (fontStyle == 0) {
            if (fontWeight == FontStyleSpan.NORMAL && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
        }
        return Typeface.create(
            if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
            fontWeight.weight,
            fontStyle == 1
        )
    }
}

}

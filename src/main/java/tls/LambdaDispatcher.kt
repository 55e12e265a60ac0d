package tls

import actions.PendingAction
import android.app.Activity
import attributes.Attributes
import builders.BuilderAction
import cipher.CipherState
import client.ClientScope
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.gz.main.game.MainApplication
import com.talleren.data.api.networkModule
import com.talleren.db.databaseModule
import com.talleren.network.websocket.depositactivity.websocketModule
import com.talleren.network.websocket.notice.websocketNoticeModule
import com.talleren.wallet.components.AttributesFactory
import com.zoho.salesiqembed.ZohoSalesIQ
import definitions.ContextDefinition
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import descriptors.SerialDescriptorImpl
import descriptors.SerialKind
import di.AppModules
import encoding.HandshakeEncoder
import extensions.CipherSuites
import extensions.EcPointFormats
import extensions.NamedCurves
import jobs.CompletableJob
import jobs.DisposableHandle
import jobs.Job
import jobs.Jobs
import koin.KoinCore
import koinapp.KoinApplication
import koindsl.ModuleDsl
import levels.Level
import logging.KoinLogger
import com.talleren.network.websocket.depositactivity.Module
import plugins.ClientPlugin
import plugins.EngineLogging
import plugins.PluginRegistry
import polymorphic.PolymorphicClass
import serializers.AnnotatedSerializer
import serializers.GeneratedSerialDescriptor
import serializers.StringSerializer
import serializers.TripleDescriptor
import sqlite.SQLiteConnection
import sqlitedb.SqlDatabase
import storage.DiskStore
import streams.Buffer
import streams.BufferedSink
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

// Shared implementation of several single-argument lambdas, selected by caseIndex.
class LambdaDispatcher(val captured: Any?, val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val b1 = captured
        when (caseIndex) {
            0 -> {
                val it = p1 as BufferedSink
                val settings = (b1 as Handshaker).config
                val cipherSuites = settings.cipherSuites as ArrayList<CipherSuite>

                val sessionId = ByteArray(32) // zero-filled session id

                // Throws ClassCastException when the sink passed in is not a Buffer.
                it as Buffer // the record is written into a buffer

                it.writeShort(771) // TLS 1.2
                HandshakeEncoder.writeRandom(it, b1.clientRandom)

                // Length byte 32, then 32 zero bytes.
                it.writeByte(sessionId.size.toByte())
                HandshakeEncoder.writeBytes(it, sessionId, 0, 32)

                // The list length is in bytes, two per suite: 3 suites give 6.
                it.writeShort((cipherSuites.size * 2).toShort())
                cipherSuites.forEach { suite ->
                    it.writeShort(suite.code)
                }

                it.writeByte(1) // one compression method
                it.writeByte(0) // null compression
            
                val extensions = ArrayList<Buffer>()
                run {
                    val even = CipherSuites.supported
                    extensions.add(Buffer().apply {
                        writeShort(13) // signature algorithms

                        // The body is a 2-byte list length plus 2 bytes per hash/signature pair: 4
                        // pairs give 10, then 8.
                        writeShort((2 + even.size * 2).toShort())
                        writeShort((even.size * 2).toShort())

                        even.forEach {
                            writeByte(it.hash.value)
                            writeByte(it.signature.value)
                        }
                    })
                }
                extensions.add(Buffer().apply {
                    val even = NamedCurves.supported
                    // The limit keeps the body length within a signed short: 2 + 16382 * 2 =
                    // 32766, while 16383 would give 32768 and wrap.
                    if (even.size > 16382)
                        throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")

                    writeShort(10) // supported groups

                    writeShort((2 + even.size * 2).toShort())
                    writeShort((even.size * 2).toShort())

                    even.forEach {
                        writeShort(it.value)
                    }
                })
                extensions.add(Buffer().apply {
                    val even = EcPointFormats.supported
                    writeShort(11) // EC point formats

                    // One count byte plus one byte per format: 3 formats give 4, then 3.
                    writeShort((1 + even.size).toShort())

                    writeByte(even.size.toByte())
                    even.forEach {
                        writeByte(it.value)
                    }
                })
                (settings.serverName as String?)?.let { serverName ->
                    extensions.add(Buffer().apply {
                        // The limit keeps the body length within a signed short: 32761 + 5 =
                        // 32766.
                        if (serverName.length >= 32762)
                            throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")

                        writeShort(0) // server name
                        // The body is a 2-byte list length, a 1-byte type and a 2-byte name length
                        // before the name. A 10-character name gives 15, then 13, then 10.
                        writeShort((serverName.length + 2 + 3).toShort())
                        writeShort((serverName.length + 3).toShort())
                        writeByte(0) // Name Type - 0 = HostName
                        writeShort(serverName.length.toShort())
                        HandshakeEncoder.writeAscii(this, serverName)
                    })
                }
                
                // Every extension is built before this point, because the total length prefix
                // comes before them.
                val  size = extensions.sumOf { HandshakeEncoder.sizeOf(it).toInt() }

                it.writeShort(size.toShort())
                extensions.forEach { extension ->
                    HandshakeEncoder.writeRecord(it, extension)
                }
            }
            1 -> {
                val it = p1 as BufferedSink
                HandshakeEncoder.writeRandom(it, (b1 as CipherState).cipher.iv)
            }
            // Describes a polymorphic value as a "type" string element followed by a contextual
            // "value" element named after the base class.
            2 -> {
                val builder = p1 as SerialDescriptorBuilder
                val descriptor = b1 as PolymorphicClass<*>
                builder.element("type", StringSerializer.descriptor, emptyList())
                builder.element("value", com.facebook.imagepipeline.nativecode.b_2.h(
                    "kotlinx.serialization.Polymorphic<${descriptor.baseClass.simpleName}>",
                    SerialKind.CONTEXT,
                    arrayOf<SerialDescriptor>(),
                    BuilderAction(13)
                ), emptyList())
            }
            // Renders element i as "name: serialName", with the same format as case 5.
            3 -> {
                val it = p1 as Int
                val descriptor = b1 as SerialDescriptorImpl
                return "${descriptor.elementNames.get(it)}: ${descriptor.elementDescriptors.get(it).serialName}"
            }
            4 -> {
                val builder = p1 as SerialDescriptorBuilder
                val annotations = (b1 as AnnotatedSerializer).annotations
            }
            5 -> {
                val it = p1 as Int
                val descriptor = b1 as GeneratedSerialDescriptor
                return "${descriptor.elementNames.get(it)}: ${descriptor.getElementDescriptor(it).serialName}"
            }
            6 -> {
                val builder = p1 as SerialDescriptorBuilder
                val descriptor = b1 as TripleDescriptor
                builder.element("first", descriptor.firstSerializer.descriptor, emptyList())
                builder.element("second", descriptor.secondSerializer.descriptor, emptyList())
                builder.element("third", descriptor.thirdSerializer.descriptor, emptyList())
            }
            // The Android Context is declared first, with override allowed, so that the later
            // modules can resolve it.
            7 -> {
                val koinApp = p1 as KoinApplication
                val self = b1 as MainApplication
                if ((koinApp.koin.logger as KoinLogger).isAt(Level.INFO))
                    (koinApp.koin.logger as KoinLogger).log(Level.INFO, "[init] declare Android Context")
                koinApp.koin.loadModules(listOf(ModuleDsl.module(ContextDefinition(self, 1))), true)
                val modules = listOf<Module>(
                    networkModule,
                    AppModules.viewModelModule,
                    databaseModule,
                    websocketModule,
                    websocketNoticeModule
                )
                // Load time is measured only when INFO is enabled.
                if ((koinApp.koin.logger as KoinLogger).isAt(Level.INFO)) {
                    val start = System.nanoTime()
                    koinApp.koin.loadModules(modules, koinApp.allowOverride)
                    // Nanoseconds become milliseconds: 2_500_000 ns gives 2.5.
                    val time = (System.nanoTime() - start) / 1E6
                    KoinLogger.print(
                        Level.INFO,
                        "Koin started with ${((koinApp.koin.registry as KoinCore).registry as ConcurrentHashMap<*, *>).size} definitions in $time ms"
                    )

                } else koinApp.koin.loadModules(modules, koinApp.allowOverride)
            }
            8 -> {
                // The ID must be set before the KYC data is loaded, so these two intents keep this
                // order.
                val id = p1 as String
                val viewModel = b1 as KYCViewModel
                viewModel.processIntent(KYCIntent.InitializeRealID(id))
                viewModel.processIntent(KYCIntent.LoadKYCData)
            }
            9 -> {
                // The connection is not used; only the captured Callable runs.
                p1 as SQLiteConnection
                return (b1 as Callable<*>).call()
            }
            10 -> {
                val it = p1 as SqlDatabase
                (b1 as androidx.room.M_2).g = it
            }
            11 -> {
                val it = p1 as androidx.room.j_2
                return (b1 as androidx.room.U).createOpenHelper(it)
            }
            12 -> {
                // Matches on hash code only, so distinct activities with equal hash codes also
                // match.
                val activityHash = p1 as Int
                return activityHash == (b1 as Activity).hashCode()
            }
            13 -> {
                return ZohoSalesIQ.Chat.a(b1 as Function2<*, *, *>, p1 as Boolean)
            }
            14 -> {
                (b1 as Job).cancel(null)
            }
            // This guard keeps a collection that contains itself from recursing forever in
            // toString.
            15 -> {
                return if (p1 === (b1 as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            16 -> {
                // The key and the value are each checked for self-reference, which keeps toString
                // from recursing.
                val map = b1 as kotlin.collections.AbstractMap<*, *>
                val entry: Map.Entry<*, *> = p1 as Map.Entry<*, *>
                return (if (entry.key === map) "(this Map)" else entry.key.toString()) + '=' + (if (
                    entry.value === map
                ) "(this Map)" else entry.value.toString())
            }
            17 -> {
                return TypeReference.a(b1 as TypeReference, p1 as KTypeProjection)
            }
            18 -> {
                val it = p1 as String
                (b1 as ArrayList<String>).add(it)
            }
            19 -> {
                (b1 as DiskStore).hasIoError = true
            }
            20 -> {
                val scope = p1 as ClientScope
                val registry = scope.attributes.computeIfAbsent(PluginRegistry.key, AttributesFactory(9)) as Attributes
                val plugin = b1 as ClientPlugin
                // Throws NullPointerException when the scope holds no config for this plugin.
                val pluginConfig = scope.config.plugins.get(plugin.key)!!
                val instance = plugin.prepare(pluginConfig as Function1<Any?, Unit>)
                plugin.install(instance, scope)

                // The instance is registered only after install returns, so a failed install
                // leaves the registry unchanged.
                registry.put(plugin.key, instance)
            }
            21 -> {
                (b1 as io.ktor.client.engine.cio.e_2).close()
            }
            // Mirrors how the engine job ended onto the request job: a failure cancels it with
            // that cause, and a normal end completes it.
            22 -> {
                val cause = p1 as Throwable?
                val logger = EngineLogging.logger
                val job = b1 as CompletableJob
                if (cause != null) {
                    logger.debug("Cancelling request because engine Job failed with error: $cause")
                    Jobs.cancel(job, "Engine failed", cause)
                } else {
                    logger.debug("Cancelling request because engine Job completed")
                    job.complete()
                }
            }
            23 -> {
                (b1 as DisposableHandle).dispose()
            }
            else -> return (b1 as PendingAction).invoke()
        }
        // Branches without their own return give Unit.
        return Unit
    }
}

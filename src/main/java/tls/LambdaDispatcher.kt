/*
 * Routes each call to one of many unrelated bodies chosen by caseIndex, casting captured and p1 to
 * whatever that case needs, so a mismatched pairing fails with ClassCastException. Case 0 writes a
 * TLS ClientHello body, cases 2 to 6 build or format serial descriptors, and case 7 loads
 * dependency-injection modules. Cases 9 to 11 bridge Room, and later cases cancel jobs, close
 * resources, install an HTTP client plugin or format collections. Cases 3, 5, 9, 11, 12, 13, 15,
 * 16 and 17 return their own value, and any caseIndex outside 0 to 23 returns captured invoked as
 * a no-argument function.
 */
package tls

import android.app.Activity
import android.app.Application
import android.content.Context
import cipher.CipherState
import com.synovik.kyc.KYCIntent
import com.synovik.kyc.KYCViewModel
import com.gz.main.game.MainApplication
import com.talleren.data.api.networkModule
import com.talleren.db.databaseModule
import com.talleren.network.websocket.depositactivity.websocketModule
import com.talleren.network.websocket.notice.websocketNoticeModule
import com.zoho.salesiqembed.ZohoSalesIQ
import di.AppModules
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.network.tls.CipherSuite
import io.ktor.network.tls.extensions.SupportedNamedCurves
import io.ktor.network.tls.extensions.SupportedPointFormats
import io.ktor.network.tls.extensions.SupportedSignatureAlgorithms
import io.ktor.util.Attributes
import io.ktor.util.logging.KtorSimpleLogger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.io.Buffer
import kotlinx.io.Sink
import kotlinx.io.writeString
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import serializers.TripleDescriptor
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import storage.DiskStore
import java.io.Closeable
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

// Shared implementation of several single-argument lambdas, selected by caseIndex.
class LambdaDispatcher(val captured: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The opt-ins and suppressions let branches reach internal library members such as Koin's
     * instanceRegistry and Room's mDatabase.
     */
    @OptIn(KoinInternalApi::class, kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "DEPRECATION", "DEPRECATION_ERROR")
    override fun invoke(p1: Any?): Any? {
        // No branch checks that captured and p1 match the chosen case; each one simply casts.
        when (caseIndex) {
            // Writes the ClientHello fields in order: version, client random, session id, cipher
            // suites, compression, and then the extensions block prefixed by its total byte
            // length.
            0 -> {
                val sink = p1 as Sink
                // The cast also smart-casts captured to Handshaker for later lines, and its config
                // supplies the suite list and the optional server name.
                val settings = (captured as Handshaker).config
                // This cast needs config.cipherSuites to be a java.util.ArrayList at runtime,
                // otherwise it throws ClassCastException.
                val cipherSuites = settings.cipherSuites as ArrayList<CipherSuite>

                val sessionId = ByteArray(32) // zero-filled session id

                // Throws ClassCastException when p1 is a Sink but not a Buffer.
                sink as Buffer // the record is written into a buffer

                sink.writeShort(771) // TLS 1.2
                // The client random goes out raw with no length prefix, straight after the two
                // version bytes.
                sink.write(captured.clientRandom)

                // The length byte 32 is followed by 32 zero bytes, 33 bytes in all.
                sink.writeByte(sessionId.size.toByte())
                sink.write(sessionId, 0, 32)

                // The prefix counts bytes rather than suites, at two per suite, so 3 suites give
                // 6.
                sink.writeShort((cipherSuites.size * 2).toShort())
                cipherSuites.forEach { suite ->
                    sink.writeShort(suite.code)
                }

                sink.writeByte(1) // one compression method
                sink.writeByte(0) // null compression
            
                // Each extension is built in its own Buffer so that its size is known before the
                // combined length is written.
                val extensions = ArrayList<Buffer>()
                run {
                    val algorithms = SupportedSignatureAlgorithms
                    extensions.add(Buffer().apply {
                        writeShort(13) // signature algorithms

                        // The extension data length is the 2-byte list length plus 2 bytes per
                        // algorithm, so 5 algorithms give 12 and then a list length of 10.
                        writeShort((2 + algorithms.size * 2).toShort())
                        writeShort((algorithms.size * 2).toShort())

                        // Each entry is a hash code byte followed by a sign code byte.
                        algorithms.forEach {
                            writeByte(it.hash.code)
                            writeByte(it.sign.code)
                        }
                    })
                }
                extensions.add(Buffer().apply {
                    val curves = SupportedNamedCurves
                    // 16382 curves take 32764 bytes, so the outer length of 2 + 32764 = 32766
                    // still fits in a signed short.
                    if (curves.size > 16382)
                        throw IllegalArgumentException("Too many named curves provided: at most 16382 could be provided")

                    writeShort(10) // supported groups

                    writeShort((2 + curves.size * 2).toShort())
                    writeShort((curves.size * 2).toShort())

                    curves.forEach {
                        writeShort(it.code)
                    }
                })
                extensions.add(Buffer().apply {
                    val formats = SupportedPointFormats
                    writeShort(11) // EC point formats

                    // The data length is one count byte plus one byte per format, so 3 formats
                    // give 4.
                    writeShort((1 + formats.size).toShort())

                    writeByte(formats.size.toByte())
                    formats.forEach {
                        writeByte(it.code)
                    }
                })
                // The server name extension is added only when serverName is non-null.
                settings.serverName?.let { serverName ->
                    extensions.add(Buffer().apply {
                        // The limit keeps serverName.length + 5 within a signed short, so 32761
                        // characters give an outer length of 32766.
                        if (serverName.length >= 32762)
                            throw IllegalArgumentException("Server name length limit exceeded: at most 32762 characters allowed")

                        writeShort(0) // server name
                        // The outer length adds 2 for the list length, 1 for the name type and 2
                        // for the name length, so a 10-character name gives 15 and then 13 for the
                        // list.
                        writeShort((serverName.length + 2 + 3).toShort())
                        writeShort((serverName.length + 3).toShort())
                        writeByte(0) // Name Type - 0 = HostName
                        writeShort(serverName.length.toShort())
                        writeString(serverName)
                    })
                }
                
                // Each extension buffer already holds its own type and length header, so this
                // total covers whole extensions.
                val size = extensions.sumOf { it.size.toInt() }

                sink.writeShort(size.toShort())
                // transferFrom drains each extension buffer into sink, which leaves the extension
                // buffers empty.
                extensions.forEach { extension ->
                    sink.transferFrom(extension)
                }
            }
            // Writes the current IV of captured's cipher directly into the sink, with no length
            // prefix.
            1 -> {
                val sink = p1 as Sink
                sink.write((captured as CipherState).cipher.iv)
            }
            // Builds a two-element polymorphic layout: a string type name and a contextual value
            // whose serial name embeds the base class's simple name, so a base class Shape gives
            // kotlinx.serialization.Polymorphic<Shape>.
            2 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val descriptor = captured as PolymorphicSerializer<*>
                builder.element("type", String.serializer().descriptor, emptyList())
                builder.element("value", buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<${descriptor.baseClass.simpleName}>",
                    SerialKind.CONTEXTUAL,
                    *arrayOf<SerialDescriptor>(),
                    builder = {}
                ), emptyList())
            }
            // Formats an element as "name: serialName", so element 0 named id with an Int
            // descriptor gives "id: kotlin.Int".
            3 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            4 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val annotations = (captured as SerialDescriptor).annotations
            }
            // Uses the same formatting as case 3.
            5 -> {
                val index = p1 as Int
                val descriptor = captured as SerialDescriptor
                return "${descriptor.getElementName(index)}: ${descriptor.getElementDescriptor(index).serialName}"
            }
            // Declares the elements in the order first, second, third, so indices 0, 1 and 2 map
            // to the triple's components.
            6 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                val descriptor = captured as TripleDescriptor
                builder.element("first", descriptor.firstSerializer.descriptor, emptyList())
                builder.element("second", descriptor.secondSerializer.descriptor, emptyList())
                builder.element("third", descriptor.thirdSerializer.descriptor, emptyList())
            }
            // Registers the application as both Application and Context before the app modules
            // load, so definitions in those modules that ask for a Context can resolve it.
            7 -> {
                val koinApp = p1 as KoinApplication
                val self = captured as MainApplication
                if (koinApp.koin.logger.isAt(Level.INFO))
                    koinApp.koin.logger.log(Level.INFO, "[init] declare Android Context")
                koinApp.koin.loadModules(listOf(module { single<Application> { self } binds arrayOf(Context::class) }), true)
                val modules = listOf<Module>(
                    networkModule,
                    AppModules.viewModelModule,
                    databaseModule,
                    websocketModule,
                    websocketNoticeModule
                )
                // Load time is measured only when INFO is enabled. Overrides are allowed, KoinApplication's
                // default (it keeps its allowOverride flag private).
                if (koinApp.koin.logger.isAt(Level.INFO)) {
                    val start = System.nanoTime()
                    koinApp.koin.loadModules(modules, true)
                    // Dividing nanoseconds by 1E6 gives milliseconds as a Double, so 2500000 ns
                    // shows as 2.5.
                    val time = (System.nanoTime() - start) / 1E6
                    koinApp.koin.logger.display(
                        Level.INFO,
                        "Koin started with ${koinApp.koin.instanceRegistry.size()} definitions in $time ms"
                    )

                } else koinApp.koin.loadModules(modules, true)
            }
            // Sends the initialization intent carrying the id first, and then the data-load
            // intent.
            8 -> {
                val id = p1 as String
                val viewModel = captured as KYCViewModel
                viewModel.processIntent(KYCIntent.InitializeRealID(id))
                viewModel.processIntent(KYCIntent.LoadKYCData)
            }
            // The connection is only type-checked, and the result comes from running captured's
            // Callable.
            9 -> {
                p1 as SQLiteConnection
                return (captured as Callable<*>).call()
            }
            // Stores the opened SupportSQLiteDatabase into the Room database's mDatabase field.
            10 -> {
                val database = p1 as SupportSQLiteDatabase
                (captured as androidx.room.RoomDatabase).mDatabase = database
            }
            // Returns the open helper that the Room database builds from this configuration.
            11 -> {
                val configuration = p1 as androidx.room.DatabaseConfiguration
                return (captured as androidx.room.RoomDatabase).createOpenHelper(configuration)
            }
            // Returns true only when p1 equals the captured activity's hashCode().
            12 -> {
                val activityHash = p1 as Int
                return activityHash == (captured as Activity).hashCode()
            }
            // Passes captured's two-argument function and p1 as a Boolean to Chat.a, and returns
            // whatever that call returns.
            13 -> {
                return ZohoSalesIQ.Chat.a(captured as Function2<*, *, *>, p1 as Boolean)
            }
            14 -> {
                (captured as Job).cancel(null)
            }
            // Prints the collection itself as "(this Collection)" so that a self-containing
            // collection does not recurse in toString, while null elements print as "null".
            15 -> {
                return if (p1 === (captured as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            // Guards both the key and the value against self-reference, so an entry whose value is
            // the map renders as "a=(this Map)".
            16 -> {
                val map = captured as kotlin.collections.AbstractMap<*, *>
                val entry: Map.Entry<*, *> = p1 as Map.Entry<*, *>
                return (if (entry.key === map) "(this Map)" else entry.key.toString()) + '=' + (if (
                    entry.value === map
                ) "(this Map)" else entry.value.toString())
            }
            17 -> {
                // TypeReference renders a type argument the way KTypeProjection.toString does ("*", "in T", "out T").
                captured as TypeReference
                // captured is only type-checked here, and the text comes from the projection
                // alone.
                return (p1 as KTypeProjection).toString()
            }
            // Appends p1 to the captured list, keeping duplicates.
            18 -> {
                val value = p1 as String
                (captured as ArrayList<String>).add(value)
            }
            // Sets the store's I/O error flag, and p1 is ignored.
            19 -> {
                (captured as DiskStore).hasIoError = true
            }
            // Installs a client plugin. It fetches or creates the installed-plugins attribute,
            // prepares the plugin from its stored configuration block, installs it into the
            // client, and then records the instance under the plugin key.
            20 -> {
                val scope = p1 as HttpClient
                // Attributes(true) makes a concurrent attribute map, and computeIfAbsent creates
                // it only for the first plugin installed.
                val registry = scope.attributes.computeIfAbsent(io.ktor.client.plugins.PLUGIN_INSTALLED_LIST) { Attributes(true) }
                val plugin = captured as HttpClientPlugin<Any, Any>
                // The !! throws NullPointerException if no configuration block was stored for this
                // plugin key.
                val pluginConfig = scope.config.pluginConfigurations.get(plugin.key)!!
                val instance = plugin.prepare(pluginConfig as Function1<Any?, Unit>)
                plugin.install(instance, scope)

                // The entry is written after install, so an install that throws leaves the plugin
                // unrecorded.
                registry.put(plugin.key, instance)
            }
            21 -> {
                (captured as Closeable).close()
            }
            // A null cause means the engine job finished normally, so the request job is completed
            // rather than cancelled.
            22 -> {
                val cause = p1 as Throwable?
                val logger = KtorSimpleLogger("io.ktor.client.engine.HttpClientEngine")
                val job = captured as CompletableJob
                if (cause != null) {
                    logger.debug("Cancelling request because engine Job failed with error: $cause")
                    job.cancel("Engine failed", cause)
                } else {
                    logger.debug("Cancelling request because engine Job completed")
                    job.complete()
                }
            }
            23 -> {
                (captured as DisposableHandle).dispose()
            }
            else -> return (captured as () -> Any?).invoke()
        }
        // Cases 0 to 2, 4, 6 to 8, 10, 14 and 18 to 23 reach this line and return Unit.
        return Unit
    }
}

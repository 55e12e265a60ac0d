/*
 * A grab bag of static helpers in the companion of an abstract class that otherwise only declares
 * a visibility check and a view lookup. The helpers resolve theme colors and test luminance, scale
 * and blend alpha, build a preference data store, restore a parcelable from bytes and build a
 * staging-resource upload request. They also decode two kinds of socket payloads, open and tear
 * down a client socket session, render a footer indicator in Compose and read SQLite's last insert
 * id. The helpers share no state with each other. The three companion fields are mutable globals
 * that nothing in the class reads.
 */
package app.util2

import A0.ButtonStyle
import Ad.RequestStatement
import B0.InstanceHolder
import B7.Checks
import Bd.Cancellations
import C1.ColorTools
import C7.ParcelData
import De.TaskScope
import E.Insets
import H8.IndexedFunction
import K7.CoroutineUtils
import M6.UploadCallback
import Oe.BufferedSource
import R.BoundLambda
import U3.SqliteConnection
import Vd.TypeDescriptor
import X0.TextStyle
import Xd.BufferIo
import app.chat.sync.ScreenCallback
import app.dispatch2.DispatchLambda
import app.pullrefresh.FooterState
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.compose.runtime.Composable
import c2.DataStoreCore
import c2.MigrationTask
import e2.FileStorage
import ee.UrlSetup
import g2.PreferenceStore
import io.ktor.websocket.CloseReason
import io.ktor.websocket.o_2
import io.ktor.websocket.s_2
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService
import kf.DefaultFileSystem
import kotlin.reflect.typeOf
import o0.Modifier
import o0.ModifierRoot
import od.SocketClient
import p5.GraphRequest
import p5.GraphRequestContext
import p5.HttpMethod
import p5.InvalidUploadUriException
import p5.StagingParcelable
import t5.ComposeSections
import td.Plugins
import v0.ColorKt2
import ab.DimensionHelper
import Dd.WebSocketConfig
import yd.ClientSocketSession
import yd.SocketPlugin
import zd.RequestBuilder

/**
 * Subclasses supply only the two abstract members; every helper lives in the companion and needs
 * no instance.
 */
abstract class AppUtils {
    abstract fun isVisibleToUser(): Boolean

    abstract fun findChildView(id: Int): View?

    companion object {
        // Starts null; @JvmField exposes it as a plain mutable static field, so any caller can
        // replace it without an accessor.
        @JvmField var holder: InstanceHolder? = null

        @JvmField var enabled: Boolean? = null

        @JvmField var scheduler: ScheduledExecutorService? = null

        // The min check runs first, so if min exceeds max the result is min whenever value is
        // below it; clamp(5, 10, 3) returns 10.
        fun clamp(value: Int, min: Int, max: Int): Int = if (value < min) min else if (value > max) max else value

        // Any input type other than TYPE_NULL counts, including plain text.
        fun hasInputType(text: EditText) = text.inputType != InputType.TYPE_NULL

        fun resolveColor(context: Context, attrResId: Int, fallback: Int): Int {
            // When the attribute lookup yields null, the fallback is returned and no color is read
            // from resources.
            val typedValue = com.facebook.imageutils.c_2.p(context, attrResId) ?: return fallback

            // A value that points at a resource is resolved with getColor so color resources work;
            // otherwise the inline data is already the ARGB color.
            if (typedValue.resourceId != Resources.ID_NULL) {
                return context.getColor(typedValue.resourceId)
            } else {
                return typedValue.data
            }
        }

        fun resolveViewColor(view: View, attrResId: Int): Int {
            val context = view.context
            // The view's canonical class name is passed along to the lookup, and unlike
            // resolveColor there is no fallback path for a missing value.
            val typedValue = com.facebook.imageutils.c_2.s(view.context, attrResId, view::class.java.canonicalName)

            if (typedValue.resourceId != Resources.ID_NULL) {
                return context.getColor(typedValue.resourceId)
            } else {
                return typedValue.data
            }
        }

        /**
         * Checks the light percentage of a color. Internally calculates the Y (XYZ) value to determine "light percentage".
         *
         * @param color any [android.graphics.Color]; 0 always gives `false`
         *
         * @return `true` if the light percentage is above 50%
         */
        fun isDarkColor(color: Int): Boolean {
            if (color != 0) {
                val tempArray = ColorTools.tempArray
                // The scratch array is created on first use and stored back in
                // ColorTools.tempArray, so later calls reuse it instead of allocating.
                var xyz = tempArray.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    tempArray.set(xyz)
                }
                // Color.red, green and blue ignore alpha, so translucency has no effect on the
                // result.
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                // sRGB to linear components
                val sr = red / 255.0
                // The standard sRGB transfer curve: small values are linear, larger ones use the
                // 2.4 power; a channel of 255 gives exactly 1.0.
                val linearRed = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
                val sg = green / 255.0
                val linearGreen = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
                val sb = blue / 255.0
                val linearBlue = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)
                // X and Z are written into the scratch array, but only Y feeds the decision below.
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                val y = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[1] = y
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                // White gives Y = 100, so 1.0 > 0.5 returns true; mid gray 128 linearizes to about
                // 0.216, giving Y about 21.6, so it returns false.
                if (y / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }

        // Multiplies the current alpha by a/255 with integer division; alpha 200 with a = 128
        // gives 25600 / 255 = 100.
        fun Int.scaleAlpha(a: Int): Int = ColorTools.setAlphaComponent(this, Color.alpha(this) * a / 255)
        // The mask's alpha is scaled by factor and rounded, then the mask is composited over base;
        // alpha 255 with factor 0.5 rounds 127.5 to 128.
        fun withAlphaFactor(factor: Float, base: Int, mask: Int): Int = ColorTools.compositeColors(ColorTools.setAlphaComponent(mask, Math.round(Color.alpha(mask) * factor)), base)

        fun createDataStore(migrations: List<*>, scope: TaskScope, produceFile: DispatchLambda): PreferenceStore {
            // The file is produced lazily through the supplied lambda on the system file system,
            // so the path is not resolved here.
            val storage = FileStorage(DefaultFileSystem.SYSTEM, BoundLambda(produceFile, 21))
            val corruptionHandler = IndexedFunction(13)
            // The migrations run as the single init task before the store's first read.
            val initTasks = listOf(MigrationTask(migrations, null))
            val core = DataStoreCore(storage, initTasks, corruptionHandler, scope)
            // The core is wrapped twice, and the outer PreferenceStore wrapping the inner one is
            // what callers get.
            val store = PreferenceStore(core)
            return PreferenceStore(store)
        }

        fun parseParcelable(bytes: ByteArray, creator: Parcelable.Creator<*>): ParcelData {
            Checks.checkNotNull(creator)
            val parcel = Parcel.obtain()
            // unmarshall leaves the read position at the end of the data, so the rewind to 0 is
            // required or createFromParcel would read nothing.
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // The cast throws ClassCastException if the creator produces anything other than
            // ParcelData.
            val createdFromParcel = creator.createFromParcel(parcel) as ParcelData
            parcel.recycle()
            return createdFromParcel
        }

        @Throws(FileNotFoundException::class)
        fun createStagingResource(context: GraphRequestContext?,
                                  imageUri: Uri,
                                  callback: UploadCallback?): GraphRequest {
            val imagePath = imageUri.path
            val request: GraphRequest
            if ("file".equals(imageUri.scheme, true) && imagePath != null) {
                // Opening the descriptor throws FileNotFoundException if the path does not exist,
                // and no request is built.
                val descriptor = ParcelFileDescriptor.open(File(imagePath),
                    ParcelFileDescriptor.MODE_READ_ONLY)
                val inputParcelable = StagingParcelable(descriptor)
                val parameters = Bundle(1)
                parameters.putParcelable("file", inputParcelable)
                request = GraphRequest(
                    context,
                    "me/staging_resources",
                    parameters,
                    HttpMethod.POST,
                    callback
                )
            } else if (ContentResolver.SCHEME_CONTENT.equals(imageUri.scheme, true)) {
                // For content URIs the Uri itself is wrapped, so no file is opened at this point.
                val inputParcelable = StagingParcelable(imageUri)
                val parameters = Bundle(1)
                parameters.putParcelable("file", inputParcelable)
                request = GraphRequest(
                    context,
                    "me/staging_resources",
                    parameters,
                    HttpMethod.POST,
                    callback
                )
            } else {
                // Any other scheme, or a file URI with a null path, ends here.
                throw InvalidUploadUriException("The image Uri must be either a file:// or content:// Uri")
            }
            return request
        }

        fun o_2.toCloseFrame(): CloseReason? {
            // Fewer than two bytes cannot hold the two-byte code that is read first, so null is
            // returned.
            if (c.size < 2) return null

            val source = BufferedSource()
            BufferIo.writeFully(source, c, 0, c.size)
            // The first two bytes become the short code and the remaining bytes become the text.
            return CloseReason(source.readShort(), BufferIo.readText(source, null, 3))
        }

        suspend fun runSession(
            client: SocketClient,
            request: ScreenCallback,
            block: suspend (ClientSocketSession) -> Unit
        ) {
            // The plugin must be installed before the request is sent so the response can be
            // received as a session.
            Plugins.install(client, SocketPlugin.instance)
            val config = RequestBuilder()
            val urlSetup = UrlSetup(2)
            val url = config.url
            // The URL defaults are applied first, so the caller's callback on the next line can
            // override them.
            urlSetup.invoke(url, url)
            request.invoke(config)
            val statement = RequestStatement(config, client)
            try {
                val response = statement.fetchResponse()
                try {
                    val call = response.call()
                    // If typeOf throws, null is passed and the descriptor carries only the class.
                    val sessionType = try {
                        typeOf<ClientSocketSession>()
                    } catch (e: Throwable) {
                        null
                    }
                    val session = call.receive(TypeDescriptor(ClientSocketSession::class, sessionType)) as ClientSocketSession
                    try {
                        block(session)
                    } finally {
                        ComposeSections.closeSession(session)
                        session.inner.job().cancel(null)
                    }
                } finally {
                    statement.cleanup(response)
                }
            } catch (exception: CancellationException) {
                // Cancellation is rethrown in unwrapped form and is not swallowed.
                throw Cancellations.unwrap(exception)
            }
        }

        fun s_2.readText(): String {
            // Only payloads whose flag a is set are accepted; any other payload throws before
            // decoding.
            if (!a) throw IllegalArgumentException("Text could be only extracted from non-fragmented frame")

            // A new decoder is created per call because CharsetDecoder keeps state between uses.
            val decoder = Charsets.UTF_8.newDecoder()
            val source = BufferedSource()
            BufferIo.writeBytes(source, c)
            return com.facebook.imageutils.c_2.f(decoder, source)
        }

        @Composable
        fun FooterIndicator(
            state: FooterState,
            modifier: Modifier = ModifierRoot.Companion,
            header: @Composable () -> String,
            footer: @Composable () -> String,
            leadingIcon: TextStyle = TextStyle.Default.copy(
                ColorKt2.color(0xFF666666),
                DimensionHelper.sp(15)
            ),
            trailingIcon: TextStyle = TextStyle.Default.copy(
                ColorKt2.color(0xFF999999),
                DimensionHelper.sp(12)
            ),
            enabled: Boolean = true,
            colors: Insets = Insets(12f, 12f, 12f, 12f),
            startSpacing: ButtonStyle = CoroutineUtils.painter(R.drawable.abc_vector_test),
            endSpacing: ButtonStyle = CoroutineUtils.painter(R.drawable.test_level_drawable),
            size: Float = 24f
        ) = ComposeSections.IndicatorRow(
            state,
            true,
            header(),
            footer(),
            modifier,
            leadingIcon,
            trailingIcon,
            enabled,
            colors,
            startSpacing,
            endSpacing,
            size,
            "FooterIndicator"
        )

        suspend fun connectAndRun(
            api: SocketClient,
            ffmpeg: WebSocketConfig,
            options: String,
            session: String,
            onSuccess: (RequestBuilder) -> Unit,
            onError: suspend (ClientSocketSession) -> Unit
        ) = runSession(api, ScreenCallback(
            9, ffmpeg, options, session,
            onSuccess), onError)

        fun lastInsertedRowId(connection: SqliteConnection): Long {
            // changes() reports the rows changed by the most recent statement, and step() must run
            // before getLong to position on the single result row.
            val changedRows = connection.prepare("SELECT changes()").use { stmt ->
                stmt.step()
                stmt.getLong(0).toInt()
            }
            // If nothing changed, -1 is returned so an earlier statement's insert id is not
            // reported.
            if (changedRows == 0) {
                return -1L
            }
            // Each prepared statement is closed by use even if step or getLong throws.
            return connection.prepare("SELECT last_insert_rowid()").use { stmt ->
                stmt.step()
                stmt.getLong(0)
            }
        }
    }
}

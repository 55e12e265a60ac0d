/*
 * Gathers unrelated static helpers in the companion object of an abstract class whose own two
 * abstract members convert between strings and byte ranges. The push helpers share one private
 * preferences file. getTokenKey maps a PushType to a preference key, and getPushToken reads the
 * token stored under that key, or a syncing token first when asked. buildRegInfo wraps that token
 * with package and version fields into a single-entry map, while sendThirdPartyIntent and
 * submitTokenJob hand work to other components. The rest read colors, drawables and dimensions
 * from typed arrays, wrap EdgeEffect calls by API level, build and cache one vector icon, decrypt
 * strings, and format or combine strings.
 */
package app.push

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.EdgeEffect
import androidx.datastore.preferences.protobuf.A_2
import animation.AnimatedState
import animation.AnimationRunner
import animation.AnimationState
import app.compat.ClassResolver
import app.compat.PushManager
import app.compat.ReflectHelper
import app.core2.PushTaskRunner
import codec.Codec
import colors.ColorLoader
import control.EdgeController
import control.EdgeMode
import coroutines.CoroutineLauncher
import diagnostics.ComposeLogger
import dispatch.CoroutineBlock
import dispatch.DispatchType
import drawables.DrawableLoader
import easing.Easing
import gestures.Orientation
import graphics.ColorValues
import graphics.SolidColor
import app.job.MultiHolder
import log.ErrorReporter
import overscroll.EdgeEffectApi31
import overscroll.EdgeEffectPre31
import styles.StyledAttributes
import text.AnnotatedInput
import text.LinkMarker
import text.RangeUtils
import text.SpanRange
import unit.ConstraintsHelper
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.LineTo
import vector.MoveTo
import vector.PathNodes
import vector.RelativeLineTo
import vector.VectorDefaults
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Subclasses supply the conversion between a string and a slice of a byte array; every other
 * member lives in the companion and needs no instance.
 */
abstract class PushTokenUtils {
    companion object {
        /**
         * Holds the icon built by keyboardArrowRightIcon after its first access; it is null until
         * then, and setting it back to null makes the next access build a fresh icon.
         */
        @JvmField
        var cachedIcon: ImageVector? = null

        @JvmField
        var fallbackIcon: ImageVector? = null

        /**
         * Synchronized on the companion, so concurrent token reads run one at a time. When
         * forThirdParty is true, a non-empty syncingToken wins over the per-type key, and an empty
         * or missing one falls through. A type with no key yields an empty string, as does a key
         * that was never written. pushType must not be null once the syncing token is skipped or
         * absent.
         */
        @JvmStatic
        @Synchronized
        fun getPushToken(context: Context, pushType: PushType?, forThirdParty: Boolean): String? {
            // The token keys and the syncing token all live in this one preferences file, which
            // sendThirdPartyIntent also reads.
            val sp = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE)
            if (forThirdParty) {
                // Example: with forThirdParty true and syncingToken "abc", the method returns
                // "abc" without looking at pushType at all.
                val thirdToken: String? = sp.getString("syncingToken", "")
                if (!TextUtils.isEmpty(thirdToken)) {
                    return thirdToken
                }
            }
            val key: String? = getTokenKey(pushType!!)
            return if (!TextUtils.isEmpty(key)) sp.getString(key, "") else ""
        }

        @JvmStatic
        fun getTokenKey(pushType: PushType): String? {
            var key: String? = null
            when (pushType) {
                PushType.ASSEMBLE_PUSH_HUAWEI -> key = "hms_push_token"
                PushType.ASSEMBLE_PUSH_FCM -> key = "fcm_push_token_v2"
                PushType.ASSEMBLE_PUSH_COS -> key = "cos_push_token"
                PushType.ASSEMBLE_PUSH_FTOS -> key = "ftos_push_token"
                else -> {}
            }
            return key
        }

        @JvmStatic
        fun buildRegInfo(context: Context, pt: PushType): HashMap<String?, Any?> {
            var regInfo: String? = null
            val map: HashMap<String?, Any?> = HashMap()
            when (pt) {
                PushType.ASSEMBLE_PUSH_HUAWEI -> {
                    var appInfo: ApplicationInfo? = null
                    // If the package info cannot be read, the exception is reported and appInfo
                    // stays null, so app_id becomes -1 below.
                    try {
                        appInfo = context.packageManager.getApplicationInfo(
                            context.packageName, PackageManager.GET_META_DATA
                        )
                    } catch (e: java.lang.Exception) {
                        ErrorReporter.report(e.toString())
                    }
                    // When the metadata bundle is present but lacks the key, Bundle.getInt returns
                    // its default of 0, not -1.
                    val appId = if (appInfo != null) appInfo.metaData.getInt("com.huawei.hms.client.appid") else -1
                    val builder = MultiHolder("~")
                    builder.appendParam("brand", "HUAWEI")
                    // Passing true lets a non-empty syncingToken replace the token stored under
                    // this type's own key.
                    builder.appendParam("token", getPushToken(context, pt, true))
                    builder.appendParam("package_name", context.packageName)
                    builder.appendParam("app_id", appId)
                    // The cast requires MultiHolder's buffer to be a StringBuilder; any other
                    // buffer type throws ClassCastException here.
                    regInfo = (builder.buffer as StringBuilder).toString()
                }

                PushType.ASSEMBLE_PUSH_FCM -> {
                    val builder = MultiHolder("~")
                    builder.appendParam("brand", "FCM")
                    // Passing false skips syncingToken, so only the token stored under this type's
                    // own key is read.
                    builder.appendParam("token", getPushToken(context, pt, false))
                    builder.appendParam("package_name", context.packageName)
                    val typeMap = ReflectHelper.typeMap
                    var versionCode: Any? = null
                    try {
                        // The static ASSEMBLE_VERSION_CODE field is read reflectively. If the
                        // class or the field is missing, the exception is only logged and
                        // versionCode stays null.
                        versionCode = ReflectHelper.getField(
                            ClassResolver.findClass(null, "com.xiaomi.assemble.control.AssembleConstants"),
                            null,
                            "ASSEMBLE_VERSION_CODE"
                        )
                    } catch (e: Exception) {
                        Log.w(
                            "JavaCalls",
                            "Meet exception when call getStaticField 'ASSEMBLE_VERSION_CODE' in com.xiaomi.assemble.control.AssembleConstants, " + e
                        )
                    }
                    // A null or zero version falls back to 60001 in this branch, so the version
                    // parameter is always present. Example: with the class missing, version is 0
                    // and "version" is appended as 60001. A value that is not an Int throws at the
                    // cast.
                    val boxedVersion = versionCode as Int?
                    val version: Int = boxedVersion ?: 0
                    if (version != 0) {
                        builder.appendParam("version", version)
                    } else {
                        builder.appendParam("version", 60001)
                    }
                    regInfo = (builder.buffer as StringBuilder).toString()
                }

                PushType.ASSEMBLE_PUSH_COS -> {
                    val builder = MultiHolder("~")
                    builder.appendParam("brand", "OPPO")
                    builder.appendParam("token", getPushToken(context, pt, true))
                    builder.appendParam("package_name", context.packageName)
                    regInfo = (builder.buffer as StringBuilder).toString()
                }

                PushType.ASSEMBLE_PUSH_FTOS -> {
                    val builder = MultiHolder("~")
                    builder.appendParam("brand", "VIVO")
                    builder.appendParam("token", getPushToken(context, pt, true))
                    builder.appendParam("package_name", context.packageName)
                    val typeMap = ReflectHelper.typeMap
                    var versionCode: Any? = null
                    try {
                        versionCode = ReflectHelper.getField(
                            ClassResolver.findClass(null, "com.xiaomi.assemble.control.AssembleConstants"),
                            null,
                            "ASSEMBLE_VERSION_CODE"
                        )
                    } catch (e: Exception) {
                        Log.w(
                            "JavaCalls",
                            "Meet exception when call getStaticField 'ASSEMBLE_VERSION_CODE' in com.xiaomi.assemble.control.AssembleConstants, " + e
                        )
                    }
                    val boxedVersion = versionCode as Int?
                    val version: Int = boxedVersion ?: 0
                    // Unlike the branch above, a zero or missing version here leaves the version
                    // parameter out entirely.
                    if (version != 0) {
                        builder.appendParam("version", version)
                    }
                    regInfo = (builder.buffer as StringBuilder).toString()
                }

                else -> {}
            }
            // For unhandled types the map holds "RegInfo" mapped to null rather than being empty.
            map.put("RegInfo", regInfo)
            return map
        }

        @JvmStatic
        fun sendThirdPartyIntent(context: Context) {
            val sharedPrefs = context.getSharedPreferences(
                "mipush_extra",
                Context.MODE_PRIVATE
            )
            val htTokenKey: String? = getTokenKey(PushType.ASSEMBLE_PUSH_HUAWEI)
            val fcmTokenKey: String? = getTokenKey(PushType.ASSEMBLE_PUSH_FCM)
            if (!TextUtils.isEmpty(
                    sharedPrefs.getString(
                        htTokenKey,
                        ""
                    )
                ) && TextUtils.isEmpty(sharedPrefs.getString(fcmTokenKey, ""))
            ) {
                // PushClient supplies the intent and performs the send; this method only sets the
                // action, a level of 2 and the key name.
                val mPushClient = PushClient.getInstance(context)
                val intent = mPushClient.newIntent()
                intent.action = "com.xiaomi.mipush.thirdparty"
                intent.putExtra("com.xiaomi.mipush.thirdparty_LEVEL", 2)
                intent.putExtra("com.xiaomi.mipush.thirdparty_DESC", htTokenKey)
                mPushClient.sendIntent(intent)
            }
        }

        /**
         * Returns true if the string contains a letter or any non-ASCII character.
         */
        @JvmStatic
        fun containsNonAsciiOrLetter(s: String): Boolean {
            // An empty string never enters the loop, so it gives false.
            for (i in 0 until s.length) {
                val ch = s[i]
                // Any code of 128 or above returns immediately, so isLetter only decides for ASCII
                // characters. Example: "12-3" gives false, while "12a" and "é" give true.
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        suspend fun runSuspendUpdate(
            elapsed: AnimationState,
            ani: Easing?,
            speed: Int
        ) {
            elapsed as AnimatedState
            val frame = elapsed.frame()
            val visible = elapsed.visible.value as Boolean
            val progress = (elapsed.progress.value as Number).toFloat()
            // a non-null target value is rejected
            if (elapsed.target.value != null) {
                throw ClassCastException()
            }
            // The condition reduces to progress < 0 whatever ani is. Example: progress -0.2 gives
            // 1, while progress 0 or 0.5 gives 0.
            val finishSpeed = if (progress < 0f && ani == null || ani != null && progress < 0f) 1f else 0f
            val updateBlock = AnimationRunner(elapsed, frame, speed, visible, progress, ani, finishSpeed, null)
            CoroutineLauncher.runBlock(CoroutineBlock(DispatchType.Default, elapsed.dispatchScope, updateBlock, null))
        }

        @JvmStatic
        fun submitTokenJob(context: Context, pt: PushType, token: String?) {
            val task = PushTaskRunner(
                token,
                context,
                pt,
                7,
                false
            )
            PushManager.getInstance(context).submitTask(task, 0)
        }

        @JvmStatic
        fun checkScrollConstraints(constraints: Long, orientation: Orientation?) {
            if (orientation == Orientation.Vertical) {
                val maxHeight: Int = ConstraintsHelper.maxHeight(constraints)
                if (maxHeight == Int.MAX_VALUE) {
                    ComposeLogger.warn(
                        "Vertically scrollable component was measured with an infinity maximum " +
                                "height constraints, which is disallowed. One of the common reasons " +
                                "is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). " +
                                "If you want to add a header before the list of items please add a header " +
                                "as a separate item() before the main items() inside the LazyColumn scope. " +
                                "There could be other reasons for this to happen: your ComposeView was " +
                                "added into a LinearLayout with some weight, you applied " +
                                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                                "Please try to remove the source of infinite constraints in the hierarchy " +
                                "above the scrolling container."
                    )
                }
            } else {
                val maxWidth: Int = ConstraintsHelper.maxWidth(constraints)
                if (maxWidth == Int.MAX_VALUE) {
                    ComposeLogger.warn(
                        "Horizontally scrollable component was measured with an infinity maximum " +
                                "width constraints, which is disallowed. One of the common reasons " +
                                "is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). " +
                                "If you want to add a header before the list of items please add a header " +
                                "as a separate item() before the main items() inside the LazyRow scope. " +
                                "There could be other reasons for this to happen: your ComposeView was " +
                                "added into a LinearLayout with some weight, you applied " +
                                "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                                "Please try to remove the source of infinite constraints in the hierarchy " +
                                "above the scrolling container."
                    )
                }
            }
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Expects content shaped as ciphertext, then the %IV1% marker, then the IV, with each part
         * decoded by a Codec built on Codec.table. Content without the marker, or ending in it,
         * leaves a single part once dropLastWhile removes trailing empties, so splitIv[1] throws
         * ArrayIndexOutOfBoundsException. Null content throws at the !!.
         */
        fun decryptAesCtr(content: String?): String {

            // ciphertext and IV are joined by the "%IV1%" marker
            val splitIv = content!!.split("%IV1%".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            val codecKey: ByteArray = Codec.table

            val encryptedByte: ByteArray = Codec(codecKey).decode(splitIv[0])

            val ivByte: ByteArray = Codec(codecKey).decode(splitIv[1])

            // The key bytes come from the fixed literal through the same Codec.
            val keyDecode: ByteArray = Codec(codecKey).decode("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=")

            val key = SecretKeySpec(keyDecode, "AES")

            // CTR mode without padding makes the output exactly as long as the ciphertext. The
            // decoded IV must be 16 bytes, the AES block size, or init throws
            // InvalidAlgorithmParameterException.
            val cipher = Cipher.getInstance("AES/CTR/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ivByte))
            val output = cipher.doFinal(encryptedByte)
            // The plaintext bytes are read in the platform default charset, so non-ASCII text
            // depends on the device's default.
            return String(output, Charset.defaultCharset())
        }

        @JvmStatic
        @Throws(
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            InvalidKeySpecException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Both arguments are Base64 text. The decoded key must be at least 8 bytes, of which
         * DESKeySpec uses the first 8; a shorter key makes DESKeySpec throw InvalidKeyException.
         * With no mode or padding named, the provider's defaults for "DES" apply.
         */
        fun decryptDes(strMsg: String?, strKey: String?): String {
            val cipher: Cipher = Cipher.getInstance("DES")
            val desKeySpec: DESKeySpec = DESKeySpec(Base64.decode(strKey, Base64.DEFAULT))
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec)
            )
            // The trim strips every leading and trailing character at or below a space, including
            // NUL, so padding zeros or spaces around the plaintext are removed.
            return String(cipher.doFinal(Base64.decode(strMsg, Base64.DEFAULT)), Charset.defaultCharset()).trim { it <= ' ' }
        }

        @JvmStatic
        fun readColorStateList(
            context: Context,
            a: TypedArray,
            index: Int
        ): ColorStateList? {
            if (a.hasValue(index)) {
                val resId: Int = a.getResourceId(index, Resources.ID_NULL)
                if (resId != Resources.ID_NULL) {
                    val resolved: ColorStateList? =
                        ColorLoader.getColorStateList(context, resId)
                    if (resolved != null) {
                        return resolved
                    }
                }
            }
            return a.getColorStateList(index)
        }

        @JvmStatic
        fun readColorStateListFrom(
            context: Context,
            a: StyledAttributes,
            index: Int
        ): ColorStateList? {
            val s = a.array as TypedArray
            if (s.hasValue(index)) {
                val resId: Int = s.getResourceId(index, Resources.ID_NULL)
                if (resId != Resources.ID_NULL) {
                    val resolved: ColorStateList? =
                        ColorLoader.getColorStateList(context, resId)
                    if (resolved != null) {
                        return resolved
                    }
                }
            }
            return a.getColorStateList(index)
        }

        @JvmStatic
        fun readDimensionPixelSize(
            context: Context,
            a: TypedArray,
            index: Int,
            defaultValue: Int
        ): Int {
            val value: TypedValue = TypedValue()
            if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
                val attrResId = value.data
                val resolved: TypedArray = context.getTheme().obtainStyledAttributes(intArrayOf(attrResId))
                val dimensionPixelSize = resolved.getDimensionPixelSize(0, defaultValue)
                // The TypedArray obtained from the theme is recycled before returning, as the
                // platform requires for arrays from obtainStyledAttributes.
                resolved.recycle()
                return dimensionPixelSize
            }
            return a.getDimensionPixelSize(index, defaultValue)
        }

        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else {
                0f
            }
        }

        @JvmStatic
        fun readDrawable(
            context: Context,
            a: TypedArray,
            index: Int
        ): Drawable? {
            if (a.hasValue(index)) {
                val resId: Int = a.getResourceId(index, Resources.ID_NULL)
                if (resId != Resources.ID_NULL) {
                    val resolved: Drawable? = DrawableLoader.getDrawable(context, resId)
                    if (resolved != null) {
                        return resolved
                    }
                }
            }
            return a.getDrawable(index)
        }

        @JvmStatic
        val keyboardArrowRightIcon: ImageVector
            get() {
                val cached = cachedIcon
                if (cached != null) return cached
                val builder = ImageVectorBuilder(
                    "AutoMirrored.Filled.KeyboardArrowRight",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    true,
                    96
                )
                val defaultNodes = VectorDefaults.defaultNodes
                val fill = SolidColor(ColorValues.defaultColor)
                val nodes = ArrayList<Any>(32)
                nodes.add(MoveTo(8.59f, 16.59f))
                nodes.add(LineTo(13.17f, 12.0f))
                nodes.add(LineTo(8.59f, 7.41f))
                nodes.add(LineTo(10.0f, 6.0f))
                nodes.add(RelativeLineTo(6.0f, 6.0f))
                nodes.add(RelativeLineTo(-6.0f, 6.0f))
                nodes.add(RelativeLineTo(-1.41f, -1.41f))
                nodes.add(PathNodes.close)
                ImageVectorBuilder.addPath(builder, nodes, fill)
                val imageVector = builder.build()
                cachedIcon = imageVector
                return imageVector
            }

        @JvmStatic
        fun hasLinkAnnotation(input: AnnotatedInput): Boolean {
            val length = input.text.length
            val spans = input.annotations
            if (spans != null) {
                val size = spans.size
                for (index in 0 until size) {
                    val range: SpanRange = spans.get(index) as SpanRange
                    val annotation: Any? = range.annotation
                    if (annotation is LinkMarker &&
                        RangeUtils.containsRange(0, length, range.start, range.end)
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: a font scale of exactly 1.3 counts as large, while 1.29
            // does not.
            return context.getResources().getConfiguration().fontScale >= 1.3f
        }

        @JvmStatic
        fun interleave(s1: String, s2: String): String {
            val diff = s1.length - s2.length
            require(!(diff !in 0..1)) { "Invalid input received" }
            val builder: StringBuilder = StringBuilder(s1.length + s2.length)
            for (i in 0..<s1.length) {
                builder.append(s1[i])
                // When s1 is one longer, s2 has no character at its last index, so only s1's final
                // character is appended there.
                if (s2.length > i) {
                    builder.append(s2[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun resetController(controller: EdgeController) {
            val mode = EdgeMode.NONE
            controller.reset()
        }

        @JvmStatic
        fun clearController(controller: EdgeController) {
            val mode = EdgeMode.NONE
            controller.clear()
        }

        @JvmStatic
        fun onPullDistance(
            edgeEffect: EdgeEffect,
            deltaDistance: Float,
            displacement: Float,
        ): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectPre31.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            // NaN and the infinities return fixed words before any arithmetic, since they cannot
            // be scaled and truncated.
            if (value.isNaN()) return "NaN"
            if (value.isInfinite()) {
                return if (value < 0) "-Infinity" else "Infinity"
            }

            val precision = maxOf(1, 0)
            val multiplier = Math.pow(10.0, precision.toDouble()).toFloat()
            val rounded = (
                    (value * multiplier).let { scaled ->
                        val truncated = scaled.toInt()
                        if (scaled - truncated >= 0.5f) truncated + 1 else if (scaled - truncated <= -0.5f) truncated - 1 else truncated
                    }
                    ) / multiplier

            return if (precision > 0) {
                // Float.toString switches to exponent form at 10^7 and above, so 1e7 prints as
                // 1.0E7.
                rounded.toString()
            } else {
                rounded.toInt().toString()
            }
        }
    }

    /**
     * Subclasses turn the bytes between startOffset and endOffset of input into a String; the
     * method is declared to throw A_2.
     */
    @Throws(A_2::class)
    abstract fun decodeBytes(input: ByteArray, startOffset: Int, endOffset: Int): String

    /**
     * The counterpart of decodeBytes: it writes input into the caller's output array between the
     * two offsets and returns an Int.
     */
    abstract fun encodeInto(input: String, output: ByteArray, startOffset: Int, endOffset: Int): Int
}

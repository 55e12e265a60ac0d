// Stands in for the live-chat SDK's (Mobilisten) small helpers on numbers, strings, time and results
// (only the members the project's code calls).
package app.util

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/** The number the text holds, or 0. */
fun String.toLongValue(): Long = trim().toLongOrNull() ?: 0L

fun Long?.orZero(): Long = this ?: 0L

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** The outcome of a runCatching block as the SDK's result: its value, or a failure from what was thrown. */
fun <T> Result<T>.toResult(): SalesIQResult<T> = fold({ SalesIQResult.success(it) }, { SalesIQResult.fromThrowable(it) })

fun <T> Result<T>.toAppResult(): SalesIQResult<T> = toResult()

object TimeUtil {
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}

object JsonParser {
    @JvmStatic
    fun booleanOrFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun intOrZero(value: Int?): Int = value ?: 0

    /** A value that is set: not null, not empty. */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrEmpty()

    /** The JSON without spaces between tokens. */
    @JvmStatic
    fun minify(json: String): String = com.google.gson.JsonParser.parseString(json).toString()
}

/** The parts of a message text the chat shows (words and links), and whether a visitor name is an anonymous one. */
object NameHasher {
    @JvmStatic
    fun split(text: String): List<String>? = text.split(Regex("\\s+")).filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun isAnonymous(name: String?): Boolean = name.isNullOrBlank() || name.startsWith("Visitor ")
}

fun Int?.orDefault(default: Int): Int = this ?: default

fun <T> Result<T>.toSalesIQResult(): SalesIQResult<T> = toResult()

/** What a sent file is, as the chat server is told. */
enum class UploadFileType { Text, Image, Video, Audio, VoiceNote, File }

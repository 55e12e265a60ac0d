// Stands in for the live-chat SDK's (Mobilisten) extensions on nullable values.
package extensions

/** True only for true (null counts as false). */
fun Boolean?.toBoolean(): Boolean = this == true

/** The number, or 0 for null. */
fun Int?.toInt(): Int = this ?: 0

// Stands in for the live-chat SDK's (Mobilisten) JSON helpers.
package json

import com.google.gson.JsonElement

/** True for a JSON null. */
fun JsonElement.isNullValue(): Boolean = isJsonNull

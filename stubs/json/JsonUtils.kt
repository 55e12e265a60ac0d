// Stands in for the live-chat SDK's (Mobilisten) JSON helpers (only the members the built cards call).
package json

import com.google.gson.Gson
import java.util.Hashtable

object JsonUtils {
    /** The JSON object [json] as a table of its keys and values. */
    @JvmStatic
    fun parseMap(json: String): Any? = Gson().fromJson(json, Hashtable::class.java)
}

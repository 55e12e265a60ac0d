// Stands in for the live-chat SDK's init-config class (obfuscated lb.b in the unserved
// Mobilisten SDK): the options handed to ZohoSalesIQ.init.
package lb

import java.util.Hashtable

class b_2 {
    /** Font settings by name (the SDK's font table). */
    @JvmField
    var a: Hashtable<String, String>? = null
}

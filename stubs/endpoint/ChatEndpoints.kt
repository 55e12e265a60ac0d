// Stands in for the live-chat SDK's (Mobilisten) chat-server addresses. The server is the setting
// ZohoSalesIQ.serverUrl (R.string.siq_server_url, 127.0.0.1) whatever the region.
package endpoint

import com.zoho.salesiqembed.ZohoSalesIQ

object ChatEndpoints {
    /** The region the app code named (a suffix such as "_eu"). */
    @JvmStatic
    var region: Region = Region.US

    @JvmStatic
    fun getBaseUrl(): String? = ZohoSalesIQ.serverUrl
}

// Stands in for the live-chat SDK's (Mobilisten) common repository (the SDK's own settings store); it
// keeps what it saves in the SDK's preferences (ZohoSalesIQ.PREFERENCES).
package app.common.data

import android.app.Application
import android.content.Context
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.ProviderInfoEntity

class CommonRepository private constructor(val application: Application) {
    /** Keeps the SDK's content-provider info (the latest one saved). */
    suspend fun save(entity: ProviderInfoEntity): Boolean = withContext(Dispatchers.IO) {
        application.getSharedPreferences(ZohoSalesIQ.PREFERENCES, Context.MODE_PRIVATE).edit().putString("provider_info", entity.json).commit()
    }

    companion object {
        private var instance: CommonRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): CommonRepository =
            instance ?: CommonRepository(application).also { instance = it }

        @JvmStatic
        fun create(application: Application): CommonRepository = CommonRepository(application)
    }
}

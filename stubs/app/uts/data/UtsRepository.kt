// Stands in for the live-chat SDK's (Mobilisten) visitor-tracking (UTS) repository (only getInstance is called).
package app.uts.data

import android.app.Application

class UtsRepository private constructor(val application: Application) {
    companion object {
        private var instance: UtsRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): UtsRepository =
            instance ?: UtsRepository(application).also { instance = it }
    }
}

// Stands in for the live-chat SDK's (Mobilisten) conversations repository (only getInstance is called).
package app.messages

import android.app.Application

class ConversationsRepository private constructor(val application: Application) {
    companion object {
        private var instance: ConversationsRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(application: Application): ConversationsRepository =
            instance ?: ConversationsRepository(application).also { instance = it }
    }
}

/*
 * Returns shared instances by id. Each non-zero id fetches a repository singleton through
 * getInstance, using the application from MobilistenInitProvider, and id 0 yields Unit. The
 * companion holds one ready provider per id, so callers choose a repository by constant rather
 * than by number.
 */
package app.messages.viewmodel

import app.common.data.CommonRepository
import app.messages.ConversationsRepository
import app.messages.MessageRepository
import app.uts.data.UtsRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

class SingletonProvider(val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> Unit
            // The !! throws a NullPointerException while the application is null, so these
            // providers can only run once it is available.
            1 -> ConversationsRepository.getInstance(MobilistenInitProvider.application()!!)
            2 -> CommonRepository.getInstance(MobilistenInitProvider.application()!!)
            3 -> MessageRepository.getInstance(MobilistenInitProvider.application()!!)
            4 -> UtsRepository.getInstance(MobilistenInitProvider.application()!!)
            else -> MessageRepository.getInstance(MobilistenInitProvider.application()!!)
        }
    }

    companion object {
        @JvmField
        val NO_OP = SingletonProvider(0)

        @JvmField
        val CONVERSATIONS_REPOSITORY = SingletonProvider(1)

        @JvmField
        val COMMON_REPOSITORY = SingletonProvider(2)

        @JvmField
        val MESSAGES_REPOSITORY = SingletonProvider(3)

        @JvmField
        val UTS_REPOSITORY = SingletonProvider(4)

        /**
         * Id 5 falls to the else branch, which returns the same MessageRepository singleton as id
         * 3.
         */
        @JvmField
        val DEFAULT_MESSAGES_REPOSITORY = SingletonProvider(5)
    }
}

/*
 * A zero-argument supplier whose kind chooses the value returned by each invoke. The companion
 * holds one shared instance per kind, so callers reuse these constants instead of building new
 * suppliers.
 */
package chat.ui

import com.zoho.livechat.android.utils.LiveChatUtil
import config.ChatSettings

class DefaultValueSupplier(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {

        // Nothing is cached. Kinds 0 and 4 build a new object on every call, and kinds 2, 3 and 5
        // re-read LiveChatUtil each time. Any kind outside 0 to 5 returns Unit, which is what
        // unitSupplier (kind 6) gives.
        return when (kind) {
            0 -> ArrayList<Any>()
            1 -> ChatSettings.DEFAULT
            2 -> LiveChatUtil.isFileSharingEnabled()
            3 -> LiveChatUtil.isVoiceMessageEnabled()
            4 -> ChatCallback()
            5 -> LiveChatUtil.getAnnonID()
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val listFactory = DefaultValueSupplier(0)

        @JvmField
        val chatSettingsSupplier = DefaultValueSupplier(1)

        @JvmField
        val fileSharingEnabledSupplier = DefaultValueSupplier(2)

        @JvmField
        val voiceMessageEnabledSupplier = DefaultValueSupplier(3)

        @JvmField
        val callbackFactory = DefaultValueSupplier(4)

        @JvmField
        val anonIdSupplier = DefaultValueSupplier(5)

        @JvmField
        val unitSupplier = DefaultValueSupplier(6)
    }
}

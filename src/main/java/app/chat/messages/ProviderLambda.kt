/*
 * One class serves as 24 zero-argument factories: each companion instance carries an index, and
 * invoke() switches on it to build one value. MessageUtils passes these instances to lazy(), so a
 * factory normally runs once per lazy and again only if it throws. Index 10 creates the repository
 * singleton. Indexes 2 to 23, apart from 10, wrap MessageUtils.getChatStore() and so indirectly
 * depend on index 10. Indexes 0 and 1 compute UI sizes.
 */
package app.chat.messages

import android.util.TypedValue
import app.chat.di.AttachmentMessageSender
import app.chat.di.MessageActionPermissions
import app.chat.di.MessageFetchUseCase
import app.chat.di.MessageUpdater
import app.chat.di.MessagesRepositoryHolderA
import app.chat.di.MessagesRepositoryHolderB
import app.chat.di.MessagesRepositoryHolderC
import app.chat.di.MessagesRepositoryHolderD
import app.chat.di.MessagesRepositoryHolderE
import app.chat.di.MessagesRepositoryHolderH
import app.chat.di.MessagesRepositoryHolderI
import app.chat.di.MessagesRepositoryHolderK
import app.chat.di.MessagesRepositoryHolderM
import app.chat.di.MessagesRepositoryHolderO
import app.chat.di.MessagesRepositoryHolderP
import app.chat.di.MessagesRepositoryHolderR
import app.chat.di.MessagesRepositoryHolderS
import app.chat.di.MessagesRepositoryHolderV
import app.chat.di.MessagesRepositoryHolderW
import app.chat.di.MessagesRepositoryHolderX
import app.chat.di.MessagesRepositoryHolderY
import app.livechat.init.InitHelper
import app.messages.MessageRepository
import display.ChatGlobals
import kotlin.jvm.internal.Lambda

// The index selects which value invoke() provides.
class ProviderLambda(arity: Int, val index: Int) : Lambda<Any?>(arity), () -> Any? {
    /**
     * A value is built fresh on each call. Caching happens only in the lazy that wraps the
     * instance.
     */
    override fun invoke(): Any? {
        return when (index) {
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so this yields 14f
            // whatever the display metrics are.
            0 -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                14f,
                InitHelper.application?.resources?.displayMetrics
            )

            1 -> {
                // This reads ChatLayoutConfig.baseWidth at call time, and a lazy built on this
                // index keeps that first result even if baseWidth changes later.
                ChatLayoutConfig.baseWidth - ChatGlobals.dpToPx(112f)
            }

            // Each holder wraps the same repository instance, because getChatStore() returns
            // MessageUtils' shared lazy value.
            2 -> MessagesRepositoryHolderE(MessageUtils.getChatStore())
            3 -> MessagesRepositoryHolderH(MessageUtils.getChatStore())
            4 -> MessagesRepositoryHolderI(MessageUtils.getChatStore())
            5 -> MessagesRepositoryHolderK(MessageUtils.getChatStore())
            6 -> MessagesRepositoryHolderM(MessageUtils.getChatStore())
            7 -> MessageFetchUseCase(MessageUtils.getChatStore())
            8 -> MessageActionPermissions(MessageUtils.getChatStore())
            9 -> MessagesRepositoryHolderO(MessageUtils.getChatStore())
            10 -> {
                // Throws NullPointerException if InitHelper.application is still null. Inside a
                // lazy, that failure is not cached, and the next access retries.
                MessageRepository.getInstance(InitHelper.application!!)
            }

            11 -> MessagesRepositoryHolderP(MessageUtils.getChatStore())
            12 -> MessagesRepositoryHolderR(MessageUtils.getChatStore())
            13 -> MessagesRepositoryHolderS(MessageUtils.getChatStore())
            14 -> AttachmentMessageSender(MessageUtils.getChatStore())
            15 -> MessageUpdater(MessageUtils.getChatStore())
            16 -> MessagesRepositoryHolderV(MessageUtils.getChatStore())
            17 -> MessagesRepositoryHolderW(MessageUtils.getChatStore())
            18 -> MessagesRepositoryHolderX(MessageUtils.getChatStore())
            19 -> MessagesRepositoryHolderY(MessageUtils.getChatStore())
            20 -> MessagesRepositoryHolderA(MessageUtils.getChatStore())
            21 -> MessagesRepositoryHolderB(MessageUtils.getChatStore())
            22 -> MessagesRepositoryHolderC(MessageUtils.getChatStore())
            else -> MessagesRepositoryHolderD(MessageUtils.getChatStore())
        }
    }

    /**
     * Every instance passes arity 0, matching the no-argument invoke(). Indexes 0 through 23 are
     * each used exactly once.
     */
    companion object {
        @JvmField val textSizeProvider = ProviderLambda(0, 0)
        @JvmField val availableWidthProvider = ProviderLambda(0, 1)
        @JvmField val messagesRepositoryHolderEProvider = ProviderLambda(0, 2)
        @JvmField val messagesRepositoryHolderHProvider = ProviderLambda(0, 3)
        @JvmField val messagesRepositoryHolderIProvider = ProviderLambda(0, 4)
        @JvmField val messagesRepositoryHolderKProvider = ProviderLambda(0, 5)
        @JvmField val messagesRepositoryHolderMProvider = ProviderLambda(0, 6)
        @JvmField val messageFetchUseCaseProvider = ProviderLambda(0, 7)
        @JvmField val messageActionPermissionsProvider = ProviderLambda(0, 8)
        @JvmField val messagesRepositoryHolderOProvider = ProviderLambda(0, 9)
        @JvmField val messageRepositoryProvider = ProviderLambda(0, 10)
        @JvmField val messagesRepositoryHolderPProvider = ProviderLambda(0, 11)
        @JvmField val messagesRepositoryHolderRProvider = ProviderLambda(0, 12)
        @JvmField val messagesRepositoryHolderSProvider = ProviderLambda(0, 13)
        @JvmField val attachmentMessageSenderProvider = ProviderLambda(0, 14)
        @JvmField val messageUpdaterProvider = ProviderLambda(0, 15)
        @JvmField val messagesRepositoryHolderVProvider = ProviderLambda(0, 16)
        @JvmField val messagesRepositoryHolderWProvider = ProviderLambda(0, 17)
        @JvmField val messagesRepositoryHolderXProvider = ProviderLambda(0, 18)
        @JvmField val messagesRepositoryHolderYProvider = ProviderLambda(0, 19)
        @JvmField val messagesRepositoryHolderAProvider = ProviderLambda(0, 20)
        @JvmField val messagesRepositoryHolderBProvider = ProviderLambda(0, 21)
        @JvmField val messagesRepositoryHolderCProvider = ProviderLambda(0, 22)
        @JvmField val messagesRepositoryHolderDProvider = ProviderLambda(0, 23)
    }
}

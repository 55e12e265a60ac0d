package app.chat.local

import app.livechat.init.InitHelper
import app.common.GsonHolder

// Kind 0 supplies the app's content resolver, any other kind the shared Gson.
class ResolverLambda(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Yields null when no context has been set, because the safe call stops at a null
            // context.
            0 -> InitHelper.getContext()?.contentResolver
            else -> GsonHolder.gson
        }
    }

    companion object {
        val resolverSupplier = ResolverLambda(0)
        val gsonSupplier = ResolverLambda(1)
    }
}

package app.chat.local

// Accepts a flag and ignores it.
class BooleanIgnorer : Function1<Boolean?, Unit> {
    override fun invoke(isSynced: Boolean?) {
    }

    companion object {
        /**
         * Shared instance for callers that need a callback but not the flag.
         */
        val instance = BooleanIgnorer()
    }
}

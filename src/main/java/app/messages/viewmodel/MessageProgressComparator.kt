package app.messages.viewmodel

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

// Two lists are equivalent when they have the same size and every old entry has
// a new entry with the same message id and progress.
class MessageProgressComparator : Function2<List<MessageProgress>, List<MessageProgress>, Boolean> {
    /**
     * True means equivalent, so distinctUntilChanged drops the new list. Order is ignored and
     * duplicates are not counted: [a, a, b] matches [a, b, b].
     */
    override fun invoke(
        old: List<MessageProgress>,
        new: List<MessageProgress>
    ): Boolean {
        if (old.size != new.size) {
            return false
        }
        old.forEach { oldProgress ->
            var found = false
            new.forEach { newProgress ->
                if (oldProgress.messageId == newProgress.messageId && oldProgress.progress == newProgress.progress) {
                    found = true
                    // This ends only the current lambda call; the remaining new entries are still
                    // scanned without effect.
                    return@forEach
                }
            }
            if (!found) {
                return false
            }
        }
        return true
    }

    companion object {
        @JvmField
        val INSTANCE = MessageProgressComparator()
    }
}

/*
 * Holds one action row and attaches a kind-0 MessageOperationClickListener when the holder is
 * created. The listener receives the fragment, the adapter and this holder, so the holder's
 * position is looked up at click time rather than captured at bind time.
 */
package chat.messageactions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.compat.ImageTaskHolder

internal class MessageOperationViewHolder(adapter: MessageOperationAdapter, val binding: ImageTaskHolder) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    init {
        val chatFragment = adapter.chatFragment
        (binding.root as ConstraintLayout).setOnClickListener(MessageOperationClickListener(chatFragment, adapter, this, 0))
    }
}

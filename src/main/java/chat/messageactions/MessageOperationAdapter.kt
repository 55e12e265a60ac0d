/*
 * Turns a list of MessageOperationData items into the rows of ChatFragment's action list, each row
 * showing a colored icon and a title string. onCreateViewHolder inflates the row layout, finds the
 * icon and title views, and wraps them in an ImageTaskHolder. The view holder it creates attaches
 * the click handling. onBindViewHolder reads items by position, so the list has to be replaced and
 * the adapter notified together, as MessageOperationsUpdater does.
 */
package chat.messageactions

import actions.MessageAction
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.compat.ImageTaskHolder
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.m_2

internal class MessageOperationAdapter(val chatFragment: ChatFragment) : RecyclerView.Adapter<MessageOperationViewHolder>() {
    /**
     * The list is replaced as a whole and never observed. Whoever assigns it must call
     * notifyDataSetChanged, or the rows keep showing the old entries.
     */
    var items: ArrayList<MessageOperationData> = arrayListOf()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: MessageOperationViewHolder, position: Int) {
        val messageOperationData = items[position]
        val binding = holder.binding
        val mobilistenTextView = binding.secondaryView as MobilistenTextView
        mobilistenTextView.text = chatFragment.getString(messageOperationData.messageOperationStringResourceId)
        val constraintLayout = binding.root as ConstraintLayout
        val context = constraintLayout.context
        // drawable stays null when there is no context or loading throws. setImageDrawable(null)
        // then clears any icon left over from a recycled row instead of showing it.
        var drawable: Drawable? = null
        if (context != null) {
            try {
                drawable = context.resources.getDrawable(messageOperationData.imageResourceId, context.theme)
                // mutate gives this row its own drawable state. Without it, the color filter would
                // also change other users of the same resource drawable.
                drawable = drawable?.mutate()
                drawable?.setColorFilter(
                    PorterDuffColorFilter(m_2.g(context, 2130970079), PorterDuff.Mode.SRC_IN)
                )
            } catch (th: Throwable) {
                LiveChatUtil.log(th)
            }
        }
        val imageView = binding.primaryView as ImageView
        imageView.setImageDrawable(drawable)
        // Delete rows use one separate color for both the text and the icon. The early return
        // stops the default text color at the end from overwriting it.
        if (messageOperationData.messageAction == MessageAction.Delete) {
            val resolveColor = m_2.g(this.chatFragment.requireContext(), 2130969952)
            mobilistenTextView.setTextColor(resolveColor)
            DrawableCompat.setTint(imageView.drawable, resolveColor)
            return
        }
        mobilistenTextView.setTextColor(m_2.g(constraintLayout.context, 2130970078))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageOperationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558467, parent, false)
        view.clipToOutline = true

        // Each required child view is checked in turn, the icon first and then the title. A
        // missing view fails at once with a NullPointerException that names its resource.
        val imageView = com.bumptech.glide.d_2.q(view, R.id.icon_view) as ImageView?
        if (imageView != null) {
            val constraintLayout = view as ConstraintLayout
            val mobilistenTextView = com.bumptech.glide.d_2.q(view, R.id.title_view) as MobilistenTextView?
            if (mobilistenTextView != null) {
                return MessageOperationViewHolder(this, ImageTaskHolder(constraintLayout, imageView, mobilistenTextView, 27))
            }
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.title_view)}")
        }
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(R.id.icon_view)}")
    }
}

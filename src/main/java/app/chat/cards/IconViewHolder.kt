/*
 * Holds a message whose content is a tinted loader icon, created only on first request.
 */
package app.chat.cards

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import chat.ui.ChatFragment
import theme.ThemeUtils

class IconViewHolder(
    view: ConstraintLayout,
    currentLayoutParent: ConstraintLayout,
    fragment: ChatFragment
) : BaseMessageHolder(view, fragment) {

    @JvmField
    var iconView: AppCompatImageView? = null

    init {
        this.cardLayout = currentLayoutParent

        contentView?.apply {
            setOnLongClickListener(longClickListener)
        }
    }

    /**
     * Returns the cached view or creates it once, so repeated calls attach the loader to
     * cardLayout only a single time.
     */
    fun getIconView(): AppCompatImageView {
        return iconView ?: createIconView().also { iconView = it }
    }

    /**
     * Builds the tinted loader image, gives it the zliveChatLoader id and attaches it to
     * cardLayout before returning it.
     */
    private fun createIconView(): AppCompatImageView {
        return AppCompatImageView(appContext, null).apply {
            id = R.id.zliveChatLoader
            attachView(cardLayout, this, null)
            setImageResource(R.drawable.siq_mobilisten_loader)
            colorFilter = PorterDuffColorFilter(
                ThemeUtils.resolveColor(context, R.attr.siq_ic_hollowColor, -1f),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}

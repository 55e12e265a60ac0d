/*
 * Returns one of several objects for a ChatFragment, picked by id. Id 0 inflates the compact
 * multiple-chat view, tints it and adds it to the fragment's view. Id 1 builds a
 * MessageActionsHelper and id 2 builds a PanelAdapter. Id 3 loads the slide-in animation and any
 * other id loads the slide-out one. The result type is Any?, so each caller must cast it to what
 * its id yields.
 */
package chat.ui

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.zoho.livechat.android.R
import com.zoho.livechat.android.databinding.SalesiqMultipleChatCompactBinding
import com.zoho.livechat.android.utils.DrawableUtils
import com.zoho.livechat.android.utils.LayoutConfig
import menu.MessageActionsHelper
import panel.PanelAdapter
import panel.PanelConfig

class ChatViewFactory(
    private val id: Int,
    private val owner: ChatFragment
) : () -> Any? {

    /**
     * with(owner) makes layoutInflater, view, context and resources refer to the fragment's own.
     */
    override fun invoke() = with(owner) {
        when (id) {
            0 -> {
                val inflater = layoutInflater
                val root =
                    inflater.inflate(R.layout.salesiq_multiple_chat_compact, view as? ViewGroup, false)
                val bindings = SalesiqMultipleChatCompactBinding.bind(root)
                // The background must be a GradientDrawable, or this cast throws; setColor gives
                // it the theme's black attribute colour.
                val bg = bindings.incomingMessageParent.background as GradientDrawable
                bg.setColor(DrawableUtils.getAttrColor(context, R.attr.salesiq_theme_black))
                bindings.incomingMessageParent.background = bg
                bindings.root.setBackgroundColor(
                    resources.getColor(
                        R.color.salesiq_black_transparent,
                        context?.theme
                    )
                )
                (view as? ViewGroup)?.addView(bindings.root)
                bindings.root
            }

            1 -> {
                MessageActionsHelper(MessageActionHandler(this))
            }

            2 -> {
                PanelAdapter(
                    PanelConfig(
                        if (LayoutConfig.useWideLayout()) 4
                        else 8,
                        ChatFragmentCallback(3, this)
                    )
                )
            }

            // Both animation branches return null when the fragment has no context.
            3 -> context?.let { AnimationUtils.loadAnimation(it, R.anim.salesiq_translate_slide_in_bottom) }
            else -> context?.let { AnimationUtils.loadAnimation(it, R.anim.salesiq_translate_slide_out_bottom) }
        }
    }
}

/*
 * Produces one resource for a BaseMessageHolder, chosen by kind: a drawable, the layout inflater,
 * a LongClickHandler, or a drawable tinted with a theme color. Each invoke call resolves its value
 * again from the owner's context, so the owner must already have a context.
 */
package app.chat.cards

import android.view.LayoutInflater
import helpers.ThemeUtils

internal class ResourceSupplier(
    private val owner: BaseMessageHolder,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        // Kinds outside 0 to 9 fall through to the else branch.
        return when (kind) {
            0  -> owner.context().resources.getDrawable(R.drawable.mobilisten_card_welcome_image, owner.context().theme)
            // Reads resources from hostContext() but takes the theme from context().
            1  -> owner.hostContext().resources.getDrawable(R.drawable.mobilisten_ic_sound_on, owner.context().theme)
            2  -> owner.context().resources.getDrawable(2131231516, owner.context().theme)
            3  -> owner.context().resources.getDrawable(2131231511, owner.context().theme)
            4  -> owner.context().resources.getDrawable(R.drawable.mobilisten_ic_sound_off, owner.context().theme)
            5  -> LayoutInflater.from(owner.context())
            6  -> LongClickHandler(owner, 0)
            7  -> {
                val color = ThemeUtils.getThemeColor(owner.context(), 2130970036, -1f)
                // The !! throws NullPointerException when getThemeDrawable returns null; kinds 8
                // and 9 behave the same way.
                ThemeUtils.getThemeDrawable(owner.context(), R.drawable.mobilisten_btn_audio_default, color)!!
            }
            8  -> {
                val color = ThemeUtils.getThemeColor(owner.context(), 2130970037, -1f)
                ThemeUtils.getThemeDrawable(owner.context(), R.drawable.mobilisten_speaker_selected_button, color)!!
            }
            9  -> {
                val color = ThemeUtils.getThemeColor(owner.context(), 2130970038, -1f)
                ThemeUtils.getThemeDrawable(owner.context(), R.drawable.mobilisten_speaker_default_button, color)!!
            }
            else -> owner.context().resources.getDrawable(R.drawable.mobilisten_card_noimage, owner.context().theme)
        }
    }

}

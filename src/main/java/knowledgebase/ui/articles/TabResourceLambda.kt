/*
 * Supplies one lazily computed value per kind. Kind 0 gives a view-model factory built from the
 * fragment and its arguments, and kind 2 gives the fragment itself.
 */
package knowledgebase.ui.articles

import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils
import com.zoho.livechat.android.utils.DrawableUtils
import viewmodels.ArticlesViewModelFactory

internal class TabResourceLambda(private val fragment: ArticlesFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ArticlesViewModelFactory(fragment, fragment.arguments, 0)
        // Kind 1 and any unlisted kind give a theme color at alpha 0x26, that is 38 of 255 or
        // about 15%, and differ only in the attribute read. requireContext throws if the fragment
        // is not attached.
        1 -> ColorStateList.valueOf(ColorUtils.setAlphaComponent(DrawableUtils.getThemeColor(fragment.requireContext(), 2130969760), 0x26))
        2 -> fragment
        else -> ColorStateList.valueOf(ColorUtils.setAlphaComponent(DrawableUtils.getThemeColor(fragment.requireContext(), 2130969766), 0x26))
    }
}

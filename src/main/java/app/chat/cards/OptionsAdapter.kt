/*
 * Shows a nullable list of b_2 options as suggestion rows through the H_2 base class. a() gives
 * the row count, g() inflates a row and builds its bordered background, and e() fills in the label
 * and the click handler. The SendTextClickListener receives the row position and the same resolved
 * text that the row displays.
 */
package app.chat.cards

import L3.H_2
import L3.g0_2
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.AppUtils
import com.zoho.livechat.android.modules.messages.domain.entities.b_2
import com.zoho.livechat.android.utils.m_2
import helpers.ThemeUtils

internal class OptionsAdapter(
    private val fragment: BaseMessageHolder,
    private val items: List<b_2>?
) : H_2() {

    /**
     * A null list yields zero rows.
     */
    override fun a(): Int = items?.size ?: 0

    override fun e(holder: g0_2, position: Int) {
        // This cast relies on g() having created the holder, and any other g0_2 type throws
        // ClassCastException.
        val titleCardHolder = holder as TitleCardHolder
        // A positive string resource id wins over the option's plain text
        val text = items?.get(position)?.run {
            // A null id or an id of 0 falls back to b(). For example, id 0 with text "Yes"
            // displays "Yes".
            a()?.takeIf { it > 0 }?.let { fragment.context().getString(it) }
                ?: b()
        }
        titleCardHolder.titleText.text = text
        titleCardHolder.container.setOnClickListener(SendTextClickListener(position, fragment, text))
    }

    override fun g(parent: ViewGroup, viewType: Int): g0_2 {
        val inflate = fragment.layoutInflater().inflate(R.layout.mobilisten_card_suggestion_item, parent, false)
        return TitleCardHolder(inflate).apply {
            val linearLayout =
                inflate.findViewById<LinearLayout>(R.id.mobilisten_card_suggestion_container)
            // m_2.e combines the shared card background, the theme's primary and title colors and
            // a 1.5dp pixel value.
            linearLayout.background = m_2.e(
                BaseMessageHolder.cardBackground(),
                ThemeUtils.getThemeColor(fragment.context(), R.attr.mobilisten_primary_color, -1f),
                AppUtils.dpToPx(1.5f),
                ThemeUtils.getThemeColor(fragment.context(), R.attr.mobilisten_title_color, -1f)
            )
            container = inflate.findViewById(R.id.mobilisten_card_suggestion_content)
            titleText = inflate.findViewById(R.id.mobilisten_card_suggestion_text_content)
        }
    }
}

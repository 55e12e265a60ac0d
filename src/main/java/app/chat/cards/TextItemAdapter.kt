/*
 * Shows a nullable list of loosely typed items as tappable suggestion rows through the H_2 base
 * class. a() gives the count, and g() inflates a row with the bordered card background. e() reads
 * each item's label and id and attaches a SuggestionClickListener that carries both along with the
 * fixed value 1.
 */
package app.chat.cards

import L3.H_2
import L3.g0_2
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.AppUtils
import com.google.gson.internal.LinkedTreeMap
import com.zoho.livechat.android.utils.m_2
import helpers.JsonParser
import helpers.ThemeUtils

internal class TextItemAdapter(
    private val fragment: BaseMessageHolder,
    private val items: List<Any?>?
) : H_2() {

    override fun a(): Int =
        JsonParser.orZero(items?.size)

    override fun e(holder: g0_2, position: Int) {
        // This cast relies on g() having created the holder, and any other g0_2 type throws
        // ClassCastException.
        val basicCardHolder = holder as BasicCardHolder
        val item = items?.get(position)
        val id: String
        val text: String
        // Map items carry an id and a label; anything else is shown as-is with no id
        if (item is LinkedTreeMap<*, *>) {
            // A missing key gives null, and its toString() returns "null", so a map without an id
            // still binds with the id "null".
            id = item["id"].toString()
            text = item["text"].toString()
        } else {
            // A null item is also displayed as the text "null".
            text = item.toString()
            id = ""
        }
        basicCardHolder.titleText.text = text
        basicCardHolder.container.setOnClickListener(
            SuggestionClickListener(
                fragment,
                text,
                id,
                1
            )
        )
    }

    override fun g(parent: ViewGroup, viewType: Int): g0_2 {
        val inflate =
            fragment.layoutInflater()
                .inflate(R.layout.mobilisten_card_suggestion_item, parent, false)
        return BasicCardHolder(inflate).apply {
            val linearLayout =
                inflate.findViewById<LinearLayout>(R.id.mobilisten_card_suggestion_container)
            // Same background as in the other suggestion adapters: the shared card background, the
            // theme's primary and title colors and a 1.5dp pixel value.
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

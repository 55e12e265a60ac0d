/*
 * Looks up one child view of the given root view, chosen by kind. Kinds 0 to 2 are the carousel
 * back, title and next views, and kinds 3 to 5 are the text-card text, container and background.
 * Kind 6 is a notification group, kinds 7 and 8 are a city-list divider and item, and any other
 * kind returns the carousel message text view.
 */
package app.chat.cards

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView

internal class ViewFinder(private val view: View, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // findViewById returns null when this layout lacks the id, so callers must handle a null
        // result.
        return when (kind) {
            0 -> view.findViewById<ImageView>(R.id.mobilisten_carosel_back)
            1 -> view.findViewById<TextView>(R.id.mobilisten_carosel_title)
            2 -> view.findViewById<ImageView>(R.id.mobilisten_carosel_next)
            3 -> view.findViewById<MobilistenTextView>(R.id.mobilisten_text_cards_text)
            4 -> view.findViewById<LinearLayout>(R.id.mobilisten_text_cards_container)
            5 -> view.findViewById<RelativeLayout>(R.id.mobilisten_text_cards_background)
            6 -> view.findViewById<Group>(R.id.newNotificationView)
            7 -> view.findViewById<View>(R.id.mobilisten_city_list_divider)
            8 -> view.findViewById<MobilistenTextView>(R.id.mobilisten_city_item)
            else -> view.findViewById<TextView>(R.id.mobilisten_carousel_message_text)
        }
    }
}

/*
 * Sets item offsets: 4 dp on the left of every item but the first and 16 dp on the right of the
 * last, with the sides swapped when L_2.e() is true.
 */
package app.chat.cards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.utils.L_2

class ItemSpacingDecoration : L3.N_2() {
    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: L3.c0_2) {
        val viewHolder = RecyclerView.M(view)
        val position = viewHolder?.J?.J(viewHolder) ?: -1

        if (position != 0) {
            if (L_2.e()) {
                outRect.right = dpToPxInt(4)
            } else {
                outRect.left = dpToPxInt(4)
            }
        }
        // A single item is both first and last, so it gets only the 16 dp.
        if (position == state.b() - 1) {
            if (L_2.e()) {
                outRect.left = dpToPxInt(16)
            } else {
                outRect.right = dpToPxInt(16)
            }
        }
    }
}

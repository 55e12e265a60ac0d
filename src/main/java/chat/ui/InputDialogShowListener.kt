/*
 * Runs when the dialog appears: it tints the positive button (getButton(-1) is
 * DialogInterface.BUTTON_POSITIVE) with a theme attribute color, then posts DispatchRunnable for
 * the input field on the layout.
 */
package chat.ui

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.core.DispatchRunnable
import com.zoho.livechat.android.utils.DrawableUtils

class InputDialogShowListener(
    private val dialog: AlertDialog,
    private val fragment: ChatFragment,
    private val layout: LinearLayout,
    private val input: EditText
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val b = fragment
        val c: View = layout
        val d = input
        val i = -1
        dialog
            .getButton(i)
            .setTextColor(DrawableUtils.getAttrColor(b.x(), 2130968848))
        // The runnable runs on the UI thread 80 ms later, after this callback has returned.
        c.postDelayed(DispatchRunnable(d, 17), 80L)
    }
}

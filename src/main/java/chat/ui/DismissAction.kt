/*
 * On dialog dismissal, kinds 0 and 2 dispatch action codes 302 and 305 to the fragment, and any
 * other kind finishes its activity if one is attached.
 */
package chat.ui

import android.content.DialogInterface

class DismissAction(
    private val kind: Int,
    private val fragment: ChatFragment,
) : android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> fragment.dispatchAction(302, 0, null)
            1 -> fragment.activity?.finish()
            2 -> fragment.dispatchAction(305, 0, null)
            else -> fragment.activity?.finish()
        }
    }
}

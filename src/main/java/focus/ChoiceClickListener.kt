/*
 * Handles a focus event for a hosted view in one of two ways, chosen by mode. In mode 0 it acts
 * only when the host view has no focus: it takes the rectangle of the currently focused view and
 * cancels the event unless c_2.x accepts the host view for that direction and rectangle. In any
 * other mode it acts only while focus is inside the host view. It then searches the whole root
 * view for the next focusable view, and either keeps focus inside the host view by cancelling the
 * event or gives focus to the root view.
 */
package focus

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.c_2
import focusstate.FocusState
import nodes.HostViewLookup
import nodes.OwnerLookup

class ChoiceClickListener(
    @JvmField val host: FragmentHost,
    @JvmField val mode: Int
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        when (mode) {
            0 -> {
                val hostView = FocusUtils.findHostView(host)
                if (!hostView.isFocused && !hostView.hasFocus()) {
                    val owner = OwnerLookup.requireOwner(host)
                    val focusOwner = owner.focusOwner
                    val view = HostViewLookup.requireView(host)
                    val oldFocusRect = FocusUtils.focusedRect(focusOwner, view, hostView)
                    if (
                        c_2.x(
                            hostView,
                            c_2.A(focusState.direction),
                            oldFocusRect
                        )
                    ) {
                        return
                    }
                    // Reached only when c_2.x returned false, so the event is marked cancelled.
                    focusState.cancelled = true
                }
            }

            else -> {
                val hostView = FocusUtils.findHostView(host)
                if (!hostView.hasFocus()) {
                    return
                }
                val owner = OwnerLookup.requireOwner(host)
                val focusOwner = owner.focusOwner
                val view = HostViewLookup.requireView(host)
                if (hostView is ViewGroup) {
                    val oldFocusRect = FocusUtils.focusedRect(focusOwner, view, hostView)
                    val onFocusChange =
                        c_2.A(focusState.direction) ?: View.FOCUS_DOWN
                    // The search starts from host.focusedView when one is recorded, and from the
                    // old focus rectangle otherwise. Either way it covers the whole root view, not
                    // only the host view.
                    var newFocus = if (host.focusedView != null) {
                        FocusFinder.getInstance().findNextFocus(
                            view as ViewGroup,
                            host.focusedView,
                            onFocusChange
                        )
                    } else {
                        FocusFinder.getInstance().findNextFocusFromRect(
                            view as ViewGroup,
                            oldFocusRect,
                            onFocusChange
                        )
                    }

                    // If the search finds nothing, or finds a view outside the host view, the root
                    // view takes focus. If the root view refuses, error() throws an
                    // IllegalStateException.
                    if (newFocus == null || !FocusUtils.containsDescendant(hostView, newFocus)) {
                        if (!view.requestFocus()) {
                            error("host view did not take focus")
                        }
                    } else {
                        // The found view lies inside the host view, so it is focused with the same
                        // direction and the old rectangle, and the event is cancelled.
                        newFocus.requestFocus(onFocusChange, oldFocusRect)
                        focusState.cancelled = true
                    }
                } else if (!view.requestFocus()) {
                    error("host view did not take focus")
                }
            }
        }
    }
}

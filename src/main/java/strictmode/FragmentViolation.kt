package strictmode

import androidx.fragment.app.Fragment

/**
 * Unchecked exception tied to one fragment. The message may be null.
 */
abstract class FragmentViolation(
    /** The fragment violating the policy. */
    @JvmField val fragment: Fragment,
    message: String?
) : RuntimeException(message)

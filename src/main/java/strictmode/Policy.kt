package strictmode

import kotlin.collections.N_2
import kotlin.collections.O_2
import kotlin.collections.X
import java.util.LinkedHashMap

/**
 * Only flags is stored. allowedViolations is accepted but never read.
 */
class Policy internal constructor(flags: O_2, allowedViolations: N_2) {
    @JvmField
    val flags: O_2

    init {
        this.flags = flags
        // the allowed violations are not kept
        LinkedHashMap<String, Any>()
    }

    companion object {
        /**
         * One shared instance whose flags field cannot be reassigned.
         */
        @JvmField
        val DEFAULT_POLICY = Policy(O_2.a, X.d())
    }
}

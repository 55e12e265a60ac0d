/*
 * Wraps a set of strict-mode flags in a public field, and the companion object supplies a shared
 * default policy with no flags.
 */
package strictmode

import java.util.LinkedHashMap

class Policy internal constructor(flags: Set<Any>, allowedViolations: Map<String, Set<Any>>) {
    @JvmField
    val flags: Set<Any>

    init {
        this.flags = flags
        // the allowed violations are not kept
        LinkedHashMap<String, Any>()
    }

    companion object {
        @JvmField
        val DEFAULT_POLICY = Policy(emptySet(), emptyMap())
    }
}

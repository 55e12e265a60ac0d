/*
 * Four shared instances, each fixed to a kind from 0 to 3, make the same container lookup with a
 * different key, so each resolves its own Executor; every branch casts the looked-up object to
 * Executor and passes it through A_2.n before returning it.
 */
package app.executor

import java.util.concurrent.Executor
import o6.b_2
import p9.d_2
import p9.p_2
import ye.A_2

class ExecutorProvider(val kind: Int) : d_2 {

    companion object {
        @JvmField
        val defaultExecutor = ExecutorProvider(0)

        @JvmField
        val computeExecutor = ExecutorProvider(1)

        @JvmField
        val ioExecutor = ExecutorProvider(2)

        @JvmField
        val mainExecutor = ExecutorProvider(3)
    }

    // Looks up the executor qualified by the annotation that [kind] selects and wraps it.
    override fun f(container: b_2): Any {
        // Kind 0 keys on o9.a_2, 1 on o9.c_2 and 2 on o9.b_2; any other value, including 3 or a
        // negative number, takes the else branch with o9.d_2.
        return when (kind) {
            0 -> A_2.n(
                container.b(p_2(o9.a_2::class.java, Executor::class.java)) as Executor
            )

            1 -> A_2.n(
                container.b(p_2(o9.c_2::class.java, Executor::class.java)) as Executor
            )

            2 -> A_2.n(
                container.b(p_2(o9.b_2::class.java, Executor::class.java)) as Executor
            )

            else -> A_2.n(
                container.b(p_2(o9.d_2::class.java, Executor::class.java)) as Executor
            )
        }
    }
}

package functions

/**
 * A callback that does nothing; kind only tells the call sites apart.
 */
class EmptyFunction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

/*
 * Each call returns a new, empty, insertion-ordered LinkedHashMap.
 */
package app.chat.queue

object TimerMapFactory : () -> MutableMap<Any, Any?> {
    override fun invoke(): MutableMap<Any, Any?> = LinkedHashMap()
}

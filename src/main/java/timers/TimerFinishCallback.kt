package timers

/** Told when a chat's waiting timer runs out. */
fun interface TimerFinishCallback {
    fun finishChat()
}

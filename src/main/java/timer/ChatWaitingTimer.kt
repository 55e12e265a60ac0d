package timer

import android.os.CountDownTimer
import timers.TimerFinishCallback

/** Counts down the time a chat waits for an operator and tells its listeners when it runs out. */
class ChatWaitingTimer(val chatId: String?, millis: Long) : CountDownTimer(millis, 1000L) {
    val listeners: MutableList<TimerFinishCallback> = ArrayList()

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        listeners.forEach { it.finishChat() }
    }
}

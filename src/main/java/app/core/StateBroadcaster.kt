package app.core

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import runner.CancelledByRunnerException
import runner.SingleRunner

// The fields serve two construction modes: either a SingleRunner, a Mutex and the active Job,
// or an Executor, a listener list and a lock object.
class StateBroadcaster {

    /**
     * SingleRunner in the coroutine mode, Executor in the context mode.
     */
    @JvmField
    val runner: Any

    /**
     * In the coroutine mode this is replaceEqual; in the context mode it turns true after the
     * first handled event.
     */
    @JvmField
    var started: Boolean = false

    @JvmField
    val store: Any

    /**
     * The active Job in the coroutine mode; a lock object in the context mode.
     */
    @JvmField
    var current: Any? = null

    @JvmField
    var version: Int = 0

    constructor(singleRunner: SingleRunner, replaceEqual: Boolean) {
        runner = singleRunner
        started = replaceEqual
        store = Mutex()
    }

    constructor(context: Context) {
        runner = ExecutorFactory.newExecutor()
        store = CopyOnWriteArrayList<ListenerHolder>()
        current = Any()
        version = 0
        (runner as Executor).execute(TaskRunnable(1, this, context))
    }

    companion object {
        @JvmField
        var instance: StateBroadcaster? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): StateBroadcaster {
            if (instance == null) {
                instance = StateBroadcaster(context)
            }
            return instance as StateBroadcaster
        }
    }

    fun readVersion(): Int {
        synchronized(current!!) {
            return version
        }
    }

    suspend fun clearIfCurrent(job: Job) {
        (store as Mutex).withLock {
            // Identity check: a job that was already replaced does not clear its replacement.
            if (job === current) {
                current = null
            }
        }
    }

    // Replaces the active job unless it is still running with a higher priority
    // (or an equal one when equal priorities may not replace it)
    suspend fun updateIfNewer(priority: Int, job: Job): Boolean {
        (store as Mutex).withLock {
            val previous = current as Job?
            if (previous != null && previous.isActive) {
                // With active priority 5: a new 5 is accepted only when started is true, 6 always,
                // 4 never. An inactive previous job is always replaced.
                if (version >= priority && (version != priority || !started)) {
                    return false
                }
            }
            // Cancel and join inside the mutex: the new job is stored only after the old one has
            // finished, and other updates wait meanwhile.
            previous?.cancel(CancelledByRunnerException(runner as SingleRunner))
            previous?.join()
            current = job
            version = priority
            return true
        }
    }

    fun handleEvent(currentVersion: Int) {
        // 1.清理死亡监听器
        val holders = store as CopyOnWriteArrayList<ListenerHolder>
        // Removing while iterating is allowed here: the iterator walks a snapshot and never throws
        // ConcurrentModificationException.
        for (holder in holders) {
            if (holder.reference.get() == null) {
                holders.remove(holder)
            }
        }

        // 2.通知监听器状态变更
        val notifyListeners = synchronized(current!!) {
            // 避免重复处理相同版本
            if (started && version == currentVersion) {
                // After the first event, a repeated version notifies no one.
                return
            }

            // 首次初始化
            started = true

            // update version
            version = currentVersion

            // 复制监听器列表避免迭代时修改
            (store as CopyOnWriteArrayList<ListenerHolder>).iterator()
        }

        // execute listeners in their respective executors
        while (notifyListeners.hasNext()) {
            // This iterator is a snapshot taken under the lock; listeners added later are not
            // notified for this version.
            val holder = notifyListeners.next()
            holder.executor.execute(ListenerTask(holder, 0))
        }
    }
}

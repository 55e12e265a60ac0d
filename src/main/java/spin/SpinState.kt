package spin

import com.talleren.data.model.response.data.SpinPrize
import com.talleren.data.model.response.data.TaskData

/**
 * What the spin-the-wheel dialog shows besides the activity itself: its title, the prizes still
 * pending, the deposit progress toward the next chance and the rule text.
 */
data class SpinState(
    val spinTitle: String = "",
    val pendingPrizes: List<SpinPrize> = emptyList(),
    val unlockAmount: Double = 0.0,
    val taskData: List<TaskData> = emptyList(),
    val description: String = ""
)

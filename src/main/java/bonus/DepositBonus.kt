package bonus

import com.talleren.data.model.response.data.DepositActivityCache
import com.talleren.data.model.response.data.TaskPrize
import com.talleren.data.model.response.data.UserDepositResp
import config.DepositConfig

fun TaskPrize.isFirstSubTypePrize(): Boolean = prizeType == 2 && prizeSubType == 1L

fun TaskPrize.isSecondSubTypePrize(): Boolean = prizeType == 2 && prizeSubType == 2L

fun TaskPrize.isPrizeTypeFour(): Boolean = prizeType == 4

/**
 * The rewards a deposit of [number] earns from the shown activities in [list]. Under [verify]
 * (no deposit yet today) a type-1 activity pays the tasks whose [conditionMin, conditionMax] holds
 * the amount; otherwise a task pays when the deposit first crosses its conditionMin, counting the
 * day, week or month total already deposited (taskReset) in [deposits].
 */
fun calculateDepositBonus(
    list: List<DepositActivityCache>,
    number: String,
    deposits: UserDepositResp?,
    verify: Boolean
): DepositConfig {
    val totals = LongArray(4)
    val amount = number.toDoubleOrNull() ?: return DepositConfig()
    var from = 0L
    var to = 0L
    for (activity in list) {
        val before = when (activity.taskReset) {
            "day" -> deposits?.dayDeposit
            "week" -> deposits?.weekDeposit
            "month" -> deposits?.monthDeposit
            else -> null
        }
        if (activity.taskReset in listOf("day", "week", "month")) {
            from = before?.toLong() ?: 0L
            to = before?.plus(amount)?.toLong() ?: amount.toLong()
        } else {
            from = 0L
            to = amount.toLong()
        }
        if (activity.showFlag != 1) continue
        for (task in activity.taskList) {
            val pays = if (verify && activity.activityType == 1) {
                amount >= task.conditionMin && amount <= task.conditionMax
            } else {
                from + 1L <= task.conditionMin && task.conditionMin <= to
            }
            if (!pays) continue
            task.taskPrize.forEach { prize ->
                when {
                    prize.isFirstSubTypePrize() -> totals[0] += prize.prizeValue
                    prize.isSecondSubTypePrize() -> totals[1] += prize.prizeValue
                    prize.isPrizeTypeFour() -> totals[2] += prize.prizeValue
                    prize.prizeType == 3 -> totals[3] += prize.prizeValue
                }
            }
        }
    }
    return DepositConfig(totals[0], totals[1], totals[2], totals[3])
}

/*
 * Logs purchases on whatever thread runs it by passing the stored billing client version and the
 * stored context's package name to the shared PurchaseLogger instance. Logging is skipped while
 * CrashGuard marks PurchaseLogger as crashing. Any Throwable thrown during logging is handed to
 * CrashGuard for that class, so run() does not throw it to its caller.
 */
package app.tasks

import android.content.Context
import guard.CrashGuard

class BillingVersionRunnable : Runnable {

    @JvmField
    val caseId: Int

    /**
     * caseId picks the branch in run(). DispatchRunnable case 0 builds this with caseId 1 and uses
     * it as the completion action of a subscription purchase query.
     */
    constructor(billingClientVersion: BillingClientVersion, context: Context, caseId: Int) {
        this.caseId = caseId
        this.billingClientVersion = billingClientVersion
        this.context = context
    }

    @JvmField
    val billingClientVersion: BillingClientVersion

    @JvmField
    val context: Context

    override fun run() {
        when (this.caseId) {
            0 -> {
                val version = billingClientVersion
                val context = context
                if (!CrashGuard.isCrashing(PurchaseLogger::class.java)) {
                    try {
                        val logger = PurchaseLogger.instance
                        val packageName = context.packageName
                        logger.logPurchases(version, packageName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, PurchaseLogger::class.java)
                    }
                }
            }

            else -> {
                val version = billingClientVersion
                val context = context
                if (!CrashGuard.isCrashing(PurchaseLogger::class.java)) {
                    try {
                        val logger = PurchaseLogger.instance
                        val packageName = context.packageName
                        logger.logPurchases(version, packageName)
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, PurchaseLogger::class.java)
                    }
                }
            }
        }
    }
}

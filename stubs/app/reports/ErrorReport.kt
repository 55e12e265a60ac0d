// Stands in for the live-chat SDK's (Mobilisten) error reports: what a call lacked, sent for the
// SDK maker's diagnostics. Here the report is written to the log.
package app.reports

import com.zoho.livechat.android.utils.LiveChatUtil

open class ErrorReport(val message: String?, val code: Int)

class SalesIQError(code: Int, message: String?, val details: Any?, val attempt: Int) : ErrorReport(message, code)

class ErrorReportApi {
    fun send(sessionId: String, report: ErrorReport) {
        LiveChatUtil.log("error report for $sessionId: ${report.code} ${report.message}")
    }
}

// Stands in for the live-chat SDK's (Mobilisten) reason a message is sent again.
package app.messages

enum class RetryReason { GeneralRetry, WmsFailedRetry }

/*
 * Gives each EKyc review state an Int value; only PendingSubmission is negative.
 */
package com.talleren.data.enums

enum class EKycStatus(val value: Int) {
    PendingSubmission(-1),
    PendingReview(0),
    Pass(1),
    AutoReject(2),
    ManualReject(3),
    PendingQuery(4)
}

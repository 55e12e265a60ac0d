/*
 * Declares push registration lookup, three kinds of notification sending, and status reporting.
 */
package com.talleren.data.repository

interface NotificationRepository {
    fun getRegistrationId(): String
    fun sendBigTextNotification()
    fun sendHighPriorityNotification()
    fun sendInboxNotification()
    fun showNotificationStatus(status: Boolean)
}

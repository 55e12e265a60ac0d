/*
 * Builds and shows local notifications through MTPushPrivatesApi and reads the push registration
 * ID through MTCorePrivatesApi, using the Context given at construction. Each send method fills a
 * NotificationMessage with fixed text and uses the app's package name as the title. It builds the
 * message ID from a style prefix plus System.currentTimeMillis(). showNotificationStatus only logs
 * the flag.
 */
package com.talleren.data.repository

import R.DebugLogger

import android.content.Context

import com.brinomex.privates.core.api.MTCorePrivatesApi
import com.brinomex.privates.push.api.MTPushPrivatesApi
import com.brinomex.privates.push.api.NotificationMessage

class NotificationRepositoryImpl(private val context: Context) : NotificationRepository {
    override fun getRegistrationId(): String {
        // Returns "Unknown ID" when the SDK returns null, so callers always get a non-null string.
        return MTCorePrivatesApi.getRegistrationId(context) ?: "Unknown ID"
    }

    override fun sendBigTextNotification() {
        // Two calls within the same millisecond produce the same message ID, because the ID is
        // just the prefix big_text_ followed by that one timestamp.
        val notificationMessage = NotificationMessage()
            .setMessageId("big_text_${System.currentTimeMillis()}")
            .setTitle(context.packageName)
            .setContent("This is a big text notification")
            .setStyle(1) // 设置消息样式为大文本
            .setBigText("Extended content for notification display.")
        MTPushPrivatesApi.showNotification(context, notificationMessage)
    }

    override fun sendHighPriorityNotification() {
        val notificationMessage = NotificationMessage()
            .setMessageId("high_priority_${System.currentTimeMillis()}")
            .setTitle(context.packageName)
            .setContent("This is a high priority notification")
            .setDefaults(-1) // 设置通知的默认行为
            .setPriority(1) // 设置优先级
        MTPushPrivatesApi.showNotification(context, notificationMessage)
    }

    override fun sendInboxNotification() {
        val notificationMessage = NotificationMessage()
            .setMessageId("inbox_${System.currentTimeMillis()}")
            .setTitle(context.packageName)
            .setContent("This is an inbox notification")
            .setStyle(2) // 设置消息样式为收件箱
            .setInbox(arrayOf("Inbox Item 1", "Inbox Item 2", "Inbox Item 3"))
        MTPushPrivatesApi.showNotification(context, notificationMessage)
    }

    override fun showNotificationStatus(status: Boolean) {
        // Logs under the interface's simple name, NotificationRepository, not the implementation's
        // class name.
        DebugLogger.log("Notification Status: ", status, NotificationRepository::class.java.simpleName)
    }
}

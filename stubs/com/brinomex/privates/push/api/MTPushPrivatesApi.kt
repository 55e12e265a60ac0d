// Stand-in for the MT push SDK's MTPushPrivatesApi (renamed com.brinomex; not served here).
// init starts the vendor plug-ins found in the app; showNotification posts the message on the
// app's "GameZone" channel, and tapping it opens the app.
package com.brinomex.privates.push.api

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

object MTPushPrivatesApi {
    const val SDK_VERSION_NAME = "3.0.0"
    const val CHANNEL_ID = "GameZone"
    const val EXTRA_MESSAGE = "message"

    /** The vendor plug-ins started by init, by class name; the app carries the ones it uses. */
    private val PLATFORMS = listOf("com.brinomex.privates.push.platform.mi.business.MTMiBusiness")

    @Volatile
    private var initialized = false

    @JvmStatic
    fun init(context: Context) {
        synchronized(this) {
            if (initialized) return
            initialized = true
        }
        for (name in PLATFORMS) {
            try {
                val business = Class.forName(name).getMethod("getInstance").invoke(null)
                business.javaClass.getMethod("init", Context::class.java, Bundle::class.java)
                    .invoke(business, context.applicationContext, null)
            } catch (e: ReflectiveOperationException) {
                // plug-in not in the app
            }
        }
    }

    @JvmStatic
    fun showNotification(context: Context, message: NotificationMessage) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        launch.putExtra(EXTRA_MESSAGE, message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val id = if (message.notificationId != 0) message.notificationId else message.messageId.hashCode()
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(message.title)
            .setContentText(message.content)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, launch,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        message.extras?.let { builder.addExtras(it) }
        when (message.style) {
            1 -> builder.setStyle(Notification.BigTextStyle().bigText(message.bigText))
            2 -> builder.setStyle(Notification.InboxStyle().also { s -> message.inbox?.forEach { s.addLine(it) } })
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, builder.build())
    }
}

// Stand-in for the MT push SDK's MTPushPrivatesApi (renamed com.brinomex; not served here).
// init starts the vendor plug-ins found in the app; showNotification posts the message on the
// app's "GameZone" channel, and tapping it opens the app.
@file:Suppress("DEPRECATION")

package com.brinomex.privates.push.api

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.Intent
import android.os.Bundle

object MTPushPrivatesApi {
    const val SDK_VERSION_NAME = "3.0.0"
    const val CHANNEL_ID = "GameZone"
    const val EXTRA_MESSAGE = "message"

    /** The vendor plug-ins init starts when the app carries them: callback, business, action. */
    private val PLATFORMS = listOf(
        Triple(
            "com.brinomex.privates.push.platform.mi.callback.MTMiCallback",
            "com.brinomex.privates.push.platform.mi.business.MTMiBusiness",
            "com.xiaomi.mipush.RECEIVE_MESSAGE"
        )
    )

    /** The application init last started the plug-ins for; each application starts them once. */
    @Volatile
    private var initializedFor: Context? = null

    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext
        synchronized(this) {
            if (initializedFor === app) return
            initializedFor = app
        }
        for ((callbackName, businessName, action) in PLATFORMS) {
            try {
                // The callback is the phone maker's message receiver; the business registers.
                val receiver = Class.forName(callbackName).getMethod("getPushMessageReceiver")
                    .invoke(null) as BroadcastReceiver
                app.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
                val business = Class.forName(businessName).getMethod("getInstance").invoke(null)
                business.javaClass.getMethod("init", Context::class.java, Bundle::class.java)
                    .invoke(business, app, null)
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
            .setDefaults(message.defaults)
            .setPriority(message.priority)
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

/*
 * Initializes process-wide services once at application start, in a fixed order inside onCreate.
 * That order runs through native loading, server addresses from string resources, chat, Facebook
 * and AppsFlyer tracking, Koin, push, a notification channel and the Fresco image pipeline. Values
 * such as AppBizEnvi.baseURL, AppWsEnvi.host and the AppsFlyerConstant ids are written into shared
 * static fields here. The advertising id is the only step run on its own thread, so it may still
 * be unset when onCreate returns.
 */
package com.gz.main.game

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.brinomex.privates.core.api.MTCorePrivatesApi
import com.brinomex.privates.push.api.MTPushPrivatesApi
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.util.ByteConstants
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.talleren.data.utils.AppsFlyerConstant
import com.talleren.feature.support.ZohoManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.soloader.SoLoader
import com.talleren.data.api.AppBizEnvi
import com.talleren.network.AppWsEnvi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.koin.core.context.startKoin
import tls.LambdaDispatcher

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // SoLoader is set up first so native libraries needed by later SDKs, such as Fresco, can
        // load.
        SoLoader.init(this, false)
        // The servers' addresses are settings (res/values/start_settings.xml).
        AppBizEnvi.baseURL = getString(R.string.base_url)
        AppWsEnvi.host = getString(R.string.websocket_host)
        if (MobilistenInitProvider.a == null) {
            MobilistenInitProvider.a = this
        }
        ZohoManager.getInstance().initZohoChat(this)

        FacebookSdk.sdkInitialize(applicationContext)

        FacebookSdk.setClientToken(getString(R.string.facebook_client_token))

        AppEventsLogger.activateApp(this, null)

        // init must precede start; the null argument registers no conversion listener.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        AppsFlyerLib.getInstance().start(this)

        val ad_revenue = AppsFlyerAdRevenue.Builder(this).build()
        AppsFlyerAdRevenue.initialize(ad_revenue)
        // The advertising id below is fetched on a separate thread because getAdvertisingIdInfo
        // blocks and must not run on the main thread. Until that thread finishes, ADVERTISING_ID
        // keeps whatever value it held before.
        AppsFlyerConstant.APPSFLYER_ID = AppsFlyerLib.getInstance().getAppsFlyerUID(this).toString()

        // Run the startup task on its own thread
        Thread { AppsFlyerConstant.ADVERTISING_ID = AdvertisingIdClient.getAdvertisingIdInfo(this).id.toString() }.start()

        // The Koin configuration block is handed to LambdaDispatcher along with this Application.
        startKoin { LambdaDispatcher(this@MainApplication, 7).invoke(this) }

        // Configure push for debug mode
        MTCorePrivatesApi.configDebugMode(this, true)
        
        // Initialize the push private API
        MTPushPrivatesApi.init(this)

        // Create the notification channel group and channel
        val name = "GameZone"
        // IMPORTANCE_HIGH lets notifications on this channel make sound and appear as heads-up
        // alerts.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationChannelGroupId = "GameZone"

        // The group is created before the channel so the channel can be assigned to it. Creating
        // either again with the same id on later launches does not duplicate it.
        var nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        var group = NotificationChannelGroup(notificationChannelGroupId, name)
        nm.createNotificationChannelGroup(group)

        // The channel id matches the group id; anything posted to channel "GameZone" is shown
        // under this group.
        val mChannel = NotificationChannel("GameZone", name, importance)
        mChannel.group = notificationChannelGroupId
        // Enable lights and vibration for push notifications
        mChannel.enableLights(true)
        mChannel.enableVibration(true)
        nm.createNotificationChannel(mChannel)

        // 100L * ByteConstants.MB is 100 × 1,048,576 = 104,857,600 bytes, computed as the Long
        // that setMaxCacheSize takes. Files go to cacheDir/fresco_cache, which the system may
        // clear.
        val diskCacheConfig =
            DiskCacheConfig.newBuilder(/* context= */this).setMaxCacheSize(100L * ByteConstants.MB)
                .setBaseDirectoryName("fresco_cache").setBaseDirectoryPath(cacheDir).build()
        val imagePipelineConfig =
            ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(diskCacheConfig).build()

        // Fresco must be initialized with this config before any image request or Drawee view uses
        // it.
        Fresco.initialize(this, imagePipelineConfig)
    }

    companion object {

        @JvmField
        val initialFlag = 0
    }
}

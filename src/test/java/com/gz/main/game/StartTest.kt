package com.gz.main.game

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.facebook.soloader.SoLoader
import com.talleren.data.repository.HomeRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The program's start: Robolectric creates MainApplication from the manifest, as Android does. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    companion object {
        // Robolectric gives no native library folder for SoLoader to read.
        @BeforeClass
        @JvmStatic
        fun soLoaderTestMode() = SoLoader.setInTestMode()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinAndTheNotificationChannel() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val koin = GlobalContext.getOrNull()
        assertNotNull("Koin started", koin)
        assertNotNull(koin!!.get<HomeRepository>())
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("GameZone")
        assertNotNull("GameZone channel", channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals("GameZone", channel.group)
    }
}

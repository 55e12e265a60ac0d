/*
 * Checks the app's start under Robolectric with native graphics, so views really draw. One test
 * looks only at what the application sets up: Koin's global context and the notification channel.
 * The other launches MainActivity, builds two view models through ViewModelInitializer and saves a
 * PNG of the window. BackendRule is applied to both tests.
 */
package com.gz.main.game

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.viewmodel.init.ViewModelInitializer
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.data.repository.HomeRepository
import com.talleren.viewmodel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The program's start: MainApplication from the manifest, as Android does, then the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : SoLoaderTestMode() {

    // The backend stand-in, so that the start command runs the program against a server.
    @get:Rule
    val backend = BackendRule()

    @Test
    fun applicationStartsKoinAndTheNotificationChannel() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // getOrNull gives null when no Koin context was started, while get below throws if
        // HomeRepository has no definition.
        val koin = GlobalContext.getOrNull()
        assertNotNull("Koin started", koin)
        assertNotNull(koin!!.get<HomeRepository>())
        // getNotificationChannel returns null for a channel id that was never created.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("GameZone")
        assertNotNull("GameZone channel", channel)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals("GameZone", channel.group)
    }

    @Test
    fun mainActivityResumesWithItsViewModels() {
        // use closes the scenario after the block, which destroys the activity.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            scenario.onActivity { activity ->
                assertTrue(ViewModelInitializer(activity, 0).invoke() is MainViewModel)
                assertTrue(ViewModelInitializer(activity, 1).invoke() is HomeViewModel)
                // A picture of the screen, for the README's start command.
                val view = activity.window.decorView
                // createBitmap throws on a zero width or height, which a window not yet laid out
                // can have, so each is raised to at least 1.
                val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The screenshot system property chooses the file; without it, the path is
                // target/screen.png under the working directory.
                val out = File(System.getProperty("screenshot") ?: "target/screen.png").absoluteFile
                out.parentFile?.mkdirs()
                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screen written to $out")
            }
        }
    }
}

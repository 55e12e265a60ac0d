package com.gz.main.game.shell

import android.content.pm.PackageManager
import androidx.test.core.app.ActivityScenario
import com.gz.main.game.MainActivity
import com.gz.main.game.support.BackendRule
import com.gz.main.game.support.SoLoaderTestMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import android.os.Looper
import app.viewmodel.init.ViewModelInitializer
import com.talleren.common.MainIntent
import com.talleren.common.viewmodels.MainViewModel
import org.junit.Assert.assertFalse

/** The app shell as the program starts it: MainActivity from MainApplication. */
@RunWith(RobolectricTestRunner::class)
class ShellTest : SoLoaderTestMode() {

    @get:Rule
    val backend = BackendRule()

    private fun logs() = ShadowLog.getLogsForTag("MainActivity").map { it.msg }

    /** A2: on first start the camera is asked for, and the user's answer reaches the result handler. */
    @Test
    fun permissionRequestResultIsHandled() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertEquals(listOf("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA"), request.requestedPermissions.toList())
                ShadowLog.clear()
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
                assertTrue(logs().toString(), "Camera permission granted" in logs())
                // One request asks for both; the notification is refused here.
                assertTrue("Notification permission denied" in logs())
            }
        }
    }

    /** A2: a camera permission granted earlier is not asked for again. */
    @Test
    fun grantedPermissionsAreNotRequestedAgain() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(null, shadowOf(activity).lastRequestedPermission)
                assertTrue(ShadowLog.getLogsForTag("com.gz.main.game.MainActivity").any { it.msg == "Camera permission already granted" })
            }
        }
    }

    /** A7: MainScreen closes terms and privacy on start; a terms page opened with Agree shows it, and Agree (CloseTermsAndPrivacy) closes both. */
    @Test
    fun termsPageWithAgreeOpensAndAgreeClosesIt() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val vm = ViewModelInitializer(activity, 0).invoke() as MainViewModel
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(vm.termsVisibility.value || vm.privacyVisibility.value)
                vm.processIntent(MainIntent.TermsClicked(true, hasAgreeButton = true))
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(vm.termsVisibility.value && vm.hasTermsAgreeButton.value)
                assertFalse(vm.privacyVisibility.value)
                vm.processIntent(MainIntent.CloseTermsAndPrivacy)
                shadowOf(Looper.getMainLooper()).idle()
                assertFalse(vm.termsVisibility.value || vm.privacyVisibility.value)
            }
        }
    }
}

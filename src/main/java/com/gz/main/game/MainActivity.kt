/*
 * Runs the launch screen: on creation it asks for notification and camera permissions through two
 * activity-result launchers, then sets edge-to-edge Compose content. The permission steps share
 * one local flag, so at most one request is launched per onCreate, and the launchers' callbacks
 * only log the results. The content gets two view models lazily from ViewModelInitializer by
 * index. It passes them, with a single NavController, both to MainScreen and to the HomeContent
 * that MainScreen hosts.
 */
package com.gz.main.game

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.navigation.HomeContent
import app.viewmodel.init.ActivityViewModelHelper
import app.viewmodel.init.ViewModelInitializer
import com.talleren.common.viewmodels.MainViewModel
import com.talleren.ui.screen.MainScreen
import com.talleren.ui.theme.JetGZoneCloneTheme
import com.talleren.viewmodel.HomeViewModel

class MainActivity : ComponentActivity() {

    /**
     * Each view model is created on the first .value read inside setContent, not at construction;
     * NONE skips locking, so both must be read from one thread, as the composition here does.
     */
    private val mainViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 0))
    private val homeViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 1))

    // Separate permission launcher for camera
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        Log.d("MainActivity", "Camera permission result: $isGranted")
        if (isGranted) {
            Log.d("MainActivity", "Camera permission granted by user.")
        } else {
            Log.d("MainActivity", "Camera permission denied by user.")
        }
    }

    // Permission launcher for notification and camera
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        Log.d("MainActivity", "Permission result: $granted")
        granted.forEach { (permission, isGranted) ->
            Log.d("MainActivity", "Permission $permission: $isGranted")
        }
        
        // A key absent from the map, as POST_NOTIFICATIONS is after a CAMERA-only request, yields
        // null, which is not true and so takes the denied branch.
        if (granted["android.permission.POST_NOTIFICATIONS"] == true) {
            Log.d("MainActivity", "Notification permission granted")
        } else {
            Log.d("MainActivity", "Notification permission denied")
        }
        
        if (granted["android.permission.CAMERA"] == true) {
            Log.d("MainActivity", "Camera permission granted")
        } else {
            Log.d("MainActivity", "Camera permission denied")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request permissions for notification and camera
        var cameraRequestLaunched = false
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip this
        // block. Example: on API 34 with notifications never asked, no rationale is due, so one
        // dialog covers both permissions, and the flag stops a second camera launch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationPermissionGranted = ContextCompat.checkSelfPermission(
                this, 
                "android.permission.POST_NOTIFICATIONS"
            ) == PackageManager.PERMISSION_GRANTED
            
            // When a rationale is due, nothing is launched here and the flag stays false, leaving
            // the camera to the checks below.
            if (!notificationPermissionGranted && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                )) {
                permissionsLauncher.launch(arrayOf("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA"))
                cameraRequestLaunched = true
            }
        }

        // Check and request camera permission
        when {
            // Branches are tested in order: an already granted camera launches nothing more, and
            // the next two launch only if the combined request above did not run.
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.CAMERA"
            ) == PackageManager.PERMISSION_GRANTED -> {
                Log.d("com.gz.main.game.MainActivity", "Camera permission already granted")
            }
            ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                "android.permission.CAMERA"
            ) -> {
                Log.d("com.gz.main.game.MainActivity", "Should show camera permission rationale")
                if (!cameraRequestLaunched) cameraPermissionLauncher.launch("android.permission.CAMERA")
            }
            else -> {
                // You can directly ask for the permission.
                if (!cameraRequestLaunched) permissionsLauncher.launch(arrayOf("android.permission.CAMERA"))
            }
        }


        // Called before setContent so the content is laid out edge to edge from the first frame.
        enableEdgeToEdge()
        setContent {

            val activityViewModelHelper = ActivityViewModelHelper(this)

            JetGZoneCloneTheme {
                Box(Modifier.fillMaxSize()) {
                    // The shell (header, tabs, sign-in sheet) around the nav graph that HomeContent hosts.
                    val navController = rememberNavController()
                    // The casts rely on index 0 yielding MainViewModel and index 1 yielding
                    // HomeViewModel; any other type throws ClassCastException at first
                    // composition.
                    val mainViewModel = mainViewModelLazy.value as MainViewModel
                    val homeViewModel = homeViewModelLazy.value as HomeViewModel
                    // The same navController and view models reach both MainScreen and the
                    // HomeContent given as its trailing content, so the shell and the hosted graph
                    // share navigation state.
                    MainScreen(mainViewModel, homeViewModel, navController) {
                        HomeContent(navController, this@MainActivity, mainViewModel, homeViewModel, 0)(currentComposer, 0)
                    }
                }

            }
        }
    }

    companion object
}

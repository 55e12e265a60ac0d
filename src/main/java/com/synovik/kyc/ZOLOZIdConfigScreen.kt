/*
 * Shows a full-screen web view below the status bar for Zoloz identity checks. Its address is the
 * KYC link plus an optional suffix, and back and success events are forwarded to the caller.
 */
package com.synovik.kyc

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talleren.data.api.H5Link
import com.talleren.designsystem.Color_252328
import com.talleren.designsystem.components.ZolozWebView

/**
 * Loads the KYC web page, with [url] appended to the KYC link, in a Zoloz web view.
 */
@Composable
fun ZOLOZIdConfigurationScreen(
    url: String? = null,
    onBackClick: () -> Unit = {},
    onSuccess: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color_252328)
    ) {
        // The log runs in the composable body, so it repeats on each recomposition.
        Log.d("WebPageViewer", "WebPageViewer ${H5Link.kyc}")
        // A null url adds nothing, so the bare KYC link loads.
        val link = H5Link.kyc + url.orEmpty()
        ZolozWebView(link, { onBackClick() }, { onSuccess() })
    }
}

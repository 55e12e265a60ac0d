/*
 * Opens a link in a matching installed social app, falling back to a generic view of the link when
 * no app matches or the launch fails. openSocialMediaApp picks a builder by the lowercased name.
 * Each builder confirms its package is installed through PackageManager and returns an Intent
 * pinned to that package, or null if it is missing. Both a null Intent and a failed start go to
 * openLink, which sends ACTION_VIEW to whatever handles the URI. Every start adds
 * FLAG_ACTIVITY_NEW_TASK so a non-Activity Context can launch it.
 */
package com.talleren.common

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

fun openSocialMediaApp(context: Context, name: String, link: String) {
    // Matching ignores case, so "Facebook" and "TIKTOK" both match; unknown names give null and go
    // straight to openLink.
    var intent: Intent? = when(name.lowercase()) {
        "facebook" -> {
            getFacebookIntent(context, link)
        }
        "instagram" -> {
            getInstagramIntent(context, link)
        }
        "tiktok" -> {
            getTikTokIntent(context, link)
        }
        "telegram" -> getTelegramIntent(context, link)
        else -> null
    }
    if (intent != null) {
        try {
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            // The same link is retried without a package restriction; a blank link then does
            // nothing, since openLink skips it.
            openLink(context, link)
        }
    } else {
        openLink(context, link)
    }
}

fun openLink(context: Context, link: String) {
    // Blank links open nothing here, unlike the builders, which substitute a homepage.
    if (link.isNotBlank()) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Launch failures are only printed and never rethrown to the caller.
            println("Error opening link: $link, Error: ${e.message}")
        }
    }
}

fun getFacebookIntent(context: Context, link: String): Intent? {
    val facebookPackageName = "com.facebook.katana"
    val packageManager: PackageManager = context.packageManager
    try {
        // The returned info is discarded; only NameNotFoundException, meaning not installed,
        // matters and yields null.
        packageManager.getPackageInfo(facebookPackageName, 0)
        // A blank link becomes the site homepage, so the installed app still opens.
        val url = if (link.isNotBlank()) link else "https://www.facebook.com/"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Restricts resolution to this one app, so startActivity throws if it cannot handle
            // the URI.
            setPackage(facebookPackageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
}

/**
 * Same install check and homepage fallback as getFacebookIntent, for the Instagram package.
 */
fun getInstagramIntent(context: Context, link: String): Intent? {
    val instagramPackageName = "com.instagram.android"
    val packageManager: PackageManager = context.packageManager
    try {
        packageManager.getPackageInfo(instagramPackageName, 0)
        val url = if (link.isNotBlank()) link else "https://www.instagram.com/"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(instagramPackageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
}

/**
 * Same pattern as getFacebookIntent, with the TikTok package and homepage.
 */
fun getTikTokIntent(context: Context, link: String): Intent? {
    val tiktokPackageName = "com.zhiliaoapp.musically"
    val packageManager: PackageManager = context.packageManager
    try {
        packageManager.getPackageInfo(tiktokPackageName, 0)
        val url = if (link.isNotBlank()) link else "https://www.tiktok.com/"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(tiktokPackageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
}

/**
 * Same pattern as getFacebookIntent, using the Telegram package and telegram.me homepage.
 */
fun getTelegramIntent(context: Context, link: String): Intent? {
    val telegramPackageName = "org.telegram.messenger"
    val packageManager: PackageManager = context.packageManager
    try {
        packageManager.getPackageInfo(telegramPackageName, 0)
        val url = if (link.isNotBlank()) link else "https://telegram.me/"
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            setPackage(telegramPackageName)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        return null
    }
}

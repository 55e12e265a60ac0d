/*
 * Shows short toasts, cancelling the one this helper showed last, which the shared toast field
 * holds.
 */
@file:JvmName("ToastKt")

package com.talleren.ui.ext

import android.content.Context
import android.widget.Toast

var toast: Toast? = null

fun Context.showToast(text: String) {
    toast?.cancel()
    toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
    toast?.show()
}

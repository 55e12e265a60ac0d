package com.talleren.ui.theme

import K1.f0_2
import Z.h1_2
import Z.z_2
import a7.d_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import c0.b_2
import c0.k
import c0.p_2
import com.talleren.designsystem.ErrorColor
import com.talleren.designsystem.OnErrorColor
import com.talleren.designsystem.OnPrimaryColor
import com.talleren.designsystem.OnSecondaryColor
import com.talleren.designsystem.OnSurfaceColor
import com.talleren.designsystem.PrimaryColor
import com.talleren.designsystem.PrimaryDarkColor
import com.talleren.designsystem.PrimaryLightColor
import com.talleren.designsystem.SecondaryColor
import com.talleren.designsystem.SurfaceColor
import v0.i0_2
import v0.x_2

private val LightColors: Z.x_2 = z_2.e(
    PrimaryColor,
    OnPrimaryColor,
    PrimaryLightColor,
    SecondaryColor,
    OnSecondaryColor,
    PrimaryDarkColor,
    x_2.e,
    x_2.b,
    SurfaceColor,
    OnSurfaceColor,
    ErrorColor,
    OnErrorColor,
    -12706024
)

private val DarkColors: Z.x_2 = Z.x_2(
    PrimaryColor,
    OnPrimaryColor,
    PrimaryDarkColor,
    b0.a_2.f,
    b0.a_2.c,
    SecondaryColor,
    OnSecondaryColor,
    PrimaryLightColor,
    b0.a_2.g,
    b0.a_2.v,
    b0.a_2.i,
    b0.a_2.w,
    b0.a_2.j,
    x_2.b,
    x_2.e,
    x_2.c,
    OnSurfaceColor,
    b0.a_2.u,
    b0.a_2.h,
    PrimaryColor,
    b0.a_2.d,
    b0.a_2.b,
    ErrorColor,
    OnErrorColor,
    b0.a_2.a,
    b0.a_2.e,
    b0.a_2.k,
    b0.a_2.l,
    b0.a_2.m,
    b0.a_2.n,
    b0.a_2.t,
    b0.a_2.o,
    b0.a_2.p,
    b0.a_2.q,
    b0.a_2.r,
    b0.a_2.s
)

/**
 * Resolves darkTheme, picks the matching color scheme, sets the system bar colors once per
 * controller, and then hands colors, typography and content to h1_2.a.
 */
fun JetGZoneCloneTheme(
    darkTheme: Boolean,
    content: Function2<c0.l, Int, Unit>,
    composer: c0.l?,
    changed: Int,
    defaults: Int
) {
    var useDarkTheme = darkTheme
    val composerImpl = composer as p_2
    composerImpl.c0(-134407863)
    var dirty: Int
    // Each argument has two state bits. 4 marks darkTheme as changed and 2 marks it as unchanged.
    // If darkTheme is left to its default, it always counts as unchanged.
    if ((changed and 6) == 0) {
        dirty = (if ((defaults and 1) == 0 && composerImpl.i(useDarkTheme)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.j(content)) 32 else 16)
    }
    // 0x13 keeps bit 0 plus one state bit from each argument. A value of 18 means both arguments
    // are unchanged and nothing forced a run, so the body may be skipped.
    if ((dirty and 0x13) == 18 && composerImpl.E()) {
        composerImpl.U()
    } else {
        composerImpl.W()
        if ((changed and 1) != 0 && !composerImpl.C()) {
            composerImpl.U()
            if ((defaults and 1) != 0) {
                // darkTheme was not supplied by the caller, so its state bits no longer describe a
                // real argument and are cleared.
                dirty = dirty and 0xe.inv()
            }
        } else if ((defaults and 1) != 0) {
            // Default: follow the system night mode
            useDarkTheme = ((composerImpl.l(AndroidCompositionLocals_androidKt.a) as Configuration).uiMode and 0x30) == 32
            dirty = dirty and 0xe.inv()
        }
        composerImpl.r()

        val colors = if (useDarkTheme) DarkColors else LightColors

        composerImpl.b0(-715745933)
        composerImpl.b0(1009281237)
        // Find the hosting window: a dialog's window first, otherwise the activity's
        val localView = AndroidCompositionLocals_androidKt.f
        val parent = (composerImpl.l(localView) as View).parent
        var window: Window? = (parent as? o1.p_2)?.a()
        if (window == null) {
            var context: Context = (composerImpl.l(localView) as View).context
            // Strips wrapper contexts until an Activity appears. If the chain runs out first,
            // window stays null and the window-specific steps are skipped.
            while (context !is Activity && context is ContextWrapper) {
                context = context.baseContext
            }
            window = (context as? Activity)?.window
        }
        composerImpl.q(false)

        val view = composerImpl.l(AndroidCompositionLocals_androidKt.f) as View
        composerImpl.b0(511388516)
        val keysChanged = composerImpl.h(view) or composerImpl.h(window)
        var controller = composerImpl.O()
        val empty = k.b
        // The remembered controller is reused unless the view or window changed, or nothing has
        // been stored yet.
        if (keysChanged || controller === empty) {
            controller = a7.a_2(view, window)
            composerImpl.l0(controller)
        }
        composerImpl.q(false)
        val systemUiController = controller as a7.a_2
        composerImpl.q(false)

        composerImpl.a0(-313609987)
        val controllerChanged = composerImpl.h(systemUiController)
        var effect = composerImpl.O()
        if (controllerChanged || effect === empty) {
            // This call site always passes darkIcons as false.
            effect = { setSystemBars(systemUiController, false) }
            composerImpl.l0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        val sideEffect = effect as Function0<Unit>
        composerImpl.q(false)

        b_2.j(sideEffect, composerImpl)

        h1_2.a(
            colors,
            null,
            getCustomTypography(),
            content,
            composerImpl,
            (dirty shl 6 and 0x1c00) or 0x180
        )
    }

    val scope = composerImpl.v()
    if (scope != null) {
        // Re-invoke with the same arguments when the scope recomposes
        scope.d = { nextComposer, _ ->
            JetGZoneCloneTheme(useDarkTheme, content, nextComposer, b_2.F(changed or 1), defaults)
        }
    }
}

private fun setSystemBars(systemUiController: a7.b_2, darkIcons: Boolean) {
    val barColor = x_2.l
    val transform = d_2.b
    val controller = systemUiController as a7.a_2
    val insetsController = controller.c

    if (insetsController != null) {
        (insetsController.b as I7.a_2).x(darkIcons)
    }

    val window = controller.b
    if (window != null) {
        // When dark icons are requested and there is no insets controller, or its check fails, the
        // bar color is passed through transform instead of being used unchanged.
        val targetColor = if (darkIcons && (insetsController == null || !(insetsController.b as I7.a_2).r())) {
            (transform.invoke(x_2(barColor)) as x_2).a
        } else {
            barColor
        }
        window.setStatusBarColor(i0_2.z(targetColor))
    }

    if (insetsController != null) {
        (insetsController.b as I7.a_2).w(darkIcons)
    }

    // Runs only on API 29 and above, and only when a window was found.
    if (Build.VERSION.SDK_INT >= 29 && window != null) {
        f0_2.y(window)
    }

    if (window != null) {
        val targetColor = if (darkIcons && (insetsController == null || !(insetsController.b as I7.a_2).q())) {
            (transform.invoke(x_2(barColor)) as x_2).a
        } else {
            barColor
        }
        window.setNavigationBarColor(i0_2.z(targetColor))
    }
}

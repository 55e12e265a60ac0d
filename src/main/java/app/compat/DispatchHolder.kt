/*
 * Implements many unrelated callback, factory and wrapper interfaces in one class. Each instance
 * is built for one case, and its methods cast target to whatever that case stores. The
 * constructors choose the pair: a ContentInfo for kind 5, a density-scaled fling calculator for
 * kind 25, a wrapped context for kind 11, a list or other holder from the kind-only constructor,
 * or any object passed in. Apart from the constructors, only h() and toString() look at kind, so
 * calling a method meant for another case fails with a ClassCastException. The companion keeps one
 * lazily created kind-0 instance.
 */
package app.compat

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared implementation of several callback, factory and wrapper interfaces.
 * [kind] selects the behaviour and [target] holds the wrapped object.
 */
internal class DispatchHolder : A6.l, R5.d_2, K1.e_2, M2.c_2, Nf.f_2, l5.a_2, V4.t_2, V4.E_2, ab.j_2, g.c_2,
    OpenResourceListener, k9.h_2, o.l, x.I_2 {

    /** Case tag; immutable. */
    @JvmField
    val kind: Int

    /** Wrapped object of the selected case. */
    @JvmField
    var target: Any? = null

    /**
     * The unused flag only distinguishes this overload, and target stays null; getInstance()
     * builds its holder this way.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * B7.y_2.h is called on the source before it is stored as the kind-17 target.
     */
    constructor(source: J7.a_2) {
        kind = 17
        B7.y_2.h(source)
        target = source
    }

    constructor(context: Context) {
        kind = 11
        target = app.compat.E_2(context, 1)
    }

    /**
     * Example: with density 2.0, b is 2.0 × 386.0878 × 160 × 0.84, about 103780.4; a takes its
     * friction value from w.c0_2.a.
     */
    constructor(density: k1.d_2) {
        kind = 25
        val friction = w.c0_2.a
        val calculator = i2.d_2()
        calculator.a = friction
        val densityValue = density.density
        w.U.a
        calculator.b = densityValue * 386.0878f * 160.0f * 0.84f
        target = calculator
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 9 gets a CopyOnWriteArrayList, kind 14 gets a bf.n_2 built from af.e_2.h, and every
        // other kind gets an A6.g_2.
        when (kind) {
            9 -> target = CopyOnWriteArrayList<Any?>()
            14 -> target = bf.n_2(af.e_2.h)
            else -> target = A6.g_2()
        }
    }

    constructor(contentInfo: ContentInfo) {
        kind = 5
        target = contentInfo
    }

    override fun a(): String? {
        // Returns null when the key is absent, and the value read is logged either way.
        val s = (target as SharedPreferences).getString("com.vivo.push.cur_pkg", null)
        ab.r_2.k("SpCache", "getString com.vivo.push.cur_pkg is $s")
        return s
    }

    /**
     * Builds a Glide data fetcher for the uri using the stored ContentResolver.
     */
    override fun a(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.m_2(1, uri, target as ContentResolver)

    override fun E(call: Nf.c_2?, error: Throwable) {
        (target as Nf.g_2<Any?>).completeExceptionally(error)
    }

    /**
     * exp(c(velocity) / (U.a − 1)) × 1000 gives milliseconds, which are truncated to a Long and
     * then turned into nanoseconds; an exponential of 0.25 gives 250 ms and 250000000 ns.
     */
    override fun b(velocity: Float): Long =
        (Math.exp((target as i2.d_2).c(velocity) / (w.U.a - 1.0)) * 1000.0).toLong() * 1000000L

    override fun c(): ClipData = (target as ContentInfo).clip

    override fun d(): Float = 0.0f

    override fun e(result: Any?) {
        val activityResult = result as g.b_2
        val fragmentManager = target as androidx.fragment.app.H_2
        // Pending requests are consumed oldest first; when none are queued, the result is only
        // logged and dropped.
        val request = fragmentManager.D.pollFirst() as androidx.fragment.app.E_2?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = request.a
        // The request's a value names the fragment; if no fragment matches it, the result is
        // logged and dropped.
        val fragment = fragmentManager.c.n(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        val resultCode = activityResult.a
        // Passes the request's b value, the result code and the result's b value to the fragment.
        fragment.J(request.b, resultCode, activityResult.b)
    }

    override fun f(initialValue: Float, initialVelocity: Float): Float {
        val calculator = target as i2.d_2
        val splineDeceleration = calculator.c(initialVelocity)
        val decelerationRate = w.U.a.toDouble()
        val scale = (calculator.a * calculator.b).toDouble()
        // The end position is initialValue plus the signed distance scale × exp(r / (r − 1) ×
        // c(v)), where r is U.a and scale is the calculator's friction times its density factor.
        val distance = (Math.exp(decelerationRate / (decelerationRate - 1.0) * splineDeceleration) * scale).toFloat()
        return Math.signum(initialVelocity) * distance + initialValue
    }

    override fun g(): Int = (target as ContentInfo).flags

    override fun h(factory: V4.z_2?): V4.s_2 = when (kind) {
        // Kind 12 gets an o_2 over the stored context, and every other kind gets an F_2 wrapping
        // this holder.
        12 -> V4.o_2(target as Context, 0)
        else -> V4.F_2(this)
    }

    override fun i(call: Nf.c_2?, response: Nf.N_2) {
        // A successful response completes the future with its body b; any other response completes
        // it exceptionally with an m_2 built from the response.
        val successful = response.a.e()
        val future = target as Nf.g_2<Any?>
        if (successful) {
            future.complete(response.b)
            return
        }
        future.completeExceptionally(Nf.m_2(response))
    }

    override fun j(request: I5.a_2?) {
        target as A6.m_2
    }

    override fun k(): Any {
        R4.p_2.O
        val config = target as A6.c_2
        val diskCacheExecutor = config.a as U4.d_2
        val jobListener = config.e as R4.l
        val resourceListener = config.f as R4.l
        val sourceExecutor = config.b as U4.d_2
        val sourceUnlimitedExecutor = config.c as U4.d_2
        val animationExecutor = config.d as U4.d_2
        val pool = config.g as ud.c_2
        // Unpacks the seven config fields with their expected types and passes them in a different
        // order: the four executors first, then the two listeners, with the pool last.
        return R4.p_2(
            diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor,
            jobListener, resourceListener, pool
        )
    }

    override fun l(value: Any?) {
        val bitmap = value as Bitmap
        // The bitmap is recycled in the finally block even when a() throws, so callers must not
        // use it after this call.
        try {
            (target as I6.c_2).a(bitmap)
        } finally {
            bitmap.recycle()
        }
    }

    override fun m(request: I5.a_2?) {
        target as A6.m_2
    }

    /** Tries the preferred security providers in order and keeps the first failure as the cause. */
    @Throws(GeneralSecurityException::class)
    override fun n(algorithm: String?): Any? {
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val providers = ArrayList<Provider>()
        for (name in providerNames) {
            val provider = Security.getProvider(name)
            if (provider != null) {
                providers.add(provider)
            }
        }
        var cause: Exception? = null
        // If none of the named providers is installed, this loop never runs and the thrown
        // exception has a null cause.
        for (provider in providers) {
            try {
                return (target as k9.j_2).d(algorithm, provider)
            } catch (e: Exception) {
                if (cause == null) {
                    cause = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", cause)
    }

    override fun o(): ContentInfo = target as ContentInfo

    override fun onFailure(statusCode: Int, statusMessage: String?) {
        com.zoho.livechat.android.utils.L_2.a
        // Reads the failure message from the card's context and passes it to L_2.h with 0; the
        // status code and message are not used.
        val text = (target as app.chat.cards.P_2).a.context.getString(R.string.livechat_picker_launch_failed)
        com.zoho.livechat.android.utils.L_2.h(0, text)
    }

    override fun onSuccess() {
        // intentional no-op.
    }

    override fun p(initialVelocity: Float, playTimeNanos: Long): Float {
        // Example: a playTimeNanos of 100000000 is 100 ms, and with a 400 ms duration the fraction
        // passed to w.b_2.a is 0.25.
        val playTimeMillis = playTimeNanos / 1000000L
        val flingInfo = (target as i2.d_2).a(initialVelocity)
        val duration = flingInfo.c
        val snap = w.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f)
        // The velocity is the snap's b slope times the fling distance per millisecond of duration,
        // scaled by 1000 to a per-second rate and signed by the fling direction.
        return Math.signum(flingInfo.a) * snap.b * flingInfo.b / duration * 1000.0f
    }

    override fun q(): Int = (target as ContentInfo).source

    override fun r(initialValue: Float, initialVelocity: Float, playTimeNanos: Long): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        val flingInfo = (target as i2.d_2).a(initialVelocity)
        val duration = flingInfo.c
        val fraction = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        // The position is the signed fling distance times the snap's a fraction, added to
        // initialValue; a non-positive duration uses fraction 1.0.
        return Math.signum(flingInfo.a) * flingInfo.b * w.b_2.a(fraction).a + initialValue
    }

    override fun s(request: I5.a_2?) {
        target as A6.m_2
    }

    override fun toString(): String = when (kind) {
        // Only kind 5 prints the wrapped ContentInfo; other kinds use the default object string.
        5 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }

    fun writeByte2(value: Byte) = (target as Parcel).writeByte(value)

    fun writeFloat2(value: Float) = (target as Parcel).writeFloat(value)

    /** Writes the unit type as a byte code, then the value when the type is not zero. */
    fun writeTimeValue(value: Long) {
        // Type 0 and any type not listed write code 0, 0x100000000 writes 1, and 0x200000000
        // writes 2.
        val type = k1.w_2.b(value)
        var code = 0
        if (!k1.y_2.a(type, 0L)) {
            if (k1.y_2.a(type, 0x0000000100000000L)) {
                code = 1
            } else if (k1.y_2.a(type, 0x0000000200000000L)) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        if (!k1.y_2.a(k1.w_2.b(value), 0L)) {
            writeFloat2(k1.w_2.c(value))
        }
    }

    fun onAudioSinkError(error: Exception) {
        A2.a_2.n("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (target as G2.z_2).V0
        // Without a handler the error is only logged; otherwise the report is posted to that
        // handler's thread.
        val handler = eventDispatcher.b as Handler?
        if (handler != null) {
            handler.post(G2.h_2(eventDispatcher, error, 5))
        }
    }

    fun setListenerRegistered(listener: I5.a_2?, registered: Boolean) {
        val mEventLock = target as gb.s_2
        // The add or remove happens while holding the target's monitor; the set ignores a
        // duplicate add and the removal of an absent listener.
        synchronized(mEventLock) {
            @Suppress("UNCHECKED_CAST")
            val listeners = mEventLock.d as LinkedHashSet<Any?>
            if (registered) {
                listeners.add(listener)
            } else {
                listeners.remove(listener)
            }
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: DispatchHolder? = null

        @JvmStatic
        fun getInstance(): DispatchHolder? {
            // Double-checked locking: the volatile field lets the unlocked check see a fully
            // published instance, and the second check inside the lock stops two threads from
            // creating separate holders.
            if (instance == null) {
                synchronized(DispatchHolder::class.java) {
                    if (instance == null) {
                        instance = DispatchHolder(0, false)
                    }
                }
            }
            return instance
        }
    }
}

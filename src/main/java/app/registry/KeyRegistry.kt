/*
 * Reuses four untyped fields for unrelated modes picked by the constructor: per-dimension
 * animation over a u_2 held in registry, a cache of weakly held entries with a reference queue and
 * a single-thread executor, four registries of parsers and serializers, and a set of views whose
 * highlight is toggled. Every method casts the fields to the types of one mode, so calling it on
 * an instance built for another mode throws ClassCastException. The animation methods create their
 * result vectors on first use and then reuse them. The registration methods accept an equal
 * duplicate and reject a non-equal one for an existing key.
 */
package app.registry

import G6.c_2
import G6.d_2
import G6.f_2
import H1.j_2
import R4.l
import R4.q_2
import R4.r_2
import R4.x_2
import R5.b_2
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.crypto.tink.internal.m_2
import com.google.crypto.tink.internal.n_2
import com.google.crypto.tink.internal.s_2
import com.google.crypto.tink.internal.v_2
import java.lang.ref.ReferenceQueue
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import app.article.F_2
import u.e_2
import u.w_2
import x.H_2
import x.T0_2
import x.t_2
import x.u_2

/**
 * Holds four untyped slots whose meaning depends on the constructor used:
 * animation vectors, a weak-reference cache, serialization maps or views.
 */
class KeyRegistry : T0_2 {

    @JvmField
    var registry: Any? = null

    @JvmField
    var values: Any? = null

    @JvmField
    var velocities: Any? = null

    @JvmField
    var endVelocities: Any? = null

    /**
     * Kinds 3 and 4 fill all four fields; any other kind builds the executor mode and leaves
     * endVelocities null.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> {
                registry = e_2(0)
                values = SparseArray<Any>()
                velocities = w_2(null)
                endVelocities = e_2(0)
            }
            4 -> {
                registry = HashMap<Any, Any>()
                values = HashMap<Any, Any>()
                velocities = HashMap<Any, Any>()
                endVelocities = HashMap<Any, Any>()
            }
            else -> {
                // The map and queue are assigned before executor.execute, so the task given this
                // instance finds them set. onEntryReleased needs endVelocities to hold an l before
                // it passes on a cacheable entry.
                val executor: Executor = Executors.newSingleThreadExecutor(j_2(1))
                values = HashMap<Any, Any>()
                velocities = ReferenceQueue<Any>()
                registry = executor
                executor.execute(A7.w_2(this, 12))
            }
        }
    }

    /**
     * Copies each of v's four maps into a new HashMap, so registering here does not change v's
     * maps, and later changes to v's maps are not seen here.
     */
    constructor(v: v_2) {
        this.registry = HashMap(v.a)
        this.values = HashMap(v.b)
        this.velocities = HashMap(v.c)
        this.endVelocities = HashMap(v.d)
    }

    /**
     * Only registry is set; values, velocities and endVelocities stay null until the first l, c or
     * t call creates them.
     */
    constructor(animations: u_2) {
        this.registry = animations
    }

    /**
     * Delegates to the u_2 constructor with F_2(spec, 22) as the per-dimension animations.
     */
    constructor(spec: H_2) : this(F_2(spec, 22))

    constructor()

    /**
     * Returns the longest per-dimension duration, where dimension i uses registry.get(i).d on
     * element i of each vector. For example, durations 300 and 500 give 500, and a zero-length
     * initialValue gives 0.
     */
    override fun b(initialValue: t_2, targetValue: t_2, initialVelocity: t_2): Long {
        var maxDuration = 0L
        val count = initialValue.b()
        for (i in 0 until count) {
            val dim = (registry as u_2).get(i)
            val duration = dim.d(
                initialValue.a(i),
                targetValue.a(i),
                initialVelocity.a(i)
            )
            maxDuration = maxOf(maxDuration, duration)
        }
        return maxDuration
    }

    /**
     * values is created from initialValue on the first call and reused, so each call overwrites
     * and returns the same t_2. A caller that keeps the result sees it change on the next call,
     * and the size is fixed by the first initialValue.
     */
    override fun l(playTimeNanos: Long, initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 {
        if (values == null) {
            values = x.e_2.i(initialValue)
        }
        val cached = values as t_2
        val count = cached.b()
        for (i in 0 until count) {
            val dim = (registry as u_2).get(i)
            val value = dim.b(
                playTimeNanos,
                initialValue.a(i),
                targetValue.a(i),
                initialVelocity.a(i)
            )
            cached.e(value, i)
        }
        return cached
    }

    /**
     * Uses the same lazy reuse as l, but the cache is shaped from initialVelocity and filled with
     * registry.get(i).c for each dimension at playTimeNanos.
     */
    override fun c(playTimeNanos: Long, initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 {
        if (velocities == null) {
            velocities = x.e_2.i(initialVelocity)
        }
        val cached = velocities as t_2
        val count = cached.b()
        for (i in 0 until count) {
            val dim = (registry as u_2).get(i)
            val velocity = dim.c(
                playTimeNanos,
                initialValue.a(i),
                targetValue.a(i),
                initialVelocity.a(i)
            )
            cached.e(velocity, i)
        }
        return cached
    }

    /**
     * Works like c without a play time: endVelocities is created from initialVelocity once and
     * refilled with registry.get(i).e for each dimension on every call.
     */
    override fun t(initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 {
        if (endVelocities == null) {
            endVelocities = x.e_2.i(initialVelocity)
        }
        val cached = endVelocities as t_2
        val count = cached.b()
        for (i in 0 until count) {
            val dim = (registry as u_2).get(i)
            val endVelocity = dim.e(
                initialValue.a(i),
                targetValue.a(i),
                initialVelocity.a(i)
            )
            cached.e(endVelocity, i)
        }
        return cached
    }

    /** Stores a weakly referenced entry for [key], clearing any entry it replaces. */
    @Synchronized
    fun registerEntry(key: q_2, value: r_2) {
        // velocities must hold the ReferenceQueue set by the executor-mode constructor.
        val decorated = R4.a_2(key, value, velocities as ReferenceQueue<Any>)
        val previous = (values as HashMap<q_2, R4.a_2>).put(key, decorated)
        // The replaced entry's c is nulled and the entry is cleared. If onEntryReleased later runs
        // for it, the null check on c returns before any resource is passed on.
        if (previous != null) {
            previous.c = null
            previous.clear()
        }
    }

    /** Drops the entry; if it is cacheable and still holds its resource, passes that resource to the listener. */
    fun onEntryReleased(entry: R4.a_2) {
        val resource: x_2
        // The removal and the reads of b and c happen under the same monitor that registerEntry
        // holds. The key is removed even when b is false or c is null.
        synchronized(this) {
            (values as HashMap<Any?, Any?>).remove(entry.a)
            if (!entry.b) return
            resource = entry.c ?: return
        }

        // The listener call runs after the synchronized block, so this monitor is not held while
        // endVelocities handles the resource.
        val notification = r_2(resource, true, false, entry.a, endVelocities as l)
        (endVelocities as l).e(entry.a, notification)
    }

    fun decodeStaticImage(encodedImage: d_2, options: B6.a_2): c_2 {
        val config: Bitmap.Config = options.a
        // velocities must hold the decoder object for this mode, and the bitmap config comes from
        // options.a.
        val bitmapReference: b_2 = (velocities as com.facebook.imagepipeline.platform.b_2).a(encodedImage, config)
        val image: c_2
        // The reference is closed in finally, so it is released both after c_2 is built and when
        // building it throws.
        try {
            val qualityInfo = f_2.d
            encodedImage.L()
            val rotationAngle = encodedImage.c
            encodedImage.L()
            val exifOrientation = encodedImage.d
            image = c_2(bitmapReference, qualityInfo, rotationAngle, exifOrientation)
            // is_rounded is written as false only when G6.b_2.b already contains that key;
            // otherwise image.a gets no entry for it.
            if (G6.b_2.b.contains("is_rounded")) {
                image.a.put("is_rounded", false)
            }
        } finally {
            bitmapReference.close()
        }
        return image
    }

    /**
     * The key is built from r_2's class and parser.a and stored in values. Re-registering an equal
     * parser does nothing, and a non-equal one throws GeneralSecurityException and leaves the map
     * unchanged. This method is not synchronized.
     */
    fun registerParser(parser: com.google.crypto.tink.internal.d_2) {
        val key = com.google.crypto.tink.internal.t_2(com.google.crypto.tink.internal.r_2::class.java, parser.a)
        val existing = values as HashMap<Any?, Any?>
        if (existing.containsKey(key)) {
            val existingParser = existing.get(key) as com.google.crypto.tink.internal.d_2
            // Equality is tested in both directions, so a mismatch seen by either object's equals
            // rejects the registration.
            if (existingParser != parser || parser != existingParser) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $key"
                )
            }
            return
        }
        existing.put(key, parser)
    }

    /**
     * Follows the same rule as registerParser, but the key puts serializer.a before r_2's class
     * and the map is registry.
     */
    fun registerSerializer(serializer: com.google.crypto.tink.internal.f_2) {
        val key = com.google.crypto.tink.internal.u_2(serializer.a, com.google.crypto.tink.internal.r_2::class.java)
        val existing = registry as HashMap<Any?, Any?>
        if (existing.containsKey(key)) {
            val existingSerializer = existing.get(key) as com.google.crypto.tink.internal.f_2
            if (existingSerializer != serializer || serializer != existingSerializer) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $key"
                )
            }
            return
        }
        existing.put(key, serializer)
    }

    /**
     * Follows the same rule for m_2 parsers, keyed on s_2's class and parser.a and stored in
     * endVelocities.
     */
    fun registerKeyParser(parser: m_2) {
        val key = com.google.crypto.tink.internal.t_2(s_2::class.java, parser.a)
        val existing = endVelocities as HashMap<Any?, Any?>
        if (existing.containsKey(key)) {
            val existingParser = existing.get(key) as m_2
            if (existingParser != parser || parser != existingParser) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal parser for already existing object of type: $key"
                )
            }
            return
        }
        existing.put(key, parser)
    }

    /**
     * Follows the same rule for n_2 serializers, keyed on serializer.a and s_2's class and stored
     * in velocities.
     */
    fun registerKeySerializer(serializer: n_2) {
        val key = com.google.crypto.tink.internal.u_2(serializer.a, s_2::class.java)
        val existing = velocities as HashMap<Any?, Any?>
        if (existing.containsKey(key)) {
            val existingSerializer = existing.get(key) as n_2
            if (existingSerializer != serializer || serializer != existingSerializer) {
                throw GeneralSecurityException(
                    "Attempt to register non-equal serializer for already existing object of type: $key"
                )
            }
            return
        }
        existing.put(key, serializer)
    }

    /** Shows the message view and switches label and border to the highlight colour, or reverts both. */
    fun setHighlighted(highlighted: Boolean) {
        // Needs the view mode: values and velocities must hold TextViews and registry must hold a
        // RelativeLayout.
        val label = values as TextView
        val message = velocities as TextView
        val container: View = registry as RelativeLayout
        if (highlighted) {
            // 0 is View.VISIBLE and 8 is View.GONE. The highlighted path uses one colour id for
            // both the label text and the border, and it also sets the message text.
            message.setVisibility(0)
            label.setTextColor(com.zoho.livechat.android.utils.m_2.g(label.getContext(), 2130970002))
            container.setBackground(
                com.zoho.livechat.android.utils.m_2.e(
                    y2.c_2.j(4.0f), 0, y2.c_2.j(1.0f),
                    com.zoho.livechat.android.utils.m_2.g(container.getContext(), 2130970002)
                )
            )
            message.setText(2131951986)
            return
        }
        // Turning the highlight off hides the message without resetting its text. It uses one
        // colour id for the label and a different one for the border.
        message.setVisibility(8)
        label.setTextColor(com.zoho.livechat.android.utils.m_2.g(label.getContext(), 2130970004))
        container.setBackground(
            com.zoho.livechat.android.utils.m_2.e(
                y2.c_2.j(4.0f), 0, y2.c_2.j(1.0f),
                com.zoho.livechat.android.utils.m_2.g(container.getContext(), 2130970006)
            )
        )
    }
}

/*
 * Rescales a time window during a multi-pointer gesture while keeping the point under the first
 * focal position fixed. Alpha and t0 are set once, when two pointers first appear, and later steps
 * only change cumulativeScale. The loop ends when no pointer is active.
 */
package app.alerts

import w1.*
import app.prefetch.*
import o2.*
import app.prefetch.i0_2
import app.prefetch.j_2
import w1.s0_2
import w1.v0_2
import z0.t1_2

internal class ClockOffsetCorrector(
    private val offsetSeconds: v0_2,
    private val periodSeconds: v0_2,
    private val onAdjusted: s0_2<(newScale: Double, newOffset: Double) -> Unit>,
) {
    suspend operator fun invoke(scope: i0_2) {
        t1_2.c(scope)
        val offset0 = offsetSeconds.h()
        val p0 = periodSeconds.h()
        var t0 = offset0 + p0 / 2.0
        var alpha = 0.5
        var computedT0 = false
        var cumulativeScale = 1.0f
        while (true) {
            val snap = scope.c(j_2.Main)
            val activeCount = snap.a.count { it.d }
            // With two or more pointers down, scale the visible window around the first focal point
            if (activeCount >= 2) {
                if (!computedT0) {
                    alpha = (o2.c_2.e(p7.b_2.n(snap, true)) / (scope.P.h0 shr 32).toInt()).coerceIn(0f, 1f).toDouble()
                    t0 = alpha * p0 + offset0
                    computedT0 = true
                }
                val last = p7.b_2.o(snap, true)
                val mid = p7.b_2.o(snap, false)
                // Zero spans are skipped so the scale never becomes zero or infinite.
                if (last != 0f && mid != 0f) cumulativeScale *= (last / mid)
                val newP = (p0 / cumulativeScale).coerceIn(0.5, 86400.0)
                // Keeps t0 at fraction alpha of the new window: p0 3600, offset0 0 and alpha 0.25
                // give t0 900, and scale 2 gives period 1800 and offset 900 - 450 = 450.
                val newT0 = (t0 - alpha * newP).coerceIn(0.0, 86400.0 - newP)
                periodSeconds.i(newP)
                offsetSeconds.i(newT0)
                snap.a.forEach { it.a() }
            }
            if (snap.a.none { it.d }) break
        }
        // Runs only if a scaling step ran, so gestures that never had two pointers never call
        // onAdjusted.
        if (computedT0) onAdjusted.value(periodSeconds.h() / p0, t0)
    }
}

/*
 * Waits max(1, delaySeconds) seconds and then calls callback with 1, but only when enabled, when
 * animate is set, when a callback exists and when count exceeds one.
 */
package viewer.ui

import kotlinx.coroutines.delay
import kotlin.math.max

internal suspend fun DelayedCallback(
    enabled: Boolean,
    count: Int,
    callback: ((Int) -> Unit)?,
    animate: Boolean,
    delaySeconds: Int,
) {
    if (!enabled) return
    if (count <= 1) return
    if (!animate || callback == null) return
    val delayMs = max(1, delaySeconds).toLong() * 1000L
    delay(delayMs)
    callback(1)
}

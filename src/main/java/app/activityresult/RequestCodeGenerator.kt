/*
 * Produces random request codes of at least 65536.
 */
package app.activityresult

import kotlin.random.Random

object RequestCodeGenerator : () -> Int {
    override fun invoke(): Int {
        // Request codes start at 1 shl 16 and stay within the positive Int range
        val base = 1 shl 16 // 65536
        // The largest draw, 2147418111, plus 65536 equals Int.MAX_VALUE, so the sum never
        // overflows.
        val availableCodes = 2147418112
        return Random.Default.nextInt(availableCodes) + base
    }
}

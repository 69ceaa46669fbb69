/*
 * A (Throwable?) -> Unit callback that ignores its cause and does not keep the waiter; the mode
 * fixed at construction chooses the branch.
 */
package sync

import sync.c_2
import sync.d_2

/**
 * Cancellation handler of a resumed mutex waiter. Mode 0 only unlocks the mutex; any other mode
 * first clears the owner and then unlocks.
 */
class CancelHandler(
    private val mutex: d_2,
    @Suppress("UNUSED_PARAMETER") waiter: c_2,
    private val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> mutex.f(null)
            else -> {
                // Any non-zero mode, negatives included, resets h for this mutex before f(null)
                // runs.
                d_2.h.set(mutex, null)
                mutex.f(null)
            }
        }
    }
}

/*
 * Caps concurrent suspending blocks at four. A caller either takes a free slot under the mutex or
 * queues a deferred and suspends until a finishing block hands its slot over. Slots pass directly
 * between callers, so running only drops when nobody waits, and release resumes the most recently
 * queued waiter. A waiter cancelled after receiving a slot passes it on.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class RequestLimiter {
    private val lock = Mutex()
    private val permits = 4
    private var running = 0
    private val waiting = ArrayDeque<CompletableDeferred<Unit>>()
    suspend fun <T> withPermit(block: suspend () -> T): T {
        lock.lock()
        val waiter: CompletableDeferred<Unit>? = try {
            if (running < permits) { running++; null }
            else { val wait = CompletableDeferred<Unit>(); waiting.addLast(wait); wait }
        } finally { lock.unlock() }
        if (waiter != null) {
            try { waiter.await() }
            catch (error: CancellationException) {
                withContext(NonCancellable) {
                    lock.withLock {
                        // اگر جا پیش از لغو به این منتظر داده شده بود، پس داده می‌شود.
                        if (!waiting.remove(waiter) && waiter.isCompleted) release()
                    }
                }
                throw error
            }
        }
        try { return block() }
        finally { withContext(NonCancellable) { lock.withLock { release() } } }
    }
    fun release() {
        val next = waiting.removeLastOrNull()
        if (next != null) next.complete(Unit) else running--
    }
}

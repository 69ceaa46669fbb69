/*
 * Stands for androidx.compose.foundation.MutatorMutex (R8 name x0.x0_2), whose state is private
 * there: a is the current mutator, b the lock that mutations run under (see x0.w0_2 kind 0).
 */
package x0

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

class x0_2 {
    @JvmField val a = AtomicReference<v0_2?>(null)

    @JvmField val b = Mutex()
}

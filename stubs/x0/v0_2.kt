/* Stands for androidx.compose.foundation.MutatorMutex.Mutator (R8 name x0.v0_2), a private class there: a is the priority, b the job that runs the mutation. */
package x0

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

class v0_2(@JvmField val a: MutatePriority, @JvmField val b: Job)

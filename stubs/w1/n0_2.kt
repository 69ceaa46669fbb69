// Stands for the snapshot mutation policies (R8's w1.n0_2): Q is neverEqualPolicy(), O structuralEqualityPolicy().
package w1

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object n0_2 {
    @JvmField val Q: SnapshotMutationPolicy<Any?> = neverEqualPolicy()
    @JvmField val O: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

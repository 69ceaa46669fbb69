// Stands for androidx.compose.runtime.snapshots.SnapshotStateList (R8's g2.s_2).
package g2

typealias s_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>

// Stands for androidx.compose.runtime.snapshots.SnapshotStateMap (R8's g2.v_2).
package g2

typealias v_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>

// Stands for androidx.compose.ui.geometry.Size's statics (R8's o2.f_2): d(packed) is width, b(packed) height.
package o2

object f_2 {
    @JvmStatic fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun b(packed: Long): Float = Float.fromBits(packed.toInt())
}

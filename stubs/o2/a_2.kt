// Stands for androidx.compose.ui.geometry.CornerRadius's statics (R8's o2.a_2): b(packed) is x, c(packed) is y.
package o2

object a_2 {
    @JvmStatic fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun c(packed: Long): Float = Float.fromBits(packed.toInt())
}

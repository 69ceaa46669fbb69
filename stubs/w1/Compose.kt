// Helper of the adapters in stubs/: runs a composable block with the caller's composer, as the compiled code of a
// composable call would (the block gets its own restart group).
package w1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
fun Composer.compose(block: @Composable () -> Unit) {
    (block as (Composer, Int) -> Unit)(this, 0)
}

/** A TextUnit from its packed Long (unit type in the high word, the float's bits in the low word). */
fun textUnit(packed: Long): androidx.compose.ui.unit.TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Sp)
        2L -> androidx.compose.ui.unit.TextUnit(value, androidx.compose.ui.unit.TextUnitType.Em)
        else -> androidx.compose.ui.unit.TextUnit.Unspecified
    }
}

/**
 * [content] as a composable lambda type without Kotlin's function-arity check, which takes a lambda that implements
 * several FunctionN (like ComposableLambda) for its lowest N.
 */
@Suppress("UNCHECKED_CAST")
fun <T> slot(content: Any?): T = content as T

/** Like [compose], for a composable that returns a value. */
@Suppress("UNCHECKED_CAST")
fun <R> Composer.composeValue(block: @Composable () -> R): R = (block as (Composer, Int) -> R)(this, 0)

/*
 * Builds the disposal callback for a player DisposableEffect by mapping kind to a RecycleAction
 * code. Kinds 2 and 3 swap codes (2 gives 3, 3 gives 2), and any unknown kind gives 4.
 */
package viewer.ui

import androidx.compose.runtime.DisposableEffectScope
import app.player.VlcPlayer

class DisposableEffectFactory2(
    private val owner: VlcPlayer,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        p1 as DisposableEffectScope
        return when (kind) {
            0 -> RecycleAction(owner, 0)
            1 -> RecycleAction(owner, 1)
            2 -> RecycleAction(owner, 3)
            3 -> RecycleAction(owner, 2)
            else -> RecycleAction(owner, 4)
        }
    }
}

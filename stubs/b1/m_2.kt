// Stands for androidx.compose.foundation.interaction.PressInteraction.Press (R8's b1.m_2); b1.n_2(press) is its
// Release and b1.l_2(press) its Cancel.
package b1

import androidx.compose.foundation.interaction.PressInteraction

typealias m_2 = PressInteraction.Press

fun n_2(press: PressInteraction.Press) = PressInteraction.Release(press)
fun l_2(press: PressInteraction.Press) = PressInteraction.Cancel(press)

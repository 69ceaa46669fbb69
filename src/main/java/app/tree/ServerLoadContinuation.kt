/*
 * Two suspend helpers that take an item index: one runs the animated scroll below on gridState,
 * the other hands the index straight to node.Z.
 */
package app.tree

import d1.r_2
import d1.z_2
import f1.l_2
import f1.q0_2
import mimero.u0_2

// Animated scroll of the lazy state to the given item index, using the layout density.
suspend fun animateScrollToIndex(gridState: z_2, index: Int) {
    val animateScrollScope = gridState.e
    // The cast throws if the value held in f is not an r_2.
    val density = (gridState.f.value as r_2).h
    (animateScrollScope.M as z_2).a(u0_2.Default, l_2(index, density, animateScrollScope, null))
}

suspend fun scrollToIndex(node: q0_2, index: Int) {
    node.Z.e(index)
}

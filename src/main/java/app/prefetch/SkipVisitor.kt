/*
 * Traversal callbacks chosen by `_arity`; the `receiver` argument is not stored. Mode 0 accepts
 * every TrackedNode. Mode 1 clears `Y` on nodes whose `L.X` is true and descends into them, and
 * prunes all other nodes.
 */
package app.prefetch

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

class SkipVisitor(receiver: Any?, private val _arity: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (_arity) {
            0 -> {
                // Only the cast does any checking, so a value that is not a TrackedNode throws
                // ClassCastException.
                value as TrackedNode
                return java.lang.Boolean.TRUE
            }
            1 -> {
                val d = value as l2.d_2
                return if ((!(d.L.X))) TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                else {
                    // `Y` is cleared on the parent before its children are visited.
                    d.Y = null
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
            else -> {
                a0.k_2.q(value)
                throw NullPointerException()
            }
        }
    }

}

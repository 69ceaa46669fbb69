/*
 * Traversal callbacks that share a BooleanRef with the caller. Mode 0 clears the flag and cancels
 * the whole walk at the first enabled TrackedNode. Mode 1 prunes every `l2.d_2` subtree whose `X`
 * is false. The three-argument constructor selects mode 1 and keeps neither `owner` nor `node`.
 */
package app.prefetch

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

class TraversalVisitor private constructor(private val _arity: Int, private val holder: Ref.BooleanRef) : Function1<Any?, Any?> {

    constructor(holder: Ref.BooleanRef) : this(0, holder)

    constructor(owner: v8.c_2, node: l2.d_2, holder: Ref.BooleanRef) : this(1, holder)

    override fun invoke(value: Any?): Any? {
        when (_arity) {
            0 -> {
                val o = value as TrackedNode
                return if (o.enabled) {
                    // The flag is set to false only when an enabled node is found; otherwise the
                    // caller's starting value is left as it was.
                    holder.element = (false)
                    TraverseDescendantsAction.CancelTraversal
                } else TraverseDescendantsAction.ContinueTraversal
            }
            else -> {
                val d = value as l2.d_2
                // Nodes whose `X` is false are pruned with their children, while nodes with `X`
                // true are entered.
                return if ((!(d.X)))
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal else {
                    val r = holder
                    r.element = r.element
                    TraverseDescendantsAction.ContinueTraversal
                }
            }
        }
    }

}

/*
 * Acts as a traversal callback in one of three modes, chosen by `_arity`, that read and write a
 * Ref holder shared with the caller. Mode 0 remembers the first enabled TrackedNode. Mode 1
 * gathers the `Y` value of each prefetch-state node into a list. The last mode tests whether a key
 * is missing from a Bundle. Because the holder persists across calls, one instance serves exactly
 * one traversal.
 */
package app.prefetch

import android.os.Bundle
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

class PrefetchNodeVisitor(private val holder: Ref.ObjectRef<Any?>, private val _arity: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (_arity) {
            0 -> {
                val o = value as TrackedNode
                // Only the first enabled node is kept, because once the holder is filled, later
                // enabled nodes are ignored; returning true keeps the walk going.
                if (holder.element == null && o.enabled) {
                    holder.element = o
                }
                return java.lang.Boolean.TRUE
            }
            1 -> {
                val q = value as TraversableNode
                // Every node passed in must be a TraversablePrefetchStateNode, or this cast
                // throws.
                val l0 = (q as TraversablePrefetchStateNode).Y
                var list = holder.element as MutableList<Any?>?
                if (list != null) {
                    list.add(l0)
                } else {
                    // The list is created on the first match, so the holder stays null when no
                    // node matches.
                    list = mutableListOf<Any?>(l0)
                }
                holder.element = list
                // Skipping the subtree means prefetch nodes nested under a match are never
                // collected.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            else -> {
                val s = value as String
                val o = holder.element
                // For a bundle holding key "a", the result is false for "a" and true for "b"; with
                // no bundle, the result is always true.
                return ((o == null) || !(o as Bundle).containsKey(s))
            }
        }
    }

}

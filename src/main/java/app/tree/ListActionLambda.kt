/*
 * Turns a fixed list into a one-argument function whose behavior depends on kind. Kinds 4, 5, 6,
 * 8, 9 and 10 cast the argument to p0_2 and place each element, cast to q0_2, at 0, 0 in list order
 * (R8's p0_2.g, f and d: place, placeRelative and placeRelativeWithLayer). Any other kind treats the argument as an index.
 */
package app.tree

import f3.p0_2
import f3.q0_2

internal class ListActionLambda(
  private val kind: Int, private val items: ArrayList<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // Kind 4 places, kinds 5, 6 and 8 place relative, and kinds 9 and 10 place relative with a layer, each at 0, 0.
    when (kind) {
      4 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).place(0, 0) }
          i++
        }
      }

      5 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).placeRelative(0, 0) }
          i++
        }
      }

      6 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).placeRelative(0, 0) }
          i++
        }
      }

      8 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).placeRelative(0, 0) }
          i++
        }
      }

      9 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).placeRelativeWithLayer(0, 0) }
          i++
        }
      }

      10 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          with(block) { (items[i] as q0_2).placeRelativeWithLayer(0, 0) }
          i++
        }
      }

      else -> {
        // A non-Number argument throws ClassCastException, and an index outside 0 until items.size
        // throws IndexOutOfBoundsException.
        items[(p1 as Number).toInt()]
        return null
      }
    }
    // Looping kinds return Unit, while the else branch returns null.
    return Unit
  }
}

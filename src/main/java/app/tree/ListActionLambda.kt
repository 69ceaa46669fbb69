/*
 * Turns a fixed list into a one-argument function whose behavior depends on kind. Kinds 4, 5, 6,
 * 8, 9 and 10 cast the argument to p0_2 and pass it, with each element cast to q0_2, to p0_2.g, f
 * or d in list order. Any other kind treats the argument as an index.
 */
package app.tree

import f3.p0_2
import f3.q0_2

internal class ListActionLambda(
  private val kind: Int, private val items: ArrayList<Any?>,
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    // Kind 4 calls g, kinds 5, 6 and 8 call f, and kinds 9 and 10 call d, each with trailing 0, 0.
    when (kind) {
      4 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.g(block, items[i] as q0_2, 0, 0)
          i++
        }
      }

      5 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.f(block, items[i] as q0_2, 0, 0)
          i++
        }
      }

      6 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.f(block, items[i] as q0_2, 0, 0)
          i++
        }
      }

      8 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.f(block, items[i] as q0_2, 0, 0)
          i++
        }
      }

      9 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.d(block, items[i] as q0_2, 0, 0)
          i++
        }
      }

      10 -> {
        val block = p1 as p0_2
        var i = 0
        val len = items.size
        while (i < len) {
          p0_2.d(block, items[i] as q0_2, 0, 0)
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

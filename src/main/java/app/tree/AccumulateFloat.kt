/*
 * Adds each incoming float to a shared sum; kind 1 only adds, and every other kind then calls a()
 * on the given u_2.
 */
package app.tree

import app.prefetch.*
import app.prefetch.u_2
import kotlin.jvm.internal.Ref

internal class AccumulateFloat(private val sum: Ref.FloatRef, private val kind: Int) :
  Function2<u_2, Float, Unit> {
  override fun invoke(
    u: u_2, f: Float,
  ) {
    when (kind) {
      0 -> {
        sum.element += f
        u.a()
      }

      1 -> sum.element += f
      else -> {
        sum.element += f
        u.a()
      }
    }
  }
}

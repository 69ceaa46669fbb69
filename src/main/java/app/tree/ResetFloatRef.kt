/*
 * Casts its argument to c_2, which fails on other types, then zeroes the shared float.
 */
package app.tree

import o2.*
import kotlin.jvm.internal.Ref
import o2.c_2

internal class ResetFloatRef(
  private val floatRef: Ref.FloatRef, private val kind: Int,
) : Function1<Any?, Unit> {
  override fun invoke(o1: Any?) {
    val p1 = o1 as c_2
    floatRef.element = 0f
  }
}

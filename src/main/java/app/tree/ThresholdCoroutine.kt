/*
 * Builds reset, threshold-check and accumulate lambdas around one fresh float reference and passes
 * all three with the receiver to b0_2.d.
 */
package app.tree

import app.prefetch.l0_2
import kotlin.jvm.internal.Ref
import z0.b0_2

internal suspend fun l0_2.thresholdCoroutine(
  threshold: Float,
  action1: Function0<*>,
  action2: Function0<*>,
) {
  val floatRef = Ref.FloatRef()
  val lambda0 = ResetFloatRef(floatRef, 0)
  val lambda2 = ThresholdBranch(floatRef, threshold, action1, action2)
  val lambda3 = AccumulateFloat(floatRef, 0)
  b0_2.d(this, lambda0, lambda2, lambda3)
}

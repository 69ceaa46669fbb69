/*
 * Compares a shared float with a symmetric threshold when invoked; a value strictly between
 * -threshold and +threshold runs nothing.
 */
package app.tree

import kotlin.jvm.internal.Ref

// Runs belowAction once the accumulated value reaches -threshold, aboveAction once it reaches +threshold.
internal class ThresholdBranch(
  private val floatRef: Ref.FloatRef, private val threshold: Float,
  private val belowAction: Function0<*>, private val aboveAction: Function0<*>,
) : Function0<Unit> {
  override fun invoke() {
    val currentFloat = floatRef.element
    // Tested first, so belowAction wins whenever both tests would hold.
    if (currentFloat <= -threshold) {
      belowAction.invoke()
    } else if (currentFloat >= threshold) {
      aboveAction.invoke()
    }
  }
}

/*
 * Acts as a no-argument function whose every call compares the shared float with the threshold
 * before calling setFlag.
 */
package app.stream.ui

import app.camera.setFlag
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Sets [visible] to true once [state] has reached [threshold].
 */
class ThresholdCallback(
    private val state: Ref.FloatRef,
    private val threshold: Float,
    private val visible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Equal to the threshold counts as reached; below it, the call returns without effect.
        if (state.element < threshold) return
        setFlag(visible, true)
    }
}

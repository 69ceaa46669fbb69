/*
 * Composes a PresetSetterAction of mode 0 through t1.s1_2.g in a ComponentActivity, with a label
 * made by e2.b_2 around a lambda that passes Rotate to t1.q5_2.b. The test then taps the centre of
 * the node whose text is Rotate and checks that onApply received exactly one value, 90.0f. Finding
 * the node also shows that the label composed inside the button.
 */
package app.ui2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The preset menu's decompiled click body (PresetSetterAction) inside a TextButton whose label is a Text, both
 * through the short-name adapters (t1.s1_2.g, e2.b_2, t1.q5_2.b) on the real Compose runtime.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeAdaptersTest {
    @Test
    fun rotatePresetButtonShowsItsLabelAndAppliesNinetyDegreesWhenTapped() {
        // Every value passed to onApply, in the order received.
        val applied = mutableListOf<Any?>()
        val onApply = oa.c_2 { applied += it; ba.b0_2.a }
        // When the changed argument masked with 17 equals 16 and the composer is skipping, the
        // lambda skips to the group end; otherwise it calls t1.q5_2.b with Rotate.
        val label = e2.b_2(1, oa.f_2 { _, composer, changed ->
            if (((changed as Int) and 17) == 16 && (composer as Composer).skipping) composer.skipToGroupEnd()
            else t1.q5_2.b("Rotate", null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer as Composer, 6, 0, 131070)
            ba.b0_2.a
        }, false)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The composer is passed as an ordinary argument, taken from currentComposer inside
            // setContent.
            t1.s1_2.g(PresetSetterAction(0, onApply), null, false, null, null, null, label, androidx.compose.runtime.currentComposer, 805306368, 510)
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The content view's first child holds a view whose first child is cast to the RootForTest
        // that owns the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        // Depth-first search for the Rotate text; !! fails the test if the label never composed.
        val node = find((root as RootForTest).semanticsOwner.unmergedRootSemanticsNode) {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Rotate"
        }!!
        // boundsInRoot matches the coordinates of the root view, which receives the events
        // directly.
        tap(root, node.boundsInRoot.center.x, node.boundsInRoot.center.y)

        assertEquals(listOf<Any?>(90.0f), applied)
    }

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

    /**
     * Down, then up 50 ms later at the same point, then the looper is drained so the click handler
     * has run before the assertion.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

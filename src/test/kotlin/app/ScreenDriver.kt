@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives an activity's compositions (its window's, an open dialog's, and those made after the driver: popups, and the
 * activity's again when the chosen language recreates it) through their semantics, as a user would.
 */
class ScreenDriver(private val activity: Activity) {
    private val later = mutableListOf<ViewRootForTest>()

    init {
        ViewRootForTest.onViewCreatedCallback = { later += it }
    }

    /**
     * Runs the main looper's work and its frames (the clock moves on 20 ms a step) while other threads answer, and lays
     * the compositions out as a drawn frame would (Robolectric draws none).
     */
    fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        roots().forEach { it.measureAndLayoutForTest() }
        Thread.sleep(10)
    }

    fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; idle() }
        assertEquals(true, condition())
    }

    private fun roots(): List<RootForTest> {
        fun find(view: View): List<RootForTest> = if (view is RootForTest) listOf(view)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        // Those made after the driver in the order they were made, so that a dialog over a dialog comes last.
        val own = find(activity.window.decorView)
        val made = later.filter { it.view.isAttachedToWindow && it !in own }
        return own + (dialog?.let(::find).orEmpty() - made.toSet()) + made
    }

    /** The nodes that match, the window's first, each in composition order. */
    fun nodes(match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        idle()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.filter(match)
    }

    fun texts(text: String) = nodes { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }

    /** The last node showing the text: an open dialog's before the window's. */
    fun text(text: String) = texts(text).last()

    /** Runs the action of the node or of its nearest ancestor that has one, as a tap or typing there would. */
    private fun <T : Function<Boolean>> act(node: SemanticsNode, key: SemanticsPropertyKey<AccessibilityAction<T>>): T {
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(key) == null) target = target.parent
        return target!!.config[key].action!!
    }

    fun click(node: SemanticsNode) {
        act(node, SemanticsActions.OnClick)()
        idle()
    }

    fun type(node: SemanticsNode, text: String) {
        act(node, SemanticsActions.SetText)(AnnotatedString(text))
        idle()
    }

    /**
     * Touches the middle of a node in its window (the activity's or a dialog's), for a gesture detector that no
     * semantics action reaches, or a control that must be on the screen to be touched.
     */
    fun touch(node: SemanticsNode) {
        val center = node.boundsInWindow.center
        var top = node
        while (top.parent != null) top = top.parent!!
        val window = (roots().first { it.semanticsOwner.unmergedRootSemanticsNode.id == top.id } as View).rootView
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, center.x, center.y, 0))
            idle()
        }
    }
}

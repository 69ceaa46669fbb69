package app.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J32 (theme chips, SettingsBody variant 0) and J33 (stream-quality lock, variant 1) in their settings cards. */
@RunWith(RobolectricTestRunner::class)
class SettingsCardsTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val scope = CoroutineScope(Job())

    @After
    fun restore() {
        runBlocking { AppContainer.repo.setThemeMode("dark"); AppContainer.repo.setStreamQuality("auto") }
        // The composition's last state writes are handed on before it goes, so that no snapshot notice stays
        // scheduled on this test's main looper (Compose's global snapshot dispatcher outlives the test).
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun themeAndQualityChipsStoreTheTappedKeyAndFollowTheStore() {
        activity.setContent {
            val state = AppContainer.repo.state.collectAsState(null)
            LazyColumn {
                item { SettingsListItem(0, scope, AppContainer.repo, state) }
                item { SettingsListItem(1, scope, AppContainer.repo, state) }
            }
        }
        tapText("روشن")
        tapText("کیفیت پایین")
        val stored = runBlocking { AppContainer.store.state.first() }
        assertEquals("light", stored.themeMode)
        assertEquals("low", stored.streamLock)
        assertEquals(true, selected("روشن"))
        assertEquals(false, selected("تیره"))
        assertEquals(true, selected("کیفیت پایین"))
    }

    private fun root() = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
        .getChildAt(0) as RootForTest

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun textNode(text: String): SemanticsNode {
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(root().semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
    }

    /** The chip's selected flag: the chip is the label's nearest ancestor that carries one. */
    private fun selected(label: String): Boolean? {
        var node: SemanticsNode? = textNode(label)
        while (node != null) {
            node.config.getOrNull(SemanticsProperties.Selected)?.let { return it }
            node = node.parent
        }
        return null
    }

    private fun tapText(text: String) {
        val center = textNode(text).boundsInRoot.center
        val view = root() as View
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { scope.coroutineContext.job.children.forEach { it.join() } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }
}

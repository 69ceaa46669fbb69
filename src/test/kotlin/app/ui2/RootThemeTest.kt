/*
 * Two checks, one on a plain ComponentActivity and one on fresh MainActivity instances. The first
 * composes ScreenContent(AppLanguage.Fa, 7), expects the three language labels from top to bottom,
 * taps English and checks both LanguageManager and the patika_language preference. The second runs
 * toggle(), which waits for the coroutines launched in its scope, then starts a new MainActivity
 * and reads its system bars: toggling from dark gives light bars, toggling from light gives dark
 * ones. Every started controller goes into started and is torn down after each test.
 */
package app.ui2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.WindowInsetsControllerCompat
import app.common.AppLanguage
import app.common.LanguageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The language picker (ScreenContent kind 7) and the day/night toggle applied by MainActivity's root (kind 9). */
@RunWith(RobolectricTestRunner::class)
class RootThemeTest {
    /**
     * Controllers of any activity type, so both activity classes can be collected for teardown.
     */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()
    /**
     * Built with each test instance, so every test gets its own ComponentActivity; only the
     * language test sets content on it.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also(started::add).get()

    @org.junit.After
    fun endActivities() = started.forEach { it.pause().stop().destroy() }

    @Test
    fun languagePickerListsEnglishPersianArabicAndATapSwitchesTheAppLanguage() {
        // Restored in finally, because the tap changes the app language.
        val before = LanguageManager.getLanguage()
        try {
            activity.setContent { ScreenContent(AppLanguage.Fa, 7).invoke(currentComposer, 0) }
            shadowOf(Looper.getMainLooper()).idle()
            val root = root()
            val texts = mutableListOf<SemanticsNode>()
            collect(root.semanticsOwner.unmergedRootSemanticsNode) {
                it.config.getOrNull(SemanticsProperties.Text) != null
            }.let(texts::addAll)
            // Sorted by top edge, so the check is on screen order rather than tree order.
            assertEquals(listOf("English", "فارسی", "العربية"),
                texts.sortedBy { it.boundsInRoot.top }.map { it.config[SemanticsProperties.Text].joinToString() })

            val english = texts.first { it.config[SemanticsProperties.Text].joinToString() == "English" }
            // tap dispatches to the root view, whose coordinates are those of boundsInRoot.
            tap(root as View, english.boundsInRoot.center.x, english.boundsInRoot.center.y)

            assertEquals(AppLanguage.En, LanguageManager.getLanguage())
            // The pick is also persisted under lang in the patika_language preferences.
            assertEquals("en", RuntimeEnvironment.getApplication()
                .getSharedPreferences("patika_language", 0).getString("lang", null))
        } finally {
            LanguageManager.setLanguage(before)
        }
    }

    @Test
    fun dayNightToggleReachesTheWindowThroughTheStoreAndTheRoot() {
        // dark = true stands for a click made while the theme was dark, so the stored mode becomes
        // light and the next MainActivity has light status and navigation bars.
        toggle(dark = true)
        val light = bars(Robolectric.buildActivity(MainActivity::class.java).setup().also(started::add).get())
        assertTrue(light.isAppearanceLightStatusBars)
        assertTrue(light.isAppearanceLightNavigationBars)

        toggle(dark = false)
        // Toggled from light, a new activity gets dark status bars.
        assertFalse(bars(Robolectric.buildActivity(MainActivity::class.java).setup().also(started::add).get()).isAppearanceLightStatusBars)
    }

    /** The system bars of [main] once its root has read the stored theme. */
    private fun bars(main: MainActivity): WindowInsetsControllerCompat {
        val bars = WindowInsetsControllerCompat(main.window, main.window.decorView)
        // Fifty rounds of draining the looper with a 20 ms real sleep each, about a second in all;
        // the caller reads the flags only after this wait, so the controller can be made first.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return bars
    }

    /** The header toggle's click with the theme now [dark]: ActionRunner kind 0 stores the other mode. */
    private fun toggle(dark: Boolean) {
        // A fresh Job as parent, so the joins below cover only coroutines launched in this scope.
        val scope = CoroutineScope(Job())
        // Calls d() on the runner, then joins every child of the scope's job, so anything launched
        // there has finished before the caller starts an activity.
        ActionRunner(0, scope, dark).d()
        runBlocking { scope.coroutineContext.job.children.forEach { it.join() } }
    }

    /**
     * The Compose root inside the content view's first child.
     */
    private fun root() = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
        .getChildAt(0) as RootForTest

    /**
     * Pre-order collection, parent before children.
     */
    private fun collect(node: SemanticsNode, test: (SemanticsNode) -> Boolean): List<SemanticsNode> =
        (if (test(node)) listOf(node) else emptyList()) + node.children.flatMap { collect(it, test) }

    /**
     * Down and up 50 ms apart at one point, then the looper is drained so the click's effects are
     * visible.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}

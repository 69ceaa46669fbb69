package app.settings

import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.patika.OkResult as PatikaOk
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.GatewayStandIn
import standin.PatikaRelayStandIn

/**
 * The settings list (SettingsScreen) as the settings tab shows it: J7 a server removed after the confirmation, J32/J33
 * the theme and stream-quality chips, J29 alarms switched off, J34 the app lock switch, and the guide card running the
 * tour again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsScreenTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val repo get() = AppContainer.repo
    private val gateway = GatewayStandIn("admin", "secret")

    @After
    fun restore() {
        runBlocking {
            repo.setThemeMode("dark"); repo.setStreamQuality("auto")
            repo.servers.first().forEach { repo.removeServer(it.id) }
        }
        AppContainer.accountStore.setAppLock(false)
        // The composition's last state writes are handed on before it goes, so that no snapshot notice stays
        // scheduled on this test's main looper (Compose's global snapshot dispatcher outlives the test).
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        gateway.close()
    }

    private fun show(vararg names: String): List<ServerConfig> {
        val servers = runBlocking {
            repo.servers.first().forEach { repo.removeServer(it.id) }
            names.map { (repo.addServer(it, "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value }
        }
        activity.setContent { SettingsScreen({}) }
        idle()
        return servers
    }

    @Test
    fun aServerIsRemovedOnlyAfterTheConfirmation() {
        val (a, _) = show("A", "B")
        click(nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "حذف" }[1])
        click(text("انصراف"))
        assertEquals(2, runBlocking { repo.servers.first() }.size)
        click(nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "حذف" }[1])
        click(text("حذف"))
        waitFor { runBlocking { repo.servers.first() }.map { it.id } == listOf(a.id) }
    }

    @Test
    fun themeAndQualityChipsStoreTheTappedKeyAndFollowTheStore() {
        show()
        click(text("روشن"))
        click(text("کیفیت پایین"))
        waitFor { runBlocking { AppContainer.store.state.first() }.let { it.themeMode == "light" && it.streamLock == "low" } }
        assertEquals(true, selected("روشن"))
        assertEquals(false, selected("تیره"))
        assertEquals(true, selected("کیفیت پایین"))
    }

    @Test
    fun theAppLockSwitchIsStoredOnlyWithASecureLockScreen() {
        show()
        val lockSwitch = { nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.first() }
        click(lockSwitch())
        assertEquals(false, AppContainer.accountStore.state.value.appLock)
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        click(lockSwitch())
        waitFor { AppContainer.accountStore.state.value.appLock }
    }

    @Test
    fun switchingAlarmsOffRemovesThePushTokenAtTheRelay() {
        val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret")
        try {
            runBlocking {
                repo.servers.first().forEach { repo.removeServer(it.id) }
                PatikaLoginRequestCoroutine("PTK-0001", "admin", "secret", "Shop", AppContainer.patika, serviceUrl = relay.url)
                    .request() as PatikaOk
                FirebaseMessaging.getInstance().token = "fcm-1"
                repo.countSyncedServers(activity)
            }
            assertEquals(1, relay.pushes.size)
            activity.setContent { SettingsScreen({}) }
            // The switches in the list's order: the app lock's, then the alarms'.
            click(nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[1])
            waitFor { relay.pushes.isEmpty() }
        } finally {
            relay.close()
        }
    }

    @Test
    fun theGuideCardRunsTheTourAgain() {
        runBlocking { AppContainer.store.updateStore({ it.copy(tourCompleted = true) }) }
        show()
        click(text("راهنمای برنامه"))
        waitFor { !runBlocking { AppContainer.store.state.first() }.tourCompleted }
    }

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; idle() }
        assertEquals(true, condition())
    }

    /** The activity's composition and, while one is open, the latest dialog's. */
    private fun roots(): List<RootForTest> {
        fun find(view: View): List<RootForTest> = if (view is RootForTest) listOf(view)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it)) } }.orEmpty()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        return find(activity.window.decorView) + (dialog?.let(::find) ?: emptyList())
    }

    private fun nodes(match: (SemanticsNode) -> Boolean): List<SemanticsNode> {
        idle()
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.filter(match)
    }

    private fun text(text: String) = nodes { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }.last()

    /** Runs the click of the node or of its nearest clickable ancestor, as a tap on it would. */
    private fun click(node: SemanticsNode) {
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The chip's selected flag: the chip is the label's nearest ancestor that carries one. */
    private fun selected(label: String): Boolean? {
        var node: SemanticsNode? = text(label)
        while (node != null) {
            node.config.getOrNull(SemanticsProperties.Selected)?.let { return it }
            node = node.parent
        }
        return null
    }
}

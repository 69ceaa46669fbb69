package app.settings

import android.app.KeyguardManager
import android.os.Looper
import app.ScreenDriver
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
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
import standin.CloudPortalStandIn
import standin.GatewayStandIn
import standin.PatikaRelayStandIn

/**
 * The settings list (SettingsScreen) as the settings tab shows it: J7 a server removed after the confirmation, J32/J33
 * the theme and stream-quality chips, J29 alarms switched off, J34 the app lock switch, J26 the account's sign out, and
 * the guide card running the tour again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsScreenTest {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val activity = controller.get()
    private val screen = ScreenDriver(activity)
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
        screen.idle()
        return servers
    }

    @Test
    fun aServerIsRemovedOnlyAfterTheConfirmation() {
        val (a, _) = show("A", "B")
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "حذف" }[1])
        screen.click(screen.text("انصراف"))
        assertEquals(2, runBlocking { repo.servers.first() }.size)
        screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == "حذف" }[1])
        screen.click(screen.text("حذف"))
        screen.waitFor { runBlocking { repo.servers.first() }.map { it.id } == listOf(a.id) }
    }

    @Test
    fun themeAndQualityChipsStoreTheTappedKeyAndFollowTheStore() {
        show()
        screen.click(screen.text("روشن"))
        screen.click(screen.text("کیفیت پایین"))
        screen.waitFor { runBlocking { AppContainer.store.state.first() }.let { it.themeMode == "light" && it.streamLock == "low" } }
        assertEquals(true, selected("روشن"))
        assertEquals(false, selected("تیره"))
        assertEquals(true, selected("کیفیت پایین"))
    }

    @Test
    fun theAppLockSwitchIsStoredOnlyWithASecureLockScreen() {
        show()
        val lockSwitch = { screen.nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.first() }
        screen.click(lockSwitch())
        assertEquals(false, AppContainer.accountStore.state.value.appLock)
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        screen.click(lockSwitch())
        screen.waitFor { AppContainer.accountStore.state.value.appLock }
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
            screen.click(screen.nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[1])
            screen.waitFor { relay.pushes.isEmpty() }
        } finally {
            relay.close()
        }
    }

    @Test
    fun signingOutEndsTheAccountsSessionAndKeepsItsServers() = CloudPortalStandIn().use { portal ->
        val phone = "09120000000"
        portal.accounts[phone] = "secret" to "Ali"
        portal.servers[phone] = mutableListOf(CloudPortalStandIn.Server(7, "Shop", "127.0.0.1", gateway.port, "wan", "admin", "secret"))
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
        show()
        runBlocking { AppContainer.account.verifyAndStore((AppContainer.account.client.verifyPassword(phone, "secret") as OkResult).value) }
        screen.waitFor { screen.texts("Shop").isNotEmpty() }
        screen.click(screen.text("خروج از حساب"))
        screen.click(screen.text("خروج"))
        screen.waitFor { !AppContainer.accountStore.state.value.hasToken() && portal.sessions.isEmpty() }
        assertEquals(listOf("Shop" to null), runBlocking { repo.servers.first() }.map { it.name to it.cloudId })
    }

    @Test
    fun theGuideCardRunsTheTourAgain() {
        runBlocking { AppContainer.store.updateStore({ it.copy(tourCompleted = true) }) }
        show()
        screen.click(screen.text("راهنمای برنامه"))
        screen.waitFor { !runBlocking { AppContainer.store.state.first() }.tourCompleted }
    }

    /** The chip's selected flag: the chip is the label's nearest ancestor that carries one. */
    private fun selected(label: String): Boolean? {
        var node: SemanticsNode? = screen.text(label)
        while (node != null) {
            node.config.getOrNull(SemanticsProperties.Selected)?.let { return it }
            node = node.parent
        }
        return null
    }
}

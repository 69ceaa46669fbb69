package app.settings

import android.app.KeyguardManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.WindowInsetsControllerCompat
import app.ScreenDriver
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import net.torravan.dideban.viewer.MainActivity
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.account.AccountRepository
import net.torravan.dideban.viewer.data.cloud.CloudPortalClient
import net.torravan.dideban.viewer.data.patika.PatikaLoginRequestCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.CloudPortalStandIn
import standin.GatewayStandIn
import standin.PatikaRelayStandIn

/**
 * The settings tab, reached from the start as a user would (a saved server on the gateway stand-in → main → the tab):
 * a server removed after the confirmation, the ticks, the language, the theme and stream-quality
 * chips, alarms switched off, the app lock, the account's servers after the sign-in,
 * the cloud screen's clips and sessions, the sign out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class SettingsScreenTest {
    private val gateway = GatewayStandIn("admin", "secret")
    /**
     * A getter, so each use reads AppContainer.repo at that moment rather than a value captured
     * when the test instance was built.
     */
    private val repo get() = AppContainer.repo
    /**
     * Every controller start() builds, so that end() can pause, stop and destroy each one; a test
     * that starts twice leaves two here.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Reassigned by each start(), so after a second start the helpers act on the newest activity.
     */
    private lateinit var screen: ScreenDriver
    private val phone = "09120000000"

    @After
    fun end() {
        // The cloud-screen test leaves frames paused; this resumes them before the activities are
        // torn down.
        ShadowChoreographer.setPaused(false)
        started.forEach { it.pause().stop().destroy() }
        // Restores a dark theme, automatic stream quality and an unfinished tour; the theme test's
        // first assertion, dark status bars, depends on the dark default.
        runBlocking {
            AppContainer.store.updateStore { it.clear().copy(themeMode = "dark", streamLock = "auto", tourCompleted = false) }
        }
        AppContainer.accountStore.setAppLock(false)
        gateway.close()
    }

    /**
     * Clears the store with the tour marked done, so main opens without the guided tour, then adds
     * each name and unwraps its OkResult; a failed add throws a ClassCastException at the cast.
     * The returned list lets callers destructure, as in val (a, b).
     */
    private fun saveServers(vararg names: String) = runBlocking {
        AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) }
        names.map { (repo.addServer(it, "127.0.0.1", gateway.port, "admin", "secret", "Admin") as OkResult<ServerConfig>).value }
    }

    /** Starts the app, picks the language at the gate and, when asked, opens the settings tab. */
    private fun start(language: String? = "فارسی", settings: Boolean = true): MainActivity {
        // setup() runs create, start and resume, so the composition exists before the first wait.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started += it }.get()
        screen = ScreenDriver(activity)
        // Passing null skips the gate, as the app-lock test does for its second start, after the
        // first start has already picked a language.
        if (language != null) {
            screen.waitFor { screen.texts(language).isNotEmpty() }
            screen.click(screen.text(language))
        }
        // Waits for the tab label, opens the tab and then waits for its servers heading, so
        // callers find the settings content already composed.
        if (settings) {
            screen.waitFor { screen.texts("تنظیمات").isNotEmpty() }
            screen.click(screen.text("تنظیمات"))
            screen.waitFor { screen.texts("سرورها").isNotEmpty() }
        }
        return activity
    }

    /**
     * Every node with a toggleable state, in tree order; tests index into this list, so which
     * index is which switch depends on what the test set up.
     */
    private fun toggles() = screen.nodes { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

    /**
     * Nodes whose joined content description equals the text, used for the per-server delete
     * icons, which follow the server order.
     */
    private fun described(description: String) =
        screen.nodes { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() == description }

    /**
     * Blocks for the store's current state; each call reads again, so waitFor conditions see later
     * updates.
     */
    private fun stored() = runBlocking { AppContainer.store.state.first() }

    @Test
    fun aServerIsRemovedOnlyAfterTheConfirmationAndAfterTheLastOneAddServerOpens() {
        val (a, b) = saveServers("A", "B")
        start()
        // Index 1 is B's delete icon; cancelling the confirmation must leave both servers stored.
        screen.click(described("حذف")[1])
        screen.click(screen.text("انصراف"))
        assertEquals(2, stored().servers.size)
        screen.click(described("حذف")[1])
        screen.click(screen.text("حذف"))
        // Gone with its session token; the one left is the active server.
        screen.waitFor { stored().servers.map { it.id } == listOf(a.id) && screen.texts("B").isEmpty() }
        assertEquals(setOf(a.id), stored().effectiveServerIds)
        // B was given a token when it was added, and none of the remaining servers may carry it.
        assertTrue(b.token != null && stored().servers.none { it.token == b.token })

        // Deleting the last server routes to the add-server form, recognised by its IP-address
        // field label.
        screen.click(described("حذف")[0])
        screen.click(screen.text("حذف"))
        screen.waitFor { stored().servers.isEmpty() && screen.texts("آدرس آی‌پی سرور").isNotEmpty() }
    }

    @Test
    fun unTickingAServerTakesItOutOfTheActiveOnesAndTheLastOneStaysTicked() {
        val (a, b) = saveServers("A", "B")
        // B is toggled once before the start, after which both servers are expected to show as
        // ticked.
        runBlocking { repo.toggleServer(b.id) }
        start()
        // Drops the first toggle, the app lock, and reads the state of each server tick.
        fun ticks() = toggles().drop(1).map { it.config[SemanticsProperties.ToggleableState] }
        screen.waitFor { ticks() == listOf(ToggleableState.On, ToggleableState.On) }
        // Index 1 is A's tick; unticking it leaves B as the only active server.
        screen.click(toggles()[1])
        screen.waitFor { stored().effectiveServerIds == setOf(b.id) && ticks() == listOf(ToggleableState.Off, ToggleableState.On) }
        // B's tick is now the only one on, and tapping it changes nothing: the active set, the
        // ticks and A's place at the head of the list all stay the same.
        screen.click(toggles()[2])
        // Drains pending work, so the unchanged state is checked after any reaction to the tap.
        screen.idle()
        assertEquals(setOf(b.id), stored().effectiveServerIds)
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), ticks())
        assertEquals(a.id, stored().servers.first().id)
    }

    @Test
    fun aLanguagePickedInTheSettingsShowsAtOnce() {
        saveServers("Shop")
        val activity = start()
        // While the language is Persian the address does not appear in this Latin-digit form.
        assertEquals(listOf<Any>(), screen.texts("127.0.0.1:${gateway.port}"))
        // Takes the last node with the English label in tree order.
        screen.click(screen.texts("English").last())
        // The pick is stored at once under lang in the patika_language preferences, before
        // anything recomposes.
        assertEquals("en", activity.getSharedPreferences("patika_language", 0).getString("lang", null))
        // The server's address in Latin digits, still on the settings tab.
        screen.waitFor { screen.texts("127.0.0.1:${gateway.port}").isNotEmpty() }
    }

    @Test
    fun themeAndQualityChipsShowAtOnceAndAreStored() {
        saveServers("Shop")
        val activity = start()
        // Reads the status-bar appearance on each call; light bars mean the light theme has
        // reached the window.
        val lightBars = { WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars }
        assertEquals(false, lightBars())
        screen.click(screen.text("روشن"))
        screen.click(screen.text("کیفیت پایین"))
        screen.waitFor { lightBars() && stored().themeMode == "light" && stored().streamLock == "low" }
        // selected() climbs from each label to its chip: the light chip and the low-quality chip
        // are selected, the dark chip is not.
        assertEquals(listOf(true, false, true), listOf("روشن", "تیره", "کیفیت پایین").map(::selected))
    }

    @Test
    fun switchingAlarmsOffRemovesThePushTokenAtTheRelay() {
        val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret")
        try {
            runBlocking {
                AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) }
                // Logs the device in through the relay's URL before the start, so there is a
                // device to register the push token with.
                PatikaLoginRequestCoroutine("PTK-0001", "admin", "secret", "Shop", AppContainer.patika, serviceUrl = relay.url).request()
            }
            // Set before the start so that the registration sends this token.
            FirebaseMessaging.getInstance().token = "fcm-1"
            start()
            // The start registered the token with the device; the switches in the list's order: the app lock's, then the alarms'.
            screen.waitFor { relay.pushes.size == 1 }
            // No servers are ticked in this setup, so index 1 is the alarms switch.
            screen.click(toggles()[1])
            screen.waitFor { relay.pushes.isEmpty() && toggles()[1].config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        } finally {
            relay.close()
        }
    }

    @Test
    fun theAppLockTurnedOnWithASecureLockScreenShowsTheLockOnTheNextStart() {
        saveServers("Shop")
        val activity = start()
        // Tapped while the device has no secure lock screen, so the lock stays off.
        screen.click(toggles()[0])
        assertEquals(false, AppContainer.accountStore.state.value.appLock)
        // Only after the keyguard reports a secure device does the same tap turn the lock on.
        shadowOf(activity.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        screen.click(toggles()[0])
        screen.waitFor { AppContainer.accountStore.state.value.appLock }

        // A second activity with the language already stored; it must open on the lock screen with
        // no tab bar.
        start(null, settings = false)
        screen.waitFor { screen.texts("برنامه قفل است").isNotEmpty() && screen.texts("تنظیمات").isEmpty() }
    }

    private fun portal() = CloudPortalStandIn().also { portal ->
        portal.accounts[phone] = "secret" to "Ali"
        AppContainer.cloud = CloudPortalClient(AppContainer.appContext, AppContainer.json, portal.url)
        AppContainer.account = AccountRepository(AppContainer.accountStore, AppContainer.store, AppContainer.cloud, AppContainer.json)
    }

    @Test
    fun aServerSavedInTheAccountAppearsAfterTheSignIn() = portal().use { portal ->
        portal.servers[phone] = mutableListOf(CloudPortalStandIn.Server(7, "Home", "127.0.0.1", gateway.port, "wan", "admin", "secret"))
        saveServers("Shop")
        start()
        screen.click(screen.text("ورود به ابر نمونه"))
        screen.waitFor { screen.texts("ورود به حساب پاتیکا").isNotEmpty() }
        // Text fields are the nodes that accept SetText, in tree order: the phone field first, the
        // password field second.
        val fields = { screen.nodes { it.config.getOrNull(SemanticsActions.SetText) != null } }
        screen.type(fields()[0], phone)
        screen.type(fields()[1], "secret")
        screen.click(screen.text("ورود"))
        // Signed in, the app returns to main; the settings tab lists the account's server in place of this phone's own.
        screen.waitFor { screen.texts("پخش زنده").isNotEmpty() }
        screen.click(screen.text("تنظیمات"))
        screen.waitFor { screen.texts("Home").isNotEmpty() }
        // The store holds only the account's server, tagged with its portal id.
        assertEquals(listOf("Home" to 7), stored().servers.map { it.name to it.cloudId })
    }

    @Test
    fun signingOutEndsTheAccountsSessionKeepsItsServersAndShowsTheSignIn() = portal().use { portal ->
        portal.servers[phone] = mutableListOf(CloudPortalStandIn.Server(7, "Home", "127.0.0.1", gateway.port, "wan", "admin", "secret"))
        runBlocking {
            AppContainer.store.updateStore { it.clear().copy(tourCompleted = true) }
            // Signs in without the UI, with verifyPassword against the portal and then
            // verifyAndStore with its result, so the app starts signed in.
            AppContainer.account.verifyAndStore((AppContainer.account.client.verifyPassword(phone, "secret") as OkResult).value)
        }
        start()
        screen.waitFor { screen.texts("Home").isNotEmpty() && screen.texts("ابر نمونه · Ali").isNotEmpty() }
        screen.click(screen.text("خروج از حساب"))
        screen.click(screen.text("خروج"))
        // Signed out means that the account store has no token and the portal has no session left.
        screen.waitFor { !AppContainer.accountStore.state.value.hasToken() && portal.sessions.isEmpty() }
        // The server is kept but loses its cloud id.
        assertEquals(listOf("Home" to null), stored().servers.map { it.name to it.cloudId })
        screen.waitFor { screen.texts("ورود به ابر نمونه").isNotEmpty() }
    }

    @Test
    fun theCloudScreenListsTheAccountsClipsAndSessionsDeletesAClipAndEndsASession() = portal().use { portal ->
        mapOf("mine" to phone, "theirs" to "09129999999").forEach { (id, owner) ->
            portal.clips[id] = ByteArray(10)
            portal.clipInfo[id] = owner to buildJsonObject { put("id", id); put("title", "clip $id") }
        }
        saveServers("Shop")
        // Signed in twice: the first sign-in stays open on the portal as another device's.
        runBlocking { repeat(2) { AppContainer.cloud.login(phone, "secret") } }
        start()
        screen.click(screen.text("ابر نمونه · Ali"))
        screen.waitFor { screen.texts("ویدیوها").isNotEmpty() }
        screen.click(screen.text("ویدیوها"))
        screen.waitFor { screen.texts("clip mine").isNotEmpty() }
        assertEquals(listOf<Any>(), screen.texts("clip theirs"))
        // The first tap opens the confirmation and the second confirms the delete.
        screen.click(screen.text("حذف"))
        screen.click(screen.text("حذف"))
        screen.waitFor { !portal.clips.containsKey("mine") && screen.texts("clip mine").isEmpty() }

        screen.click(screen.text("نشست‌ها"))
        // The index of the other login in the portal's list, used as its row on screen.
        val other = runBlocking { AppContainer.cloud.sessions() }.logins.indexOfFirst { !it.current }
        // With two sessions there are three sign-out texts and with one session there are two, so
        // the session rows start at index 1.
        screen.waitFor { screen.texts("خروج").size == 3 }
        screen.click(screen.texts("خروج")[1 + other])
        screen.waitFor { portal.sessions.size == 1 && screen.texts("خروج").size == 2 }
        // With the portal out of reach, the sessions tab says why instead of spinning (frames paused, so that a
        // spinner left turning can't hold the looper).
        portal.close()
        ShadowChoreographer.setPaused(true)
        // Switching away and back makes the sessions tab load again, now against the closed
        // portal.
        screen.click(screen.text("ویدیوها"))
        screen.click(screen.text("نشست‌ها"))
        // Matches any text that contains the word, not the whole message.
        screen.waitFor { screen.nodes { it.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.contains("اینترنت") == true }.isNotEmpty() }
    }

    @Test
    fun theGuideCardRunsTheTourAgain() {
        saveServers("Shop")
        start()
        screen.click(screen.text("راهنمای برنامه"))
        // The guide card clears tourCompleted in the store, and the tour's first step shows.
        screen.waitFor { !stored().tourCompleted && screen.texts("کنترل‌های هدر").isNotEmpty() }
    }

    /** The chip's selected flag: the chip is the label's nearest ancestor that carries one. */
    private fun selected(label: String): Boolean? {
        var node: SemanticsNode? = screen.text(label)
        while (node != null) {
            // The label's own node is checked first; the result is null only when no node up to
            // the root carries a Selected flag.
            node.config.getOrNull(SemanticsProperties.Selected)?.let { return it }
            node = node.parent
        }
        return null
    }
}

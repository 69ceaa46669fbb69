/*
 * Tests PairingViewModel against PatikaRelayStandIn, using AppContainer's shared store and patika
 * repository, without any UI. The view model is built from a scanned or pasted text and a serial,
 * and the test calls its actions directly. settled() then drains the main looper until the state
 * is no longer busy. The outcome is read from uiState, from the relay's records (appTokens,
 * lanCalls) and from the saved servers. serveOnThisNetwork adds the LAN route: the relay's API
 * over TLS, discovery aimed at loopback, and an active network reported as Wi-Fi. Each test starts
 * with no saved servers and the service URL on the relay, and teardown puts discovery's globals
 * back.
 */
package app.pairing

import android.os.Looper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torravan.dideban.viewer.data.AppContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.PatikaRelayStandIn
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import net.torravan.dideban.viewer.data.NvrDiscoverer
import net.torravan.dideban.viewer.data.patika.CertificatePins
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Pairing a Patika device through PairingViewModel (as its factory's kind 0 builds it) and AppContainer's repository, against the stand-in relay. */
/** The relay's device also serves its own API on this machine, found by LAN discovery over Wi-Fi. */
internal fun serveOnThisNetwork(relay: PatikaRelayStandIn) {
    // A new key pair and self-signed certificate are made on each call, valid for the name
    // localhost.
    val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
    // The pin given with the TLS context is computed from the same certificate, so it matches the
    // key the LAN API presents.
    relay.serveLan(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext(), CertificatePins.publicKeyHash(certificate.certificate))
    // NvrDiscoverer's fields are global, which is why both teardowns put them back to null and
    // 8787.
    NvrDiscoverer.scanHost = "127.0.0.1"
    NvrDiscoverer.port = relay.discoveryPort
    val connectivity = AppContainer.appContext.getSystemService(ConnectivityManager::class.java)!!
    val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
    // Replaces the active network's capabilities with a set whose only transport is Wi-Fi.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
}

@RunWith(RobolectricTestRunner::class)
class PairingViewModelTest {
    /**
     * One camera and one pair code; the first test shows that the code pairs only once.
     */
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply {
        cameras[1] = "Door"
        pairCodes += "ABCD1234EFGH5678"
    }
    /**
     * A getter, so each use reads AppContainer.store afresh.
     */
    private val store get() = AppContainer.store

    @Before
    fun start() = runBlocking {
        // Clears every saved server, so the single() checks below see only what this test saved.
        store.state.first().servers.forEach { store.remove(it.id) }
        AppContainer.patika.serviceUrl = relay.url
    }

    @After
    fun stop() {
        NvrDiscoverer.scanHost = null
        NvrDiscoverer.port = 8787
        relay.close()
    }

    /** The state once the view model's store call has come back. */
    private fun PairingViewModel.settled(): PairUiState {
        // Gives up after 10 s and returns the still-busy state, so the assertions fail instead of
        // the test hanging.
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            if (!state.busy || System.currentTimeMillis() > until) return state
            Thread.sleep(10)
        }
    }

    @Test
    fun aScannedLinkPairsTheDeviceAndAUsedCodeAnUnknownSerialOrAForeignCodeDoNot() {
        // A link with serial and token reaches Found, and the relay issues one app token for it.
        val paired = PairingViewModel("patika://pair?serial=ptk-0001&token=abcd-1234-efgh-5678", null).settled()
        assertEquals(PairingState.Found, paired.step)
        assertEquals("PTK-0001", paired.paired!!.device.serial)
        assertEquals(relay.url, paired.paired!!.base)
        assertEquals(1, relay.appTokens.size)

        // Each code pairs once.
        val again = PairingViewModel("PTK-0001 ABCD 1234 EFGH 5678", null).settled()
        assertEquals(PairingState.Start, again.step)
        assertEquals("کد جفت‌سازی درست نیست", again.problem!!.title)
        assertEquals("ABCD-1234-EFGH-5678", again.code)

        val unknown = PairingViewModel("patika://pair?serial=PTK-0002&code=ABCD1234EFGH5678", null).settled()
        assertEquals("دستگاه پیدا نشد", unknown.problem!!.title)

        // A link for anything else stays on Scan with a hint, and appTokens still at 1 shows that
        // no pairing was tried.
        val foreign = PairingViewModel("dideban://add/wan?host=nvr.example.com", null).settled()
        assertEquals(PairingState.Scan, foreign.step)
        assertEquals("این کد مربوط به جفت‌سازی دستگاه پاتیکا نیست.", foreign.scanHint)
        assertEquals(1, relay.appTokens.size)
    }

    @Test
    fun aTypedSerialAndCodeAreCheckedThenPaired() {
        // validateAndPair reports an incomplete serial or code locally, before any request is
        // made.
        assertEquals("سریال کامل نیست", PairingViewModel(null, "x").apply { validateAndPair() }.uiState.value.problem!!.title)
        val prefilled = PairingViewModel(null, " ptk-0001 ")
        assertEquals(PairingState.LanLogin, prefilled.uiState.value.step)
        prefilled.validateAndPair()
        assertEquals("کد کامل نیست", prefilled.uiState.value.problem!!.title)

        // A code the device does not show yet fails; once it shows it, pairing the same fields again succeeds.
        val vm = PairingViewModel("PTK-0001 WXYZ5678WXYZ5678", null)
        assertEquals(PairingState.Start, vm.settled().step)
        relay.pairCodes += "WXYZ5678WXYZ5678"
        vm.validateAndPair()
        val state = vm.settled()
        assertEquals(PairingState.Found, state.step)
        assertNull(state.problem)
    }

    @Test
    fun aTemporaryCodeLogsInOnTheDeviceOfThisNetworkThatClaimsItElseThroughTheService() = runBlocking {
        serveOnThisNetwork(relay)
        relay.tempCodes += "123456"
        // Each call builds a new view model; setAddress receives the device password here.
        fun login(code: String) = PairingViewModel(null, null).apply {
            openTempCode()
            onTempCode(code)
            setAddress("secret")
            submitTempCode()
        }.settled()

        // Persian digits are accepted, but three of them fall short of the six the code needs.
        assertEquals("کد کامل نیست", login("۱۲۳").problem!!.title)
        val lan = login("۱۲۳۴۵۶")
        // Over the LAN the login makes only the cameras call and takes no app token from the
        // relay.
        assertEquals(listOf(PairingState.Done, 1, true), listOf(lan.step, lan.channelCount, lan.lanOnly))
        assertEquals(listOf("cameras"), relay.lanCalls)
        assertEquals(emptySet<String>(), relay.appTokens)

        // Gone from this network, the device is reached through the service with a new code; a used code is refused.
        relay.stopLan()
        relay.tempCodes += "654321"
        val remote = login("654321")
        assertEquals(listOf(PairingState.Done, 1, false), listOf(remote.step, remote.channelCount, remote.lanOnly))
        assertEquals(1, relay.appTokens.size)
        // A spent code is refused and the step stays on TempCode; both successful logins together
        // left a single saved server.
        val used = login("654321")
        assertEquals(PairingState.TempCode to "ورود انجام نشد", used.step to used.problem!!.title)
        assertEquals("PTK-0001", store.state.first().servers.single().p2pSerial)
    }

    @Test
    fun theDevicesLoginSavesThePairedDeviceAsAServer() = runBlocking {
        val vm = PairingViewModel("patika://pair?serial=PTK-0001&token=ABCD1234EFGH5678", null)
        vm.settled()
        // With no password, submitLogin sets passwordError and sends nothing.
        vm.submitLogin()
        assertEquals("نام کاربری و رمز عبور دستگاه را وارد کنید.", vm.uiState.value.passwordError)

        vm.setAddress("wrong")
        vm.submitLogin()
        // A wrong password keeps the LanLogin step, shows the device's message and saves nothing.
        val refused = vm.settled()
        assertEquals(PairingState.LanLogin, refused.step)
        assertEquals("نام کاربری یا رمز عبور دستگاه درست نیست.", refused.problem!!.detail)
        assertEquals(emptyList<Any>(), store.state.first().servers)

        vm.setAddress("secret")
        vm.submitLogin()
        assertEquals(PairingState.Done to 1, vm.settled().let { it.step to it.channelCount })
        val saved = store.state.first().servers.single()
        assertEquals("PTK-0001", saved.p2pSerial)
        assertEquals(relay.url, saved.p2pServiceUrl)
        assertEquals("patika", saved.connectionType)
        // The credentials are kept by AppContainer.patika under the server's id, with the password
        // as the second element.
        assertEquals("secret", AppContainer.patika.getServerCredentials(saved.id)!!.second)
    }
}

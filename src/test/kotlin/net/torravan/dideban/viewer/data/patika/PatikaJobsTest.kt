/*
 * Drives PatikaRepository, wired to a SettingsStore and a PatikaDataSource, against a
 * PatikaRelayStandIn that holds device PTK-0001 with cameras 1 (Door) and 2 (Yard). Each test
 * first empties the store and then logs in by serial through PatikaLoginRequestCoroutine, which
 * saves the server and returns it with its camera count. The tests then check live and export
 * streams served through a local proxy, a direct LAN path pinned by a certificate hash with the
 * relay taking over, event search with a narrowed retry, and a full round of PTZ, snapshot, info,
 * push registration and logout. The After hook closes the relay.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import java.time.Instant
import net.torravan.dideban.viewer.data.AppearanceDto
import net.torravan.dideban.viewer.data.LiveStreamDto
import net.torravan.dideban.viewer.data.PtzRequestDto
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.SettingsStore
import net.torravan.dideban.viewer.data.TreeDto
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.PatikaRelayStandIn

/** Patika servers through the relay service (login by serial, cameras, PTZ, snapshot, device view, push registration, logout), against the stand-in relay. */
@RunWith(RobolectricTestRunner::class)
class PatikaJobsTest {
    /**
     * JUnit builds a new instance, and so a new relay, for every test. The serial, user and
     * password here must match the ones login() sends.
     */
    private val relay = PatikaRelayStandIn("PTK-0001", "admin", "secret").apply {
        cameras[1] = "Door"
        cameras[2] = "Yard"
    }
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Points the login at the relay's URL and casts the result, so a failed login stops the test
     * with a ClassCastException.
     */
    private suspend fun login(): Pair<ServerConfig, Int> =
        (PatikaLoginRequestCoroutine("PTK-0001", "admin", "secret", "Shop", patika, serviceUrl = relay.url).request() as OkResult).value

    @Test
    fun liveVideoPlaysThroughTheLocalProxyAndAnExportOpensThePlaybackRange() = runBlocking {
        // Emptying the store first means the login creates the server afresh.
        store.state.first().servers.forEach { store.remove(it.id) }
        val (saved, _) = login()
        val live = (patika.cameraLiveStream(saved, "2") as OkResult).value as LiveStreamDto
        assertTrue(live.rtspUrl.startsWith("http://127.0.0.1:"))
        OkHttpClient().newCall(Request.Builder().url(live.rtspUrl).build()).execute().use {
            assertEquals("video/mp4", it.header("Content-Type"))
            assertEquals("mp4 channel=2 kind=live quality=main", it.body!!.string())
        }
        val from = Instant.parse("2026-12-16T08:00:00Z")
        val to = from.plusSeconds(90)
        // fetchPlaybackParts takes the end of the range before its start (to, then from). The
        // reply echoes both ends, 90 seconds apart, with purpose=export.
        val export = patika.fetchPlaybackParts("2", to, from, saved) as PatikaSuccess
        assertEquals(
            "mp4 channel=2 from=2026-12-16T08:00:00Z kind=playback purpose=export to=2026-12-16T08:01:30Z",
            export.value.use { it.body!!.string() },
        )
        // An unknown channel gives a FailResult with NotFound instead of a PatikaSuccess.
        assertEquals(PatikaError.NotFound, (patika.fetchPlaybackParts("7", to, from, saved) as FailResult).error)
    }

    @Test
    fun aDeviceWithAKnownPinIsReachedDirectlyAndTheRelayTakesOverWhenItIsGone() = runBlocking {
        store.state.first().servers.forEach { store.remove(it.id) }
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val tls = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        // serveLan gets a TLS context built from a self-signed localhost certificate, together
        // with the hash of that certificate's public key as the pin.
        relay.serveLan(tls.sslContext(), CertificatePins.publicKeyHash(certificate.certificate))
        val (saved, cameraCount) = login()
        assertEquals(2, cameraCount)
        // During login, the camera list went over the LAN endpoint, and lanCalls recorded it once.
        assertEquals(listOf("cameras"), relay.lanCalls)

        relay.stopLan()
        val tree = (patika.cameraTree(saved) as OkResult).value as TreeDto
        assertEquals(listOf("Door", "Yard"), tree.looseCameras.map { it.name })
        // With the LAN endpoint stopped the tree still loads, and lanCalls gains no entry, so this
        // request did not use the LAN path.
        assertEquals(listOf("cameras"), relay.lanCalls)
    }

    @Test
    fun plateSearchReadsTheDevicesEventsAndAsksAgainForOneYearWhenTheWindowIsRefused() = runBlocking {
        store.state.first().servers.forEach { store.remove(it.id) }
        val (saved, _) = login()
        val now = Instant.now()
        relay.events += PatikaRelayStandIn.Event("e1", 1, "face", now.minusSeconds(7200), personName = "Sara")
        relay.events += PatikaRelayStandIn.Event("e2", 1, "plate", now.minusSeconds(3600), text = "12B345")
        // Timed relative to now: a face two hours ago on camera 1, and plates one hour ago on
        // cameras 1 and 2.
        relay.events += PatikaRelayStandIn.Event("e3", 2, "plate", now.minusSeconds(3600), text = "99C111")

        // true selects plates. The search covers camera 1 over two years, and only camera 1's
        // plate comes back.
        val plates = patika.searchMediaSegments(saved, "1", now.minusSeconds(2 * 365 * 86400L).toString(), now.toString(), true, 60)
        assertEquals(listOf("12B345"), ((plates as OkResult).value as List<*>).map { (it as AppearanceDto).plateText })
        // eventQueries holds one value for each events request the relay saw. Two values show the
        // wide window was refused and asked for again, the second being the one-year request the
        // test name describes.
        assertEquals(listOf(17521L, 8760L), relay.eventQueries)

        // false selects faces. A three-hour window is accepted at once and adds a single query.
        val faces = patika.searchMediaSegments(saved, "1", now.minusSeconds(3 * 3600).toString(), now.toString(), false, 60)
        assertEquals(listOf("Sara"), ((faces as OkResult).value as List<*>).map { (it as AppearanceDto).personName })
        assertEquals(4L, relay.eventQueries.last())
    }

    /**
     * Closes the relay's servers after every test, including a failed one.
     */
    @After
    fun stop() = relay.close()

    /**
     * Property initializers run in declaration order, so these run after relay and json. patika
     * needs json, which is declared above.
     */
    private val context = RuntimeEnvironment.getApplication()

    // As AppContainer.initialize joins them.
    private val store = SettingsStore(context)
    private val patika = PatikaRepository(context = context, store = store, data = PatikaDataSource(context, json), client = json) { }

    @Test
    fun loginBySerialThenCamerasPtzSnapshotInfoPushAndLogoutGoThroughTheRelay() = runBlocking {
        store.state.first().servers.forEach { store.remove(it.id) }
        // The server as an earlier login stored it; logging in again keeps its id.
        val known = ServerConfig(
            name = "Shop", host = "PTK-0001", port = 443, username = "", password = "",
            connectionType = "patika", p2pSerial = "PTK-0001", p2pServiceUrl = relay.url,
        )
        store.saveConfig(known)

        // This login passes no serviceUrl, yet the relay still answers. A wrong password leaves no
        // app token on it.
        val wrong = PatikaLoginRequestCoroutine("PTK-0001", "admin", "nope", "Shop", patika).request()
        assertEquals(PatikaError.WrongPassword, (wrong as FailResult).error)
        assertTrue(relay.appTokens.isEmpty())

        val (saved, cameraCount) = login()
        // Logging in again keeps the stored id and replaces the config, so the store holds only
        // the returned server.
        assertEquals(known.id, saved.id)
        assertEquals(2, cameraCount)
        assertEquals(listOf(saved), store.state.first().servers)

        // An expired device session is renewed with the stored login, once; the cameras come in their set display order.
        relay.sessions.clear()
        relay.cameraOrder[1] = 2
        // cameraOrder maps a camera id to its display position, so Yard (2) now comes before Door
        // (1).
        relay.cameraOrder[2] = 1
        val tree = (patika.cameraTree(saved) as OkResult).value as TreeDto
        assertEquals(listOf("Yard", "Door"), tree.looseCameras.map { it.name })
        assertEquals(1, relay.sessions.size)

        assertTrue(patika.sendPtz(PtzRequestDto("move", pan = 0.5), saved, "2") is OkResult)
        assertTrue(patika.callCameraAction(saved, "2", "stop") is OkResult)
        // The relay logs each PTZ call as channel, action and JSON body. The move fills tilt and
        // zoom with 0.0, and the stop sends an empty object.
        assertEquals(listOf("2 move {\"pan\":0.5,\"tilt\":0.0,\"zoom\":0.0}", "2 stop {}"), relay.ptz)

        val jpeg = (patika.getSnapshot(saved, "1") as OkResult).value as ByteArray
        // The snapshot body is the camera's text placed between the JPEG start marker (FF D8) and
        // end marker (FF D9).
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()) + "camera 1".toByteArray() + byteArrayOf(0xFF.toByte(), 0xD9.toByte()), jpeg)
        assertEquals(PatikaError.NotFound, (patika.getSnapshot(saved, "9") as FailResult).error)

        assertEquals("PTK-0001", ((patika.getServerInfo(saved) as OkResult).value as PatikaDeviceViewDto).serial)
        // The language saved in patika_language preferences travels with the install id, so the
        // relay records "install-1 fa".
        context.getSharedPreferences("patika_language", 0).edit().putString("lang", "fa").commit()
        assertTrue(patika.registerDevice("install-1", saved))
        assertEquals(listOf("install-1 fa"), relay.pushes.values.toList())

        patika.logout(saved)
        assertTrue(relay.appTokens.isEmpty())
        // After logout the relay holds no app token, and any further call fails with NotPaired.
        assertEquals(PatikaError.NotPaired, (patika.cameraTree(saved) as FailResult).error)
    }
}

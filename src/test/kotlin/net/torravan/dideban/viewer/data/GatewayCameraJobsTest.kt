/*
 * Runs camera jobs through AppContainer.repo against a GatewayStandIn server on loopback with
 * cameras c1 and c2. PTZ moves and named actions are checked as they arrive in the gateway's
 * ptzLog. Appearance search is checked by seeding gateway.events and filtering by camera, kind,
 * class and time window. Review streams, snapshot bytes and the NotFound results for unknown
 * cameras or missing snapshots are also checked.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GatewayStandIn

/** Camera jobs on the NVR gateway through AppContainer.repo, as DidebanApp builds it. */
@RunWith(RobolectricTestRunner::class)
class GatewayCameraJobsTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door"; cameras["c2"] = "Yard" }
    private val repo get() = AppContainer.repo
    /**
     * The host, port and credentials match the gateway, so the repository's login succeeds.
     */
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")

    @After
    fun stop() = gateway.close()

    @Test
    fun ptzMovesAndActionsReachTheCameraAndAnUnknownCameraIsNotFound() = runBlocking {
        assertEquals(true, ((repo.sendPtz(server, "c1", PtzRequestDto("move", pan = 0.5)) as OkResult<*>).value as PtzResponseDto).ok)
        assertTrue(repo.callCameraAction(server, "c1", "home") is OkResult<*>)
        // Each ptzLog entry pairs the camera id with the JSON body sent; sendPtz and
        // callCameraAction both post there, and the named action "home" arrives as its action
        // field.
        assertEquals(listOf("move", "home"), gateway.ptzLog.map { it.second["action"]!!.jsonPrimitive.content })
        // pan is sent as a JSON number, so its primitive content reads "0.5".
        assertEquals("0.5", gateway.ptzLog[0].second["pan"]!!.jsonPrimitive.content)
        // The gateway has no camera c9, and the repository reports that as NotFound rather than as
        // an error.
        assertTrue(repo.sendPtz(server, "c9", PtzRequestDto("stop")) is NotFound)
    }

    @Test
    fun analyticsSearchKeepsTheCameraKindClassAndTimeWindow() = runBlocking {
        // Local helper that adds one event object with the fields the gateway filters on.
        fun event(id: String, camera: String, at: String, kind: String, cls: String) = gateway.events.add(buildJsonObject {
            put("id", id); put("cameraId", camera); put("startUtc", at); put("kind", kind); put("className", cls)
        })
        // Against the window from 2026-12-16 to 2026-12-17 for c1: f1 matches a face search, p1
        // matches only the plate search, f2 is on c2, and f3 falls two days before the window.
        event("f1", "c1", "2026-12-16T10:00:00Z", "face", "face")
        event("p1", "c1", "2026-12-16T10:05:00Z", "event", "plate")
        event("f2", "c2", "2026-12-16T10:00:00Z", "face", "face")
        event("f3", "c1", "2026-12-14T10:00:00Z", "face", "face")
        val from = "2026-12-16T00:00:00Z"
        val to = "2026-12-17T00:00:00Z"
        // Kind "face" with a null class returns only f1.
        val faces = repo.searchRecordings(server, "c1", from, to, "face", null) as OkResult<*>
        assertEquals(listOf("f1"), (faces.value as List<*>).map { (it as AppearanceDto).id })
        // Kind "event" with class "plate" returns only p1.
        val plates = repo.searchRecordings(server, "c1", from, to, "event", "plate") as OkResult<*>
        assertEquals(listOf("p1"), (plates.value as List<*>).map { (it as AppearanceDto).id })
    }

    @Test
    fun reviewStreamsAndSnapshotCarryTheToken() = runBlocking {
        val streams = ((repo.getCameraStreams(server, "c1") as OkResult<*>).value as ReviewContextDto).streams
        // The gateway lists the main and sub streams, with only main marked primary.
        assertEquals(listOf("main" to true, "sub" to false), streams.map { it.name to it.isPrimary })

        gateway.snapshots["c1"] = byteArrayOf(-1, -40, 1, 2)
        // The bytes are arbitrary and come back byte for byte as the snapshot body.
        assertArrayEquals(byteArrayOf(-1, -40, 1, 2), (repo.fetchSnapshot(server, "c1") as OkResult<*>).value as ByteArray)
        // c2 has no snapshot entry, which comes back as NotFound.
        assertTrue(repo.fetchSnapshot(server, "c2") is NotFound)
    }
}

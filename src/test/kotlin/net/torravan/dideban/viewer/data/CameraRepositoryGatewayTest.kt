/*
 * Runs CameraRepository, taken from AppContainer, against a GatewayStandIn HTTP server on loopback
 * that holds camera c1 named "Door". One test saves a p2p server whose own port is closed. The
 * repository must resolve serial DB-7 through the p2p service, list cameras at the resolved
 * address, store that address's port, and then send PTZ there. The other test checks that live,
 * review and recording URLs are built from the gateway's base URL, the camera id and the session
 * token the gateway issued at login.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GatewayStandIn

/** Gateway camera jobs through CameraRepository as DidebanApp's AppContainer builds it. */
@RunWith(RobolectricTestRunner::class)
class CameraRepositoryGatewayTest {
    private val gateway = GatewayStandIn("admin", "secret").apply { cameras["c1"] = "Door" }
    /**
     * This is a getter, so every use reads AppContainer.repo afresh instead of capturing it once.
     */
    private val repo get() = AppContainer.repo

    @After
    fun stop() = gateway.close()

    @Test
    fun aP2pServerThatDoesNotAnswerIsReachedAtItsResolvedEndpointWhichIsSaved() = runBlocking {
        // Removes all stored servers so that single() at the port check sees only the server saved
        // below.
        repo.servers.first().forEach { repo.removeServer(it.id) }
        // gateway.url ends with '/' (the URLs below append "api/..." straight to it), so the
        // trailing slash is trimmed for the endpoint.
        gateway.endpoints["DB-7"] = gateway.url.trimEnd('/')
        // Binds port 0 for a free port and closes it at once, so a connection to it is expected to
        // fail.
        val dead = java.net.ServerSocket(0).use { it.localPort }
        val server = ServerConfig(
            name = "Far", host = "127.0.0.1", port = dead, username = "admin", password = "secret",
            connectionType = "p2p", p2pServiceUrl = gateway.url, p2pSerial = "DB-7",
        )
        AppContainer.store.saveConfig(server)
        val tree = (repo.listCameras(server) as OkResult<*>).value as TreeDto
        assertEquals("Door", tree.nvrs.single().cameras.single().name)
        assertEquals(gateway.port, repo.servers.first().single().port)
        // The server value still holds the dead port, so the copy uses the gateway port that was
        // saved.
        assertTrue(repo.sendPtz(server.copy(port = gateway.port), "c1", PtzRequestDto("stop")) is OkResult<*>)
        assertEquals(listOf("c1"), gateway.ptzLog.map { it.first })
    }

    @Test
    fun liveAndReviewStreamsPointAtTheGatewaysLiveMp4WithTheSessionToken() = runBlocking {
        val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")
        val live = (repo.getCameraDetails(server, "c1") as OkResult<*>).value as LiveStreamDto
        val token = gateway.tokens.single()
        val urls = listOf("main", "sub").map { "${gateway.url}api/gateway/v1/cameras/c1/live-http.mp4?quality=$it&token=$token" }
        assertEquals(urls, listOf(live.rtspUrl, live.gridRtspUrl))
        val review = (repo.buildReviewUrl(server, "c1") as OkResult<*>).value as ReviewContextDto
        assertEquals(urls, review.streams.map { it.stream!!.rtspUrl })
        assertEquals("${gateway.url}api/gateway/v1/cameras/c1/recordings/s1/file?token=$token", repo.buildRecordingUrl(server, "c1", "s1"))
    }
}

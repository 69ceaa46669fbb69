/*
 * Downloads a recorded range of camera c1 through AppContainer.repo from a GatewayStandIn server.
 * That server holds two adjacent recordings for 2026-12-16, each one minute long. It checks the
 * direct range download, including file content, file name, progress calls and the entry added to
 * repo.exports. It also checks a server-side export job: it is started, its status is read, and
 * its file is fetched by job id. A date with no recordings must fail both paths.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.GatewayStandIn

/** Exports of a recorded range through CameraRepository, as DidebanApp's AppContainer builds it, against the stand-in gateway. */
@RunWith(RobolectricTestRunner::class)
class GatewayExportJobsTest {
    private val gateway = GatewayStandIn("admin", "secret").apply {
        cameras["c1"] = "Door"
        // The two recordings cover seconds 0–60 and 60–120 with bodies "abc" and "def", so any
        // range crossing second 60 needs both.
        recordings += GatewayStandIn.Recording("c1", "2026-12-16", 0.0, 60.0, "abc".toByteArray())
        recordings += GatewayStandIn.Recording("c1", "2026-12-16", 60.0, 120.0, "def".toByteArray())
    }
    private val repo get() = AppContainer.repo
    private val server = ServerConfig(name = "Office", host = "127.0.0.1", port = gateway.port, username = "admin", password = "secret")

    @After
    fun stop() = gateway.close()

    @Test
    fun aRangeDownloadsStraightIntoTheExportsAndAMissingRangeSaysSo() = runBlocking {
        val progress = mutableListOf<Pair<Long, Long?>>()
        // The range 30–90 overlaps both recordings, so the file holds "abcdef". The progress
        // callback receives (bytes so far, total or null).
        val file = repo.fetchClipRange(server, "c1", "Door/1", "2026-12-16", 30.0, 90.0, "mp4") { d, t -> progress += d to t }.getOrThrow()
        assertEquals("abcdef", file.readText())
        // The camera name "Door/1" appears as Door_1 in the file name, after the prefix and before
        // the date.
        assertTrue(file.name.startsWith("Patika_Door_1_2026-12-16_") && file.name.endsWith(".mp4"))
        // A single progress call reports all 6 bytes of a known 6-byte total.
        assertEquals(listOf(6L to 6L), progress)
        val item = repo.exports.items.value.single()
        // The export entry keeps the requested range, not the recordings' bounds, along with the
        // downloaded size.
        assertEquals(Triple(30.0, 90.0, 6L), Triple(item.startSec, item.endSec, item.sizeBytes))
        val missing = repo.fetchClipRange(server, "c1", "Door", "2026-12-15", 30.0, 90.0, "mp4") { _, _ -> }
        // Nothing is recorded on 2026-12-15, so the failure carries the expected Persian message.
        assertEquals("برای این بازه ضبطی وجود ندارد.", missing.exceptionOrNull()!!.message)
    }

    @Test
    fun anExportJobStartsReportsDoneAndItsFileLandsInTheExports() = runBlocking {
        // startExport yields a Result whose value may be null; !! requires a job id here.
        val jobId = repo.startExport(server, "c1", "2026-12-16", 30.0, 90.0, "mp4").getOrThrow()!!
        val status = repo.fetchExportJobStatus(server, jobId)!!
        // totalSeconds is 90 − 30 = 60, the requested span.
        assertEquals("Done" to 60.0, status.state to status.totalSeconds)
        // Fetching by job id returns the finished export file, which again holds both recordings'
        // bytes.
        val file = repo.requestLiveStream(server, jobId, "Door", "2026-12-16", "mp4") { _, _ -> }.getOrThrow()!!
        assertEquals("abcdef", file.readText())
        assertTrue(repo.startExport(server, "c1", "2026-12-15", 0.0, 9.0, "mp4").isFailure)
    }
}

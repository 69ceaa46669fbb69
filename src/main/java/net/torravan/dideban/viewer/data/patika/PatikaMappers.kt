/*
 * Turns raw camera, stats, group and analytics data into viewer DTOs. buildTree joins the stats to
 * the cameras by id and places each shown camera in its group's folder or at the root.
 * parseSegmentRange and parseInstant are small parsers: each returns null on bad input and never
 * throws. buildAppearances relies on parseInstant to filter events and convert them.
 */
package net.torravan.dideban.viewer.data.patika

import net.torravan.dideban.viewer.data.AppearanceDto
import net.torravan.dideban.viewer.data.CameraDto
import net.torravan.dideban.viewer.data.FolderNodeDto
import net.torravan.dideban.viewer.data.TreeDto
import java.time.Instant
import java.time.OffsetDateTime

internal object PatikaMappers {

    const val MAX_EVENT_HOURS = 876000
    const val LEGACY_MAX_EVENT_HOURS = 8760
    const val MAX_WINDOW_MS = 3600000L / 2

    /**
     * Matching is exact and case-sensitive, so "Admin" gets the reduced set.
     */
    fun permissionsForRole(role: String): List<String> = when (role) {
        "admin", "operator" -> listOf(
            "ViewLiveVideo", "PlaybackRecordings", "ExportRecordings",
            "TakeSnapshot", "ControlPtz", "ViewAnalytics", "ViewFaces",
        )
        // Any other role gets the same set without PTZ control.
        else -> listOf(
            "ViewLiveVideo", "PlaybackRecordings", "ExportRecordings",
            "TakeSnapshot", "ViewAnalytics", "ViewFaces",
        )
    }

    /**
     * Build the viewer tree: enabled cameras shown in the viewer are placed
     * under their group's folder; cameras without a known group stay at the root.
     */
    fun buildTree(
        cameras: List<PatikaCameraDto>,
        stats: List<PatikaCameraStatsDto>,
        groups: List<PatikaCameraGroupDto>,
    ): TreeDto {
        // associateBy keeps the last stats entry when camera ids repeat. A camera with no entry
        // gets null stats.
        val statsByCamera = stats.associateBy { it.channel }
        // Filtering runs before the stable sort, so cameras with equal order keep their input
        // order. Each result pairs the camera's groupId with its DTO so folders can claim it
        // later.
        val placed = cameras
            .filter { it.licensed && it.enabled }
            .sortedBy { it.order }
            .map { camera ->
                val cameraStats = statsByCamera[camera.channel]
                val features = camera.viewerFeatures
                // Recording falls back to the state only when no stats entry exists. Online is
                // true for any of the listed state strings. Missing viewer features leave audio
                // and view creation enabled.
                camera.groupId to CameraDto(
                    camera.channel.toString(),
                    camera.name.ifBlank { "\u062f\u0648\u0631\u0628\u06cc\u0646 ${camera.channel}" },
                    camera.enabled,
                    camera.requestedEnabled,
                    cameraStats?.recording ?: (camera.state == "recording"),
                    null,
                    null,
                    null,
                    cameraStats?.codec,
                    null,
                    null,
                    camera.state in setOf("recording", "recording-off", "connecting", "live", "online", "ok"),
                    camera.audioEnabled,
                    camera.cameraId,
                    features?.audio ?: true,
                    features?.createViews ?: true,
                )
            }
        // This set decides both which parent links survive and which cameras leave the root.
        val groupIds = groups.map { it.id }.toSet()
        val folders = groups
            .sortedWith(compareBy<PatikaCameraGroupDto>({ it.order }, { it.name }))
            .map { group ->
                val parentId = group.parentId?.takeIf { it in groupIds && it != group.id }
                // Each folder scans every placed camera, so the work grows as groups times
                // cameras.
                FolderNodeDto(
                    group.id,
                    group.name.ifBlank { "\u067e\u0648\u0634\u0647" },
                    placed.filter { it.first == group.id }.map { it.second },
                    parentId,
                )
            }
        // A camera stays at the root when its groupId is null or names no known group. Every
        // placed camera therefore appears at least once.
        val rootCameras = placed
            .filterNot { (folderId, _) -> folderId != null && folderId in groupIds }
            .map { it.second }
        return TreeDto(folders = folders, looseCameras = rootCameras)
    }

    /** Parse a segment id of the form "<start>_<end>" into its range. */
    fun parseSegmentRange(segmentId: String): Pair<Long, Long>? {
        // "1000_2000" gives 1000 to 2000, while "2000_1000", "5_5", "a_2" and "1_2_3" all give
        // null.
        val parts = segmentId.split('_')
        if (parts.size != 2) return null
        val start = parts[0].toLongOrNull() ?: return null
        val end = parts[1].toLongOrNull() ?: return null
        return if (end > start) start to end else null
    }

    /** Analytics events inside [startTime, endTime] reshaped as [AppearanceDto]s. */
    fun buildAppearances(
        events: List<PatikaAnalyticsEventDto>,
        startTime: Instant,
        endTime: Instant,
    ): List<AppearanceDto> {
        // Events with unparseable times are skipped. Both bounds are inclusive, because only
        // strictly earlier or later times are dropped.
        val items = buildList {
            events.forEach { event ->
                val eventTime = parseInstant(event.time)
                    ?: return@forEach

                if (eventTime.isBefore(startTime))
                    return@forEach

                if (eventTime.isAfter(endTime))
                    return@forEach

                // Any kind other than "plate" is mapped as a face. Start and end are the same
                // instant, and text is copied only for plates.
                val isPlate = event.kind == "plate"
                add(
                    AppearanceDto(
                        id = event.id,
                        cameraId = event.channel.toString(),
                        startUtc = eventTime.toString(),
                        endUtc = eventTime.toString(),
                        kind = if (isPlate) "event" else "face",
                        className = if (isPlate) "plate" else "face",
                        confidence = event.confidence,
                        personName = event.personName,
                        plateText = if (isPlate) event.text else null,
                    )
                )
            }
        }
        // Ordering is by the start string produced by Instant.toString.
        return items.sortedBy { it.startUtc }

    }

    /**
     * Tries a timestamp with an explicit offset first, then the Instant form ending in Z. Anything
     * else yields null.
     */
    fun parseInstant(value: String): Instant? {
        return runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
            ?: runCatching { Instant.parse(value) }.getOrNull()
    }
}

/*
 * Builds the camera tree for a server from three requests (camera list, per-camera stats and
 * camera groups), each decoded from JSON into a LoadResult where an undecodable body becomes a
 * Server error. If the list request fails with Forbidden, cameras are made from the stats alone
 * and no groups are fetched. Any other list failure is returned as it is. Once the list loads, a
 * failed stats or groups request does not fail the load. Each camera's audio flag goes into the
 * shared audio map before the tree is built.
 */
package net.torravan.dideban.viewer.data.patika

import kotlinx.serialization.builtins.ListSerializer
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.TreeDto

/*
 * درخت دوربین‌ها از لیست، آمار و گروه‌ها. اگر لیست دوربین‌ها Forbidden بود،
 * درخت فقط از روی /cameras/stats ساخته می‌شود. وضعیت صدای هر دوربین هم ثبت می‌شود.
 */
internal suspend fun PatikaRepository.loadCameraTree(server: ServerConfig): LoadResult<TreeDto> {
    val camerasOrErr: LoadResult<List<PatikaCameraDto>> =
        when (val res = PatikaClient.getRequest(remote, server, "cameras")) {
            is FailResult -> res
            is OkResult -> runCatching {
                // runCatching turns any decode exception into null, which the elvis below maps to
                // a Server error with the same message used for every bad response.
                remote.json.decodeFromString(ListSerializer(PatikaCameraDto.serializer()), res.value.bodyText)
            }.getOrNull()?.let { OkResult(it) }
                ?: FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        }
    if (camerasOrErr is FailResult) {
        if (camerasOrErr.error == PatikaError.Forbidden) {
            // بدون دسترسی به لیست دوربین‌ها، دوربین‌ها از روی آمار ساخته می‌شوند.
            val stats: LoadResult<List<PatikaCameraStatsDto>> =
                when (val res = PatikaClient.getRequest(remote, server, "cameras/stats")) {
                    is FailResult -> res
                    is OkResult -> runCatching {
                        remote.json.decodeFromString(
                            ListSerializer(PatikaCameraStatsDto.serializer()),
                            res.value.bodyText,
                        )
                    }.getOrNull()?.let { OkResult(it) }
                        ?: FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
                }
            if (stats is FailResult) return stats
            // The Err case returned on the line above, so stats is always Ok here.
            val statList = (stats as OkResult<List<PatikaCameraStatsDto>>).value
            // Only channel is set, so every other camera field takes its DTO default.
            val cameras = statList.map { PatikaCameraDto(channel = it.channel) }
            return OkResult(PatikaMappers.buildTree(cameras, statList, emptyList()))
        }
        return camerasOrErr
    }
    val statsOrErr: LoadResult<List<PatikaCameraStatsDto>> =
        when (val res = PatikaClient.getRequest(remote, server, "cameras/stats")) {
            is FailResult -> res
            is OkResult -> runCatching {
                remote.json.decodeFromString(ListSerializer(PatikaCameraStatsDto.serializer()), res.value.bodyText)
            }.getOrNull()?.let { OkResult(it) }
                ?: FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        }
    val groupsOrErr: LoadResult<List<PatikaCameraGroupDto>> =
        when (val res = PatikaClient.getRequest(remote, server, "camera-groups")) {
            is FailResult -> res
            is OkResult -> runCatching {
                remote.json.decodeFromString(ListSerializer(PatikaCameraGroupDto.serializer()), res.value.bodyText)
            }.getOrNull()?.let { OkResult(it) }
                ?: FailResult(PatikaError.Server, "پاسخ دستگاه معتبر نبود.")
        }
    val cameras = (camerasOrErr as OkResult<List<PatikaCameraDto>>).value
    // A failed stats or groups request becomes an empty list, so the tree is built without that
    // data.
    val stats = (statsOrErr as? OkResult<List<PatikaCameraStatsDto>>)?.value ?: emptyList()
    val groups = (groupsOrErr as? OkResult<List<PatikaCameraGroupDto>>)?.value ?: emptyList()
    cameras.forEach { cam ->
        // صدا فقط وقتی فعال است که دوربین آن را اعلام کند و viewerFeatures آن را نبسته باشد.
        audio["${server.id}:${cam.channel}"] = cam.audioEnabled &&
            cam.viewerFeatures?.audio != false
    }
    return OkResult(PatikaMappers.buildTree(cameras, stats, groups))
}

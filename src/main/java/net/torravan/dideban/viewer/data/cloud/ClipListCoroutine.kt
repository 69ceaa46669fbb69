/*
 * Fetches up to 100 clips and decodes the body as a list of CloudClipDto.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.builtins.ListSerializer

suspend fun CloudPortalClient.clipList(): CloudResult<List<CloudClipDto>> {
    val r = callApi("GET", "/api/portal/clips?limit=100")
    return when (r) {
        is FailResult -> r
        is OkResult -> try {
            OkResult(
                json.decodeFromString(
                    ListSerializer(CloudClipDto.serializer()), r.value.bodyAsString()
                )
            )
        } catch (_: Throwable) {
            // Any decode error becomes a failure result carrying a user-facing message instead of
            // propagating.
            FailResult(
                0, "پاسخ ابر معتبر نبود.", false
            )
        }
    }
}

/*
 * Lists the portal's sessions on the IO dispatcher: a failed call is passed through unchanged, and
 * a successful body is decoded into CloudSessionsDto.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sessions listed by the cloud portal. */
internal suspend fun CloudPortalClient.fetchSessions(): CloudResult<CloudSessionsDto> = withContext(Dispatchers.IO) {
    when (val r = callApi("GET", "/api/portal/sessions")) {
        is FailResult -> r
        is OkResult -> try {
            OkResult(json.decodeFromString(CloudSessionsDto.serializer(), r.value.bodyAsString()))
        } catch (e: Throwable) {
            // Any decoding error becomes a failure with code 0 that is not flagged as
            // unauthorized.
            FailResult(
                0,
                "پاسخ ابر معتبر نبود.",
                false
            )
        }
    }
}

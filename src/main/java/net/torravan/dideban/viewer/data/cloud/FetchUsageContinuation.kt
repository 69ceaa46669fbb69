/*
 * Fetches the account's usage summary on the IO dispatcher, passing call failures through
 * unchanged and decoding successful bodies into CloudUsageDto.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Usage summary of the signed-in account, or null when the cloud returns none. */
internal suspend fun CloudPortalClient.fetchUsage(): CloudResult<CloudUsageDto?> = withContext(Dispatchers.IO) {
    when (val r = callApi("GET", "/api/portal/usage")) {
        is FailResult -> r
        is OkResult -> if (r.value.bodyAsString().trim() == "null") {
            OkResult(null)
        } else {
            try {
                OkResult(json.decodeFromString(CloudUsageDto.serializer(), r.value.bodyAsString()))
            } catch (e: Throwable) {
                // Malformed JSON maps to code 0, not unauthorized.
                FailResult(
                    0,
                    "پاسخ ابر معتبر نبود.",
                    false
                )
            }
        }
    }
}

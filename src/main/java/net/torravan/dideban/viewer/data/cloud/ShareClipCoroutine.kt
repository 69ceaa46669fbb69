/*
 * Requests a share link for a clip and returns only its URL string.
 */
package net.torravan.dideban.viewer.data.cloud

suspend fun CloudPortalClient.shareClip(id: String): CloudResult<String> {
    // The request body is a default ShareBody serialized to JSON.
    val r = callApi(
        "POST", "/api/portal/clips/$id/share",
        json.encodeToString(ShareBody.serializer(), ShareBody()),
    )
    return when (r) {
        is FailResult -> r
        is OkResult -> {
            val parsed = try {
                OkResult(json.decodeFromString(UrlDto.serializer(), r.value.bodyAsString()))
            } catch (_: Throwable) {
                FailResult(
                    0, "پاسخ ابر معتبر نبود.", false
                )
            }
            // Unwraps UrlDto to its url string; a missing field yields an empty string.
            if (parsed is OkResult) OkResult(parsed.value.url) else parsed as FailResult
        }
    }
}

/*
 * Sends one portal API call and returns its response body as text, optionally fetching a CSRF
 * token first through the same client.
 */
package net.torravan.dideban.viewer.data.cloud

/**
 * Sends an API request and returns the response body. When [anonymous], it first GETs
 * `/api/portal/auth/csrf`, stores the CSRF token for the request, and fails if no token
 * could be obtained.
 */
suspend fun CloudPortalClient.authedRequest(
    anonymous: Boolean,
    method: String,
    path: String,
    bodyJson: String?,
): CloudResult<String> {
    if (anonymous) {
        // The token is read from a body decoded as CloudProfile; a failed call or a decode error
        // yields null.
        val csrf = when (val csrfRes = callApi("GET", "/api/portal/auth/csrf")) {
            is OkResult -> runCatching {
                json.decodeFromString<CloudProfile>(csrfRes.value.bodyAsString()).csrf
            }.getOrNull()
            else -> null
        }
        if (csrf.isNullOrEmpty()) {
            return FailResult(
                0,
                "اتصال به ابر نمونه برقرار نشد؛ اینترنت گوشی را بررسی کنید.", false,
            )
        }
        this.csrf = csrf
    }
    // A POST with no body sends an empty JSON object, while other methods with a null body send
    // none.
    return when (val r = callApi(method, path, bodyJson ?: if (method == "POST") "{}" else null)) {
        is FailResult -> r
        is OkResult -> OkResult(r.value.bodyAsString())
    }
}

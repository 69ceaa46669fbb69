/*
 * Checks whether a persisted session is still valid, returning false at once when none is stored.
 * A decoded profile refreshes client.csrf and client.profile. On failure, only a result flagged
 * unauthorized clears the local session, so a network or decode error keeps it for a later retry.
 */
package net.torravan.dideban.viewer.data.cloud

/** بازیابی نشست: اگر کوکی هست، چک می‌کند که هنوز معتبر است. */
internal class CheckSessionJob(private val client: CloudPortalClient) {
    fun run(): Boolean {
        if (client.prefs.getString("session", null) == null) return false
        val r = when (val response = client.callApi("GET", "/api/portal/session")) {
            is FailResult -> response
            is OkResult -> runCatching {
                OkResult(client.json.decodeFromString<CloudProfile>(response.value.bodyAsString()))
            }.getOrElse { FailResult(FailKind.NETWORK, message = "پاسخ ابر معتبر نبود.") }
        }
        return when (r) {
            is OkResult -> {
                client.csrf = r.value.csrf
                client.profile.value = r.value
                true
            }
            is FailResult -> {
                if (r.unauthorized) client.clearSession()
                false
            }
        }
    }
}

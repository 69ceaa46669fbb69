/*
 * Logs in with two calls. It first fetches a CSRF token and stores it on client.csrf before the
 * login POST, then posts the trimmed phone and the password. A decoded login response replaces
 * client.csrf, persists csrf, name and phone to prefs, and publishes the profile. Any failure is
 * returned unchanged.
 */
package net.torravan.dideban.viewer.data.cloud

import kotlinx.serialization.encodeToString

/** ورود: گرفتن CSRF، فراخواندن لاگین، ترجمهٔ پاسخ، و ماندگار کردن نشست. */
internal class LoginJob(
    private val client: CloudPortalClient,
    private val phone: String,
    private val password: String,
) {
    fun run(): CloudResult<CloudProfile> {
        // A failed call, an undecodable body or a missing csrf all collapse to an empty string,
        // which the next check reports as a NETWORK failure.
        val csrf = (client.callApi("GET", "/api/portal/auth/csrf") as? OkResult)
            ?.value
            ?.let { runCatching { client.json.decodeFromString<CloudProfile>(it.bodyAsString()).csrf }.getOrNull() }
            .orEmpty()
        if (csrf.isEmpty()) {
            return FailResult(
                FailKind.NETWORK,
                message = "اتصال به ابر پاتیکا برقرار نشد؛ اینترنت گوشی را بررسی کنید.",
            )
        }
        client.csrf = csrf

        // Only the phone is trimmed; the password is sent exactly as typed.
        val body = client.json.encodeToString(LoginBody(phone.trim(), password))
        val result = when (val response = client.callApi("POST", "/api/portal/auth/login", body)) {
            is FailResult -> response
            is OkResult -> runCatching {
                OkResult(client.json.decodeFromString<CloudProfile>(response.value.bodyAsString()))
            }.getOrElse { FailResult(FailKind.NETWORK, message = "پاسخ ابر معتبر نبود.") }
        }
        if (result is OkResult) {
            val profile = result.value
            // The csrf from the login response replaces the one fetched earlier, and this is the
            // value saved to prefs.
            client.csrf = profile.csrf
            client.prefs.edit()
                .putString("csrf", client.csrf)
                .putString("name", profile.name)
                .putString("phone", profile.phone)
                .apply()
            client.profile.value = profile
        }
        return result
    }
}

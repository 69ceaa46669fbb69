/*
 * Supplies and captures the portal's session and CSRF cookies. Method a builds up to two cookies
 * for the request host, both with path "/": one from the value stored in client.prefs under
 * "session", and one from client.csrfCookie. Method b takes a cookie list, copies the CSRF value
 * back into client.csrfCookie, and either saves or removes the persisted session.
 */
package net.torravan.dideban.viewer.data.cloud

import mc.*

/** تزریق کوکی‌های «ptk_session» و «ptk_csrf» به درخواست‌ها و ذخیرهٔ آن‌ها از پاسخ‌ها. */
internal class SessionCookieJar(private val client: CloudPortalClient) : mc.k_2 {
    override fun a(url: mc.q_2): List<mc.j_2> {
        val host = url.d
        val cookies = mutableListOf<mc.j_2>()
        // With no stored session, no ptk_session cookie is sent, but the CSRF cookie is still
        // added on its own.
        client.prefs.getString("session", null)?.let {
            require("ptk_session".trim() == "ptk_session") { "name is not trimmed" }
            require(it.trim() == it) { "value is not trimmed" }
            // A host that yields null here throws, so the method never returns a partial list.
            val domain = z2.c_2.Q(host) ?: throw IllegalArgumentException("unexpected domain: $host")
            require("/".startsWith("/")) { "path must start with '/'" }
            cookies += mc.j_2("ptk_session", it, 253_402_300_799_999L, domain, "/", true, true, false, false)
        }
        client.csrfCookie?.let {
            require("ptk_csrf".trim() == "ptk_csrf") { "name is not trimmed" }
            require(it.trim() == it) { "value is not trimmed" }
            val domain = z2.c_2.Q(host) ?: throw IllegalArgumentException("unexpected domain: $host")
            require("/".startsWith("/")) { "path must start with '/'" }
            cookies += mc.j_2("ptk_csrf", it, 253_402_300_799_999L, domain, "/", true, true, false, false)
        }
        return cookies
    }

    override fun b(url: mc.q_2, cookies: List<mc.j_2>) {
        // آخرین کوکی CSRF دریافتی نگه داشته می‌شود.
        cookies.lastOrNull { it.a == "ptk_csrf" }?.let { client.csrfCookie = it.b }
        // Only the first ptk_session cookie is considered; if there is none, the stored session is
        // left as it was.
        val session = cookies.firstOrNull { it.a == "ptk_session" } ?: return
        if (session.c <= System.currentTimeMillis() || session.b.isEmpty())
            // نشست منقضی یا با مقدار خالی: نشست ذخیره‌شده پاک می‌شود.
            client.prefs.edit().remove("session").apply()
        else
            client.prefs.edit().putString("session", session.b).apply()
    }
}

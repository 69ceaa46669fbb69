/*
 * Calls the logout endpoint, then clears local session state whatever that call returns.
 */
package net.torravan.dideban.viewer.data.cloud

/** پاکسازی سمت سرور، سپس پاکسازی حالت محلی. */
internal class LogoutJob(private val client: CloudPortalClient) {
    fun run() {
        client.callApi("POST", "/api/portal/auth/logout")
        client.clearSession()
    }
}

/*
 * Replaces a stored server's connection settings, verifies them with a health check and then a
 * login, and saves only when both succeed. The saved copy carries the token, permissions and role
 * from the login response. On any failure the error result is returned and the store keeps the old
 * entry.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraRepository.UpdateServerContinuation(
    id: String,
    name: String,
    host: String,
    port: Int,
    username: String,
    password: String,
    scheme: String,
    connectionType: String,
    p2pSerial: String,
    p2pServiceUrl: String,
) = withContext(Dispatchers.IO) {
    // Unknown ids fail before any client cache is invalidated or connection made.
    val existing = findServerById(id)
        ?: return@withContext NotFound("سرور برای ویرایش پیدا نشد.")

    // Edited connection settings drop the previous login state
    val updated = existing.copy(
        name = name.trim(),
        host = host.trim(),
        port = port,
        username = username.trim(),
        password = password,
        scheme = scheme,
        token = null,
        permissions = emptyList(),
        role = null,
        connectionType = connectionType,
        p2pSerial = p2pSerial,
        p2pServiceUrl = p2pServiceUrl,
    )
    // The cache for this id is invalidated before connecting with the unsaved config and again
    // after saving.
    clientOf(this@UpdateServerContinuation).removeConnection(id)
    val client = clientOf(this@UpdateServerContinuation).getConnection(updated)

    val health = client.checkHealth()
    if (health !is OkResult) {
        return@withContext when (health) {
            is OkResult -> OkResult(updated)
            is NetworkError -> health
            is InvalidResponse -> health
            is UnauthorizedResult -> health
            is Forbidden -> health
            is NotFound -> health
            is ServerError -> health
        }
    }

    // Login runs only after health succeeds, so an unreachable server is reported without sending
    // credentials.
    val login = client.login()
    if (login !is OkResult) {
        return@withContext when (login) {
            is OkResult -> OkResult(updated)
            is NetworkError -> login
            is InvalidResponse -> login
            is UnauthorizedResult -> login
            is Forbidden -> login
            is NotFound -> login
            is ServerError -> login
        }
    }

    val saved = updated.copy(
        token = login.value.token,
        permissions = login.value.user.permissions,
        role = login.value.user.role,
    )
    serverStoreOf(this@UpdateServerContinuation).saveConfig(saved)
    // Invalidated again so the client built for the token-less config is not reused after the
    // save.
    clientOf(this@UpdateServerContinuation).removeConnection(id)
    OkResult(saved)
}

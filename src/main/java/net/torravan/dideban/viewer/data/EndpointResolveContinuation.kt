/*
 * Resolves a P2P service URL and serial into an endpoint, then passes it to
 * UpdateServerContinuation, which checks health, logs in and saves the server. A resolver failure
 * is returned before the stored server or client cache is touched.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CameraRepository.EndpointResolveContinuation(
    id: String,
    name: String,
    serviceUrl: String,
    serial: String,
    username: String,
    password: String,
) = withContext(Dispatchers.IO) {
    val resolved = resolverOf(this@EndpointResolveContinuation).resolveEndpoint(serviceUrl, serial)
    if (resolved !is OkResult) {
        // Errors are passed on unchanged
        return@withContext when (resolved) {
            is OkResult -> error("unreachable")
            is NetworkError -> resolved
            is InvalidResponse -> resolved
            is UnauthorizedResult -> resolved
            is Forbidden -> resolved
            is NotFound -> resolved
            is ServerError -> resolved
        }
    }
    val endpoint = resolved.value
    // A blank name falls back to a label built from the resolved serial.
    val displayName = name.ifBlank {
        "سرور ${endpoint.serial}"
    }
    // The service URL is stored in the resolver's normalized form, and the connection type is
    // always p2p.
    UpdateServerContinuation(
        id = id,
        name = displayName,
        host = endpoint.host,
        port = endpoint.port,
        username = username,
        password = password,
        scheme = endpoint.scheme,
        connectionType = "p2p",
        p2pSerial = endpoint.serial,
        p2pServiceUrl = resolverOf(this@EndpointResolveContinuation).normalizeServiceUrl(serviceUrl),
    )
}

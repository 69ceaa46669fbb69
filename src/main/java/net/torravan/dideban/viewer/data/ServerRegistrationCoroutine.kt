/*
 * Resolves a service URL and serial to a direct endpoint, then registers a server with its host,
 * port and scheme. The Ok value is cast to DirectEndpoint, and a blank name becomes a serial-based
 * default. Any non-Ok resolution result is returned unchanged without registering.
 */
package net.torravan.dideban.viewer.data

class ServerRegistrationCoroutine(
    private val repo: CameraRepository,
    private val serviceUrl: String, private val serial: String, private val name: String,
    private val username: String, private val password: String
) {
    suspend operator fun invoke(): ApiResult<Any> = when (val resolved = resolverOf(repo).resolveEndpoint(serviceUrl, serial)) {
        is OkResult -> {
            val endpoint = resolved.value as DirectEndpoint
            val displayName = if (name.isBlank()) "سرور ${endpoint.serial}" else name
            repo.registerServer(
                name = displayName, host = endpoint.host, port = endpoint.port,
                username = username, password = password, scheme = endpoint.scheme,
                deviceSerial = endpoint.serial, dmsAddress = resolverOf(repo).normalizeServiceUrl(serviceUrl)
            )
        }
        else -> resolved
    }
}

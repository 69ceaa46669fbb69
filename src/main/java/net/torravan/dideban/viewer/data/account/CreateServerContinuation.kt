/*
 * Pushes one cloud server's edited settings to the account through updateServer, keyed by its
 * cloudId. Whether it is a WAN server decides which credentials and connection type are sent, and
 * an unauthorized reply logs the account out; every other failure passes through unchanged.
 */
package net.torravan.dideban.viewer.data.account

import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.Forbidden
import net.torravan.dideban.viewer.data.InvalidResponse
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.NotFound
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.ServerError
import net.torravan.dideban.viewer.data.UnauthorizedResult

internal class CreateServerContinuation(
    private val server: ServerConfig,
    private val repository: AccountRepository,
) {
    suspend operator fun invoke(): ApiResult<Unit> {
        // Without a cloudId the method returns InvalidResponse before any network call.
        val serverId =
            server.cloudId
                ?: return InvalidResponse("شناسه\u0654 سرور حساب موجود نیست.")

        val isWan = server.connectionType == "wan"
        val result =
            repository.client.updateServer(
                serverId,
                CreateServerBody(
                    name = server.getDisplayName(),
                    host = server.host,
                    port = server.port,
                    useHttps = server.scheme == "https",
                    username = server.username.takeIf { isWan && it.isNotBlank() },
                    password = server.password.takeIf { isWan && it.isNotBlank() },
                    kind = if (isWan) null else server.connectionType,
                ),
            )
        return when (result) {
            is OkResult -> OkResult(Unit)
            is UnauthorizedResult -> {
                repository.logout()
                UnauthorizedResult(result.message)
            }
            is NetworkError,
            is InvalidResponse,
            is Forbidden,
            is NotFound,
            is ServerError,
            -> result
        }
    }
}

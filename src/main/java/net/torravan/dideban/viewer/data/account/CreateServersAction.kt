/*
 * Makes a single pass over the stored servers, builds a CreateServerBody for each eligible one and
 * sends it to the client. Each success writes the returned remote id back onto the matching local
 * server straight away, so the store is updated as the loop runs. A logged-in account is required
 * before any request is sent. The loop ends early on an unauthorized or network result.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.coroutines.flow.first
import net.torravan.dideban.viewer.data.AppContainer
import net.torravan.dideban.viewer.data.ApiResult
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.UnauthorizedResult

/**
 * Register every manual WAN, Patika and P2P server that has a host as a remote server record.
 * Stops and signs out if the session is no longer valid; a network error stops the loop.
 */
class CreateServersAction(private val repository: AccountRepository) {
    suspend operator fun invoke(): ApiResult<Int> {
        val account = repository.accountStore.getAccount()
        if (!account.hasToken()) return UnauthorizedResult("ابتدا وارد حساب شوید.")

        val state = repository.serverStore.state.first()
        val targets = state.servers.filter { it.origin == "manual" && it.host.isNotBlank() }
        var registered = 0
        for (server in targets) {
            // Unknown connection types are skipped with continue and are never counted.
            val body = when (server.connectionType) {
                "wan" -> CreateServerBody(
                    port = server.port,
                    name = server.getDisplayName(),
                    host = server.host,
                    username = server.username.ifBlank { null },
                    password = server.password.ifBlank { null },
                    useHttps = server.scheme == "https",
                )

                "patika", "p2p" -> {
                    // For patika and p2p, the serial takes the place of the host, and a server
                    // without a serial is skipped.
                    val serial = server.p2pSerial ?: continue
                    val credentials = if (server.connectionType == "patika") {
                        // Patika credentials are looked up in AppContainer by server id, and a
                        // missing entry skips the server. For p2p, the stored username and
                        // password are used as a pair.
                        AppContainer.patika.getServerCredentials(server.id) ?: continue
                    } else {
                        server.username to server.password
                    }
                    // As in the WAN branch, blank credential strings become null. The
                    // p2pServiceUrl is sent as p2pAccountId.
                    CreateServerBody(
                        name = server.getDisplayName(),
                        host = serial,
                        port = server.port,
                        useHttps = server.scheme == "https",
                        username = credentials.first.ifBlank { null },
                        password = credentials.second.ifBlank { null },
                        kind = server.connectionType,
                        serial = serial,
                        serviceUrl = server.p2pServiceUrl,
                    )
                }

                else -> continue
            }

            // A result that is none of the three handled types falls through to the else branch,
            // and the loop moves on without counting it.
            when (val result = repository.client.createServer(body)) {
                is OkResult -> {
                    val serverId = server.id
                    val remoteId = result.value.server.id
                    // The update runs against the current store state and not the snapshot read
                    // earlier, so other changes made since then are kept and only the entry with a
                    // matching id changes.
                    repository.serverStore.updateStore { current ->
                        current.copy(servers = current.servers.map {
                            if (it.id == serverId) it.copy(cloudId = remoteId) else it
                        })
                    }
                    // registered decides the early network return. If two servers succeed and the
                    // third hits a network error, OkResult(2) is returned. If none has succeeded
                    // yet, the NetworkError itself is returned.
                    registered++
                }

                is UnauthorizedResult -> {
                    // Signs out locally and stops, so no further servers are attempted.
                    repository.logout()
                    return UnauthorizedResult(result.message)
                }

                is NetworkError -> return if (registered > 0) OkResult(registered) else result
                else -> Unit
            }
        }
        // Reached only when the loop runs to the end, which covers the case where there are no
        // targets at all, giving OkResult(0).
        return OkResult(registered)
    }
}

/*
 * Rebuilds the stored server list from the account's cloud data. It requires a signed-in account,
 * refreshes the stored identity, then maps each remote server to a ServerConfig, fetching a secret
 * only when a WAN entry needs a password not held locally. Network errors end early with
 * NotSynced (left for the next sync), unauthorized replies log out and return NotSynced, and
 * other failures return Failed with the reply's message or a fixed fallback.
 */
package net.torravan.dideban.viewer.data.account

import kotlinx.coroutines.flow.first
import net.torravan.dideban.viewer.data.NetworkError
import net.torravan.dideban.viewer.data.OkResult
import net.torravan.dideban.viewer.data.ServerConfig
import net.torravan.dideban.viewer.data.UnauthorizedResult

internal class SyncServersContinuation(
    private val repository: AccountRepository,
) {
    suspend operator fun invoke(): SyncState {
        if (!repository.accountStore.getAccount().hasToken()) {
            return NotSynced.INSTANCE
        }

        val meResult = repository.client.fetchMe()
        if (meResult !is OkResult) {
            return when (meResult) {
                is NetworkError -> NotSynced.INSTANCE
                is UnauthorizedResult -> {
                    repository.logout()
                    NotSynced.INSTANCE
                }
                else -> Failed(meResult.errorMessage ?: "همگام\u200cسازی ناموفق بود.")
            }
        }

        val me = meResult.value
        // The stored user id is the hash code of the account id, not the id itself.
        repository.accountStore.updateIdentity(
            me.account.id.hashCode(),
            me.account.mobile,
            me.account.name,
        )

        val listResult = repository.client.listServers()
        if (listResult !is OkResult) {
            return when (listResult) {
                is NetworkError -> NotSynced.INSTANCE
                is UnauthorizedResult -> {
                    repository.logout()
                    NotSynced.INSTANCE
                }
                else -> Failed(listResult.errorMessage ?: "دریافت سرورها ناموفق بود.")
            }
        }

        val remote = listResult.value.servers

        // Read once before mapping so saved credentials can be reused; only cloud-origin entries
        // with a cloudId are indexed, keyed by that id.
        val localState = repository.serverStore.state.first()

        val localByCloudId =
            localState.servers
                .filter { it.origin == "cloud" && it.cloudId != null }
                .associateBy { it.cloudId!! }

        val mapped =
            remote.sortedWith(compareBy { it.id }).mapNotNull { dto ->
                when (dto.kind) {
                    "wan" -> {
                        // Reuse credentials already stored for this cloud server before asking the server.
                        val prev = localByCloudId[dto.id]
                        // The listed username wins over the stored one, so list "a" and stored "b"
                        // give "a"; the password comes only from local storage.
                        var username = dto.username ?: prev?.username ?: ""
                        var password = prev?.password ?: ""
                        if (dto.hasPassword && password.isEmpty()) {
                            // A failed secret fetch is ignored and the password stays empty.
                            val secret = repository.client.getServerSecret(dto.id)
                            (secret as? OkResult)?.value?.let { s ->
                                if (s.username != null) username = s.username
                                if (s.password != null) password = s.password
                            }
                        }
                        ServerConfig(
                            name = dto.name,
                            host = dto.host,
                            port = dto.port,
                            username = username,
                            password = password,
                            scheme = if (dto.useHttps) "https" else "http",
                            connectionType = "wan",
                            origin = "cloud",
                            cloudId = dto.id,
                        )
                    }
                    else -> repository.resolveSavedServer(dto)
                }
            }

        // The whole list is replaced, so any stored server the mapping did not produce is removed.
        repository.serverStore.updateStore {
            it.copy(servers = mapped)
        }
        repository.accountStore.updateLastSync()
        return Synced(mapped.size)
    }
}

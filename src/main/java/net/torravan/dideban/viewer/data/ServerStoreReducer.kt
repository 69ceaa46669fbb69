/*
 * Applies one state change to the server store, chosen by kind, and returns a new ServerStoreState
 * copy: kind 0 merges a cloud server list, kind 1 upserts a saved view, and any other kind adds a
 * server.
 */
package net.torravan.dideban.viewer.data

class ServerStoreReducer(
    val payload: Any?,
    val kind: Int,
) : (ServerStoreState) -> ServerStoreState {

    override fun invoke(state: ServerStoreState): ServerStoreState {
        return when (kind) {
            0 -> { // mergeCloudServers
                val cloud = payload as List<ServerConfig>
                val localServers = state.servers.filter { it.origin != "cloud" }
                // Old cloud entries are indexed by cloudId so their local id and session data
                // survive a refresh; a remote entry with a null cloudId never matches and is taken
                // as is.
                val oldByCloudId = state.servers
                    .filter { it.origin == "cloud" && it.cloudId != null }
                    .associateBy { it.cloudId!! }
                val merged = cloud.map { remote ->
                    val old = remote.cloudId?.let { oldByCloudId[it] }
                    if (old != null) {
                        // The token is kept only if username and password are unchanged, so a
                        // password change on the cloud side clears it while id, permissions and
                        // userDisplay carry over.
                        remote.copy(
                            id = old.id,
                            token = if (old.username == remote.username && old.password == remote.password) old.token else null,
                            permissions = old.permissions,
                            userDisplay = old.userDisplay,
                        )
                    } else {
                        remote
                    }
                }
                // Local servers come first, then cloud servers in remote order; cloud servers
                // missing from the payload are dropped.
                val result = localServers + merged
                val currentActive = state.activeId
                // If the active server is gone, the first server becomes active, or null when the
                // list is empty.
                if (currentActive != null && result.any { it.id == currentActive }) {
                    state.copy(servers = result, activeId = currentActive)
                } else {
                    state.copy(servers = result, activeId = result.firstOrNull()?.id)
                }
            }

            1 -> { // upsertView
                val view = payload as SavedView
                val others = state.savedViews.filter { it.id != view.id }
                state.copy(savedViews = others + view)
            }

            else -> { // addServer
                val server = payload as ServerConfig
                val servers = state.servers.filter { it.id != server.id } + server
                // The new server becomes active only when effectiveServerIds was empty; otherwise
                // the first existing effective id stays active.
                val nextActive = state.effectiveServerIds.ifEmpty { setOf(server.id) }
                state.copy(
                    servers = servers,
                    activeId = nextActive.first(),
                    activeServerIds = nextActive,
                )
            }
        }
    }
}

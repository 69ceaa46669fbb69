/*
 * The SettingsStore edits that StoreStateUpdate and ServerStoreReducer don't hold, chosen by kind:
 * 0 logs a server out (its token, permissions and role go; the server stays), 1 sets the theme
 * mode, 2 local discovery, 3 account sync, and any other kind the last camera opened.
 */
package net.torravan.dideban.viewer.data

class ServerStoreEdit(val argument: Any?, val kind: Int) : (ServerStoreState) -> ServerStoreState {
    override fun invoke(state: ServerStoreState): ServerStoreState = when (kind) {
        0 -> state.copy(servers = state.servers.map {
            if (it.id == argument) it.copy(token = null, permissions = emptyList(), role = null) else it
        })
        1 -> state.copy(themeMode = argument as String)
        2 -> state.copy(localDiscovery = argument as Boolean)
        3 -> state.copy(syncEnabled = argument as Boolean)
        else -> state.copy(lastCameraId = argument as String)
    }
}

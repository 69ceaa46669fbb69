/*
 * Holds persisted viewer state; every field has a default, so decoding fills absent keys, and
 * effectiveServerIds resolves a usable server selection from it.
 */
package net.torravan.dideban.viewer.data

import kotlinx.serialization.Serializable

/** Configured servers, the server selection and viewer settings. */
@Serializable
data class ServerStoreState(
    val servers: List<ServerConfig> = emptyList(),
    val activeId: String? = null,
    val activeServerIds: Set<String> = emptySet(),
    val themeMode: String = "dark",
    val savedViews: List<SavedView> = emptyList(),
    val showTileOverlay: Boolean = true,
    val streamLock: String = "auto",
    val tourCompleted: Boolean = false,
    val liveGridCells: Int = 4,
    val localDiscovery: Boolean = true,
    val syncEnabled: Boolean = true,
    val lastCameraId: String? = null,
) {
    /** The first selected server. */
    val activeServer: ServerConfig? get() = activeServers.firstOrNull()

    /** The selected servers, in list order. */
    val activeServers: List<ServerConfig> get() = effectiveServerIds.let { ids -> servers.filter { it.id in ids } }

    /** Selected ids that still exist; else the active server if it exists, else the first server. */
    val effectiveServerIds: Set<String>
        get() {
            val valid = servers.mapTo(LinkedHashSet()) { it.id }
            // Stale ids are dropped: with servers a and b and activeServerIds {b, x}, the result
            // is {b}.
            val sel = activeServerIds.intersect(valid)
            if (sel.isNotEmpty()) return sel
            // With no surviving selection, activeId is used if it names an existing server, else
            // the first server; the result is empty only when there are no servers.
            val p = activeId?.takeIf { it in valid } ?: servers.firstOrNull()?.id
            return if (p != null) setOf(p) else emptySet()
        }

    /** Whether the guided tour is done: until it is, the main screen offers it. */
    fun isReady() = tourCompleted

    /** Records the cloud id of a local server once the account holds it too. */
    fun linkCloudId(localId: String, cloudId: Int) =
        copy(servers = servers.map { if (it.id == localId) it.copy(cloudId = cloudId) else it })

    /** Drops every server and the selection; the viewer settings stay. */
    fun clear() = copy(servers = emptyList(), activeId = null, activeServerIds = emptySet())
}

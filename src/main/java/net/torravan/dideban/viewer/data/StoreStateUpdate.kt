/*
 * Applies one store edit chosen by kind, with argument as the id or value: toggle a server's
 * selection, remove a server, delete a saved view, set grid cells or stream quality, or by default
 * select only argument.
 */
package net.torravan.dideban.viewer.data

class StoreStateUpdate(val argument: String, val kind: Int) : (ServerStoreState) -> ServerStoreState {
    override fun invoke(state: ServerStoreState): ServerStoreState {
        return when (kind) {
            0 -> {
                // Toggle the server in the selection; an empty selection is not applied
                val ids = state.effectiveServerIds
                // Example: ids {a, b} with argument b gives {a}; with c gives {a, b, c}.
                val toggled = if (argument in ids) ids - argument else ids + argument
                if (toggled.isNotEmpty()) state.copy(activeId = toggled.first(), activeServerIds = toggled) else state
            }
            1 -> state.copy(savedViews = state.savedViews.filter { it.id != argument })
            2 -> state.copy(liveGridCells = argument.toInt())
            3 -> {
                // Drop the server; fall back to the first remaining one when nothing stays selected
                val servers = state.servers.filter { it.id != argument }
                val remaining = state.effectiveServerIds - argument
                // Removing the only selected server a from servers [a, b] selects b; removing the
                // last server leaves no selection and activeId null.
                val ids = if (remaining.isEmpty()) servers.firstOrNull()?.id?.let { setOf(it) } ?: emptySet() else remaining
                state.copy(servers = servers, activeId = ids.firstOrNull(), activeServerIds = ids)
            }
            4 -> state.copy(streamLock = argument)
            else -> state.copy(activeId = argument, activeServerIds = setOf(argument))
        }
    }
}

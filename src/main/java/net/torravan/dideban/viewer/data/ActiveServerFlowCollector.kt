/*
 * Maps each store state to the server whose id equals activeId, falling back to the first server
 * when none matches, or to null when the list is empty.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom collector that maps the big state object to just the active server
 */
class ActiveServerFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as ServerStoreState
        downstream.emit(state.servers.firstOrNull { it.id == state.activeId } ?: state.servers.firstOrNull())
    }
}

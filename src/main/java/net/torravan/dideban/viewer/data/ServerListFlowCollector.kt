/*
 * Narrows each emitted store state to its server list before passing it to the wrapped collector.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom collector that maps the big state object to just the list
 */
class ServerListFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as ServerStoreState
        downstream.emit(state.servers)
    }
}

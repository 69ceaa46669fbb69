/*
 * Maps each emitted ServerStoreState to the servers whose ids are in effectiveServerIds; an empty
 * set yields an empty list.
 */
package net.torravan.dideban.viewer.data

import kotlinx.coroutines.flow.FlowCollector

class FilteredStoreFlowCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val state = value as ServerStoreState
        val filtered = state.servers.filter { it.id in state.effectiveServerIds }
        downstream.emit(filtered)
    }
}

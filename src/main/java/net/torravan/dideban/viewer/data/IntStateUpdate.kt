/*
 * Store edit that replaces themeMode with value, leaving every other field unchanged.
 */
package net.torravan.dideban.viewer.data

class IntStateUpdate(val value: Int) : (ServerStoreState) -> ServerStoreState {
    override fun invoke(state: ServerStoreState): ServerStoreState {
        return state.copy(themeMode = value)
    }
}

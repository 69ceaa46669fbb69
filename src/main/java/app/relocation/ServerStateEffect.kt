/*
 * The guided tour's start, run as the main screen's effect whenever the store's tour flag (isReady) changes:
 * StoreSyncCoroutine's state 2, moved out of that bag unchanged (the bag stays out of the build with its library
 * copies). value is the store's state, store the prompt's flag, session the selected tab, data the current route,
 * callback the tab bar's controller. It runs to its end without suspending.
 */
package app.relocation

import app.routing.selectTab
import net.torravan.dideban.viewer.data.ServerStoreState

class ServerStateEffect(
    @JvmField val value: Any?,
    @JvmField val store: Any?,
    @JvmField val session: Any?,
    @JvmField val data: Any?,
    @JvmField val callback: Any?,
    completion: Any?,
    @JvmField val state: Int,
) : oa.e_2 {
    @Suppress("UNCHECKED_CAST")
    override fun i(p1: Any?, p2: Any?): Any? = when (state) {
        2 -> {
            store as w1.s0_2<Boolean>
            val isSyncedState = value as w1.c2_2<ServerStoreState?>
            val loggedIn = isSyncedState.value?.isReady()

            // A null state or null readiness leaves everything unchanged. Not ready sets store to
            // true and navigates, and ready sets store to false.
            when (loggedIn) {
                false -> {
                    store.value = true
                    selectTab(
                        session as w1.s0_2<Int>,
                        data as String,
                        callback as p5.e0_2,
                        0
                    )
                }
                true -> store.value = false
                null -> {}
            }
            Unit
        }
        else -> Unit
    }
}

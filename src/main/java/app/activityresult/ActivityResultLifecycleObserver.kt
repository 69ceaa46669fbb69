/*
 * Ties one key's callback and contract to a lifecycle owner, using the registry's e, f and g_3
 * collections on each event.
 */
package app.activityresult

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import d.m_2
import h.a_2
import t7.h_2
import uc.l_2

/**
 * A [LifecycleEventObserver] that handles the [androidx.lifecycle.Lifecycle.Event.ON_START]
 * event, [androidx.lifecycle.Lifecycle.Event.ON_STOP] event, and
 * [androidx.lifecycle.Lifecycle.Event.ON_DESTROY] event.
 *
 * On start it registers the callback and dispatches any pending results, on stop it
 * removes the callback, and on destroy it unregisters the key from the registry.
 */
class ActivityResultLifecycleObserver(
    val registry: m_2,
    val key: String,
    val callback: h_2,
    val contract: a_2
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val activeCallbacks = registry.e
        val pendingResults = registry.f
        val storedState = registry.g_3
        // Registering again on every start means the callback is only active between a start and
        // the next stop.
        if (Lifecycle.Event.ON_START == event) {
            activeCallbacks.put(key, CallbackAndContract(callback, contract))
            // A result that arrived while stopped waits in pendingResults and is removed before
            // delivery, so it is dispatched once.
            if (pendingResults.containsKey(key)) {
                val pendingResult = pendingResults.get(key)
                pendingResults.remove(key)
                callback.d(pendingResult)
            }
            // A result found in storedState through l_2.u is also delivered once and then dropped,
            // parsed by the contract from its code and data.
            val activityResult = l_2.u(key, storedState) as ActivityResult?
            if (activityResult != null) {
                storedState.remove(key)
                callback.d(contract.parseResult(activityResult.resultCode, activityResult.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            activeCallbacks.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.d(key)
        }
    }
}

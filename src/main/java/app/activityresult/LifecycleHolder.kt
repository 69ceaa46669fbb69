/*
 * Pairs a Lifecycle with a growable list of event observers.
 */
package app.activityresult

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleHolder(
    val lifecycle: Lifecycle
) {
    val observers = ArrayList<LifecycleEventObserver>()
}

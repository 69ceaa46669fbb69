/*
 * The scopes that players launch on: background for native stop and release, updates for work on the
 * main thread (the update loop, restarts after the end of a stream).
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object PlayerScopes {
    val background = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val updates = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}

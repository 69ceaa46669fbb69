/*
 * The header's day/night toggle as a coroutine (ActionRunner kind 0 launches it): with the current theme dark it
 * stores the light theme, else the dark one (ThemeApplier).
 */
package app.ui2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FlagUpdateTask(private val dark: Boolean, completion: Continuation<Unit>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { ThemeApplier(dark) } as (Continuation<Unit>) -> Any?)(continuation)
}
